package com.syrinix.bearcosuite.nft.ui

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.syrinix.bearcosuite.nft.net.NftTransfer
import com.syrinix.bearcosuite.nft.net.WalletNfts

/** The held-NFT scan results and each wallet's offers, kept in memory. */
internal object NftCache {
    /**
     * A snapshot state map, so Compose readers recompose when an entry changes.
     */
    val results = mutableStateMapOf<String, WalletNfts>()
    /**
     * Also snapshot state, holding a pair of offer lists per key.
     */
    val transfers = mutableStateMapOf<String, Pair<List<NftTransfer.Offer>, List<NftTransfer.Offer>>>()

    /** The roster most recently loaded. */
    var loadedFor: List<String>? = null
}
