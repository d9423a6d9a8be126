package com.syrinix.bearcosuite.nft.ui

/** Content type for the NFT items: always none. */
private object NftScreenNullContentType : (Any?) -> Void? {
    /**
     * Null for every item puts all items under one shared content type.
     */
    override fun invoke(item: Any?): Void? = null
}
