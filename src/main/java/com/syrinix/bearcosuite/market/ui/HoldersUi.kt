/*
 * Shows the holders sheet for one token. HoldersScreen starts a coroutine that reads a
 * HolderSnapshot through HoldersReader, then the pool's recent trades, then details for the top
 * wallets, updating a status line at each phase. The snapshot is shown as soon as it is read, and
 * the later phases only bump gen. The sheet shows summary cards, a curve drawn by
 * ConcentrationCurve, and a filterable, paged list of HolderRow entries. Tapping a row stores that
 * holder in picked, which opens a dialog that copies the address or passes it to onScope.
 */
package com.syrinix.bearcosuite.market.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.market.Holder
import com.syrinix.bearcosuite.market.HolderSnapshot
import com.syrinix.bearcosuite.market.HoldersReader
import com.syrinix.bearcosuite.market.MarketLedger
import com.syrinix.bearcosuite.ui.theme.terminalBlue
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalText

import java.math.BigDecimal
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// ——— Holders ———

@Composable
fun HoldersScreen(token: Token, me: String, names: Map<String, String>,
                  onScope: (String) -> Unit = ::scopeTo, onDismiss: () -> Unit) {
    val scope = rememberCoroutineScope(); val clip = LocalClipboardManager.current
    // A leading dollar sign is dropped here, and the titles add exactly one back, so both "$ABC"
    // and "ABC" show as "$ABC".
    val t = token.name.removePrefix("\$")
    val snap = remember { mutableStateOf<HolderSnapshot?>(null) }
    val status = remember { mutableStateOf("") }; val busy = remember { mutableStateOf(false) }
    val gen = remember { mutableIntStateOf(0) }              // bump when detail data lands, to recompose
    // The filter choice and search text are saved across recreation. The page limit is not, so it
    // falls back to 100.
    val sort = rememberSaveable { mutableStateOf("ALL") }
    val query = rememberSaveable { mutableStateOf("") }
    val limit = remember { mutableIntStateOf(100) }
    val picked = remember { mutableStateOf<Holder?>(null) }  // the holder the user tapped → actions
    val job = remember { mutableStateOf<Job?>(null) }        // the running load, so a token change can cancel it
    val run = remember { mutableIntStateOf(0) }              // which load is the latest

    fun load(restart: Boolean = false) {
        // This guard stops overlapping loads. The refresh action and the LaunchedEffect both call
        // load(). A refresh while one is running does nothing; a token change restarts the load.
        if (busy.value && !restart) return; busy.value = true
        // Each load takes the next run number. A load compares it against run after it suspends,
        // so a cancelled or older load cannot publish a snapshot or clear busy for a newer one.
        job.value?.cancel(); val mine = ++run.intValue
        job.value = scope.launch {
            // A CancellationException is rethrown, so leaving the screen ends the load without
            // showing it as an error. busy is cleared in every case, including cancellation,
            // unless a newer load has taken over.
            try {
                status.value = "Reading trust lines…"
                // The lambda forwards progress text from the reader into the status line while
                // trust lines are read.
                val s = HoldersReader.snapshot(token, me, names) { status.value = it }
                // The snapshot is dropped if another load started while this one was reading, so
                // an older token's holders never replace a newer token's.
                if (run.intValue != mine) return@launch
                snap.value = s
                // Phase 1: the pool's recent trades.
                status.value = "Reading the pool's recent trades…"
                val txs = HoldersReader.poolActivity(s, token)
                gen.intValue++
                // Phase 2: details for the top wallets, such as their XRP balance.
                status.value = "Reading the top 30 wallets…"
                HoldersReader.details(s, token)
                // %,d groups digits, so 12345 transactions show as "12,345" in an English locale.
                // The trust-line note is added only when the snapshot is incomplete.
                gen.intValue++
                status.value = "${"%,d".format(txs)} pool transactions + top 30 wallets read" +
                    if (!s.complete) " · first ${"%,d".format(s.trustLines)} trust lines only" else ""
            } catch (e: CancellationException) { throw e
            } catch (e: Exception) { status.value = "Couldn't read holders: ${e.message}" } finally { if (run.intValue == mine) busy.value = false }
        }
    }
    // Keyed on issuer and currency, this runs on first composition and again whenever either
    // changes. restart = true gets past the busy guard and cancels the previous job.
    LaunchedEffect(token.issuer, token.currency) { load(restart = true) }

    // The refresh lambda calls load() without restart, so it does nothing while a load is running.
    MarketSheet("\$$t · HOLDERS", status.value, onDismiss, { load() }, busy.value) {
        // A share of supply as a percentage with one decimal.
        fun pct(x: BigDecimal) = "%.1f%%".format(x.toDouble() * 100)

        if (busy.value) LinearProgressIndicator(Modifier.fillMaxWidth(), color = terminalGreen)
        // Nothing below the progress bar shows until the first snapshot is published.
        val s = snap.value ?: return@MarketSheet
        // gen starts at 0 and only grows, so this never returns.
        if (gen.intValue < 0) return@MarketSheet   // read for recomposition when details land
        val pool = s.holders.firstOrNull { it.address == s.ammAccount }
        // wallets is every holder except the AMM account. The summary counts and the top-wallet
        // row use it; the full list below does not.
        val wallets = s.holders.filter { it.address != s.ammAccount }
        // This is the index in the full list, so the pool counts toward the rank. A value of -1
        // means me holds none, and the holder-number line below checks for that.
        val myRank = s.holders.indexOfFirst { it.address == me }
        // The argument is one day in milliseconds (86,400,000). The pair is shown as the
        // last-24-hours and last-week counts.
        val (d1, d7) = s.recentlyActive(24 * 60 * 60_000L)
        val frozenCount = s.holders.count { it.frozen }

        MarketCard("\$$t AT A GLANCE") {
            val sold = wallets.count { it.sells > it.buys }
            // Wallets with equal buys and sells, including 0/0, fall in neither count, so the two
            // counts need not add up to the wallet total.
            val bought = wallets.count { it.buys > it.sells }
            Dim("%,d trust lines · %,d wallets bought more than sold · %,d sold more".format(s.trustLines, bought, sold))
            if (pool != null) Dim("The pool holds ${MarketLedger.short(pool.balance)} · ${pct(s.share(pool))} of supply")
            Dim(if (d1 == 0) "No wallet has traded it in the last 24 hours"
                else "%,d wallets were in and out in the last 24 hours".format(d1))
            Dim("%,d wallets in and out over the last week".format(d7))
            // The rank is zero-based, so index 0 shows as holder #1.
            if (myRank >= 0) Dim("You are holder #${myRank + 1}")
            Dim(if (s.complete) "That's every single trust line on the ledger for this token" else "From the first %,d trust lines read".format(s.trustLines))
            Dim(if (frozenCount == 0) "No frozen trust lines"
                else "%,d trust line%s frozen — held but unable to sell it".format(frozenCount, if (frozenCount == 1) "" else "s"))
        }

        MarketCard("WHO HOLDS IT") {
            val mine = wallets.firstOrNull { it.address == me }
            Dim(if (mine != null) "You hold ${pct(s.share(mine))} of supply" else "You hold none of it")
            // The rank passed in is the holder's index in the full list plus one, so if the pool
            // comes first the top wallet shows as #2.
            wallets.firstOrNull()?.let { top -> HolderRow(s.holders.indexOf(top) + 1, top, s) { picked.value = top } }
        }

        // Wallet-size histogram, skipped when empty.
        val buckets = s.buckets()
        // The card is left out entirely when buckets() returns an empty list.
        if (buckets.isNotEmpty()) MarketCard("WALLET SIZES · by holding value") {
            buckets.forEach { b -> Dim("${b.name} · ${b.range}  ${b.wallets}") }
        }

        MarketCard("CONCENTRATION · top 100 wallets") {
            Dim(if (s.complete) "Cumulative share by rank, largest first" else "From the first %,d trust lines read".format(s.trustLines))
            // c[k-1] is the share held by the top k entries, so each row below reads index rank
            // minus one.
            val c = s.cumulative(100)
            ConcentrationCurve(c)
            // Cumulative share of supply held by the largest n wallets.
            val rows = mutableListOf<Pair<Int, Float>>()
            // Only ranks the curve reaches get a row. With 30 entries the rows are top 1, 5, 10
            // and 25.
            if (c.size >= 1) rows += 1 to c[0]
            if (c.size >= 5) rows += 5 to c[4]
            if (c.size >= 10) rows += 10 to c[9]
            if (c.size >= 25) rows += 25 to c[24]
            if (c.size >= 50) rows += 50 to c[49]
            if (c.size >= 100) rows += 100 to c[99]
            Column(Modifier.fillMaxWidth().padding(top = 6.dp)) {
                rows.forEach { (rank, share) ->
                    Row(Modifier.fillMaxWidth().padding(vertical = 1.dp)) {
                        Text("top $rank", color = terminalText, fontSize = 10.sp, fontFamily = Mono, modifier = Modifier.weight(1f))
                        // A share of 0.4567 prints as "45.67% of supply".
                        Text("%.2f%% of supply".format(share * 100), color = terminalGreen, fontSize = 10.sp, fontWeight = FontWeight.Bold, fontFamily = Mono)
                    }
                }
            }
        }

        MarketCard("EVERY HOLDER") {
            // Editing the query resets the page to 100 rows, so a new search starts from the top.
            OutlinedTextField(value = query.value, onValueChange = { query.value = it; limit.intValue = 100 },
                label = { Text("Find a wallet or holder label…") }, singleLine = true,
                modifier = Modifier.fillMaxWidth())
            val q = query.value.trim()
            // The search matches address or label, ignoring case. BUY and SELL filter rather than
            // reorder, so rows keep the snapshot's order, and the pool can appear here.
            val rows = s.holders.filter { h ->
                (q.isEmpty() || h.address.contains(q, ignoreCase = true) || h.label.contains(q, ignoreCase = true)) &&
                    when (sort.value) { "BUY" -> h.buys > 0; "SELL" -> h.sells > 0; else -> true }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(5.dp)) {
                listOf("ALL" to "All · by balance", "BUY" to "Buyers", "SELL" to "Sellers").forEach { (k, label) ->
                    val sel = sort.value == k
                    Text(label, color = if (sel) Color.Black else terminalGreen, fontSize = 10.sp, fontWeight = FontWeight.Bold, fontFamily = Mono,
                        modifier = Modifier.background(if (sel) terminalGreen else Color.Transparent).clickable { sort.value = k; limit.intValue = 100 }.padding(horizontal = 6.dp, vertical = 3.dp))
                }
            }
            Dim("%,d shown".format(rows.size))
            val shown = rows.take(limit.intValue)
            Column(Modifier.fillMaxWidth().padding(top = 2.dp)) {
                // Numbers here are positions in the filtered list, not ledger ranks, so they can
                // differ from the #n in the WHO HOLDS IT card.
                shown.forEachIndexed { i, h -> HolderRow(i + 1, h, s) { picked.value = h } }
            }
            // Each tap adds 100 rows. With 250 matches the button reads SHOW MORE (150), then SHOW
            // MORE (50), then it goes away.
            if (rows.size > shown.size) Text("SHOW MORE (${rows.size - shown.size})", color = terminalText, fontSize = 10.sp, fontWeight = FontWeight.Bold, fontFamily = Mono,
                modifier = Modifier.fillMaxWidth().clickable { limit.intValue = limit.intValue + 100 }.padding(8.dp))
        }
    }

    // ——— Per-holder actions, plus everything known from reading this wallet ———
    picked.value?.let { h ->
        val s = snap.value
        AlertDialog(onDismissRequest = { picked.value = null },
            confirmButton = { TextButton(onClick = { val a = h.address; picked.value = null; onScope(a) }) { Text("SCOPE TO THIS WALLET", color = terminalGreen, fontFamily = Mono, fontSize = 11.sp) } },
            dismissButton = { TextButton(onClick = { picked.value = null }) { Text("CLOSE", color = terminalGreenBright, fontFamily = Mono) } },
            title = { Text(h.label.ifEmpty { "Holder" }, color = terminalGreen, fontFamily = Mono) },
            text = { Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(h.address, color = terminalText, fontSize = 12.sp, fontFamily = Mono)
                // stripTrailingZeros with toPlainString turns 1500.000 into "1500" with no
                // exponent. The share suffix is left out when no snapshot is loaded.
                Dim(h.balance.stripTrailingZeros().toPlainString() + " \$$t" +
                    (s?.let { " · %.2f%% of supply".format(it.share(h).toDouble() * 100) } ?: ""))
                // The pool-price value line appears only when valueXrp gives a result; likewise
                // the XRP balance line appears only once details have filled it.
                s?.valueXrp(h)?.let { Dim("≈ ${MarketLedger.short(it)} XRP at the pool price") }
                h.xrpBalance?.let { Dim("XRP balance ${MarketLedger.short(it)}") }
                val last = h.last
                Dim(if (last == null) "Not seen trading in what was read"
                    else "Last seen ${sideText(last.kind)} ${MarketLedger.short(last.xrp)} XRP · ${MarketLedger.ago(last.whenMs)}")
                if (h.buys + h.sells > 0) Dim("${h.buys} buys · ${h.sells} sells seen")
                if (h.frozen) Dim("This trust line is frozen", terminalOrange)
                // Copying also closes the dialog.
                TextButton(onClick = { clip.setText(AnnotatedString(h.address)); picked.value = null }) { Text("COPY ADDRESS", color = terminalText, fontFamily = Mono, fontSize = 11.sp) }
            } })
    }
}

