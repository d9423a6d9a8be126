package com.syrinix.bearcosuite.market.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.market.MarketLedger
import com.syrinix.bearcosuite.market.Tick
import com.syrinix.bearcosuite.market.TradeStream
import com.syrinix.bearcosuite.market.Wall
import com.syrinix.bearcosuite.ui.theme.terminalBlue
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalText
import java.io.IOException
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A trades window: how far back it shows ([ms]) and the wall a pull back to it reads to. */
data class TradeWindow(val ms: Long, val wall: Wall)

/** The window chips, in order; "ALL" is everything read. */
val WINDOWS: Map<String, TradeWindow> = linkedMapOf(
    "1H" to TradeWindow(Wall.H1.ms, Wall.H1),
    "24H" to TradeWindow(Wall.H24.ms, Wall.H24),
    "7D" to TradeWindow(Wall.D7.ms, Wall.D7),
    "30D" to TradeWindow(Wall.D30.ms, Wall.D30),
    "ALL" to TradeWindow(Long.MAX_VALUE, Wall.D30),
)

/** The window of a chip key; an unknown key is "ALL". */
fun selectedWindow(key: String): TradeWindow = WINDOWS[key] ?: WINDOWS.getValue("ALL")

/** Pulling older pages of the tape and merging them into the open trades screen's stream. */
internal object TradeBackfill {
    /** The stream whose tape [insertDeepen] deepens: the one the trades screen runs. */
    @Volatile var stream: TradeStream? = null

    /**
     * Pages 1..[pages] in order, each reported to [onPage] before it is read and emitted when it
     * holds ticks. A page that can't be read as trades is skipped; a network or ledger error
     * (an IOException) ends the flow.
     */
    fun fetchMalformedTolerant(pages: Int, onPage: (Int) -> Unit, fetch: suspend (Int) -> List<Tick>): Flow<List<Tick>> = flow {
        for (page in 1..pages) {
            onPage(page)
            val chunk = try {
                fetch(page)
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                throw e
            } catch (e: RuntimeException) {
                emptyList()
            }
            if (chunk.isNotEmpty()) emit(chunk)
        }
    }

    /** Merges [all] into the stream's tape; ticks it already holds are not added twice. */
    fun insertDeepen(all: List<Tick>) {
        stream?.add(all, live = false)
    }
}

/** One tape row: time, side, XRP size and who; the name copies the address, the row opens the trade. */
@Composable
internal fun TradeRow(t: Tick, fmt: SimpleDateFormat, me: String, names: Map<String, String>, onClick: () -> Unit) {
    val clip = LocalClipboardManager.current
    val who = if (me.isNotEmpty() && t.account == me) "YOU"
        else names[t.account]?.takeIf { it.isNotBlank() } ?: MarketLedger.shortAddr(t.account)
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 3.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(fmt.format(Date(t.whenMs)), color = terminalGreenBright, fontSize = 9.sp, fontFamily = Mono)
        Text(" " + sideText(t.kind).padEnd(5), color = sideColor(t.kind), fontSize = 10.sp, fontWeight = FontWeight.Bold, fontFamily = Mono)
        Text("${MarketLedger.short(t.xrp)} XRP", color = terminalText, fontSize = 10.sp, fontFamily = Mono, modifier = Modifier.weight(1f))
        Text(who, color = terminalBlue, fontSize = 10.sp, fontFamily = Mono, maxLines = 1, overflow = TextOverflow.Ellipsis,
            modifier = Modifier.clickable { clip.setText(AnnotatedString(t.account)) })
    }
}

/**
 * The live trades tape of [token]'s XRP pool: the recent trades, then each new one as it
 * validates, with older pages on request. The stream runs while the screen is started.
 */
