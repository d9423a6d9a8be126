/*
 * Shows a filterable list of ticks. Two chip rows, a search field and a wallet "clear" button
 * write into MutableState owned by the caller. Each recomposition re-filters inWindow against all
 * of that state and draws the first showN matches. Tapping a row stores its tick in picked, and
 * "Show more" raises showN by 200.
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.syrinix.bearcosuite.market.MarketLedger
import com.syrinix.bearcosuite.market.Tick
import com.syrinix.bearcosuite.ui.theme.TerminalBlue
import com.syrinix.bearcosuite.ui.theme.TerminalGreen
import com.syrinix.bearcosuite.ui.theme.TerminalOrange
import com.syrinix.bearcosuite.ui.theme.TerminalRed

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale

internal class TradesScreenContent(val names: Map<String, String>, val inWindow: List<Tick>, val me: String) {
    @Composable
    fun ColumnScope.Content(query: MutableState<String>, side: MutableState<String>, minXrp: MutableState<Int>, onlyWallet: MutableState<String>, showN: MutableState<Int>, picked: MutableState<Tick?>) {
        Row(
            Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Each chip stores its own label in side, and the filter below matches these exact
            // strings. Renaming a label therefore means changing the matching branch too. "ALL"
            // falls through to the else branch and keeps every tick.
            listOf("TRADES", "BUYS", "SELLS", "LP", "ALL").forEach { s ->
                val c = if (s == "SELLS") TerminalRed else if (s == "LP") TerminalBlue else TerminalGreen
                Chip(s, side.value == s, c) { side.value = s }
            }
        }
        Row(
            Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // 0 removes the size floor. Any other value keeps only ticks whose xrp is at least
            // that many, so 50 keeps 50 and above.
            listOf(0, 10, 50, 100, 500).forEach { n ->
                val label = if (n == 0) "ANY SIZE" else "≥$n XRP"
                Chip(label, minXrp.value == n, TerminalOrange) { minXrp.value = n }
            }
        }
        // Leading and trailing spaces are ignored when matching, so typed spaces stay in the field.
        OutlinedTextField(
            value = query.value,
            onValueChange = { query.value = it },
            label = { Text("Search wallet or name") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        // The wallet row shows only while a wallet is set. Clearing it to the empty string also
        // turns off the account filter.
        if (onlyWallet.value.isNotEmpty()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Dim("Only ${MarketLedger.shortAddr(onlyWallet.value)}", TerminalOrange)
                TextButton(onClick = { onlyWallet.value = "" }) { Text("clear") }
            }
        }
        // A tick is kept only if it passes all four tests. BUYS and SELLS check kind, while LP and
        // TRADES split on isTrade.
        val trades = inWindow.filter { t ->
            val matchSide = when (side.value) {
                "BUYS" -> t.kind == "buy"
                "SELLS" -> t.kind == "sell"
                "LP" -> !t.isTrade
                "TRADES" -> t.isTrade
                else -> true
            }
            // BigDecimal's >= goes through compareTo, so scale does not matter: 50.00 passes a
            // floor of 50.
            val matchXrp = minXrp.value == 0 || t.xrp >= BigDecimal(minXrp.value)
            val matchLookup = onlyWallet.value.isEmpty() || t.account == onlyWallet.value
            // The search ignores case and checks both the raw account and its name from names. An
            // account with no name matches on the account alone.
            val q = query.value.trim()
            val matchSearch = q.isEmpty() || t.account.contains(q, true) ||
                (names[t.account] ?: "").contains(q, true)
            matchSide && matchXrp && matchLookup && matchSearch
        }
        // %,d groups digits by the default locale, so 1234 shows as 1,234.
        Dim("${"%,d".format(trades.size)} shown · tap one for the wallet")
        // remember keeps one formatter across recompositions rather than building one for each
        // row.
        val fmt = remember { SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault()) }
        trades.take(showN.value).forEach { t ->
            TradeRow(t, fmt, me, names) { picked.value = t }
        }
        // For example, 450 matches with showN at 200 shows "250 left". One tap takes showN to 400
        // and leaves 50. The next tap takes it to 600, and the button disappears.
        if (trades.size > showN.value) {
            TextButton(onClick = { showN.value += 200 }) {
                val rem = trades.size - showN.value
                Text("Show more · $rem left")
            }
        }
    }
}
