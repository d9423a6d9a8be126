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
import com.syrinix.bearcosuite.dca.ui.components.StatusPill
import com.syrinix.bearcosuite.ui.theme.terminalCardBg2
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalText
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Content for one row of the recent-wallets list. It passes its state holders to
 * selectWalletAction and removeRecentWalletAction.
 */
class WalletRowContent(
    private val items: List<String>,
    private val w: InspectedWallet?,
    private val focus: FocusManager,
    private val input: MutableState<String>,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val knownTokens: State<List<TokenContract>?>,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val expanded: MutableState<Pair<String, String>?>,
    private val copied: MutableState<Boolean>,
    private val job: MutableState<Job?>,
    private val nftJob: MutableState<Job?>,
    private val nftGen: MutableState<Int>,
    private val nftLoading: MutableState<Boolean>,
    private val nftPage: MutableState<Int>,
    private val txJob: MutableState<Job?>,
    private val txGen: MutableState<Int>,
    private val txLoading: MutableState<Boolean>,
    private val txError: MutableState<String?>,
    private val txExpanded: MutableState<String?>,
    private val walletState: MutableState<InspectedWallet?>,
    private val usdPerXrp: MutableState<BigDecimal?>,
    private val txItems: MutableState<List<TxItem>?>,
    private val txPage: MutableState<Int>,
    private val recent: MutableState<List<String>>,
    private val cacheNote: MutableState<String?>,
    private val txShown: MutableState<Int>,
    private val txStamp: MutableState<Long>,
) : @Composable (LazyItemScope.(Int) -> Unit) {

    /**
     * The click handlers are remembered with only some of the holders as keys. If a different
     * holder is passed for any other parameter, the handler keeps the one it captured first.
     */
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within items, or the lookup throws.
        val addr = items[index]
        // This is false when no wallet is inspected. The address must match exactly.
        val isCurr = w != null && w.address == addr
        // Clicks are also disabled while loading is true, so a second select cannot start during a
        // fetch.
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
                ) { selectWalletAction(addr, focus, context, coroutineScope, error, input, expanded, copied, job, nftJob, nftGen, nftLoading, nftPage, txJob, txGen, txLoading, txError, txExpanded, walletState, usdPerXrp, txItems, txPage, recent, cacheNote, txShown, txStamp, knownTokens, loading) })
            .padding(start = 12.dp, top = 4.dp, end = 4.dp, bottom = 4.dp)
        Row(
            modifier = rowModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A weight of 1 gives the address all the leftover width. It is cut to one ellipsized
            // line so the pill and button stay in view.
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
            // Only the wallet being viewed gets the spacer and the pill.
            if (isCurr) {
                Spacer(modifier = Modifier.width(6.dp))
                StatusPill(
                    text = "Viewing"
                )
            }
            // The remove button stays active for the wallet being viewed and while loading. Its
            // handler is keyed on context and addr, so the recent holder is the one from first
            // composition.
            IconButton(
                onClick = remember(context, addr) {
                    removeRecentWalletAction(
                        context,
                        addr,
                        recent
                    )
                }, modifier = Modifier.size(32.dp)
            ) { }
        }
    }
}
