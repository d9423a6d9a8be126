/*
 * Draws a ring chart of each holding's share of a given XRP total, with a legend underneath.
 * Holdings are sorted by XRP value, the 14 largest get their own slices, and any remainder is
 * summed into one grey "Other" slice. The same slice list then drives both the arcs drawn
 * clockwise from twelve o'clock and the legend rows, which show a badge, the label, the percentage
 * and the value in USD or XRP.
 */
package com.syrinix.bearcosuite.combine.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.combine.model.Holding
import com.syrinix.bearcosuite.combine.util.formatUsdCompact
import com.syrinix.bearcosuite.combine.util.formatXrpCompact
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalText
import java.math.BigDecimal

/**
 * Colours are assigned by rank after sorting, so the largest holding always gets the first entry.
 */
private val PALETTE = listOf(
    Color(0xFF39FF88),
    Color(0xFF2FD9C9),
    Color(0xFF5B9CFF),
    Color(0xFF9F7AEA),
    Color(0xFFFFA630),
    Color(0xFFFF6B6B),
    Color(0xFFFFD93D),
    Color(0xFF60A5FA),
    Color(0xFFF472B6),
    Color(0xFF34D399),
    Color(0xFF1F7A48),
    Color(0xFF3DA9FF),
    Color(0xFF00C2FF),
    Color(0xFF00D4AA),
    Color(0xFF7CAFFF),
)

@Composable
fun PortfolioDonut(
    rows: List<Holding>,
    totalXrp: BigDecimal,
    showUsd: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // A zero total would make every percentage meaningless, so it shows the same placeholder as an
    // empty list.
    if (rows.isEmpty() || totalXrp.signum() == 0) {
        Text(
            text = "Combine your wallets to see the breakdown",
            modifier = modifier.padding(12.dp),
            color = terminalGreenBright,
            fontFamily = FontFamily.Monospace,
        )
        return
    }

    // Sorting first ensures the cap keeps the largest holdings, and "Other" collects only the
    // smallest ones.
    val sorted = rows.sortedByDescending { it.valueXrp }
    val OTHER_CAP = 14
    val top = sorted.take(OTHER_CAP)
    val rest = sorted.drop(OTHER_CAP)
    val restXrp = rest.fold(BigDecimal.ZERO) { acc, r -> acc + r.valueXrp }
    val restUsd = rest.fold(BigDecimal.ZERO) { acc, r -> acc + r.valueUsd }

    // Keeps the divisor positive even when the BigDecimal is too small to survive float conversion
    // and would otherwise become 0, which would produce infinite percentages.
    val total = totalXrp.toFloat().coerceAtLeast(Float.MIN_VALUE)
    val slices: MutableList<Slice> = mutableListOf()
    // Ranks run 0 to 13 under the cap of 14, which is less than the 15 palette entries, so the
    // modulo never wraps and each top slice gets a distinct colour.
    top.forEachIndexed { i, h ->
        slices.add(
            Slice(
                label = h.name,
                pct = h.valueXrp.toFloat() / total,
                color = PALETTE[i % PALETTE.size],
                valueXrp = h.valueXrp,
                valueUsd = h.valueUsd,
                issuer = h.issuer,
                currency = h.currency,
            )
        )
    }
    // With 14 or fewer rows, rest is empty, restXrp is zero, and no Other slice is added.
    if (restXrp.signum() > 0) {
        // Percentages are taken against the totalXrp argument, not the sum of rows, so the ring
        // closes fully only when the two match.
        val pct = restXrp.toFloat() / total
        slices.add(
            Slice(
                label = "Other (${rest.size})",
                pct = pct,
                color = Color(0xFF4B5563),
                valueXrp = restXrp,
                valueUsd = restUsd,
            )
        )
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Donut itself — fixed square, legend lives below it.
        Canvas(modifier = Modifier
            .fillMaxWidth(0.66f)
            .aspectRatio(1f)
        ) {
            val diameter = size.minDimension
            // For example, a 300 px canvas gives a 66 px ring.
            val stroke = Stroke(width = diameter * 0.22f)
            // Compose measures angles clockwise from three o'clock, so -90 starts the first slice
            // at the top.
            var startAngle = -90f
            for (s in slices) {
                val sweep = s.pct * 360f
                // Insetting the arc by half the stroke width keeps the ring's outer edge inside
                // the canvas; for 300 px the box starts at 33 and is 234 px square.
                drawArc(
                    color = s.color,
                    startAngle = startAngle,
                    sweepAngle = sweep.coerceAtLeast(0.4f),
                    useCenter = false,
                    topLeft = Offset(stroke.width / 2f, stroke.width / 2f),
                    size = Size(size.width - stroke.width, size.height - stroke.width),
                    style = stroke,
                )
                // The start advances by the true sweep, not the widened one, so a widened sliver
                // overlaps its neighbour slightly instead of shifting every later slice.
                startAngle += sweep
            }
        }

        Spacer(Modifier.height(12.dp))

        // Legend below — start-aligned, monospace, with token-art badges.
        // Percentage sits at the right end of each row.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
        ) {
            for (s in slices) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 3.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The Other slice passes no issuer or currency, so its badge relies on the
                    // grey fallback colour.
                    TokenBadge(
                        symbol = s.label,
                        issuer = s.issuer,
                        currency = s.currency,
                        size = 20.dp,
                        fallbackColor = s.color,
                    )
                    Spacer(Modifier.width(8.dp))
                    // Weight 1 lets the label take the leftover width and truncate with an
                    // ellipsis, keeping the percentage pinned at the right end.
                    Text(
                        text = s.label,
                        modifier = Modifier.weight(1f),
                        color = terminalText,
                        fontSize = 13.sp,
                        fontFamily = FontFamily.Monospace,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Spacer(Modifier.width(8.dp))
                    val side = if (showUsd) formatUsdCompact(s.valueUsd) else formatXrpCompact(s.valueXrp)
                    // For example, a pct of 0.2345 prints as 23.5; String.format follows the
                    // default locale, so the decimal separator may be a comma.
                    val pctText = "%.1f".format(s.pct * 100)
                    Text(
                        text = "$pctText% · $side",
                        color = terminalGreenBright,
                        fontSize = 13.sp,
                        fontFamily = FontFamily.Monospace,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}
