/*
 * Compose screen that winds down one issued token held by the loaded wallet: it sells the token,
 * returns any remainder to the issuer, then deletes the trust line. The wallet, token list and
 * client come from AppState flows. The button starts a coroutine that re-reads the on-ledger
 * balance after each step, so each decision uses the real balance rather than a trade's reported
 * result. Progress goes to a local log shown under the button and to AppState's activity line,
 * which is cleared at the end. The working flag disables the button while a run is in progress.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.model.sortedForPicker
import com.syrinix.bearcosuite.dca.trading.TradingEngine
import com.syrinix.bearcosuite.dca.ui.TokenPickerField
import com.syrinix.bearcosuite.ui.theme.terminalDangerBg
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalText

import java.math.BigDecimal

import kotlinx.coroutines.launch

/**
 * Passed as the slippage argument to dcaSellChunk; only the sell step uses it.
 */
private const val REMOVE_TRUSTLINE_SLIPPAGE_PCT = 5.0

/**
 * Remove Trustline flow for the one token picked: reads the wallet's balance of it and,
 * if there's any, tries to sell it first. If a balance is still left after that, sends
 * the rest back to the token's own [Token.issuer], then removes its trustline.
 * Send-to-issuer is only attempted when the balance isn't zero after the sell step.
 * If the balance is still non-zero at the end, stops without deleting the trustline.
 */
