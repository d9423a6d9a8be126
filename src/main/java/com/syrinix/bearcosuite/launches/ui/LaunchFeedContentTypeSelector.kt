package com.syrinix.bearcosuite.launches.ui

/**
 * Maps a list index to the content type of the item at that index.
 */
internal class LaunchFeedContentTypeSelector<T : Any>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    /**
     * The index must lie within items; a null result is allowed.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
