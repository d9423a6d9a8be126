/*
 * Runs a wallet liquidation through the trading engine, records its trades and posts a summary to
 * the shared app state before refreshing balances. The suspend liquidation finishes before any
 * status is written, and the send-in-progress flag is cleared only after the summary is posted.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.trading.TradingEngine
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineScope

internal suspend fun liquidateAndRefresh(
    wallet: XrplWallet,
    holdings: List<Pair<Token, BigDecimal>>,
    closeLines: Boolean,
    keepSet: Set<Pair<String, String>>,
    liqAcctId: String,
    scope: CoroutineScope,
    walletState: State<XrplWallet?>,
    zeroLines: MutableState<List<Pair<String, String>>>,
    rlusdLineSet: MutableState<Boolean>,
    usdPerXrp: MutableState<BigDecimal>,
    tokens: State<List<Token>>,
    tokenXrpValues: MutableState<Map<Pair<String, String>, BigDecimal>>
) {
    // Sell the holdings and close trust lines via TradingEngine.liquidateWallet,
    // reporting progress to the activity line.
    val result = TradingEngine(AppState.client.value, wallet).liquidateWallet(
        holdings,
        closeLines,
        keepSet
    ) { message -> AppState.setActivity(message) }
    // Each returned trade is logged against liqAcctId.
    result.trades.forEach { AppState.appendTrade(it, liqAcctId) }

    // Truncates toward zero to four places for display, e.g. 1.23456 becomes 1.2345.
    val xrpHuman = result.xrp.setScale(4, RoundingMode.DOWN).toPlainString()
    val summary = buildString {
        append("Liquidated: ${result.sold} sold (~$xrpHuman XRP)")
        if (result.failed > 0) append(", ${result.failed} failed")
        if (closeLines) {
            // Pluralises by count: 1 gives "trust line", while 0 or 2 gives "trust lines".
            append(" - ${result.closed} trust line${if (result.closed == 1) "" else "s"} closed")
            if (result.keptLines > 0) append(", ${result.keptLines} left open")
        }
    }
    AppState.setSendStatus("$summary.")
    // Reports success only when no sale failed.
    AppState.notifySendResult("Liquidation finished", summary, result.failed == 0)
    AppState.setSendInProgress(false)
    AppState.pushActivity(summary, 1_500L)
    AppState.setActivity("")
    refreshBalance(scope, walletState, zeroLines, rlusdLineSet, usdPerXrp, tokens, tokenXrpValues)
}
