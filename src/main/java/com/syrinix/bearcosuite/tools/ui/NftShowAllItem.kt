/*
 * Builds a full-width button labelled with the page's total NFT count; tapping it sets the shared
 * view state to the NFTs scope.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.syrinix.bearcosuite.nft.net.NftClient

/** Bottom "ALL N NFTS >" button that switches to the NFTs ScopeView. */
@Composable
internal fun NftShowAllItem(
    page: NftClient.NftPage,
    view: MutableState<ScopeView>,
) {
    // A capped total is only a lower bound, so "+" is appended: total 50 with totalCapped gives
    // "ALL 50+ NFTS  >".
    val suffix = if (page.totalCapped) "+" else ""
    ScopeButton(
        label = "ALL ${page.total}$suffix NFTS  >",
        accent = ScopeView.NFTS.accent,
        onClick = remember(view) { { view.value = ScopeView.NFTS } },
        modifier = Modifier.fillMaxWidth(),
    )
}
