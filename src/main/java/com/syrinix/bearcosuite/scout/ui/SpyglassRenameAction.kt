/*
 * Rename flow over shared state: the class starts an edit by storing the entry's address and name,
 * and the composable commits the edited text under addr and clears renaming.
 */
package com.syrinix.bearcosuite.scout.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.GenericFontFamily
import com.syrinix.bearcosuite.scout.Spyglass

internal class SpyglassRenameAction(
    val e: Spyglass.Entry,
    val renaming: MutableState<String?>,
    val renameText: MutableState<String>
) : () -> Unit {
    override fun invoke() { renaming.value = e.address; renameText.value = e.name }
}

@Composable
fun SpyglassRenameAction(
    addr: String,
    renameText: MutableState<String>,
    renaming: MutableState<String?>,
    mono: GenericFontFamily,
) {
    // The lambda is keyed on addr alone but reads renameText.value at click time, so later edits
    // still get committed.
    val onClick = remember(addr) {
        { Spyglass.rename(addr, renameText.value); renaming.value = null }
    }
    TextButton(onClick = onClick) { SpyglassDialogButtonLabel(mono) }
}
