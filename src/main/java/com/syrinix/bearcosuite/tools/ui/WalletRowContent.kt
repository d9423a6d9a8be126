/*
 * Draws one saved wallet address as a clickable card with a remove button. Comparing the row's
 * address with the inspected wallet gives one flag, and that flag sets the colours, the bold text,
 * the Viewing pill and whether clicking is allowed. A click hands the address and every shared
 * state holder to InspectWalletAction, so inspection, NFT and transaction state all live outside
 * the row. The close button hands only the address and the recent list to RemoveRecentAction.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.content.Context
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.ui.components.StatusPill
import com.syrinix.bearcosuite.nft.net.NftClient
import com.syrinix.bearcosuite.tools.net.RecentTxClient
import com.syrinix.bearcosuite.ui.theme.terminalCardBg2
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalText
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Content for one row of the recent-wallets list. It passes its state holders to
 * InspectWalletAction and RemoveRecentAction.
 */
@Composable
internal fun WalletRowContent(
    items: List<String>,
    w: InspectedWallet?,
    focus: FocusManager,
    input: MutableState<String>,
    context: Context,
    coroutineScope: CoroutineScope,
    knownTokens: State<List<Token>>,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    expanded: MutableState<Pair<String, String>?>,
    copied: MutableState<Boolean>,
    job: MutableState<Job?>,
    nftJob: MutableState<Job?>,
    nftGen: MutableState<Int>,
    nftLoading: MutableState<Boolean>,
    nftPage: MutableState<NftClient.NftPage?>,
    txJob: MutableState<Job?>,
    txGen: MutableState<Int>,
    txLoading: MutableState<Boolean>,
    txError: MutableState<String?>,
    txExpanded: MutableState<String?>,
    walletState: MutableState<InspectedWallet?>,
    usdPerXrp: MutableState<BigDecimal?>,
    txItems: MutableState<List<RecentTxClient.TxItem>>,
    txPage: MutableState<RecentTxClient.Page?>,
    recent: MutableState<List<String>>,
    cacheNote: MutableState<String?>,
    txShown: MutableState<Int>,
    txStamp: MutableState<String>,
    index: Int,
) {
    // The index must be within items. The address string is both displayed and passed to both
    // actions.
    val addr = items[index]
    // A null wallet means nothing is being inspected, so no row counts as current.
    val isCurr = w != null && w.address == addr
    // Clip and border use the same shape, so the fill and the outline share the 10dp corners.
    val shape = RoundedCornerShape(10.dp)
    // The wallet currently shown is highlighted and cannot be selected again
    val rowModifier = Modifier
        .fillMaxWidth()
        .clip(shape)
        .background(if (isCurr) terminalGreen.copy(alpha = 0.16f) else terminalCardBg2)
        .border(1.dp, if (isCurr) terminalGreen else terminalCardBorder, shape)
        .clickable(
            enabled = !isCurr && !loading.value,
            onClick = remember(
                focus,
                input,
                context,
                coroutineScope,
                knownTokens,
                addr
            ) { { InspectWalletAction(addr, focus, context, coroutineScope, error, input, expanded, copied, job, nftJob, nftGen, nftLoading, nftPage, txJob, txGen, txLoading, txError, txExpanded, walletState, usdPerXrp, txItems, txPage, recent, cacheNote, txShown, txStamp, knownTokens, loading) } })
        .padding(start = 12.dp, top = 4.dp, end = 4.dp, bottom = 4.dp)
    // rowModifier clips before it paints and before clickable, so the fill and the click feedback
    // stay inside the rounded card. Padding comes last, so it insets the content while the whole
    // card stays clickable. Clicks are also disabled while loading is true, so no second
    // inspection starts during a load.
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the address only the width left after the pill and the button, and a
        // long address is cut to one line with an ellipsis.
        Text(
            text = addr,
            modifier = Modifier.weight(1f),
            color = if (isCurr) terminalGreen else terminalText,
            fontSize = 11.sp,
            fontWeight = if (isCurr) FontWeight.Bold else FontWeight.Normal,
            fontFamily = FontFamily.Monospace,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The pill appears only on the current row, 6dp after the address.
        if (isCurr) {
            Spacer(modifier = Modifier.width(6.dp))
            StatusPill(
                text = "Viewing"
            )
        }
        // This button is not gated by isCurr or loading, so it also works on the current row and
        // during a load. Its action is remembered per context and address.
        IconButton(
            onClick = remember(context, addr) {
                {
                    // Only the context, the address and the recent holder are handed over, and no
                    // inspection state is passed to this action.
                    RemoveRecentAction(
                        context,
                        addr,
                        recent
                    )
                }
            }, modifier = Modifier.size(32.dp)
        ) { Icon(Icons.Filled.Close, contentDescription = "Remove", tint = terminalGreenBright, modifier = Modifier.size(16.dp)) }
    }
}
