/*
 * Shows a full-window dialog that lists ended DCA jobs from CompletedDcaArchive, with an
 * All/Complete/Stopped filter and a Remove button on each row. The archive list is cached against
 * a local tick counter. Removing a row deletes it from the archive and increments tick, so the
 * cached list is read again on the next recomposition. The filter only narrows the visible cards,
 * while the header counts cover every archived row. Each row's account name is looked up by id in
 * AppState.accounts.
 */
package com.syrinix.bearcosuite.dca.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.CompletedDcaArchive
import com.syrinix.bearcosuite.ui.theme.terminalCardBg2
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalRed
import com.syrinix.bearcosuite.ui.theme.terminalText

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun CompletedDcaDialog(onDismiss: () -> Unit) {
    // Bumped after a removal so the archive is re-read.
    var tick by remember { mutableStateOf(0) }
    // remember keyed on tick keeps the archive read across recompositions, so changing the filter
    // does not read it again. Only a change of tick triggers a new read.
    val rows = remember(tick) { CompletedDcaArchive.all() }
    // Holds one of the three pill labels below.
    var filter by remember { mutableStateOf("All") }
    // Recomputed from the cached rows on every recomposition. Any filter string other than the
    // three labels yields an empty list.
    val shown = rows.filter { r ->
        when (filter) {
            "All" -> true
            "Complete" -> r.complete
            "Stopped" -> !r.complete
            else -> false
        }
    }
    // Remembered so the formatter is built once per dialog instance. The pattern prints the
    // abbreviated month, the day, two spaces, then 24-hour time.
    val fmt = remember { SimpleDateFormat("MMM d  HH:mm", Locale.getDefault()) }
    // Read on each recomposition of the dialog and used below to turn a row's accountId into a
    // display name.
    val accounts = AppState.accounts.value

    Dialog(
        onDismissRequest = onDismiss,
        // usePlatformDefaultWidth=false lets the Surface fill the window.
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Surface(
            modifier = Modifier.fillMaxSize().padding(8.dp),
            shape = RoundedCornerShape(16.dp),
            color = terminalCardBg2,
        ) {
            Column(Modifier.padding(12.dp)) {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Counts come from rows rather than shown, so they ignore the filter. With 3
                    // complete and 2 stopped jobs, the header reads "(3 complete, 2 stopped)" even
                    // while the Stopped pill is selected.
                    Text(
                        "Completed DCA jobs (${rows.count { it.complete }} complete, ${rows.count { !it.complete }} stopped)",
                        color = terminalText,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace,
                        modifier = Modifier.weight(1f),
                    )
                    TextButton(onClick = onDismiss) { Text("Close") }
                }

                // Filter pills — quick scan by outcome.
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // These strings must match the cases in the filter's when, or choosing a pill
                    // shows nothing.
                    for (opt in listOf("All", "Complete", "Stopped")) {
                        // Changing filter recomposes the dialog and re-filters the cached rows
                        // without touching the archive.
                        TextButton(onClick = { filter = opt }) {
                            Text(
                                opt,
                                color = if (filter == opt) terminalGreen else terminalGreenBright,
                                fontWeight = if (filter == opt) FontWeight.Bold else FontWeight.Normal,
                            )
                        }
                    }
                }

                // Appears whenever shown is empty, including when rows exist but the current
                // filter excludes all of them. The LazyColumn below still renders, just with no
                // items.
                if (shown.isEmpty()) {
                    Text(
                        "No ended jobs yet. Jobs show up here the moment they finish or are stopped.",
                        color = terminalGreenBright,
                        fontFamily = FontFamily.Monospace,
                        modifier = Modifier.padding(8.dp),
                    )
                }

                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Keyed by id so each card's remembered state stays with its job when rows are
                    // removed or the filter changes. LazyColumn keys must be unique, so archive
                    // ids must be too.
                    items(shown, key = { it.id }) { r ->
                        val account = accounts.firstOrNull { it.id == r.accountId }
                        // A missing account or a blank name falls back to the first eight
                        // characters of accountId. An id shorter than eight characters is used
                        // whole.
                        val accountName = account?.name?.takeIf { it.isNotBlank() }
                            ?: r.accountId.take(8)
                        // Stopped jobs show their progress: done 3 of planned 10 gives "STOPPED
                        // 3/10".
                        val statusText = if (r.complete) "COMPLETE" else "STOPPED ${r.done}/${r.planned}"
                        val statusColor = if (r.complete) terminalGreen else terminalOrange
                        // Any side value other than "sell" is coloured as a buy.
                        val sideColor = if (r.side == "sell") terminalRed else terminalGreen
                        DcaCard(borderColor = statusColor.copy(alpha = 0.6f)) {
                            Row(
                                Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Column(Modifier.weight(1f)) {
                                    Row {
                                        Text(r.tokenName, color = terminalText, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
                                        Text("  ${r.side.uppercase()}", color = sideColor, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
                                    }
                                    Text(accountName, color = terminalGreenBright, style = MaterialTheme.typography.labelSmall, fontFamily = FontFamily.Monospace)
                                }
                                Text(statusText, color = statusColor, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
                            }
                            // Planned vs actual.
                            Text(
                                "${r.done}/${r.planned} trades \u00b7 planned ${r.plannedAmount}",
                                color = terminalGreenBright,
                                style = MaterialTheme.typography.bodySmall,
                                fontFamily = FontFamily.Monospace,
                            )
                            // Shown only when at least one amount was recorded. A blank amount
                            // prints as 0.
                            if (r.spent.isNotBlank() || r.got.isNotBlank()) {
                                // A sell spends the token and receives XRP, and every other side
                                // spends XRP for the token. For example, a sell of FOO with spent
                                // "100" and got "" prints "sold 100 FOO · got 0 XRP".
                                val spentToken = if (r.side == "sell") r.tokenName else "XRP"
                                val gotToken = if (r.side == "sell") "XRP" else r.tokenName
                                Text(
                                    "${if (r.side == "sell") "sold" else "spent"} ${r.spent.ifBlank { "0" }} $spentToken \u00b7 got ${r.got.ifBlank { "0" }} $gotToken",
                                    color = terminalText,
                                    style = MaterialTheme.typography.bodySmall,
                                    fontFamily = FontFamily.Monospace,
                                )
                            }
                            // Both timestamps are passed to Date, so they are read as epoch
                            // milliseconds.
                            Text(
                                "started ${fmt.format(Date(r.startedAt))} \u00b7 ended ${fmt.format(Date(r.endedAt))}",
                                color = terminalGreenBright,
                                style = MaterialTheme.typography.labelSmall,
                                fontFamily = FontFamily.Monospace,
                            )
                            // Notes are shown only for stopped jobs, and only when non-blank.
                            if (!r.complete && r.note.isNotBlank()) {
                                Text(r.note, color = terminalOrange, style = MaterialTheme.typography.labelSmall, fontFamily = FontFamily.Monospace)
                            }
                            // remember(r) reuses the same lambda while the row object is
                            // unchanged. After removing the entry, incrementing tick invalidates
                            // the cached list at the top, so the card disappears and the header
                            // counts update.
                            val remove: () -> Unit = remember(r) { {
                                CompletedDcaArchive.remove(r.id)
                                tick++
                            } }
                            TextButton(onClick = remove) { Text("Remove") }
                        }
                    }
                }
            }
        }
    }
}
