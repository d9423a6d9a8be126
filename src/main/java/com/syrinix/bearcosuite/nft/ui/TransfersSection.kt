/*
 * Lists the NFT offers for one address in two groups. Incoming offers get ACCEPT and DECLINE;
 * outgoing ones get CANCEL. Every action passes the viewed address and the offer to NftActions. A
 * null transfers pair shows a checking message and nothing else. The mine-only chip keeps its flag
 * in remembered local state, and AppState.accounts is collected so the filter follows changes to
 * the saved wallets.
 */
package com.syrinix.bearcosuite.nft.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.nft.net.NftTransfer
import com.syrinix.bearcosuite.ui.theme.terminalBlue
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalRed
import com.syrinix.bearcosuite.ui.theme.terminalText

/**
 * The NFT offers of [address]: those made to it (ACCEPT / DECLINE) and its own pending sends
 * (CANCEL). [transfers] is (incoming, outgoing), null while it is read. With [includeMineFilter]
 * a chip narrows both lists to offers whose other side is one of the saved wallets.
 */
@Composable
fun TransfersSection(
    address: String,
    transfers: Pair<List<NftTransfer.Offer>, List<NftTransfer.Offer>>?,
    includeMineFilter: Boolean,
    actions: NftActions,
) {
    // Remembered without a key, so the flag starts as false (show all) and stays local to this
    // section while it is composed.
    val mineOnly = remember { mutableStateOf(false) }
    val accounts by AppState.accounts.collectAsState()
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("NFT OFFERS", color = terminalGreen, fontSize = 11.sp, fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Monospace, modifier = Modifier.weight(1f))
            // Without includeMineFilter the chip is never drawn, so mineOnly cannot turn true and
            // both lists stay unfiltered.
            if (includeMineFilter) {
                Text(if (mineOnly.value) "MY WALLETS ONLY" else "ALL", color = terminalBlue, fontSize = 10.sp,
                    fontFamily = FontFamily.Monospace,
                    modifier = Modifier.clickable { mineOnly.value = !mineOnly.value }.padding(4.dp))
            }
        }
        // return@Column ends only the column's content lambda: the header row stays on screen, but
        // no lists are built.
        if (transfers == null) {
            Text("Checking offers…", color = terminalGreenBright, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
            return@Column
        }
        // The set of saved account ids is rebuilt on each recomposition and used for membership
        // checks below.
        val mine = accounts.map { it.id }.toSet()
        // Each offer is judged by its other side: an incoming offer by its owner, an outgoing one
        // by its destination. With the filter off, the leading !mineOnly.value passes every offer.
        val incoming = transfers.first.filter { !mineOnly.value || it.owner in mine }
        val outgoing = transfers.second.filter { !mineOnly.value || it.destination in mine }
        // This message also shows when offers exist but the mine-only filter removed all of them.
        if (incoming.isEmpty() && outgoing.isEmpty()) {
            Text("No NFT offers to or from this wallet.", color = terminalGreenBright, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
        }
        incoming.forEach { o ->
            OfferRow("${shortNft(o.nftId)} from ${actions.nameOf(o.owner)} · ${o.amount}") {
                // Both labels call accept; "PAYS" only marks an offer whose isFree is false.
                Action(if (o.isFree) "ACCEPT" else "ACCEPT · PAYS", terminalGreen) { actions.accept(address, o) }
                Action("DECLINE", terminalRed) { actions.decline(address, o) }
            }
        }
        outgoing.forEach { o ->
            OfferRow("${shortNft(o.nftId)} to ${actions.nameOf(o.destination)} · ${o.amount} · waiting") {
                Action("CANCEL", terminalOrange) { actions.cancel(address, o) }
            }
        }
    }
}

/**
 * Ids longer than 16 characters keep their first 8 and last 6 around an ellipsis. A 64-character
 * id becomes "NFT " + 8 chars + "…" + 6 chars. An id of 16 characters or fewer is shown whole.
 */
private fun shortNft(nftId: String) = if (nftId.length > 16) "NFT ${nftId.take(8)}…${nftId.takeLast(6)}" else "NFT $nftId"

@Composable
private fun OfferRow(text: String, buttons: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        // Offer text is limited to two lines, because long wallet names from nameOf could
        // otherwise push the buttons down.
        Text(text, color = terminalText, fontSize = 10.sp, fontFamily = FontFamily.Monospace, maxLines = 2, overflow = TextOverflow.Ellipsis)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) { buttons() }
    }
}

@Composable
private fun Action(label: String, color: androidx.compose.ui.graphics.Color, onClick: () -> Unit) {
    // clickable comes before the vertical padding, so the padding counts toward the tap target of
    // these text buttons.
    Text(label, color = color, fontSize = 11.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace,
        modifier = Modifier.clickable(onClick = onClick).padding(vertical = 4.dp))
}
