/*
 * Shows how much the price would move for buys of a fixed set of XRP sizes. Each size goes through
 * Liquidity.buyImpact and is drawn as a bar scaled against the largest impact, colored by impact
 * band.
 */
package com.syrinix.bearcosuite.market.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.syrinix.bearcosuite.market.Liquidity
import com.syrinix.bearcosuite.market.PoolState
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalRed

import java.math.BigDecimal

// "how much would a buy MOVE me" — fixed notional sizes → % price impact (Liquidity.buyImpact).
@Composable
fun ColumnScope.LiquidityBuyImpactContent(p: PoolState) {
    val sizes = listOf(10, 50, 100, 500, 1000)
    val impacts = sizes.map { Liquidity.buyImpact(p, BigDecimal(it)) }
    // The floor keeps the division below finite when every impact is zero; each bar's fraction is
    // its impact over the largest one.
    val maxI = (impacts.max()).coerceAtLeast(1e-9)
    sizes.forEachIndexed { i, s ->
        val imp = impacts[i]
        val frac = (imp / maxI).toFloat()
        // Impact is a fraction, so 0.004 is green (+0.40%), 0.03 is orange (+3.00%), and 0.05 or
        // more is red.
        val col = when { imp < 0.01 -> terminalGreen; imp < 0.05 -> terminalOrange; else -> terminalRed }
        BarRow("$s XRP", frac, "+" + "%.2f%%".format(imp * 100), col, labelWidth = 70.dp)
    }
    Dim("How far one buy of that size moves the price here (after the fee). Bigger pools move less.", size = 9)
}
