package com.syrinix.bearcosuite.dca.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.dca.model.Trade
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Parses the trade's time stamp; null when it can't be read.
private fun tradeMillis(t: Trade): Long? =
    try { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(t.time)?.time } catch (e: Exception) { null }

/**
 * A live "time since last trade" counter plus the count of trades in the last minute. Ticks every
 * second so it reads as real-time.
 */
@Composable
fun LiveTradesLine(trades: List<Trade>, modifier: Modifier = Modifier) {
    var now by remember { mutableStateOf(System.currentTimeMillis()) }
    LaunchedEffect(Unit) { while (true) { delay(1000); now = System.currentTimeMillis() } }

    // Keyed on the list so parsing reruns only when trades change, not on every tick.
    val times = remember(trades) { trades.takeLast(200).mapNotNull { tradeMillis(it) } }
    // Clamped so a future stamp reads as 0s, not negative.
    val ageSec = times.maxOrNull()?.let { ((now - it) / 1000).coerceAtLeast(0) }
    // Trades stamped ahead of the clock give a negative difference and are not counted.
    val inLastMin = times.count { now - it in 0..60_000 }
    val agoText = when {
        ageSec == null -> "no trades yet"
        ageSec < 90 -> "last ${ageSec}s ago"
        // For example, 89 shows "89s", 5399 shows "89m" and 5400 shows "1h".
        ageSec < 5400 -> "last ${ageSec / 60}m ago"
        else -> "last ${ageSec / 3600}h ago"
    }
    val hot = ageSec != null && ageSec <= 5

    Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        Text("● ", color = if (hot) terminalGreen else terminalGreenBright.copy(alpha = 0.5f), fontSize = 11.sp)
        Text("LIVE · $inLastMin in the last minute · $agoText",
            color = terminalGreenBright, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
    }
}

// Identity key for a trade, built from its fields.
fun tradeKey(t: Trade) = listOf(t.time, t.txHash, t.jobId, t.token, t.side, t.amount.toPlainString(), t.status).joinToString("|")

/**
 * Returns the keys of trades that appeared since the previous snapshot (empty on the very first
 * load, so the initial backlog isn't marked). Each new key stays in the set for 2.5 seconds.
 */
@Composable
fun rememberNewTradeKeys(trades: List<Trade>): Set<String> {
    val scope = rememberCoroutineScope()
    var seen by remember { mutableStateOf<Set<String>?>(null) }   // null = first load, don't mark
    var fresh by remember { mutableStateOf(emptySet<String>()) }
    val keys = remember(trades) { trades.map { tradeKey(it) }.toSet() }

    LaunchedEffect(keys) {
        val prev = seen
        // Updated before the early returns so the next diff is always against this snapshot.
        seen = keys
        if (prev == null) return@LaunchedEffect            // first snapshot — no highlight
        val added = keys - prev
        if (added.isEmpty()) return@LaunchedEffect
        fresh = fresh + added
        // Launched in the composable's scope, not the effect's, so a new snapshot restarting the
        // effect doesn't cancel this pending removal.
        scope.launch {
            delay(2500)
            // Removes only this batch, so keys added later keep their full 2.5 seconds.
            fresh = fresh - added
        }
    }
    return fresh
}
