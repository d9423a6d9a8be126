/*
 * Sends one token amount with the pending send's destination tag and records the resulting trade
 * under the send account. The trade status is sorted into three outcomes: success, not yet
 * confirmed (status starts with PENDING) or failed. Each outcome sets its own receive-watcher
 * call, status text and notification title. The UI send state is reset and balances are refreshed
 * whatever the outcome.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.trading.TradingEngine
import com.syrinix.bearcosuite.ui.ReceiveVerify
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope

/** Sends one token amount and reports the result, with the tx hash, to the UI and the receive watcher. */
suspend fun sendTokenTransfer(
    amount: BigDecimal, token: Token, destination: String, wallet: XrplWallet,
    pending: PendingSend, sendAcctId: String, verifyId: Long,
    sendPercent: MutableState<Float>, scope: CoroutineScope,
    walletState: State<XrplWallet?>, zeroLines: MutableState<List<Pair<String, String>>>,
    rlusdLineSet: MutableState<Boolean>, usdPerXrp: MutableState<BigDecimal>,
    tokens: State<List<Token>>, tokenXrpValues: MutableState<Map<Pair<String, String>, BigDecimal>>
) {
    AppState.pushActivity("Sending ${amount.toPlainString()} ${token.name} to $destination...")
    val engine = TradingEngine(AppState.client.value, wallet)
    val trade = engine.sendToken(
        token, destination, amount, destinationTag = pending.tag)
    AppState.appendTrade(trade, sendAcctId)
    val ok = trade.status == "success"
    // PENDING is checked only when the status is not "success", so the three outcomes never
    // overlap.
    val pendingVerify = !ok && trade.status.startsWith("PENDING")
    // The watcher gets the tx hash only on success. Otherwise it gets the do-not-resend warning or
    // the raw status.
    if (ok) ReceiveVerify.landed(verifyId, trade.txHash, destination)
    else ReceiveVerify.failed(verifyId,
        if (pendingVerify) "Not confirmed yet - check History before sending again. Do NOT resend."
        else trade.status)
    val sendStatus = if (ok) "Sent ${amount.toPlainString()} ${token.name}: ${trade.txHash}"
        else if (pendingVerify) "${amount.toPlainString()} ${token.name}: Not confirmed yet - check History before sending again. Do NOT resend."
        else "Send failed: ${trade.status}"
    with(AppState) {
        setSendStatus(sendStatus)
        // The last argument is true for pending sends too, so an unconfirmed send is reported with
        // the same flag as a success.
        notifySendResult(if (ok) "Send complete" else if (pendingVerify) "Send not confirmed yet" else "Send failed",
            sendStatus, ok || pendingVerify)
        // sendPercent is reset to 0f after every outcome, not only after success.
        setSendInProgress(false); sendPercent.value = 0f
        pushActivity(sendStatus, 1500L); setActivity("")
    }
    // Runs after failures as well, so the shown balances reflect whatever actually went through.
    refreshBalance(scope, walletState, zeroLines, rlusdLineSet, usdPerXrp, tokens, tokenXrpValues)
}
