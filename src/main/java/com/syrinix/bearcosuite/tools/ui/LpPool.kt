package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.gson.JsonElement
import com.syrinix.bearcosuite.combine.net.AmmPoolInfo
import com.syrinix.bearcosuite.combine.net.XrplRpcClient
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.tools.net.RecentTxClient
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalText
import java.math.BigDecimal
import java.math.MathContext
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * The AMM pool behind an LP-token holding: its [name] ("AMM: A/B"), the holding's [share] of the
 * pool, and the whole pool's value in XRP ([poolXrp], null when a side can't be priced).
 */
internal data class LpPool(
    val ammAccount: String,
    val name: String,
    val share: BigDecimal,
    val poolXrp: BigDecimal?,
)

private val DROPS = BigDecimal(1_000_000)

/** A pool side's display name: XRP, the loaded token's name, or its decoded code. */
private fun sideName(leg: JsonElement, known: Map<Pair<String, String>, Token>): String {
    if (leg.isJsonPrimitive) return "XRP"
    val o = leg.asJsonObject
    val currency = o.get("currency").asString
    return known[currency to o.get("issuer").asString]?.name?.removePrefix("$") ?: RecentTxClient.decodeCurrency(currency)
}

/**
 * The pool of the LP token issued by [ammAccount], of which [balance] is held. A pool with an XRP
 * side holds the same value on both sides, so it is worth twice that side; a token/token pool is
 * valued through each token's own XRP pool.
 */
internal suspend fun buildLpPool(
    ammAccount: String,
    info: AmmPoolInfo,
    balance: BigDecimal,
    known: Map<Pair<String, String>, Token>,
    gate: Semaphore,
): LpPool {
    val share = if (info.lpTokenValue.signum() > 0) balance.divide(info.lpTokenValue, MathContext(50)) else BigDecimal.ZERO
    val legs = listOf(info.amount, info.amount2)
    val xrpSide = legs.firstOrNull { it.isJsonPrimitive }?.let { BigDecimal(it.asString).divide(DROPS) }
    val poolXrp = if (xrpSide != null) xrpSide.multiply(BigDecimal(2)) else {
        val rpc = XrplRpcClient()
        var total: BigDecimal? = BigDecimal.ZERO
        for (leg in legs) {
            val o = leg.asJsonObject
            val price = gate.withPermit { rpc.getAmmPrice(o.get("currency").asString, o.get("issuer").asString) }
            total = if (price == null || total == null) null else total + BigDecimal(o.get("value").asString) * price
        }
        total
    }
    return LpPool(ammAccount, "AMM: ${sideName(legs[0], known)}/${sideName(legs[1], known)}", share, poolXrp)
}

/** Opens the holding [key], or closes it when it is the open one. */
internal fun toggleExpandedAction(key: Pair<String, String>, expanded: MutableState<Pair<String, String>?>): () -> Unit = {
    expanded.value = if (expanded.value == key) null else key
}

/** A holding's detail under its row: issuer and code, price, and for an LP token its pool. */
@Composable
internal fun ColumnScope.holdingDetail(h: InspectedHolding, usdPerXrp: BigDecimal?) {
    @Composable
    fun line(text: String) = Text(text, Modifier.padding(top = 2.dp), color = terminalGreenBright, fontFamily = FontFamily.Monospace, fontSize = 10.sp)

    val lp = h.lp
    if (lp != null) {
        line("Pool: ${lp.name}")
        line("Pool account: ${lp.ammAccount}")
        line("Your share: ${lp.share.movePointRight(2).setScale(4, java.math.RoundingMode.HALF_UP).toPlainString()}%")
        lp.poolXrp?.let { line("Pool value: ${"%.2f".format(it)} XRP") }
    } else {
        line("Issuer: ${h.token.issuer}")
        line("Currency: ${RecentTxClient.decodeCurrency(h.token.currency)}")
    }
    val value = h.xrpValue
    if (value != null && h.balance.signum() > 0) {
        val each = value.divide(h.balance, MathContext(8))
        Text(
            "1 = ${each.stripTrailingZeros().toPlainString()} XRP" + (usdPerXrp?.let { "  (\$${"%.6f".format(each * it)})" } ?: ""),
            Modifier.padding(top = 2.dp), color = terminalText, fontFamily = FontFamily.Monospace, fontSize = 10.sp,
        )
    }
}
