/*
 * Holds one wallet's fetch result: the shown NFTs, whether more exist, or an error.
 */
package com.syrinix.bearcosuite.nft.net

data class WalletNfts(
    val address: String,
    val name: String,
    val nfts: List<NftItem> = emptyList(),
    val more: Boolean = false,
    val error: String = "",
)
