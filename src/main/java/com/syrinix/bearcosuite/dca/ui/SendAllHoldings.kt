/*
 * Sweeps several token holdings to one destination in a single TradingEngine.sendAllTokens call
 * and records every returned trade under the sweep account. It then builds one summary from the
 * trade statuses. That summary goes to the send status, a notification and the activity feed, the
 * in-progress flag is cleared, and balances are refreshed once at the end.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.trading.TradingEngine
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope

/** Sends every given token amount to one destination, reports the outcome and refreshes state once. */
suspend fun sendAllHoldings(
    holdings: List<Pair<Token, BigDecimal>>, destination: String, wallet: XrplWallet,
    sweepTag: Long?, sweepAcctId: String, scope: CoroutineScope,
    walletState: State<XrplWallet?>, zeroLines: MutableState<List<Pair<String, String>>>,
    rlusdLineSet: MutableState<Boolean>, usdPerXrp: MutableState<BigDecimal>,
    tokens: State<List<Token>>, tokenXrpValues: MutableState<Map<Pair<String, String>, BigDecimal>>
) {
    AppState.pushActivity("Sending ${holdings.size} token${if (holdings.size == 1) "" else "s"} to $destination...")
    val engine = TradingEngine(AppState.client.value, wallet)
    val tradeList = engine.sendAllTokens(
        destination, holdings, destinationTag = sweepTag, onProgress = { AppState.pushActivity(it) })
    tradeList.forEach { AppState.appendTrade(it, sweepAcctId) }
    // Any status other than the exact string "success" counts as failed, PENDING ones included.
    val failed = tradeList.count { it.status != "success" }
    // An empty trade list is not ok, so a sweep that sent nothing is notified as "Send All
    // finished".
    val ok = failed == 0 && tradeList.isNotEmpty()
    // Example: 3 trades with 1 PENDING gives "Sent 2/3 transfers - 1 failed. 1 not confirmed yet -
    // check History before sending again. Do NOT resend."
    val sweepStatus = (if (tradeList.isEmpty()) "Nothing to send."
        else if (failed == 0) "Sent all ${tradeList.size} transfer${if (tradeList.size == 1) "" else "s"}."
        else "Sent ${tradeList.size - failed}/${tradeList.size} transfers - $failed failed.") +
        (tradeList.count { it.status.startsWith("PENDING") }.takeIf { it > 0 }?.let {
            " $it not confirmed yet - check History before sending again. Do NOT resend." } ?: "")
    AppState.setSendStatus(sweepStatus)
    AppState.notifySendResult(if (ok) "Send All complete" else "Send All finished", sweepStatus, ok)
    AppState.setSendInProgress(false); AppState.pushActivity(sweepStatus, 1500L); AppState.setActivity("")
    // Balances are refreshed only after every trade has been recorded and the flag cleared.
    refreshBalance(scope, walletState, zeroLines, rlusdLineSet, usdPerXrp, tokens, tokenXrpValues)
}
