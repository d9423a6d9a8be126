/*
 * Draws the header row of the NFT list, whose only action is bumping a shared integer counter. The
 * class keeps the caller's MutableIntState, and invoking it renders a title and subtitle in a
 * column that fills the spare width, with a tappable label at the end. Each tap adds one to the
 * counter, so code reading that state sees a changed value; this class starts no fetch itself.
 */
package com.syrinix.bearcosuite.nft.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.ui.theme.terminalBlue
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright

/** Refresh row: header text on the left, blue REFRESH label on the right. */
internal class NftScreenRefreshItem(
    private val refreshTick: MutableIntState
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the column all the width the label leaves, which pushes the label
            // to the right edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "NFTs",
                    color = terminalGreen,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Monospace
                )

                // The count of 2 in this text matches the limit passed to fetchWalletNfts in
                // fetchNftsForAccounts, so change both together.
                Text(
                    text = "First 2 NFTs from each saved wallet, plus NFTs being sent to it.",
                    color = terminalGreenBright,
                    fontSize = 11.sp,
                    fontFamily = FontFamily.Monospace
                )
            }

            // clip comes before clickable so the tap ripple stays inside the rounded shape, and
            // padding after clickable makes the padded area part of the touch target; each tap
            // moves the counter by one, e.g. 3 to 4.
            Text(
                text = "REFRESH",
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { refreshTick.intValue += 1 }
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                color = terminalBlue,
                fontSize = 12.sp,
                fontFamily = FontFamily.Monospace
            )
        }
    }
}