/**
 * Draws cumulative supply share against rank. The diagonal runs from the bottom-left to the
 * top-right corner, and the curve starts at the bottom-left. Point i sits at x = (i + 1)·w / n and
 * y = h − h·f. With four points on a 200-wide canvas, x is 50, 100, 150 and 200, and a share of
 * 0.5 lands at mid height. Fewer than two points shows a note instead.
 */
@Composable internal fun ConcentrationCurve(frac: List<Float>) {
    if (frac.size < 2) { Dim("Too few holders for a curve.", size = 9); return }
    Canvas(Modifier.fillMaxWidth().height(100.dp).padding(vertical = 4.dp)) {
        val w = size.width; val h = size.height
        // Equality diagonal + quarter gridlines + the concentration curve.
        drawLine(Color(0xFF2A3436), Offset(0f, h), Offset(w, 0f), strokeWidth = 1f)
        (1..3).forEach { i -> val y = i * h / 4f; drawLine(Color(0xFF1F2A2C), Offset(0f, y), Offset(w, y), strokeWidth = 1f) }
        val path = Path()
        // The moveTo happens only for the first point, so the path is one continuous line starting
        // at the origin corner.
        frac.forEachIndexed { i, f -> val x = (i + 1) * w / frac.size; val y = h - h * f; if (i == 0) path.moveTo(0f, h); path.lineTo(x, y) }
        drawPath(path, terminalGreen, style = Stroke(width = 3f))
    }
    // The right label is the point count, which is at most 100 when called from HoldersScreen.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) { Dim("wallet #1", size = 8); Spacer(Modifier.weight(1f)); Dim("#${frac.size}", size = 8) }
}

