/*
 * Turns a list index into that item's key using the key function.
 */
package com.syrinix.bearcosuite.ui

private class ItemKeyLookup(private val key: (Any) -> Any, private val items: List<Any>) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
