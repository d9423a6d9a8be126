/*
 * Maps a list index to the content type of the item there.
 */
package com.syrinix.bearcosuite.tools.ui

class ItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(i: Int): Any? {
        return contentType(items[i])
    }
}
