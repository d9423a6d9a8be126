/*
 * Renders the transaction footer: a count line with the last-update stamp, and a button that
 * raises the shown count by one page. Buffered items and the shown count are separate states, so a
 * click reveals buffered rows first. It calls loadTxs in append mode only when the buffer falls
 * short of the new count and the last page reports more.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.tools.net.RecentTxClient
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Footer: how many transactions are shown plus a "SHOW MORE" button that reveals 15 more,
 *  fetching the next batch from the node when the buffer runs out. */
@Composable
internal fun TxListFooter(
    shownTx: List<RecentTxClient.TxItem>,
    scope: CoroutineScope,
    wallet: InspectedWallet,
    txStamp: MutableState<String>,
    txItems: MutableState<List<RecentTxClient.TxItem>>,
    txShown: MutableState<Int>,
    txPage: MutableState<RecentTxClient.Page?>,
    txLoading: MutableState<Boolean>,
    txJob: MutableState<Job?>,
    txGen: MutableState<Int>,
    txError: MutableState<String?>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        val stamp = txStamp.value
        Text(
            buildString(64) {
                // Counts the rows passed in, so buffered rows that are still hidden are left out.
                append("Showing the ").append(shownTx.size).append(" most recent")
                // An empty stamp means no update time yet, so the suffix is dropped.
                if (stamp.isNotEmpty()) append("  -  updated ").append(stamp)
            },
            color = terminalGreenBright, fontSize = 10.sp, fontFamily = FontFamily.Monospace,
        )
        val moreBuffered = txItems.value.size > txShown.value
        val page = txPage.value
        val pageAllowsMore = page != null && page.hasMore
        // For example, with 40 buffered and 30 shown, the button appears even when hasMore is
        // false.
        if (moreBuffered || pageAllowsMore) {
            val accentColor = ScopeView.TX.accent
            // The button is disabled while loading is true, so it can't be clicked during a fetch.
            val enabled = !txLoading.value
            // Click handler remembered per scope and wallet.
            val onShowMore = remember(scope, wallet) {
                {
                    // The count is raised first, so the check below compares the buffer against
                    // the new target.
                    txShown.value = txShown.value + RecentTxClient.PAGE_SIZE
                    // Buffer exhausted but the node has more -> fetch the next batch.
                    if (txItems.value.size < txShown.value) {
                        // Reads the page state at click time, because the remembered lambda
                        // outlives the outer page value.
                        val p = txPage.value
                        if (p != null && p.hasMore) loadTxs(
                            scope, txJob, txGen, txLoading, txError, txPage, txItems, txShown, txStamp,
                            wallet.address, append = true,
                        )
                    }
                }
            }
            ScopeButton("SHOW MORE", accentColor, onShowMore, Modifier.fillMaxWidth(), enabled)
        }
    }
}
