/*
 * Renders a modal that lists one trade's fields as label/value rows, plus an estimated AMM fee
 * derived from a pool fee percentage looked up in the background. A LaunchedEffect keyed on the
 * trade writes two remembered state values. Recomposition then switches the fee row from a loading
 * text to either the computed amount or "unavailable". Every row is drawn by the private DetailRow
 * helper.
 */
package com.syrinix.bearcosuite.dca.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.RLUSD_TOKEN
import com.syrinix.bearcosuite.dca.model.XRP_PSEUDO_TOKEN
import com.syrinix.bearcosuite.dca.model.Trade
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalText
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Modal that shows the details of a single trade. The AMM pool fee
 * percentage is queried from the ledger (via XrplRpcClient.getAmmTradingFeePct)
 * to estimate the AMM fee in XRP alongside the XRP network fee.
 *
 * Dismissal is reported via onDismiss(). Caller owns the open/close state.
 */
@Composable
fun TradeDetailDialog(trade: Trade, onDismiss: () -> Unit) {
    // AMM pool fee % is fetched once per trade and cached in local state.
    // null = unknown token or the lookup failed.
    var ammFeeLoading by remember(trade) { mutableStateOf(true) }
    var ammFeePct by remember(trade) { mutableStateOf<BigDecimal?>(null) }
    // Keying on the trade restarts the lookup when a different trade is shown, just as
    // remember(trade) above resets the loading flag to true.
    LaunchedEffect(trade) {
        // Matches the trade's token name against the loaded tokens followed by the two built-in
        // tokens; firstOrNull means a loaded token with the same name as a built-in wins.
        val token = (AppState.tokens.value + XRP_PSEUDO_TOKEN + RLUSD_TOKEN).firstOrNull { it.name == trade.token }
        ammFeePct = if (token == null) null else {
            // runCatching turns any exception from the lookup into null, so the row reads
            // "unavailable" instead of throwing out of the effect.
            runCatching { AppState.client.value.getAmmTradingFeePct(token) }.getOrNull()
        }
        // Cleared on both the found and not-found paths, so the row never stays on "loading..."
        // once the effect finishes.
        ammFeeLoading = false
    }

    // Exact lowercase comparison; a side that is neither "buy" nor "sell" shows no XRP or token
    // rows at all.
    val isBuy = trade.side == "buy"
    val isSell = trade.side == "sell"
    // Example: xrpValue 50 with a 0.5 pool fee gives 50 × 0.5 / 100 = 0.2500000000, since the
    // scale is fixed at 10 and toPlainString keeps trailing zeros.
    val ammFeeXrp: BigDecimal? = ammFeePct?.let { tradingFeePct ->
        // Estimated AMM fee: the pool fee percentage applied to the trade's XRP value.
        trade.xrpValue
            .multiply(tradingFeePct)
            .divide(BigDecimal(100), 10, RoundingMode.HALF_UP)
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("Close") } },
        title = { Text("${trade.side.uppercase()} · ${trade.token}", fontFamily = FontFamily.Monospace) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Copying the properties into local vals lets the null checks below smart-cast
                // them.
                val priceXrp = trade.priceXrp
                val actualSlippagePct = trade.actualSlippagePct
                val txHash = trade.txHash

                DetailRow("Status", trade.status)
                DetailRow("Time", trade.time)
                if (isBuy) DetailRow("XRP spent", "${trade.xrpValue.toPlainString()} XRP")
                if (isSell) DetailRow("XRP received", "${trade.xrpValue.toPlainString()} XRP")
                if (isBuy) DetailRow("Tokens acquired", "${trade.amount.toPlainString()} ${trade.token}")
                if (isSell) DetailRow("Tokens sold", "${trade.amount.toPlainString()} ${trade.token}")
                if (priceXrp != null) DetailRow("Price", "${priceXrp.toPlainString()} XRP")
                if (actualSlippagePct != null) {
                    DetailRow("Slippage", "${actualSlippagePct.toPlainString()}%")
                }
                DetailRow("XRP network fee", "${trade.feeXrp.toPlainString()} XRP")
                // Loading is tested first because the fee is also null while the lookup is still
                // running.
                val feeText = when {
                    ammFeeLoading -> "loading..."
                    // ammFeePct is non-null whenever ammFeeXrp is, so the safe call never prints
                    // "null" here.
                    ammFeeXrp != null -> "${ammFeeXrp.toPlainString()} XRP (${ammFeePct?.toPlainString()}% pool fee)"
                    else -> "unavailable"
                }
                DetailRow("AMM fee (est.)", feeText)
                if (txHash != null) {
                    DetailRow("Tx hash", txHash)
                }
            }
        }
    )
}

@Composable
private fun DetailRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        // The fixed 110.dp width keeps every label column aligned across rows.
        Text(
            label,
            modifier = Modifier.width(110.dp),
            color = terminalGreenBright,
            fontSize = 11.sp,
            fontFamily = FontFamily.Monospace
        )
        Spacer(Modifier.width(8.dp))
        // The value takes the remaining width and is right-aligned, so a long value such as a hash
        // wraps inside that space.
        Text(
            value,
            modifier = Modifier.fillMaxWidth(),
            color = terminalText,
            fontSize = 11.sp,
            fontFamily = FontFamily.Monospace,
            textAlign = TextAlign.End
        )
    }
}
