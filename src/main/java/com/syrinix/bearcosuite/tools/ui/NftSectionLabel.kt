package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.syrinix.bearcosuite.dca.ui.components.SectionLabel
import com.syrinix.bearcosuite.nft.net.NftClient

/** Section header for the NFT list: the current page range and total, or a plain "NFTs"
 *  while no page is available yet. */
@Composable
internal fun NftSectionLabel(
    nftPage: MutableState<NftClient.NftPage?>,
    nftLoading: MutableState<Boolean>,
) {
    val p = nftPage.value
    SectionLabel(
        when {
            // Plain label when no page exists, or when the first load is still empty.
            p == null || (nftLoading.value && p.items.isEmpty()) -> "NFTs"
            // A zero total gets its own text. Otherwise the range is 1-based: offset 20 with
            // 10 of 57 items reads "21-30 of 57", plus "+" when the total is capped.
            p.total == 0 -> "NFTs - none"
            else -> "NFTs - ${p.offset + 1}-${p.offset + p.items.size} of ${p.total}${if (p.totalCapped) "+" else ""}"
        },
    )
}
