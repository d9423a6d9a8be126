/*
 * Renders a column of trade-flow readings from values and state handed in by the caller. The
 * column has a row of window chips, an at-a-glance tile card, a buy-versus-sell chart card, and a
 * full trade list card. The class only displays precomputed lists and totals. Its MutableState
 * fields are shared with the caller, so chip taps, filters and the backfill progress text all
 * write straight back to caller-owned state. The one piece of work done here is the "Pull more"
 * backfill, which runs in the supplied coroutine scope and reports through loading and note.
 */
package com.syrinix.bearcosuite.market.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.market.Tick
import com.syrinix.bearcosuite.market.TradeStream
import com.syrinix.bearcosuite.market.Wall

import java.math.BigDecimal
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The trade-flow reading for the selected window. */
internal class TradesScreenColumnContent(
    private val window: MutableState<String>,
    private val trades: List<Tick>,
    private val buys: List<Tick>,
    private val sells: List<Tick>,
    private val net: BigDecimal,
    private val bx: BigDecimal,
    private val sx: BigDecimal,
    private val big: Tick?,
    private val newest: Tick,
    private val move: Double?,
    private val oldest: Tick,
    private val lp: List<Tick>,
    private val now: Long,
    private val scope: CoroutineScope,
    private val stream: TradeStream,
    private val loading: MutableState<Boolean>,
    private val note: MutableState<String>,
    private val query: MutableState<String>,
    private val inWindow: List<Tick>,
    private val side: MutableState<String>,
    private val minXrp: MutableState<Int>,
    private val onlyWallet: MutableState<String>,
    private val names: Map<String, String>,
    private val showN: MutableState<Int>,
    private val me: String,
    private val picked: MutableState<Tick?>
) {
    @Composable
    fun ColumnScope.Content() {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            for ((key, _) in WINDOWS) {
                // A chip counts as selected when its key equals window.value, so exactly the
                // matching key is highlighted. Tapping it writes the key back to the shared state.
                Chip(key, window.value == key, onClick = { window.value = key })
            }
        }
            // Locale.ROOT keeps the lowercasing independent of the device locale. A key such as
            // "7D" becomes "last 7d", while "ALL" gets its own wording.
            val span = if (window.value == "ALL") "everything read" else "last " + window.value.lowercase(Locale.ROOT)
            MarketCard("AT A GLANCE · $span") {
                // The section object is built with all the summary values and then invoked with
                // the card's receiver, so it draws inside this card.
                TradesTilesSection(
                    trades = trades, buys = buys, sells = sells, net = net, bx = bx, sx = sx,
                    big = big, newest = newest, move = move, oldest = oldest, lp = lp, now = now,
                )(this)
            }
            

            MarketCard("BUY vs SELL PRESSURE") {
                TradesChartSection(bx, sx, trades)(this)
            }
            

            MarketCard("EVERY TRADE",
                trailing = {
                    val w = selectedWindow(window.value)
                    if (w.wall < Wall.D30) {
                        // The link appears only while the selected window's wall compares below
                        // Wall.D30.
                        Text(
                            "Pull more",
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 12.sp,
                            modifier = Modifier
                                .clickable {
                                    // need is the page count the wall asks for. last tracks the
                                    // newest page reported by the progress callback so the final
                                    // note can quote it.
                                    val need = w.wall.requiredPages
                                    var last = 0
                                    scope.launch {
                                        // loading stays true for the whole fetch and is cleared
                                        // only after both the success and the failure branches.
                                        loading.value = true
                                        note.value = "pulling up to $need pages — slows as it goes…"
                                        // all accumulates every chunk across the whole fetch and
                                        // is the count shown in the progress and final notes.
                                        val all = mutableListOf<Tick>()
                                        try {
                                            // merge each page as it arrives
                                            TradeBackfill.fetchMalformedTolerant(need, { page ->
                                                last = page
                                                note.value = "page $page of $need…  ·  ${all.size} trades"
                                            }) { p ->
                                                stream.fetch(w.wall, p)
                                            }.collect { chunk ->
                                                all.addAll(chunk)
                                                // insertDeepen receives the entire accumulated list
                                                // after each chunk, not only the chunk just added.
                                                TradeBackfill.insertDeepen(all)
                                            }
                                            note.value =
                                                "read $last pages · ${all.size} fetched · kept the new"
                                        } catch (t: Throwable) {
                                            // keep whatever streamed before the failure
                                            if (all.isNotEmpty()) {
                                                // A failure after at least one chunk is reported as
                                                // a partial read, so the trades merged so far are
                                                // kept rather than treated as an error.
                                                note.value = "read $last pages · ${all.size} fetched · stopped early (partial)"
                                            } else {
                                                // Only the first line of the error message is shown,
                                                // cut to 70 characters. If the message is null, the
                                                // interpolation prints "null".
                                                note.value = "couldn't reach ${stream.name()} (${t.message?.lineSequence()?.first()?.take(70)})"
                                            }
                                        }
                                        loading.value = false
                                    }
                                }
                                .padding(horizontal = 8.dp, vertical = 2.dp))
                    }
                }) {
                    Text(
                        "An account’s name is blue — tap it to copy the address. Tap any trade to open it on the source ledger.",
                        color = Subtle, fontSize = 11.sp
                    )
                    Spacer(Modifier.size(6.dp))
                    // with() puts this TradesScreenContent in scope so its Content member can run
                    // here. Passing the shared filter, paging and selection states lets those
                    // choices persist across recompositions of this card.
                    with(TradesScreenContent(names = names, inWindow = inWindow, me = me)) {
                        Content(query = query, side = side, minXrp = minXrp,
                            onlyWallet = onlyWallet, showN = showN,
                            picked = picked)
                    }
                }

    }
}
