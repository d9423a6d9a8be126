/*
 * Shows the detail panel for one held wallet token: the held amount, token details, a small DCA
 * start form, and a collapsible candle chart when the token has an issuer. The DCA form reads
 * several AppState flows. From the running jobs it works out how much XRP and how much of this
 * token are already tied up, and checks the typed inputs against the amounts still free. It then
 * calls AppState.startQuickDca inside AppState.withActivityOnce on a coroutine scoped to the
 * composition. The form state is keyed on the token, so picking another token resets every input
 * and message.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.chart.ui.CandleChartCard
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.RLUSD_TOKEN
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.ui.components.TokenInfoDetails
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalRed
import com.syrinix.bearcosuite.ui.theme.terminalText

import java.math.BigDecimal

import kotlinx.coroutines.launch

@Composable
fun WalletTokenPanel(token: Token, balance: BigDecimal, xrpValue: BigDecimal?, usdPerXrp: BigDecimal?) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 10.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        HorizontalDivider(color = terminalCardBorder)
        // stripTrailingZeros plus toPlainString shows 12.500 as 12.5 and 1E+3 as 1000, never in
        // exponent form.
        InfoLine("Held", balance.stripTrailingZeros().toPlainString())
        TokenInfoDetails(token = token, spacing = 4.dp, showNote = false)
        CompactDcaBox(token = token, balance = balance)
        // The chart is shown only when the issuer is not blank.
        if (token.issuer.isNotBlank()) {
            CandleChartCard(token = token, modifier = Modifier.testTag("wallet-token-chart"), height = 170.dp, collapsible = true)
        }
    }
}

@Composable
private fun InfoLine(label: String, value: String) {
    // The label has a fixed 90dp column, and the value fills the rest of the row, right-aligned on
    // a single line with an ellipsis when it is too long.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Text(label, color = terminalGreenBright, fontSize = 11.sp, fontFamily = FontFamily.Monospace, modifier = Modifier.width(90.dp))
        Spacer(Modifier.width(8.dp))
        Text(value, color = terminalText, fontSize = 11.sp, fontFamily = FontFamily.Monospace, textAlign = TextAlign.End, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f))
    }
}

@Composable
private fun CompactDcaBox(token: Token, balance: BigDecimal) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Each collectAsState subscription recomposes this box whenever its flow emits.
    val xrpBalance by AppState.xrpBalance.collectAsState()
    val reserve by AppState.reserveXrp.collectAsState()
    val dcaJobs by AppState.dcaJobs.collectAsState()
    val activeAccountId by AppState.activeAccountId.collectAsState()
    val runningAccount by AppState.runningDcaAccountId.collectAsState()
    // Only checks whether a wallet is present, not what it contains.
    val walletReady = AppState.wallet.collectAsState().value != null

    // XRP committed to currently-running XRP-spending DCAs (their unspent tail)
    val committedXrp = remember(dcaJobs) {
        // Adds up the unspent share of every running job that pays out XRP.
        var sum = java.math.BigDecimal.ZERO
        dcaJobs.filter { it.running }.forEach { j ->
            val spendsXrp = if (j.token.currency.equals("XRP", true)) j.side == "sell" else j.side == "buy"
            if (spendsXrp && j.chunks > 0) {
                // Clamping keeps the remaining count between 0 and chunks even if current
                // overshoots. For example, chunks 10 and current 3 give remaining 7.
                val remaining = (j.chunks - j.current).coerceIn(0, j.chunks)
                // Scale 30 with HALF_UP avoids an ArithmeticException on quotients that never end,
                // such as 1/3. With 7 of 10 left, frac is 0.7, so a job with totalAmount 50 adds
                // 35.
                val frac = java.math.BigDecimal(remaining).divide(java.math.BigDecimal(j.chunks), 30, java.math.RoundingMode.HALF_UP)
                sum = sum.add(j.totalAmount.multiply(frac))
            }
        }
        sum
    }
    // This stays null until the XRP balance loads, and a null reserve counts as zero. The result
    // is floored at zero: a balance of 100, reserve 10 and committed 35 gives 55.
    val availableXrp = remember(xrpBalance, reserve, committedXrp) {
        xrpBalance?.let { (it - (reserve ?: java.math.BigDecimal.ZERO) - committedXrp).max(java.math.BigDecimal.ZERO) }
    }
    // This token, already committed to running sell DCAs
    val committedToken = remember(dcaJobs, token) {
        var sum = java.math.BigDecimal.ZERO
        // Jobs with zero chunks are skipped, so the division below never divides by zero.
        dcaJobs.filter { it.running && it.chunks > 0 }.forEach { j ->
            val sellsThisToken = (j.token.currency.equals(token.currency, true) && j.token.issuer == token.issuer && j.side == "sell") ||
                (j.token.currency.equals("XRP", true) && j.side == "buy" && token == RLUSD_TOKEN)
            // A match is a sell of this currency (case-insensitive) with the same issuer, or an
            // XRP buy when this panel is RLUSD_TOKEN, since those buys pay in RLUSD.
            if (sellsThisToken) {
                val remaining = (j.chunks - j.current).coerceIn(0, j.chunks)
                val frac = java.math.BigDecimal(remaining).divide(java.math.BigDecimal(j.chunks), 30, java.math.RoundingMode.HALF_UP)
                sum = sum.add(j.totalAmount.multiply(frac))
            }
        }
        sum
    }
    // This is recomputed on every recomposition and floored at zero, so a balance below the
    // committed amount shows 0 free.
    val freeTokenBalance = (balance - committedToken).max(java.math.BigDecimal.ZERO)

    // Keying on the token resets side, inputs and message when the panel switches tokens.
    var side by remember(token) { mutableStateOf("buy") }
    var amountText by remember(token) { mutableStateOf("") }
    var chunksText by remember(token) { mutableStateOf("10") }
    var hoursText by remember(token) { mutableStateOf("24") }
    var result by remember(token) { mutableStateOf<String?>(null) }
    var resultOk by remember(token) { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxWidth().border(BorderStroke(1.dp, terminalGreen.copy(alpha = 0.4f)), RoundedCornerShape(10.dp)).padding(horizontal = 10.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Row 1: title + side toggle
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("DCA " + token.name, color = terminalGreenBright, fontSize = 11.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace, modifier = Modifier.weight(1f))
            // The amount is in XRP when buying and in the token when selling, so toggling the side
            // clears the amount and any old message.
            FilterChip(selected = side == "buy", onClick = { side = "buy"; amountText = ""; result = null },
                label = { Text("BUY", fontSize = 10.sp, fontFamily = FontFamily.Monospace) })
            Spacer(Modifier.width(6.dp))
            FilterChip(selected = side == "sell", onClick = { side = "sell"; amountText = ""; result = null },
                label = { Text("SELL", fontSize = 10.sp, fontFamily = FontFamily.Monospace) })
        }
        // Row 2: inputs
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // The label shows the unit the amount is in, with any leading "$" removed from the
            // token name.
            OutlinedTextField(value = amountText, onValueChange = { amountText = it },
                label = { Text(if (side == "buy") "XRP" else token.name.removePrefix("$"), fontSize = 11.sp) },
                singleLine = true, textStyle = TextStyle(fontSize = 12.sp, fontFamily = FontFamily.Monospace),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal), modifier = Modifier.weight(1.4f))
            OutlinedTextField(value = chunksText, onValueChange = { chunksText = it },
                label = { Text("Trades", fontSize = 11.sp) },
                singleLine = true, textStyle = TextStyle(fontSize = 12.sp, fontFamily = FontFamily.Monospace),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), modifier = Modifier.weight(1f))
            OutlinedTextField(value = hoursText, onValueChange = { hoursText = it },
                label = { Text("Hours", fontSize = 11.sp) },
                singleLine = true, textStyle = TextStyle(fontSize = 12.sp, fontFamily = FontFamily.Monospace),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal), modifier = Modifier.weight(1f))
        }
        // Row 3: status + start
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Formats availableXrp to four decimals, or shows "-" before the balance loads.
            val balanceLine = if (side == "buy") "Available: " + (if (availableXrp != null) "%.4f".format(availableXrp) else "-") + " XRP"
                              else "Held: " + balance.stripTrailingZeros().toPlainString()
            // A result or validation message replaces the balance line until the side is toggled
            // or the token changes.
            val shown = result ?: balanceLine + " · real trades · 1.0% slip"
            Text(shown,
                color = if (result == null) terminalGreenBright else if (resultOk) terminalGreen else terminalRed,
                fontSize = 10.sp, fontFamily = FontFamily.Monospace, modifier = Modifier.weight(1f))
            Spacer(Modifier.width(6.dp))
            // Starting is blocked while a DCA runs under a different account than the active one.
            val blocked = runningAccount != null && runningAccount != activeAccountId
            Button(
                enabled = walletReady && activeAccountId != null && !blocked,
                onClick = {
                    val amount = amountText.trim().toBigDecimalOrNull()
                    val chunks = chunksText.trim().toIntOrNull()
                    val hours = hoursText.trim().toDoubleOrNull()
                    val validation = when {
                        // The checks run in order and the first one that fails sets the message.
                        // An amount must be strictly positive.
                        amount == null || amount.signum() <= 0 -> "Enter an amount."
                        chunks == null || chunks < 1 -> "Trades must be 1 or more."
                        // Zero hours passes this check.
                        hours == null || hours < 0 -> "Hours must be 0 or more."
                        side == "buy" && availableXrp == null -> "Balance didn't load - tap refresh and try again."
                        // A buy is checked against XRP left after the reserve and after running
                        // XRP-spending jobs.
                        side == "buy" && availableXrp != null && amount > availableXrp ->
                            "Only " + "%.4f".format(availableXrp) + " XRP available."
                        // A sell is checked against the free token balance. The message names the
                        // committed amount only when something is committed.
                        side == "sell" && amount > freeTokenBalance ->
                            if (committedToken.signum() > 0) "Only " + freeTokenBalance.stripTrailingZeros().toPlainString() + " free (" + committedToken.stripTrailingZeros().toPlainString() + " committed to running sells)."
                            else "You only hold " + balance.stripTrailingZeros().toPlainString() + "."
                        else -> null
                    }
                    if (validation != null) { result = validation; resultOk = false; return@Button }
                    val startSide = side
                    scope.launch {
                        // startSide is copied before launching, so toggling the side while the
                        // call runs does not change the message. The !! operators hold because
                        // validation returns null only after all three parsed values pass their
                        // checks.
                        val jobId = AppState.withActivityOnce("Starting DCA: " + token.name + "...") {
                            AppState.startQuickDca(context, token, amount!!, chunks!!, hours!!, startSide)
                        }
                        // A null jobId counts as failure; the state is written after the suspend
                        // call returns and triggers a recomposition.
                        resultOk = jobId != null
                        result = if (jobId != null) {
                            "Started: " + startSide + " " + amount!!.toPlainString() + ", " + chunks + " trades over " + hours + "h."
                        } else {
                            "Couldn't start - no wallet, or a DCA is running on another account."
                        }
                    }
                },
                colors = ButtonDefaults.buttonColors(containerColor = terminalGreen, contentColor = androidx.compose.ui.graphics.Color.Black),
                contentPadding = PaddingValues(horizontal = 14.dp, vertical = 4.dp)
            ) { Text("Start", fontSize = 11.sp, fontFamily = FontFamily.Monospace) }
        }
        // Uses the same condition as blocked, to explain why the Start button is disabled.
        if (runningAccount != null && runningAccount != activeAccountId) {
            Text("A DCA is running on another account - stop it first.", color = terminalRed, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
        }
    }
}
