/*
 * Renders the dialog body that lists DCA jobs across accounts. It draws a header with running and
 * total counts and a Close button, then a row of All, Running and Finished filter buttons, then a
 * lazily built list. The caller supplies both the full rows and the already filtered shown list.
 * This function does no filtering itself: the buttons only write a label into filter, and the list
 * draws whatever shown holds.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.syrinix.bearcosuite.dca.model.DcaJob
import com.syrinix.bearcosuite.dca.model.WalletAccount
import com.syrinix.bearcosuite.ui.theme.TerminalGreenBright
import com.syrinix.bearcosuite.ui.theme.TerminalText

import java.text.SimpleDateFormat

/**
 * shown drives the list and the empty message, while rows drives only the header; fmt, accounts
 * and onOpen are passed through unchanged to each item.
 */
@Composable
fun AllDcaJobsDialogContent(
    shown: List<Pair<String, DcaJob>>,
    accounts: State<List<WalletAccount>>,
    onOpen: (DcaJob) -> Unit,
    onStop: (String) -> Unit,
    fmt: SimpleDateFormat,
    onDismiss: () -> Unit,
    rows: State<List<Pair<String, DcaJob>>>,
    filter: MutableState<String>
) {
    Column(Modifier.padding(12.dp)) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Header counts cover all rows, not just the filtered ones
            val allRows = rows.value
            // For example, rows holding three jobs, one of them with running set, reads "All DCA
            // jobs (1 running of 3)" whichever filter is selected.
            Text(
                "All DCA jobs (${allRows.count { it.second.running }} running of ${allRows.size})",
                color = TerminalText,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Monospace
            )
            TextButton(onClick = onDismiss) {
                Text("Close", color = TerminalText, fontFamily = FontFamily.Monospace)
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // The labels are also the values stored in filter, so any code reading that state has
            // to compare against these exact strings.
            for (label in listOf("All", "Running", "Finished")) {
                TextButton(onClick = { selectFilter(label, filter) }) {
                    // The match is exact, so a filter value set elsewhere to any other string
                    // highlights none of the buttons.
                    Text(
                        label,
                        color = if (filter.value == label) TerminalGreenBright else TerminalText,
                        fontFamily = FontFamily.Monospace
                    )
                }
            }
        }
        // The message sits above the LazyColumn rather than replacing it, so the list is still
        // composed, just with no items.
        if (shown.isEmpty()) {
            Text(
                "No jobs.",
                Modifier.padding(8.dp),
                color = TerminalGreenBright,
                fontFamily = FontFamily.Monospace
            )
        }
        LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Keys join account id and job id, so the same job id under two accounts stays
            // distinct. Compose needs unique keys, so shown must not hold the same account and job
            // twice. The stop callback forwards only the id of the job it receives.
            itemsIndexed(
                shown,
                key = { _, (accountId, job) -> "$accountId/${job.id}" })
            { index, _ ->
                // The account is looked up by the pair's first element, the account the job runs
                // on. An unknown account shows the first 8 characters of its id.
                AllDcaJobsDialogItem(shown, onOpen, accounts, fmt, { onStop(it.id) })(this, index)
            }
        }
    }
}

/**
 * Only stores the label; the highlight changes when composition reads filter again.
 */
private fun selectFilter(s: String, state: MutableState<String>) {
    state.value = s
}
