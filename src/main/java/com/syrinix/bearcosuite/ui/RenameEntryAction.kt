/*
 * Puts the bound entry into the shared renaming state, so Compose readers of that state recompose.
 */
package com.syrinix.bearcosuite.ui

import androidx.compose.runtime.MutableState
import com.syrinix.bearcosuite.dca.AddressBook

private class RenameEntryAction(private val e: AddressBook.Entry, private val renaming: MutableState<AddressBook.Entry?>) :
    () -> Unit {
    override fun invoke() {
        renaming.value = e
    }
}
