package com.syrinix.bearcosuite.scout.ui

import androidx.compose.runtime.MutableState
import com.syrinix.bearcosuite.scout.Spyglass

internal class SpyglassRenameAction(
    val e: Spyglass.Entry,
    val renaming: MutableState<String?>,
    val renameText: MutableState<String>
) : () -> Unit {
    /**
     * Keys the rename by address and prefills the edit field with the current name.
     */
    override fun invoke() { renaming.value = e.address; renameText.value = e.name }
}
