package com.syrinix.bearcosuite.nft.net

/** Walks and stores the list for [address] again. True when its NFT ids differ
 *  from the remembered ones, or nothing was remembered. */
suspend fun refreshList(address: String): Boolean {
    // Peek before walking, because the walk stores the new list.
    val remembered = NftClient.listPeek(address)?.first?.map { it.nftId }
    val live = NftClient.walkAndStore(address).second.map { it.nftId }
    // A null remembered list never equals the live list, so the first walk reports a change.
    return remembered != live
}
