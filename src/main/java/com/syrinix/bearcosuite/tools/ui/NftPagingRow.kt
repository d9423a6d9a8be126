/*
 * Draws previous/next controls that page through a wallet's NFTs ten at a time, plus a note when
 * the holdings total is capped. Both buttons call loadNfts with the shared job, generation,
 * loading and page holders, so the fetched page arrives in nftPage and this row recomposes from
 * it. While isNftLoading reports true, both buttons are disabled and a spinner fills the gap
 * between them.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.nft.net.NftClient
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

@Composable
internal fun NftPagingRow(
    page: NftClient.NftPage,
    scope: CoroutineScope,
    wallet: InspectedWallet,
    nftLoading: MutableState<Boolean>,
    nftJob: MutableState<Job?>,
    nftGen: MutableState<Int>,
    nftPage: MutableState<NftClient.NftPage?>,
) {
    // For example, offset 10 with 10 items and a total of 25 gives hasPrev true and hasNext true
    // (20 < 25). Offset 20 with 5 items gives hasNext false, since 25 is not less than 25.
    val hasPrev = page.offset > 0; val hasNext = page.offset + page.items.size < page.total
    // The row is left out when one page already covers everything. The capped-total note after it
    // is checked separately and can still show.
    if (hasPrev || hasNext) Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // coerceAtLeast(0) keeps the offset from going negative, so offset 5 goes back to 0 rather
        // than -5.
        ScopeButton(label = "< PREV 10", accent = ScopeView.NFTS.accent, onClick = { loadNfts(scope, nftJob, nftGen, nftLoading, nftPage, wallet.address, (page.offset - 10).coerceAtLeast(0)) }, modifier = Modifier.weight(1f), enabled = hasPrev && !isNftLoading(nftLoading))
        // The fixed 48dp box keeps both buttons the same width whether or not the spinner is
        // shown.
        Box(modifier = Modifier.width(48.dp), contentAlignment = Alignment.Center) { if (isNftLoading(nftLoading)) CircularProgressIndicator(modifier = Modifier.size(18.dp), color = terminalGreen, strokeWidth = 2.dp) }
        // The next offset always steps by 10, whatever the current page size. The enabled flag
        // relies on hasNext to stop paging past the total.
        ScopeButton(label = "NEXT 10 >", accent = ScopeView.NFTS.accent, onClick = { loadNfts(scope, nftJob, nftGen, nftLoading, nftPage, wallet.address, page.offset + 10) }, modifier = Modifier.weight(1f), enabled = hasNext && !isNftLoading(nftLoading))
    }; if (page.totalCapped) Text(text = "This wallet holds more than 2000 NFTs - only the first 2000 can be browsed here.", color = terminalGreenBright, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
}
