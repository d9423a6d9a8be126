/*
 * Draws the body of one job card inside a caller's Column: a header row with the token name, side
 * and account name, then a progress line and a start-time and status line. The header ends in a
 * Stop button while the job is running, and in a "Done" pill otherwise. Clicking Stop calls onStop
 * with the job's id through StopJobAction.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.syrinix.bearcosuite.dca.model.DcaJob
import com.syrinix.bearcosuite.dca.ui.components.StatusPill
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalText
import java.text.SimpleDateFormat
import java.util.Date

internal class DcaCardContent(
    private val job: DcaJob,
    private val pctTime: Int,
    private val fmt: SimpleDateFormat,
    private val onStop: (String) -> Unit,
    private val acctName: String,
) {
    /**
     * Declared as a ColumnScope extension, so it can only be called inside a Column, which stacks
     * the header row and both text lines vertically.
     */
    @Composable
    fun ColumnScope.invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // weight(1f) gives the name column all the width the button or pill leaves, which
            // keeps that control at the right edge.
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    text = job.token.name + " \u00b7 " + job.side,
                    color = terminalText,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Monospace,
                )
                Text(
                    text = acctName,
                    color = terminalGreenBright,
                    fontFamily = FontFamily.Monospace,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            if (job.running) {
                // Keyed on onStop and job, so the same click handler is reused across
                // recompositions until either of them changes.
                TextButton(
                    onClick = remember(onStop, job) { StopJobAction(onStop, job) },
                ) {
                    Text("Stop")
                }
            } else {
                StatusPill("Done", false)
            }
        }
        // For example, current 3, chunks 10, totalAmount 150.500 and pctTime 30 give "3/10 trades
        // · 150.5 total · 30% of time". toPlainString keeps an amount of 100, stripped to 1E+2,
        // printed as 100.
        Text(
            text =
                job.current
                    .toString() +
                    "/" +
                    job.chunks +
                    " trades" +
                    " \u00b7 " +
                    job.totalAmount.stripTrailingZeros().toPlainString() +
                    " total" +
                    " \u00b7 " +
                    pctTime +
                    "% of time",
            color = terminalGreenBright,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.bodySmall,
        )
        Text(
            text = "started " + fmt.format(Date(job.startedAtMillis)) + " \u00b7 " + job.status,
            color = terminalText,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
