/*
 * Shows who holds the pool's LP: a donut of up to six holders plus an "others" slice, next to a
 * clickable legend. Slice shares are each holder's LP over the pool's full LP supply, so the
 * slices and the legend percentages match. Tapping a legend row passes that holder's address to
 * onScope.
 */
package com.syrinix.bearcosuite.market.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.market.MarketLedger
import com.syrinix.bearcosuite.market.PoolState
import com.syrinix.bearcosuite.market.Providers
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalText

import java.math.BigDecimal

// "who holds the LP" — a mini donut of the top slices (top-N + others) against the pool's FULL LP supply, then the named legend.
@Composable
fun ColumnScope.LiquidityProvidersContent(pr: Providers, p: PoolState, me: String, onScope: (String) -> Unit, names: Map<String, String>) {
    val top = pr.holders.take(6)
    // A zero or negative supply falls back to one, so the divide below never divides by zero.
    val supply = p.lpSupply.takeIf { it.signum() > 0 } ?: BigDecimal.ONE
    // Slice i keeps the same color in the donut and in legend row i. The viewer's own address is
    // always green; other holders cycle through SLICE_COLORS. Example: lp 250 over supply 1000
    // gives 0.25.
    val slices = top.mapIndexed { i, h -> h.lp.divide(supply, MarketLedger.MC).toFloat() to (if (h.address == me) terminalGreen else SLICE_COLORS[i % SLICE_COLORS.size]) }
    val topPct = slices.sumOf { it.first.toDouble() }.toFloat()
    // Whatever the top six don't hold goes to the last slice. It is clamped at zero in case their
    // shares add up to slightly more than one.
    val others = (1f - topPct).coerceAtLeast(0f)
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        // The center shows the count of all holders, not just the six drawn.
        Donut(slices + ((others) to SLICE_COLORS.last()), 112.dp, "%,d".format(pr.holders.size), "PROVIDERS")
        Spacer(Modifier.width(10.dp))
        Column(verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = Alignment.Start) {
            top.forEachIndexed { idx, h ->
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start, modifier = Modifier.clickable { onScope(h.address) }) {
                    Canvas(Modifier.size(8.dp)) { drawCircle(slices[idx].second) }
                    // The label is "YOU" for the viewer, then a non-blank known name, then the
                    // shortened address.
                    val who = if (h.address == me) "YOU" else names[h.address]?.takeIf { it.isNotBlank() } ?: MarketLedger.shortAddr(h.address)
                    Text(" $who", color = if (h.address == me) terminalGreen else terminalText,
                        fontSize = 10.sp, fontFamily = Mono, overflow = TextOverflow.Ellipsis, maxLines = 1, modifier = Modifier.weight(1f, fill = false))
                    Text(" " + "%.1f%%".format(slices[idx].first * 100), color = terminalGreenBright, fontSize = 10.sp, fontFamily = Mono)
                }
            }
            // This line only appears when there are more than six holders; its percentage is the
            // same remainder as the "others" slice.
            if (pr.holders.size > top.size) Dim("+ ${pr.holders.size - top.size} more · ${"%.1f%%".format(others * 100)}", size = 9)
        }
    }
    Dim("Tap a provider to open it in Scope.", size = 9)
}
