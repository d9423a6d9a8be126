/*
 * Click handler that saves the entry's address under its current name in the address book.
 */
package com.syrinix.bearcosuite.scout.ui

import com.syrinix.bearcosuite.dca.AddressBook
import com.syrinix.bearcosuite.scout.Spyglass

internal class SpyglassAddToBookAction(
    val e: Spyglass.Entry
) : () -> Unit {
    override fun invoke() { AddressBook.remember(e.address, e.name) }
}
