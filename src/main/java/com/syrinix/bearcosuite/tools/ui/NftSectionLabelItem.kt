package com.syrinix.bearcosuite.tools.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.syrinix.bearcosuite.dca.ui.components.SectionLabel
import com.syrinix.bearcosuite.nft.net.NftClient

/**
 * NFT section header with the count summary for the first 4 NFTs
 * shown. While the first page is still loading only "NFTs" is shown.
 *
 * `totalCapped` adds a "+" suffix to signal the count is a lower bound.
 */
@Composable
internal fun NftSectionLabelItem(
    nftPage: MutableState<NftClient.NftPage?>,
    nftLoading: MutableState<Boolean>,
) {
    val page = nftPage.value
    // Bare "NFTs" while there is no page, or while loading with no items yet, so "none" never
    // flashes before the first page arrives.
    val label =
        if (page == null || (nftLoading.value && page.items.isEmpty())) {
            "NFTs"
        } else if (page.total == 0) {
            "NFTs - none"
        } else {
            // A capped total of 50 reads "NFTs - first 4 of 50+".
            val more = if (page.totalCapped) "+" else ""
            "NFTs - first ${minOf(4, page.items.size)} of ${page.total}$more"
        }
    SectionLabel(label)
}
