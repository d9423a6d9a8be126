/*
 * Maps a list index to the key computed for that item.
 */
package com.syrinix.bearcosuite.tools.ui

class ItemKey(private val keyOf: (Any?) -> Any, private val items: List<Any?>) :
    Function1<Int, Any> {
    override fun invoke(i: Int): Any {
        return keyOf(items[i])
    }
}
