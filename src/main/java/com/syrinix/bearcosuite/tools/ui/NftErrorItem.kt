/*
 * Shows an NFT page's error text as one red, monospace line prefixed with "NFTs:".
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.nft.net.NftClient
import com.syrinix.bearcosuite.ui.theme.terminalRed

/** Failure-message row rendered when the NFT page carries an error. */
@Composable
internal fun NftErrorItem(page: NftClient.NftPage) {
    // The error string goes into the template as it is, with no extra wording or truncation.
    Text(
        text = "NFTs: ${page.error}",
        color = terminalRed,
        fontSize = 12.sp,
        fontFamily = FontFamily.Monospace,
    )
}
