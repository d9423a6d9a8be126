/*
 * Shows the scope page buttons with the current view; picking a page switches the view and clears
 * the expanded transaction.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

@Composable
internal fun ScopeButtonsItem(
    viewState: MutableState<ScopeView>,
    txExpandedState: MutableState<String?>,
) {
    // The delegate reads viewState, so a view change recomposes this item.
    var view by viewState
    // Sub-page picker.
    ScopePageButtons(
        currentView = view,
        onSelect = {
            viewState.value = it
            // Collapse any expanded transaction.
            txExpandedState.value = null
        },
    )
}
