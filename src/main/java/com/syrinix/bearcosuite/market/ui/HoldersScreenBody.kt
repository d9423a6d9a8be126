/*
 * Draws the holders list: a scrolling row of activity filter chips, a text filter, a match count,
 * a capped run of holder rows and a show-more button. The caller owns every piece of state, and
 * this code reads and writes it only through the small helpers at the end. Picking a chip or
 * typing resets the cap to 100, and show-more raises it by 200. Each row keeps its position in
 * snapshot.holders, so ranks stay those of the full list, and tapping a row stores that holder in
 * picked.
 */
package com.syrinix.bearcosuite.market.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrinix.bearcosuite.market.Holder
import com.syrinix.bearcosuite.market.HolderSnapshot
import com.syrinix.bearcosuite.ui.theme.TerminalGreen
import com.syrinix.bearcosuite.ui.theme.TerminalRed

@Composable
fun ColumnScope.HoldersScreenBody(
    query: MutableState<String>,
    snapshot: HolderSnapshot,
    filter: MutableState<String>,
    showN: MutableIntState,
    picked: MutableState<Holder?>,
) {
    // The activity filter: which wallets to show.
    val filters = listOf(
        "ALL", "BOUGHT 24H", "SOLD 24H", "LAST BUY", "LAST SELL", "QUIET"
    )
    Row(
        Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top
    ) {
        filters.forEach { f ->
            val sel = readFilter(filter) == f
            // Chips for SOLD 24H and LAST SELL are drawn red; every other chip is green.
            Chip(f, sel, if (f.contains("SOLD") || f.contains("SELL")) TerminalRed else TerminalGreen) {
                writeFilter(filter, f)
                // Resetting the cap makes each new filter start again from its first 100 matches.
                writeShowN(showN, 100)
            }
        }
    }
    OutlinedTextField(
        value = readQuery(query),
        onValueChange = {
            writeQuery(query, it)
            writeShowN(showN, 100)
        },
        singleLine = true,
        label = { Text("Filter by address or label") },
        modifier = Modifier.fillMaxWidth()
    )
    // 24 × 3,600,000 = 86,400,000 ms, so a trade counts as within 24H when its whenMs is at or
    // after this moment.
    val dayAgo = System.currentTimeMillis() - 24 * 3_600_000L
    // withIndex runs before filtering so each row keeps its original index in the snapshot.
    val rows = snapshot.holders
        .withIndex()
        .filter { (_, h) ->
            val last = h.last
            // LAST BUY and LAST SELL ignore the trade's age, QUIET keeps only holders with no
            // recorded last trade, and any other value falls to else and keeps everyone.
            when (readFilter(filter)) {
                "BOUGHT 24H" -> last?.kind == "buy" && last.whenMs >= dayAgo
                "SOLD 24H" -> last?.kind == "sell" && last.whenMs >= dayAgo
                "LAST BUY" -> last?.kind == "buy"
                "LAST SELL" -> last?.kind == "sell"
                "QUIET" -> last == null
                else -> true
            }
        }
        .filter { (_, h) ->
            val q = readQuery(query).trim()
            // Case-insensitive match on address or label. The query is trimmed before matching, so a blank
            // entry keeps everyone.
            q.isEmpty() || h.address.contains(q, true) || h.label.contains(q, true)
        }
    // The count covers every match, even those not yet drawn, and groups digits, as in 12,345.
    Dim("${"%,d".format(rows.size)} shown · tap one for Scope / copy")
    // i + 1 gives a 1-based rank from the unfiltered list, so a holder third in the snapshot shows
    // as 3 under any filter.
    rows.take(readShowN(showN)).forEach { (i, h) ->
        HolderRow(i + 1, h, snapshot) { writePicked(picked, h) }
    }
    // The button appears only while matches exceed the cap; with 350 matches the cap goes 100,
    // 300, 500 and the button disappears after the second tap.
    if (rows.size > readShowN(showN)) {
        TextButton(onClick = { writeShowN(showN, readShowN(showN) + 200) }) {
            HoldersScreenShowMoreButtonText(rows, showN)
        }
    }
    Dim(
        "Last seen = the newest buy or sell found in the pool's last 600 " +
            "transactions, plus the top 30 wallets' own history.",
        size = 9
    )
}

// The holders list's state, read and written through these.
internal fun readFilter(f: MutableState<String>): String = f.value
internal fun writeFilter(f: MutableState<String>, v: String) { f.value = v }
/**
 * showN is how many matching rows are drawn, not how many match.
 */
internal fun readShowN(n: MutableIntState): Int = n.intValue
internal fun writeShowN(n: MutableIntState, v: Int) { n.intValue = v }
internal fun readQuery(q: MutableState<String>): String = q.value
internal fun writeQuery(q: MutableState<String>, v: String) { q.value = v }
/**
 * picked may be set to null.
 */
internal fun writePicked(p: MutableState<Holder?>, h: Holder?) { p.value = h }
