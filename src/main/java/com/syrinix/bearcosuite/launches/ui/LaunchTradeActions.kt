/*
 * Shows three trade buttons for one XRPL-style token (issuer plus currency) and, for Quick DCA or
 * Buy once, a dialog that picks an XRP amount and starts the trade through AppState.
 * LaunchTradeActions keeps two pieces of state: which dialog is open and which flow last started.
 * LaunchTradeDialog reads balance, reserve, running DCA jobs, active account and wallet from
 * AppState flows and works out the XRP still free. On confirm it calls startQuickDca inside
 * withActivityOnce and reports back through onStarted only when a job id comes back. Buy once is a
 * single-chunk DCA with zero hours.
 */
package com.syrinix.bearcosuite.launches.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalRed
import com.syrinix.bearcosuite.ui.theme.terminalBlue

import java.math.BigDecimal
import java.math.RoundingMode

import kotlinx.coroutines.launch

/**
 * Trade controls for one token: add it to the token list, Quick DCA, and Buy once.
 * Quick DCA and Buy once both place real trades.
 */
@Composable
fun LaunchTradeActions(
    issuer: String,
    currency: String,
    usdPerXrp: Double?,
    modifier: Modifier = Modifier,
) {
    // A leading "$" from the ticker is dropped and one is put back, so the name has exactly one
    // "$" prefix whether or not the ticker carried one. The token is rebuilt only when issuer or
    // currency changes.
    val token = remember(issuer, currency) { Token(LaunchFormat.ticker(currency).removePrefix("$").let { "$$it" }, issuer, currency) }
    val tokens by AppState.tokens.collectAsState()
    // Membership is matched on issuer and currency only, so a list entry with a different display
    // name still counts as this token.
    val inList = tokens.any { it.issuer == issuer && it.currency == currency }

    // Null means no dialog is shown. Keying on issuer and currency resets both states when this
    // composable is reused for another token.
    var dialogMode by remember(issuer, currency) { mutableStateOf<LaunchTradeMode?>(null) }
    // Which flow last started, only for the button label.
    var startedMode by remember(issuer, currency) { mutableStateOf<LaunchTradeMode?>(null) }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The button is disabled once the token is in the list, so this button cannot add the same
        // token a second time.
        SmallAction(
            label = if (inList) "In token list" else "+ Token list",
            color = terminalGreen,
            onClick = { AppState.addCustomToken(token) },
            modifier = Modifier.weight(1f),
            enabled = !inList,
        )
        SmallAction(
            label = if (startedMode == LaunchTradeMode.QUICK_DCA) "DCA started" else "Quick DCA",
            color = terminalOrange,
            onClick = { dialogMode = LaunchTradeMode.QUICK_DCA },
            modifier = Modifier.weight(1f),
        )
        SmallAction(
            label = if (startedMode == LaunchTradeMode.BUY_ONCE) "Buy sent" else "Buy once",
            color = terminalBlue,
            onClick = { dialogMode = LaunchTradeMode.BUY_ONCE },
            modifier = Modifier.weight(1f),
        )
    }

    // Dismissing only closes the dialog. A successful start also records the mode, which changes
    // the matching button label.
    dialogMode?.let { mode ->
        LaunchTradeDialog(
            token = token,
            mode = mode,
            usdPerXrp = usdPerXrp,
            onDismiss = { dialogMode = null },
            onStarted = {
                startedMode = mode
                dialogMode = null
            },
        )
    }
}

@Composable
private fun SmallAction(label: String, color: Color, onClick: () -> Unit, modifier: Modifier, enabled: Boolean = true) {
    // Fixed height and small single-line text keep all three buttons the same size
    // whatever the label.
    Button(
        onClick = onClick,
        modifier = modifier.height(30.dp),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = color,
            contentColor = Color.Black,
            disabledContainerColor = color.copy(alpha = 0.25f),
            disabledContentColor = terminalGreenBright,
        ),
        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 0.dp),
    ) {
        Text(label, fontFamily = FontFamily.Monospace, fontSize = 10.sp, textAlign = TextAlign.Center, maxLines = 1)
    }
}

/**
 * Amount picker in XRP. The reserve and the XRP still committed to running DCAs are
 * subtracted from what's offered.
 */
