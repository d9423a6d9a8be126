/*
 * Applies the content-type function to the item at an index, giving a per-index lookup.
 */
package com.syrinix.bearcosuite.ui

private class ItemContentTypeLookup(private val contentType: (Any?) -> Any?, private val items: List<Any>) :
    (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
