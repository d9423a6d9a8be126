package com.syrinix.bearcosuite.nft.ui

import androidx.compose.runtime.State
import com.syrinix.bearcosuite.dca.model.WalletAccount
import com.syrinix.bearcosuite.nft.net.fetchWalletNfts
import com.syrinix.bearcosuite.nft.net.NftTransfer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches the NFT fetch and the transfer fetch for each wallet account,
 *  storing the results in [NftCache] under the account id. */
internal fun CoroutineScope.fetchNftsForAccounts(
    accounts: State<List<WalletAccount>>
) {
    for (account in nftScreenAccounts(accounts)) {
        // Separate coroutines, so each account's NFT fetch and transfer fetch run without waiting
        // for each other.
        launch {
            NftCache.results[account.id] = fetchWalletNfts(account.id, account.name, 2)
        }

        launch {
            // Incoming finishes before outgoing starts. The pair is stored only after both return.
            NftCache.transfers[account.id] = NftTransfer.incoming(account.id) to
                NftTransfer.outgoing(account.id)
        }
    }
}
