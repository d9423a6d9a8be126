/*
 * Passes the inspected wallet's address and the chosen NFT to the send callback in nftActions.
 */
package com.syrinix.bearcosuite.tools.ui

import com.syrinix.bearcosuite.nft.net.NftItem
import com.syrinix.bearcosuite.nft.ui.NftActions

internal fun NftSendAction(nftActions: NftActions, wallet: InspectedWallet, nft: NftItem) {
    nftActions.send.invoke(wallet.address, nft)
}
