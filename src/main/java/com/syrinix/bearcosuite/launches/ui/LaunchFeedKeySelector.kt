package com.syrinix.bearcosuite.launches.ui

/**
 * Maps a list index to the key of the item at that index.
 */
internal class LaunchFeedKeySelector<T : Any>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    /**
     * The index must lie within items, and keys must be unique across the list.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
