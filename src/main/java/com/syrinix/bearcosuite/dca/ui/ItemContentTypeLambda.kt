package com.syrinix.bearcosuite.dca.ui

/**
 * Maps a list index to the content type of the item at that index.
 */
class ItemContentTypeLambda(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    /**
     * The item is fetched first, so an out-of-range index throws before contentType runs.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
