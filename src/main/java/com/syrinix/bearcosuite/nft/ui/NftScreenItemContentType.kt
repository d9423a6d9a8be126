package com.syrinix.bearcosuite.nft.ui

/** Maps an item index to the content type of the item at that index. */
internal class NftScreenItemContentType(
    private val contentType: (NftScreenItem) -> String,
    private val items: List<NftScreenItem>
) : (Int) -> String {
    /**
     * The index must lie within items, or the list lookup throws.
     */
    override fun invoke(index: Int): String = contentType(items[index])
}