@Composable
fun TradesScreen(token: Token, me: String, names: Map<String, String>,
                 onScope: (String) -> Unit = ::scopeTo, onDismiss: () -> Unit) {
    val scope = rememberCoroutineScope(); val clip = LocalClipboardManager.current
    val t = token.name.removePrefix("\$")
    val stream = remember(token.issuer, token.currency) { TradeStream(token) }
    val owner = LocalLifecycleOwner.current
    DisposableEffect(stream, owner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> stream.start(scope)
                Lifecycle.Event.ON_STOP -> stream.stop()
                else -> Unit
            }
        }
        owner.lifecycle.addObserver(observer)
        TradeBackfill.stream = stream
        LatestTradesDisposable(owner, observer, stream)
    }
    val st by stream.state.collectAsState()
    val window = remember { mutableStateOf("ALL") }
    val loading = remember { mutableStateOf(false) }
    val note = remember { mutableStateOf("") }
    val query = remember { mutableStateOf("") }
    val side = remember { mutableStateOf("TRADES") }
    val minXrp = remember { mutableStateOf(0) }
    val onlyWallet = remember { mutableStateOf("") }
    val showN = remember { mutableStateOf(200) }
    val picked = remember { mutableStateOf<Tick?>(null) }

    MarketSheet("\$$t · TRADES", st.status, onDismiss) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(note.value.ifEmpty { "%,d ticks read".format(st.ticks.size) }, color = Subtle, fontSize = 10.sp,
                fontFamily = Mono, modifier = Modifier.weight(1f))
            LoadOlderButton(scope, stream, window, loading, note)(this)
        }
        if (st.connecting && st.ticks.isEmpty()) LinearProgressIndicator(Modifier.fillMaxWidth(), color = terminalGreen)
        val ticks = st.ticks
        if (ticks.isEmpty()) {
            if (!st.connecting) Dim(if (st.noPool) "This token has no XRP AMM pool, so it has no trades here." else "No trades read yet.")
            return@MarketSheet
        }
        val now = System.currentTimeMillis()
        val w = selectedWindow(window.value)
        val inWindow = ticks.filter { now - it.whenMs <= w.ms }
        val trades = inWindow.filter { it.isTrade }
        val buys = trades.filter { it.kind == "buy" }
        val sells = trades.filter { it.kind == "sell" }
        val bx = buys.fold(BigDecimal.ZERO) { a, b -> a + b.xrp }
        val sx = sells.fold(BigDecimal.ZERO) { a, b -> a + b.xrp }
        // Price move over the window, oldest trade to newest, in percent.
        val first = trades.lastOrNull()?.price; val last = trades.firstOrNull()?.price
        val move = if (first != null && last != null && first.signum() > 0) (last.toDouble() / first.toDouble() - 1) * 100 else null
        with(TradesScreenColumnContent(
            window, trades, buys, sells, bx - sx, bx, sx, trades.maxByOrNull { it.xrp },
            trades.firstOrNull() ?: ticks.first(), move, ticks.last(), inWindow.filter { !it.isTrade }, now,
            scope, stream, loading, note, query, inWindow, side, minXrp, onlyWallet, names, showN, me, picked,
        )) { Content() }
    }

    // ——— One trade, and its wallet ———
    picked.value?.let { tk ->
        AlertDialog(onDismissRequest = { picked.value = null },
            confirmButton = { TextButton(onClick = { val a = tk.account; picked.value = null; onScope(a) }) { Text("SCOPE TO THIS WALLET", color = terminalGreen, fontFamily = Mono, fontSize = 11.sp) } },
            dismissButton = { TextButton(onClick = { onlyWallet.value = tk.account; picked.value = null }) { Text("ONLY THIS WALLET", color = terminalGreenBright, fontFamily = Mono, fontSize = 11.sp) } },
            title = { Text("${sideText(tk.kind)} · ${names[tk.account] ?: MarketLedger.shortAddr(tk.account)}", color = sideColor(tk.kind), fontFamily = Mono) },
            text = { Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(tk.account, color = terminalText, fontSize = 12.sp, fontFamily = Mono)
                Dim("${MarketLedger.short(tk.xrp)} XRP · ${MarketLedger.short(tk.tok)} \$$t · ${MarketLedger.ago(tk.whenMs)}")
                tk.price?.let { Dim("at ${MarketLedger.sig(it)} XRP per \$$t") }
                if (tk.hash.isNotEmpty()) Dim("tx ${tk.hash}", size = 9)
                TextButton(onClick = { clip.setText(AnnotatedString(tk.account)); picked.value = null }) { Text("COPY ADDRESS", color = terminalText, fontFamily = Mono, fontSize = 11.sp) }
            } })
    }
}
