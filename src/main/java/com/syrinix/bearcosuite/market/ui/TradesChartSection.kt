/*
 * Draws a trade chart block: a pressure bar from the two XRP totals, a price track and a caption
 * on reading the dots.
 */
package com.syrinix.bearcosuite.market.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.syrinix.bearcosuite.market.Tick
import java.math.BigDecimal

internal class TradesChartSection(
    private val bx: BigDecimal,
    private val sx: BigDecimal,
    private val trades: List<Tick>,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        PressureBar(bx.toDouble(), sx.toDouble())
            // Only the first 400 ticks are plotted; shorter lists pass whole.
            PriceTrack(trades.take(400))
            Dim(
                "Each dot is one trade at its price - bigger dot, more XRP. " +
                    "Green buy, red sell.",
                size = 9,
            )
    }
}
