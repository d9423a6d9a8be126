package com.syrinix.bearcosuite.nft.ui

/** Maps an item index to the key computed for the item at that index. */
internal class NftScreenItemKey(
    private val key: (Any?) -> Any,
    private val items: List<NftScreenItem>
) : (Int) -> Any {
    /**
     * The index must lie within items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
