/*
 * Maps a list index to the key lambda's result for that item.
 */
package com.syrinix.bearcosuite.ui

class AddressBookItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
