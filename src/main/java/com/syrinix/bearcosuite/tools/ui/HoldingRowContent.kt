package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.syrinix.bearcosuite.dca.ui.components.TokenBalanceRow

import java.math.BigDecimal

class HoldingRowContent(
    private val items: List<InspectedHolding>,
    private val w: InspectedWallet,
    private val showUsd: State<Boolean>,
    private val usdPerXrp: MutableState<BigDecimal?>,
    private val expanded: MutableState<Pair<String, String>?>,
) : @Composable (LazyItemScope.(Int) -> Unit) {

    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        val h = items[index]
        // The currency and issuer pair identifies the holding. The row is expanded only while
        // expanded holds an equal pair, so one row at most.
        val tokenKey = Pair(h.token.currency, h.token.issuer)
        TokenBalanceRow(
            code = h.token.name,
            balance = h.balance.stripTrailingZeros().toPlainString(),
            // Value in XRP or USD, or the reason why no price is known
            value = when {
                // A zero balance shows "-" before any price is looked at.
                h.balance.signum() == 0 -> "-"
                // With no XRP value, "..." means pricing is still running. LP tokens are marked by
                // whether their pool was found.
                h.xrpValue == null -> if (w.pricing) "..." else if (h.isLpToken) (if (h.lp == null) "pool not found" else "unpriced") else "no AMM pool"
                // Six decimals, so 1.5 shows as "1.500000 XRP". The default locale sets the
                // separator.
                !showUsd.value -> String.format("%.6f XRP", h.xrpValue)
                else -> {
                    // The USD value is xrpValue times the rate: 2 XRP at 0.5 shows "$1.00". It
                    // shows "-" until a rate is known.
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
            detail = if (expanded.value == tokenKey) {
                { holdingDetail(h, usdPerXrp.value) }
            } else null
        )
    }
}
