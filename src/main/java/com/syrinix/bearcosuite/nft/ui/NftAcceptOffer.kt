/*
 * Fetches the sell offer for the given ID and posts a notice if it is missing, aimed at another
 * wallet, or owned by this wallet; otherwise it sets a confirmation whose Yes action runs the
 * accept through runTransfer.
 */
package com.syrinix.bearcosuite.nft.ui

import androidx.compose.runtime.MutableState
import com.syrinix.bearcosuite.nft.net.NftTransfer
import kotlinx.coroutines.CoroutineScope

internal suspend fun acceptOffer(
    id: String,
    address: String,
    nameOf: (String) -> String,
    notice: MutableState<Pair<String, String>?>,
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    onChanged: () -> Unit,
    confirm: MutableState<NftConfirm?>,
) {
    val offer = NftTransfer.getOffer(id)
    when {
        offer == null -> notice.value = "Accept NFT" to "No open NFT sell offer with that ID."
        // An empty destination leaves the offer open to any wallet, so only a non-empty mismatch
        // is refused.
        offer.destination.isNotEmpty() && offer.destination != address ->
            notice.value = "Accept NFT" to "That offer is for a different wallet."
        offer.owner == address ->
            notice.value = "Accept NFT" to "That's this wallet's own offer."
        else -> {
            // The cost warning is added only for paid offers.
            val cost = if (offer.isFree) "" else
                "\n\nThis is NOT free - accepting pays ${offer.amount}."
            confirm.value = NftConfirm(
                title = "Accept NFT",
                text = "Accept NFT ${offer.nftId.take(8)}… from " +
                        "${nameOf(offer.owner)}?$cost",
                onYes = {
                    runTransfer(scope, busy, notice, onChanged,
                        "Accepting NFT…", "Accept NFT", { "NFT received." }) {
                        // Uses the fetched offer's offerId rather than the typed id.
                        NftTransfer.accept(address, offer.offerId)
                    }
                },
            )
        }
    }
}