/**
 * Renders one holder in three lines: rank, label, balance and share; then the address; then XRP
 * value, XRP balance, last trade and buy/sell counts. The caller supplies the rank i and the click
 * action.
 */
@Composable internal fun HolderRow(i: Int, h: Holder, s: HolderSnapshot, onClick: () -> Unit) {
    val last = h.last
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 3.dp), verticalArrangement = Arrangement.Top) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // padEnd(5) keeps the labels lined up, so "#7" becomes "#7" followed by three spaces.
            Text("#$i".padEnd(5), color = terminalGreenBright, fontSize = 10.sp, fontFamily = Mono)
            if (h.label.isNotEmpty()) {
                // YOU and AMM POOL get their own colours; any other non-empty label is orange.
                val col = when { h.label == "YOU" -> terminalGreen; h.label == "AMM POOL" -> terminalBlue; else -> terminalOrange }
                Text("${h.label} ", color = col, fontSize = 10.sp, fontWeight = FontWeight.Bold, fontFamily = Mono, maxLines = 1)
            }
            Spacer(Modifier.weight(1f))
            Text(MarketLedger.short(h.balance), color = terminalText, fontSize = 11.sp, fontWeight = FontWeight.Bold, fontFamily = Mono)
            Text("  " + "%.2f%%".format(s.share(h).toDouble() * 100), color = terminalGreenBright, fontSize = 10.sp, fontFamily = Mono)
        }
        // Long addresses are cut to one line with an ellipsis.
        Text(h.address, color = terminalGreenBright, fontSize = 9.sp, fontFamily = Mono, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Row(verticalAlignment = Alignment.Top) {
            s.valueXrp(h)?.let { Text("≈${MarketLedger.short(it)} XRP", color = terminalGreenBright, fontSize = 9.sp, fontFamily = Mono) }
            h.xrpBalance?.let { Text("  bal ${MarketLedger.short(it)} XRP", color = terminalGreenBright, fontSize = 9.sp, fontFamily = Mono) }
            Spacer(Modifier.weight(1f))
            if (last != null) Text("${sideText(last.kind)} ${MarketLedger.ago(last.whenMs)}", color = sideColor(last.kind), fontSize = 9.sp, fontWeight = FontWeight.Bold, fontFamily = Mono)
            // Shown as buys/sells, so four buys and two sells read "4/2". The counts are hidden
            // when both are zero.
            if (h.buys + h.sells > 0) Text("  ${h.buys}/${h.sells}", color = terminalGreenBright, fontSize = 9.sp, fontFamily = Mono)
        }
    }
}