@Composable
fun RemoveTrustlineScreen() {
    val wallet by AppState.wallet.collectAsState()
    val tokens by AppState.tokens.collectAsState()
    // Tokens with a blank issuer are dropped because both the balance lookup and the return step
    // key on the issuer. The list is recomputed only when the tokens list changes.
    val pickerTokens = remember(tokens) { tokens.filter { it.issuer.isNotBlank() }.sortedForPicker() }
    // Survives recomposition; it is cleared when a new token is picked and at the start of each
    // run.
    val log = remember { mutableStateListOf<String>() }
    var selectedToken by remember { mutableStateOf<Token?>(null) }
    // Disables the button and swaps its label, so one run can't be launched on top of another from
    // this screen.
    var working by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            "Sells the full balance of a token if there's an AMM pool for it, then removes its trust line. " +
                "Anything that can't be sold gets sent back to the token's own issuer instead, to zero the balance out, then the trust line is removed. " +
                "Uses the DCA tab's wallet, and signs real transactions.",
            color = terminalGreenBright, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall,
        )
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = terminalDangerBg),
            border = BorderStroke(1.dp, terminalOrange),
        ) {
            Text(
                "This WILL sell the full balance of the selected token for XRP (or send it back to the issuer for a failed or unavailable sell) and then remove its trust line. " +
                    "Any one of those steps can move funds or forgo market proceeds if something is off. Proceed at your own risk.",
                color = terminalOrange, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(8.dp),
            )
        }
        if (wallet == null) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = terminalDangerBg),
                border = BorderStroke(1.dp, terminalOrange),
            ) {
                Text(
                    "No wallet loaded. Go to the DCA tab, enter your secret and tap Load, then come back here.",
                    color = terminalOrange, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(8.dp),
                )
            }
        } else {
            // The !! leans on the null check just above; wallet is a delegated local, so Kotlin
            // won't smart-cast it.
            Text(
                "Signing with: ${wallet!!.classicAddress}",
                color = terminalText, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall,
            )
        }
        TokenPickerField(
            label = "Token",
            tokens = pickerTokens,
            selected = selectedToken,
            onSelect = { selectedToken = it; log.clear() },
            placeholder = if (pickerTokens.isEmpty()) "No tokens loaded" else "-",
        )
        Button(
            onClick = {
                val w = wallet ?: return@Button
                val t = selectedToken ?: return@Button
                scope.launch {
                    working = true
                    log.clear()
                    // The engine is bound to whichever client AppState holds at click time.
                    val engine = TradingEngine(AppState.client.value, w)
                    try {
                        AppState.pushActivity("Checking ${t.name} balance...")
                        // Balances are keyed by the (currency, issuer) pair, and a missing entry
                        // counts as zero. A token with no trust line therefore skips both the sell
                        // and the send and goes straight to removal, which reports that no trust
                        // line existed.
                        var balance = AppState.client.value.getAccountTokenBalances(w.classicAddress)[t.currency to t.issuer] ?: BigDecimal.ZERO
                        log.add("Balance: $balance ${t.name}")
                        if (balance.signum() > 0) {
                            AppState.pushActivity("Selling ${t.name}...")
                            // Offers the entire balance in a single chunk rather than splitting
                            // it.
                            val trade = engine.dcaSellChunk(t, balance, REMOVE_TRUSTLINE_SLIPPAGE_PCT, true)
                            // A failed sell is logged but not fatal; the recheck below decides
                            // whether the issuer send runs.
                            log.add(if (trade.status == "success") "Sold ${t.name} for ~${trade.xrpValue} XRP" else "Sell failed (${trade.status}) - falling back to sending to issuer")
                            AppState.pushActivity("Rechecking ${t.name} balance...")
                            // The balance is re-read instead of subtracting the sold amount, since
                            // a sell can fill only partly. For example, holding 100 and selling 97
                            // leaves 3, which the next step sends to the issuer.
                            balance = AppState.client.value.getAccountTokenBalances(w.classicAddress)[t.currency to t.issuer] ?: BigDecimal.ZERO
                        }
                        if (balance.signum() > 0) {
                            AppState.pushActivity("Sending remaining ${t.name} to issuer...")
                            // Sends exactly the freshly read balance to the token's own issuer.
                            val trade = engine.sendToken(t, t.issuer, balance)
                            log.add(if (trade.status == "success") "Sent remaining $balance ${t.name} back to issuer" else "Send to issuer failed: ${trade.status}")
                            AppState.pushActivity("Rechecking ${t.name} balance...")
                            balance = AppState.client.value.getAccountTokenBalances(w.classicAddress)[t.currency to t.issuer] ?: BigDecimal.ZERO
                        }
                        // This is the final gate: the trust line is removed only when the re-read
                        // balance is zero or below (signum <= 0). Otherwise the run stops and the
                        // line is kept.
                        if (balance.signum() > 0) {
                            log.add("Balance is still $balance ${t.name} - can't remove the trustline yet. The issuer may be refusing the return (Require Auth, Global Freeze, or similar).")
                            AppState.pushActivity("Could not zero ${t.name} balance")
                        } else {
                            AppState.pushActivity("Removing trustline for ${t.name}...")
                            // The Result carries a Boolean: success with false means there was no
                            // trust line to remove, which is reported separately from an actual
                            // removal.
                            engine.removeTrustLine(t)
                                .onSuccess { removed ->
                                    log.add(if (removed) "Trustline removed for ${t.name}" else "No trustline existed for ${t.name}")
                                    AppState.pushActivity(if (removed) "Trustline removed" else "No trustline to remove")
                                }
                                .onFailure { e ->
                                    log.add("Trustline removal failed: ${e.message}")
                                    AppState.pushActivity("Trustline removal failed")
                                }
                        }
                    } catch (e: Exception) {
                        log.add("Failed: ${e.message}")
                        AppState.pushActivity("Failed: ${e.message}")
                    }
                    // Runs after both the normal and the exception path, clearing the activity
                    // line and re-enabling the button.
                    AppState.setActivity("")
                    working = false
                }
            },
            enabled = wallet != null && selectedToken != null && !working,
        ) {
            Text(if (working) "Working..." else "Remove Trustline")
        }
        // The log block appears only once a run or a selection has produced entries.
        if (log.isNotEmpty()) {
            Text(
                log.joinToString("\n"),
                color = terminalText, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
