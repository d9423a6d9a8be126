package com.syrinix.bearcosuite.nft.ui

import com.syrinix.bearcosuite.nft.net.NftItem
import com.syrinix.bearcosuite.nft.net.NftTransfer

/**
 * The NFT tab's mutating operations in one bundle.
 */
class NftActions(
    val send: (fromAddress: String, item: NftItem) -> Unit,
    val accept: (address: String, offer: NftTransfer.Offer) -> Unit,
    val decline: (address: String, offer: NftTransfer.Offer) -> Unit,
    val cancel: (address: String, offer: NftTransfer.Offer) -> Unit,
    val acceptById: (address: String, id: String) -> Unit,
    val nameOf: (address: String) -> String,
)
