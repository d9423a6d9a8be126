/*
 * Shows a prompt for each interrupted DCA run, driven by the list collected from AppState, so the
 * dialog recomposes whenever that list changes. It renders only the list's head and describes it
 * from the run's token, side, counts and remaining amount. Resume and Resume all store the String
 * AppState returns in local state, and any non-null value is shown inside the dialog. When more
 * than one run is queued, bulk buttons act on the whole list.
 */
package com.syrinix.bearcosuite.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.syrinix.bearcosuite.dca.AppState

/**
 * Prompt for any DCA run that was interrupted before finishing. Shows one at
 * a time, the first of the [AppState.interruptedDca] list; resolving one
 * (resume or discard) brings the next into view.
 */
@Composable
fun InterruptedDcaDialog() {
    val interrupted by AppState.interruptedDca.collectAsState()
    // With an empty list the composable returns early and no dialog is drawn.
    val ir = interrupted.firstOrNull() ?: return
    val ctx = LocalContext.current
    // Keyed on the run id, so a message left by one run's resume is cleared once a different run
    // reaches the front.
    var resumeError by remember(ir.id) { mutableStateOf<String?>(null) }

    val who = AppState.accountName(ir.accountId) ?: "your wallet"
    // Any side other than "sell" is worded as a buy; for a buy with remainingAmount 12.5 the text
    // ends "(12.5 XRP)".
    val verb = if (ir.side == "sell") "sell" else "buy"
    val unit = if (ir.side == "sell") "" else " XRP"

    AlertDialog(
        onDismissRequest = { /* must resolve */ },
        confirmButton = {
            TextButton(onClick = { resumeError = AppState.resumeInterruptedDca(ctx, ir) }) { Text("Resume") }
        },
        dismissButton = {
            TextButton(onClick = { AppState.discardInterruptedDca(ir.id) }) { Text("Discard") }
        },
        title = { Text("Interrupted DCA run") },
        text = {
            Column {
                Text(
                    "The app was closed before this " + ir.token.name + " " + verb + " schedule on " + who +
                        " finished: " + ir.done + " of " + ir.chunks + " trades were recorded, " +
                        ir.remainingChunks + " left (" + ir.remainingAmount.toPlainString() + unit + ")."
                )
                Spacer(Modifier.height(8.dp))
                Text("If it was cut off mid-trade, check History first - that one trade may have gone through without being recorded. Resume starts the remaining trades now, the first one immediately.")
                resumeError?.let { msg ->
                    Spacer(Modifier.height(8.dp))
                    Text(msg)
                }
                // With three runs queued this reads "2 more" and the buttons say "Resume all 3".
                if (interrupted.size > 1) {
                    Spacer(Modifier.height(8.dp))
                    Text(
                        "${interrupted.size - 1} more interrupted run(s) after this one. Resume and Discard below handle this one; or do them all:"
                    )
                    Row {
                        TextButton(onClick = { resumeError = AppState.resumeAllInterruptedDca(ctx) }) {
                            Text("Resume all " + interrupted.size)
                        }
                        TextButton(onClick = { AppState.discardAllInterruptedDca() }) {
                            Text("Discard all " + interrupted.size)
                        }
                    }
                }
            }
        }
    )
}
