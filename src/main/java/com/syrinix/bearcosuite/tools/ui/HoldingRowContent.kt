/*
 * Renders one token holding as a TokenBalanceRow, with a value text derived from its balance and
 * price. The shared expanded state holds the currency/issuer pair of the open row, and only a row
 * whose pair matches it shows holdingDetail.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.syrinix.bearcosuite.dca.ui.components.TokenBalanceRow

import java.math.BigDecimal

@Composable
internal fun HoldingRowContent(
    items: List<InspectedHolding>,
    w: InspectedWallet,
    showUsd: State<Boolean>,
    usdPerXrp: MutableState<BigDecimal?>,
    expanded: MutableState<Pair<String, String>?>,
    index: Int,
) {
    val h = items[index]
    val tokenKey = Pair(h.token.currency, h.token.issuer)
    TokenBalanceRow(
        name = h.token.name,
        amount = h.balance.stripTrailingZeros().toPlainString(),
        // Value in XRP or USD, or the reason why no price is known
        xrpValue = when {
            h.balance.signum() == 0 -> "-"
            // With no XRP value, the text is '...' while the wallet is still pricing. Otherwise an
            // LP token reads 'pool not found' without an lp and 'unpriced' with one, and any other
            // token reads 'no AMM pool'.
            h.xrpValue == null -> if (w.pricing) "..." else if (h.isLpToken) (if (h.lp == null) "pool not found" else "unpriced") else "no AMM pool"
            !showUsd.value -> String.format("%.6f XRP", h.xrpValue)
            else -> {
                // With USD shown, an xrpValue of 2 and a rate of 0.5 give '$1.00'. While no rate
                // is known, the text is '-'.
                val r = usdPerXrp.value
                if (r != null) "$" + String.format(
                    "%.2f",
                    h.xrpValue.multiply(r)
                ) else "-"
            }
        },
        issuer = h.token.issuer,
        currency = h.token.currency,
        onClick = remember(tokenKey) {
            toggleExpandedAction(
                tokenKey,
                expanded
            )
        },
        expandedContent = if (expanded.value == tokenKey) {
            { holdingDetail(h, usdPerXrp.value) }
        } else null
    )
}
