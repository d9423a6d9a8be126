/*
 * Builds the header for the LP token list. An empty list gets a no-pools message. Otherwise the
 * header gives the pool count, with "pool" or "pools" to match, and adds a total only when the XRP
 * total is above zero.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.syrinix.bearcosuite.dca.ui.components.SectionLabel

import java.math.BigDecimal

/** Section header for the LP token list, with the pools' total value when it is positive. */
@Composable
internal fun LpSectionLabel(
    lps: List<InspectedHolding>,
    lpTotalXrp: BigDecimal,
    showUsd: State<Boolean>,
    usdPerXrp: MutableState<BigDecimal?>,
) {
    SectionLabel(
        when {
            lps.isEmpty() -> "No LP tokens - this wallet has no AMM pool shares"
            else -> "LP tokens - ${lps.size} pool${if (lps.size == 1) "" else "s"}, ranked by value" +
                    if (lpTotalXrp.signum() > 0) {
                        val usd = usdPerXrp.value
                        // USD is used only when the toggle is on and a rate is loaded. For
                        // example, 12.5 XRP at a rate of 0.5 gives "$6.25", and otherwise it gives
                        // "12.5000 XRP".
                        val totalText = if (showUsd.value && usd != null)
                            "$" + "%.2f".format(lpTotalXrp.multiply(usd))
                        else "%.4f XRP".format(lpTotalXrp)
                        "  -  total $totalText"
                    } else ""
        },
    )
}