@Composable
private fun LaunchTradeDialog(
    token: Token,
    mode: LaunchTradeMode,
    usdPerXrp: Double?,
    onDismiss: () -> Unit,
    onStarted: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val xrpBalance by AppState.xrpBalance.collectAsState()
    val reserveXrp by AppState.reserveXrp.collectAsState()
    val dcaJobs by AppState.dcaJobs.collectAsState()
    val activeAccountId by AppState.activeAccountId.collectAsState()
    val runningDcaAccountId by AppState.runningDcaAccountId.collectAsState()
    val wallet by AppState.wallet.collectAsState()

    // Sums the XRP still to be spent by running jobs. When the job's token is XRP, the XRP side is
    // "sell"; otherwise it is "buy". Jobs on the other side are ignored. Example: totalAmount 100,
    // chunks 10, current 3 gives 7 remaining chunks, a fraction of 0.7, and 70 XRP committed.
    val committedXrp = remember(dcaJobs) {
        var total = BigDecimal.ZERO
        dcaJobs.filter { it.running }.forEach { job ->
            val amountSide = if (job.token.currency.equals("XRP", ignoreCase = true)) "sell" else "buy"
            if (job.side == amountSide && job.chunks > 0) {
                // Clamping keeps a current value past chunks, or below zero, from giving a
                // negative fraction or a fraction above one.
                val remainingChunks = (job.chunks - job.current).coerceIn(0, job.chunks)
                val remainingFraction = BigDecimal(remainingChunks).divide(BigDecimal(job.chunks), 30, RoundingMode.HALF_UP)
                total = total.add(job.totalAmount.multiply(remainingFraction))
            }
        }
        total
    }
    val available = remember(xrpBalance, reserveXrp, committedXrp) {
        // Stays null until a balance has loaded. Example: balance 50, reserve 10 and committed 70
        // give -30, which is clamped to 0, so the slider offers nothing.
        xrpBalance?.let { (it - (reserveXrp ?: BigDecimal.ZERO) - committedXrp).coerceAtLeast(BigDecimal.ZERO) }
    }

    // The slider runs from 0 to 100, so the start value of 1 means 1%. The dialog leaves
    // composition when closed, so each time it opens it starts at 1% again.
    var pct by remember { mutableStateOf(1f) }
    // Digits past six decimals are cut, not rounded. Example: available 12.345678 at 33% gives
    // 407.407374 / 100, which becomes 4.074073. Rounding down keeps the amount from going over
    // what is available.
    val amountXrp = (available ?: BigDecimal.ZERO).multiply(BigDecimal(pct.toDouble())).divide(BigDecimal(100), 6, RoundingMode.DOWN)

    val accountReady = activeAccountId != null && wallet != null
    // Starting is blocked only when a DCA is running under an account other than the active one.
    // No running DCA, or one on this account, is allowed.
    val runningOnDifferentAccount = runningDcaAccountId != null && runningDcaAccountId != activeAccountId
    // Start needs a wallet and an active account, no conflicting DCA, an amount above zero, and a
    // non-blank issuer and currency.
    val canStart = accountReady && !runningOnDifferentAccount && amountXrp > BigDecimal.ZERO && token.issuer.isNotBlank() && token.currency.isNotBlank()

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(if (mode == LaunchTradeMode.QUICK_DCA) "Quick DCA - ${token.name}" else "Buy once - ${token.name}", fontFamily = FontFamily.Monospace) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(
                    if (mode == LaunchTradeMode.QUICK_DCA) "Buys ${token.name} with XRP: 10 trades over 24 hours, real trades."
                    else "Buys ${token.name} with XRP right now in one trade (real trade). Sets the trust line first if needed.",
                    color = terminalGreenBright, fontSize = 12.sp, fontFamily = FontFamily.Monospace,
                )
                // The USD estimate is added only when a rate is known and positive.
                Text("Amount: ${String.format("%.6f", amountXrp)} XRP${usdPerXrp?.let { if (it > 0) " (~${"$" + String.format("%.2f", amountXrp.toDouble() * it)})" else "" } ?: ""}", color = terminalGreen, fontFamily = FontFamily.Monospace)
                Slider(value = pct, onValueChange = { pct = it }, valueRange = 0f..100f)
                // toInt truncates, so a slider value of 99.8 shows as 99%.
                Text("${pct.toInt()}% of available XRP${available?.let { " (${String.format("%.6f", it)} available)" } ?: " (balance not loaded yet)"}", color = terminalGreenBright, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
                Text(
                    "Brand-new token: pools are thin and prices jump. A buy that would move the price more than the 1% slippage limit fails instead of filling - nothing is spent when that happens.",
                    color = terminalOrange, fontSize = 11.sp, fontFamily = FontFamily.Monospace,
                )
                // The missing-account message wins over the other-account message, so only one
                // warning is shown.
                if (!accountReady) Text("No wallet account set up yet - add one in the DCA tab first.", color = terminalRed, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
                else if (runningOnDifferentAccount) Text("A DCA is already running under a different account - stop it before starting one here.", color = terminalRed, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    scope.launch {
                        // The lambda's result, the value from startQuickDca, becomes jobId.
                        val jobId = AppState.withActivityOnce("${if (mode == LaunchTradeMode.QUICK_DCA) "Starting Quick DCA" else "Buying"}: ${token.name}...") {
                            // Quick DCA is 10 chunks over 24.0 hours. Buy once is 1 chunk over 0.0
                            // hours, and its status line, tied to the active account, is set only
                            // when a job started.
                            if (mode == LaunchTradeMode.QUICK_DCA) AppState.startQuickDca(context, token, amountXrp, 10, 24.0)
                            else AppState.startQuickDca(context, token, amountXrp, 1, 0.0).also { started ->
                                if (started != null) AppState.setDcaStatus("Buy once started: ${"%.6f".format(amountXrp)} XRP of ${token.name}.", activeAccountId)
                            }
                        }
                        // When no job id comes back, the dialog stays open and the button labels
                        // do not change.
                        if (jobId != null) onStarted()
                    }
                },
                enabled = canStart,
            ) { Text(if (mode == LaunchTradeMode.QUICK_DCA) "Start DCA" else "Buy") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}
