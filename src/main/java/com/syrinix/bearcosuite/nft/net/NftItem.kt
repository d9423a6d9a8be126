package com.syrinix.bearcosuite.nft.net

/** One NFT. [image] is null until resolved. [error] holds why a tile could not
 *  be resolved. */
data class NftItem(
    val nftId: String,
    val issuer: String,
    val taxon: Long,
    val serial: Long,
    val uri: String,
    val name: String = "",
    val image: Any? = null,
    val imageUrl: String = "",
    val imageUrls: List<String> = emptyList(),
    val error: String = "",
) {
    /**
     * A 64-character id shows its first 8 and last 6 characters around an ellipsis. Ids of 16
     * characters or fewer are shown whole.
     */
    val shortId: String get() = if (nftId.length > 16) "${nftId.take(8)}…${nftId.takeLast(6)}" else nftId
}
