/*
 * Holds one NFT page and renders its error text in red monospace, prefixed "NFTs: ", as a
 * lazy-list item.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.nft.net.NftClient
import com.syrinix.bearcosuite.ui.theme.terminalRed

/** NFT fetch error, shown within the NFT section (prefixed "NFTs: ..."). */
private class NftErrorLabel(
    private val page: NftClient.NftPage,
) {
    /**
     * Called with the lazy list's item scope; the text comes from the page given to the
     * constructor.
     */
    @Composable
    fun invoke(item: LazyItemScope) {
        Text(
            "NFTs: ${page.error}",
            color = terminalRed, fontSize = 12.sp, fontFamily = FontFamily.Monospace,
        )
    }

}
