/*
 * Shows a dialog where the user picks a share of spendable XRP and starts a real DCA that buys the
 * given token. It collects balance, reserve, job, account and wallet flows from AppState.
 * Available XRP is the balance minus the reserve and minus XRP that running jobs have yet to
 * spend, and a slider percentage of it becomes the amount. The start button turns on only when an
 * active account and a wallet exist, no DCA is running under another account, and the amount is
 * positive. Clicking it builds a Token and calls AppState.startQuickDca inside
 * AppState.withActivityOnce.
 */
package com.syrinix.bearcosuite.fire.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.fire.model.FireToken
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalRed
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch

/**
 * A small modal for starting a real DCA that buys an imported $FIRE token with XRP.
 *
 * Refuses to start with no active account or wallet yet, or while a DCA is already running
 * under a different account. Runs [ROUNDS] trades over [WINDOW_HOURS] hours - real trades,
 * not a dry-run.
 */
@Composable
fun QuickDcaDialog(
    token: FireToken,
    usdPerXrp: Double?,
    onDismiss: () -> Unit,
    onStarted: () -> Unit,
) {
    // Read during composition because the non-composable click lambda cannot read
    // LocalContext.current itself.
    val context = LocalContext.current
    // Coroutines launched here are cancelled when the dialog leaves composition.
    val scope = rememberCoroutineScope()

    val xrpBalance by AppState.xrpBalance.collectAsState()
    val reserveXrp by AppState.reserveXrp.collectAsState()
    val dcaJobs by AppState.dcaJobs.collectAsState()
    val activeAccountId by AppState.activeAccountId.collectAsState()
    val runningDcaAccountId by AppState.runningDcaAccountId.collectAsState()
    val wallet by AppState.wallet.collectAsState()

    // A DCA still running under another account blocks starting one here.
    val runningOnOtherAccount = runningDcaAccountId != null && runningDcaAccountId != activeAccountId

    // XRP still to be spent by running jobs: the unfinished share of XRP sells and token buys.
    val committedXrp = remember(dcaJobs) {
        // Example: a running job with totalAmount 50, chunks 10 and current 4 leaves 6 of 10
        // chunks, so it adds 50 × 0.6 = 30.
        var total = BigDecimal.ZERO
        for (job in dcaJobs.filter { it.running }) {
            // XRP sells spend XRP directly, and buys of any non-XRP token pay in XRP, so only
            // these two cases reserve XRP. XRP buys and token sells are skipped.
            val isXrpSell = job.token.currency.equals("XRP", ignoreCase = true) && job.side == "sell"
            val isRealBuy = !job.token.currency.equals("XRP", ignoreCase = true) && job.side == "buy"
            // The chunks > 0 guard prevents a division by zero below.
            if ((isXrpSell || isRealBuy) && job.chunks > 0) {
                val remaining = job.chunks - job.current
                // coerceIn keeps the fraction within 0 to 1 even if current is past chunks or
                // negative.
                val fraction = BigDecimal(remaining.coerceIn(0, job.chunks))
                    .divide(BigDecimal(job.chunks), 30, RoundingMode.HALF_UP)
                total = total.add(job.totalAmount.multiply(fraction))
            }
        }
        total
    }
    // Starts at 1 percent, not zero.
    var pct by remember { mutableStateOf(1f) } // % of *available* (un-reserved) XRP, 0-100
    // Stays null until the balance loads. The amount is then zero and start is disabled. Example:
    // balance 100, reserve 10 and committed 30 give 60, and any negative result is clamped to 0.
    val availableXrp = remember(xrpBalance, reserveXrp, committedXrp) {
        xrpBalance?.let {
            (it - (reserveXrp ?: BigDecimal.ZERO) - committedXrp).coerceAtLeast(BigDecimal.ZERO)
        }
    }
    // Example: 60 available at 25% gives 15.000000. Rounding DOWN to six decimals keeps the amount
    // from exceeding the chosen share, including float error from pct.
    val amountXrp = remember(pct, availableXrp) {
        (availableXrp ?: BigDecimal.ZERO)
            .multiply(BigDecimal(pct.toDouble()))
            .divide(BigDecimal(100), 6, RoundingMode.DOWN)
    }

    // Mirrors the red warnings below, plus the rule that the amount must be positive.
    val canStart = activeAccountId != null &&
        wallet != null &&
        !runningOnOtherAccount &&
        amountXrp.signum() > 0

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    // Normalizes the name so it carries exactly one leading "$".
                    val realToken = Token(
                        name = "$" + token.name.removePrefix("$"),
                        currency = token.currency,
                        issuer = token.issuer,
                    )
                    scope.launch {
                        // onStarted runs only when startQuickDca returns non-null.
                        AppState.withActivityOnce("Starting Quick DCA: ${realToken.name}...") {
                            // Uses amountXrp as of the composition that built this click handler,
                            // which is the value on screen.
                            if (AppState.startQuickDca(context, realToken, amountXrp, ROUNDS, WINDOW_HOURS.toDouble()) != null) {
                                onStarted()
                            }
                        }
                    }
                },
                enabled = canStart,
            ) { Text("START DCA") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("DISMISS") }
        },
        title = { Text("Quick DCA - ${token.name}", fontFamily = FontFamily.Monospace) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(
                    "Buys ${token.name} with XRP: $ROUNDS trades over $WINDOW_HOURS hours, real trades (not a dry-run).",
                    color = terminalGreenBright, fontSize = 12.sp, fontFamily = FontFamily.Monospace,
                )
                // The USD estimate is shown only for a known, positive rate. Otherwise the suffix
                // is empty.
                val floorUsd = usdPerXrp?.takeIf { it > 0.0 }
                    ?.let { " (~\$${"%.2f".format(amountXrp.toDouble() * it)})" }.orEmpty()
                Text(
                    "Amount: ${"%.6f".format(amountXrp)} XRP$floorUsd",
                    color = terminalGreen, fontFamily = FontFamily.Monospace,
                )
                Slider(
                    value = pct, onValueChange = { pct = it }, valueRange = 0f..100f,
                )
                // toInt truncates the percentage, so 99.7 displays as 99%.
                Text(
                    "${pct.toInt()}% of available XRP" + (availableXrp?.let { " (${"%.6f".format(it)} available)" } ?: " (balance not loaded yet)"),
                    color = terminalGreenBright, fontSize = 11.sp, fontFamily = FontFamily.Monospace,
                )
                // A missing account or wallet takes precedence over the other-account warning, so
                // at most one warning shows.
                if (activeAccountId == null || wallet == null) {
                    Text(
                        "No wallet account set up yet - add one in the Wallet tab first.",
                        color = terminalRed, fontSize = 11.sp, fontFamily = FontFamily.Monospace,
                    )
                } else if (runningOnOtherAccount) {
                    Text(
                        "A DCA is already running under a different account - stop it before starting one here.",
                        color = terminalRed, fontSize = 11.sp, fontFamily = FontFamily.Monospace,
                    )
                }
            }
        },
    )
}

/**
 * These constants are both passed to startQuickDca and shown in the dialog text. WINDOW_HOURS is
 * converted to Double at the call.
 */
private const val ROUNDS = 10
private const val WINDOW_HOURS = 24
