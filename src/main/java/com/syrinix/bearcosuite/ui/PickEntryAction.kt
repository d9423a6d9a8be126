/*
 * Records the picked entry's address and name in AddressBook, then passes both to onPick.
 */
package com.syrinix.bearcosuite.ui

import com.syrinix.bearcosuite.dca.AddressBook

private class PickEntryAction(private val e: AddressBook.Entry, private val onPick: (String, String) -> Unit) : () -> Unit {
    override fun invoke() {
        AddressBook.remember(e.address, e.name)
        onPick(e.address, e.name)
    }
}
