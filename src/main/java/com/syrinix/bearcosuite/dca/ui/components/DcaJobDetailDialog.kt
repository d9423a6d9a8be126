/*
 * Shows a modal summary of one DCA job and its trades, recomputing every figure from the job and
 * the passed trade list on each recomposition instead of holding state. Trades are first narrowed
 * to the job's side and then to those with status "success". The successful ones feed the
 * sold/spent and proceeds/acquired totals, while the fee total and the trade list use every passed
 * trade. Which buttons appear depends on whether the job is running and a stop callback was
 * supplied, and each label/value line is laid out by the private DetailRow helper.
 */
package com.syrinix.bearcosuite.dca.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.dca.model.DcaJob
import com.syrinix.bearcosuite.dca.model.Trade
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalText
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Detail modal for a grouped DCA job: job attributes, totals (sold/spent,
 * acquired, fees), how many trades landed, and — when running — a one-tap
 * abort. The individual trades are listed underneath.
 */
@Composable
fun DcaJobDetailDialog(
    job: DcaJob,
    trades: List<Trade>,
    onDismiss: () -> Unit,
    onStop: (() -> Unit)? = null,
    onTradeClick: (Trade) -> Unit,
) {
    // Case-insensitive match, so "xrp" counts too; when the job's token is XRP itself, the
    // counter-asset label becomes RLUSD.
    val isXrp = job.token.currency.equals("XRP", ignoreCase = true)
    // Exact, case-sensitive comparison, so any side other than "sell" is treated as a buy below.
    val isSell = job.side == "sell"
    val spendUnit = if (isXrp) "RLUSD" else "XRP"

    // Only trades on the job's own side count toward the success/failure tally; e.g. 5 passed
    // trades, 4 on the job's side, 3 of those "success" gives "3 / 1".
    val sideTrades = trades.filter { it.side == job.side }
    val successful = sideTrades.filter { it.status == "success" }
    // Every side-matching trade whose status is not exactly "success" is counted as failed.
    val failedCount = sideTrades.size - successful.size
    // Sums fees across every passed trade, regardless of side or status.
    val totalFeeXrp = trades.fold(BigDecimal.ZERO) { acc, t -> acc + t.feeXrp }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            if (job.running && onStop != null) {
                // Runs the stop callback and then closes the dialog in the same tap, with no
                // confirmation step in between.
                TextButton(onClick = {
                    onStop()
                    onDismiss()
                }) { Text("STOP JOB", fontFamily = FontFamily.Monospace, color = Color(0xFFFF5555)) }
            } else {
                TextButton(onClick = onDismiss) {
                    Text("CLOSE", fontFamily = FontFamily.Monospace)
                }
            }
        },
        dismissButton = {
            if (job.running && onStop != null) {
                // A separate CLOSE appears only next to STOP JOB; otherwise the confirm slot
                // already holds CLOSE and this slot stays empty.
                TextButton(onClick = onDismiss) {
                    Text("CLOSE", fontFamily = FontFamily.Monospace)
                }
            }
        },
        title = {
            Text("${job.token.name} · ${job.side}", fontFamily = FontFamily.Monospace)
        },
        text = {
            Column(
                modifier = Modifier
                    .heightIn(max = 420.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                DetailRow("Status", job.status)
                // Reads e.g. "3/10 trades (running)"; the suffix appears only while the job runs.
                DetailRow("Progress", "${job.current}/${job.chunks} trades" + if (job.running) " (running)" else "")
                DetailRow("Mode", if (job.execute) "Live" else "Simulated (dry-run)")
                // The amount is labelled with the token for sells and with spendUnit for buys,
                // e.g. a buy of 100 on a non-XRP token reads "100 XRP".
                DetailRow("Configured amount", "${job.totalAmount.toPlainString()} ${if (isSell) job.token.name else spendUnit}")
                // Formats in the device's default time zone; Locale.US fixes only the digits and
                // separators.
                val startedAt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    .format(Date(job.startedAtMillis))
                DetailRow("Started", startedAt)
                // Skipped when the span is zero or negative; 5400 seconds shows as "1.50 hours",
                // with the decimal separator taken from the default locale.
                if (job.totalDurationSeconds > 0) {
                    DetailRow("Planned span", "%.2f hours".format(job.totalDurationSeconds / 3600.0))
                }

                Spacer(modifier = Modifier.height(2.dp))
                HorizontalDivider()
                Spacer(modifier = Modifier.height(2.dp))
                if (isSell) {
                    // For sells, amount is the token given up and xrpValue what was received; in
                    // the buy branch the same two fields swap roles as spent and acquired, and
                    // xrpValue is labelled with spendUnit in both branches.
                    val soldAmount = successful.fold(BigDecimal.ZERO) { acc, t -> acc + t.amount }
                    val proceeds = successful.fold(BigDecimal.ZERO) { acc, t -> acc + t.xrpValue }
                    DetailRow("Sold so far", "${soldAmount.toPlainString()} ${job.token.name}")
                    DetailRow("Proceeds so far", "${proceeds.toPlainString()} $spendUnit")
                } else {
                    val spent = successful.fold(BigDecimal.ZERO) { acc, t -> acc + t.xrpValue }
                    val acquired = successful.fold(BigDecimal.ZERO) { acc, t -> acc + t.amount }
                    DetailRow("Spent so far", "${spent.toPlainString()} $spendUnit")
                    DetailRow("Acquired so far", "${acquired.toPlainString()} ${job.token.name}")
                }
                DetailRow("Successful / failed", "${successful.size} / $failedCount")
                DetailRow("Total network fees", "${totalFeeXrp.toPlainString()} XRP")

                // When the list is empty, the whole section is omitted, including its divider and
                // header; the header count covers all passed trades, not just sideTrades.
                if (trades.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(2.dp))
                    HorizontalDivider()
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        "TRADES IN THIS JOB (${trades.size})",
                        color = terminalGreenBright.copy(alpha = 0.7f),
                        fontSize = 10.sp,
                        fontFamily = FontFamily.Monospace,
                    )
                    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        // Renders the passed list back to front; clicking a card hands that trade
                        // to onTradeClick while the dialog stays open.
                        trades.reversed().forEach { trade ->
                            TradeCard(
                                trade = trade,
                                onClick = { onTradeClick(trade) },
                            )
                        }
                    }
                }
            }
        },
    )
}

/**
 * Lays out one label/value pair: a fixed 130dp label on the left and a right-aligned value filling
 * the remaining width, so a long value wraps within its own column instead of squeezing the label.
 */
@Composable
private fun DetailRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
        Text(label, color = terminalGreenBright, fontSize = 11.sp, fontFamily = FontFamily.Monospace, modifier = Modifier.width(130.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            value,
            color = terminalText,
            fontSize = 11.sp,
            fontFamily = FontFamily.Monospace,
            textAlign = TextAlign.End,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
