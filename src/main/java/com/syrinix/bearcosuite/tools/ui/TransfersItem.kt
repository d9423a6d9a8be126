/*
 * Draws the inspected wallet's transfer history inside a rounded, bordered card. The current value
 * of transfersState, a pair of offer lists or null, goes unchanged to TransfersSection with the
 * wallet address and the NFT actions. This item supplies only the card frame around that section.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.syrinix.bearcosuite.nft.net.NftTransfer
import com.syrinix.bearcosuite.nft.ui.NftActions
import com.syrinix.bearcosuite.nft.ui.TransfersSection
import com.syrinix.bearcosuite.ui.theme.terminalCardBg2
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder

import kotlin.Pair

@Composable
internal fun TransfersItem(
    wallet: InspectedWallet,
    nftActions: NftActions,
    transfersState: MutableState<Pair<List<NftTransfer.Offer>, List<NftTransfer.Offer>>?>,
) {
    // Clipping comes before background so the fill follows the 12 dp rounded corners, the border
    // uses the same shape, and padding comes last so the content sits 12 dp inside the border.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(terminalCardBg2)
            .border(1.dp, terminalCardBorder, RoundedCornerShape(12.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Historical transfers for the inspected wallet.
        TransfersSection(
            address = wallet.address,
            transfers = transfersState.value,
            includeMineFilter = true,
            actions = nftActions,
        )
    }
}
