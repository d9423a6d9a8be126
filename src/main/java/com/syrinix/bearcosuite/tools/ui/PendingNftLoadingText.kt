/*
 * Shows how many NFTs on the current page are still pending. The noun is pluralised unless the
 * count is exactly one, so 1 gives "1 NFT" while 0 or 3 gives "0 NFTs" or "3 NFTs".
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.nft.net.NftClient
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright

@Composable
internal fun PendingNftLoadingText(page: NftClient.NftPage) {
    Text(text = "${page.pending} NFT${if (page.pending != 1) "s" else ""} still loading - filling in as they arrive...", color = terminalGreenBright, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
}
