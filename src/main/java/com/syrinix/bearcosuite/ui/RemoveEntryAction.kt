/*
 * Deletes the bound entry from AddressBook by its address when invoked.
 */
package com.syrinix.bearcosuite.ui

import com.syrinix.bearcosuite.dca.AddressBook

private class RemoveEntryAction(private val e: AddressBook.Entry) : () -> Unit {
    override fun invoke() {
        AddressBook.remove(e.address)
    }
}
