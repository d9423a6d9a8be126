/*
 * Shows the trade log from AppState.tradeLog as a newest-first lazy list, with a count, a live
 * status line, CSV export through the system document picker and a clear action. Two effects
 * compare the log size against a remembered size. When trades arrive and the user is scrolled past
 * the second item, a pill counts the unseen trades instead of moving the list; otherwise the list
 * animates to the top. Tapping a card stores that trade in selected, which keeps a detail dialog
 * open until it is dismissed.
 */
package com.syrinix.bearcosuite.dca.ui

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.Trade
import com.syrinix.bearcosuite.dca.ui.components.LiveTradesLine
import com.syrinix.bearcosuite.dca.ui.components.TradeCard
import com.syrinix.bearcosuite.dca.ui.components.TradeDetailDialog
import com.syrinix.bearcosuite.dca.ui.components.rememberNewTradeKeys
import com.syrinix.bearcosuite.dca.ui.components.tradeKey
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalText
import kotlinx.coroutines.launch
import kotlin.collections.asReversed

@Composable
fun HistoryScreen(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val trades by AppState.tradeLog.collectAsState()
    var selected by remember { mutableStateOf<Trade?>(null) }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Cards whose tradeKey is in this set are drawn highlighted.
    val newKeys = rememberNewTradeKeys(trades)

    // "N new trades" pill: when new trades arrive while the user is scrolled
    // down reading history, jump label appears instead of yanking the scroll
    // position out from under them. Tap jumps to top (newest).
    var lastSize by remember { mutableStateOf(trades.size) }
    // Number of arrivals the user has not scrolled up to see; the pill is shown only while this is
    // above zero.
    var unseenCount by remember { mutableStateOf(0) }
    // Keyed on the size, so it runs only when the count changes. Example: lastSize 10, size 13,
    // first visible index 5 gives unseenCount += 3. A shrink, such as after Clear, gives a
    // negative difference and resets the count.
    LaunchedEffect(trades.size) {
        val newItems = trades.size - lastSize
        lastSize = trades.size
        if (newItems > 0) {
            // Indexes 0 and 1 count as near the top, so a user one row down is still scrolled up
            // automatically.
            if (listState.firstVisibleItemIndex > 1) {
                unseenCount += newItems
            } else {
                listState.animateScrollToItem(0)
                unseenCount = 0
            }
        } else {
            unseenCount = 0
        }
    }
    // Clears the pill when the user scrolls back to the top by hand.
    LaunchedEffect(listState.firstVisibleItemIndex) {
        if (listState.firstVisibleItemIndex == 0) unseenCount = 0
    }

    // The callback gets a null Uri when the picker is cancelled, and then nothing is written.
    val exportLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("text/csv")
    ) { uri: Uri? ->
        uri ?: return@rememberLauncherForActivityResult
        // If no stream can be opened, the export is silently skipped; use closes the stream after
        // the header and one row per trade, written in log order rather than the reversed display
        // order.
        context.contentResolver.openOutputStream(uri)?.use { os ->
            os.write("${Trade.CSV_HEADER}\n".toByteArray())
            trades.forEach { os.write(("${it.toCsvRow()}\n").toByteArray()) }
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "History",
                color = terminalText,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.headlineSmall
            )
            Text("${trades.size} trades", color = terminalGreenBright, fontFamily = FontFamily.Monospace)
        }

        // Live status line for the current trade log.
        LiveTradesLine(trades)

        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The timestamped name is only a suggestion that the user can change in the picker.
            Button(
                onClick = { exportLauncher.launch("dca_report_${System.currentTimeMillis()}.csv") },
                enabled = trades.isNotEmpty(),
                colors = ButtonDefaults.buttonColors(containerColor = terminalGreen, contentColor = Color.Black)
            ) {
                Text("Export CSV")
            }
            Spacer(Modifier.width(8.dp))
            // Emptying the log shrinks its size, which resets the unseen count through the effect
            // above.
            TextButton(
                onClick = { AppState.clearTradeLog() },
                enabled = trades.isNotEmpty()
            ) { Text("Clear") }
        }
        Spacer(Modifier.height(12.dp))

        if (trades.isEmpty()) {
            Text(
                "No trades yet. Trades from DCA runs and manual sends will show up here.",
                color = terminalGreenBright,
                fontFamily = FontFamily.Monospace
            )
            // Skips the pill and the list; the dialog below the Column is still composed.
            return@Column
        }

        if (unseenCount > 0) {
            TextButton(
                onClick = {
                    scope.launch { listState.animateScrollToItem(0) }
                    unseenCount = 0
                },
            ) {
                // One trade reads "1 new trade", three read "3 new trades".
                Text("▲ $unseenCount new trade${if (unseenCount == 1) "" else "s"}")
            }
        }

        // Newest at top.
        val reversed = trades.asReversed()

        LazyColumn(
            state = listState,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The key is the trade's index in the original log. With 5 trades, display row 0 gets
            // key 4. New trades are appended with higher keys, so existing rows keep their keys as
            // the list grows.
            itemsIndexed(reversed, key = { i, _ -> reversed.size - 1 - i }) { _, trade ->
                TradeCard(trade, onClick = { selected = trade }, highlighted = tradeKey(trade) in newKeys)
            }
        }
    }

    // Composed outside the Column, so the dialog is not limited by the screen's padding or layout.
    selected?.let { trade ->
        TradeDetailDialog(trade = trade, onDismiss = { selected = null })
    }
}
