/*
 * Shows a full-width button in the TX scope's accent colour. Pressing it sets the shared view
 * state to ScopeView.TX, so the caller switches to the transaction view.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** "ALL TRANSACTIONS >" button that switches to the TX scope view. */
@Composable
internal fun WalletInspectorAllTxButton(
    view: MutableState<ScopeView>,
) {
    val accent = ScopeView.TX.accent
    // Keyed on the view state holder, so the click lambda is rebuilt only when a different
    // MutableState is passed in.
    val onClick = remember(view) { { view.value = ScopeView.TX } }
    ScopeButton("ALL TRANSACTIONS  >", accent, onClick, Modifier.fillMaxWidth())
}
