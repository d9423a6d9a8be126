/*
 * Shows a dialog where the user types a ticker or issuer address, runs a token search through
 * TokenSearchClient, and adds chosen hits through the onTokenAdded callback. All state lives in
 * remembered Compose state inside AddTokenDialog, so it resets whenever the dialog leaves
 * composition. runSearch launches a coroutine that writes partial and final hits and warnings into
 * that state. Recomposition then redraws the spinner, the error, the empty message, the warnings
 * and the result list from it. Each Add click hands the token to the caller and records its
 * (issuer, currency) pair so that row switches to a disabled "Added" button.
 */
package com.syrinix.bearcosuite.dca.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.net.TokenHit
import com.syrinix.bearcosuite.dca.net.TokenSearchClient
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalRed
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Composable
fun AddTokenDialog(
    onDismiss: () -> Unit,
    onTokenAdded: (Token) -> Unit,
) {
    var query by remember { mutableStateOf("") }
    var results by remember { mutableStateOf<List<TokenHit>>(emptyList()) }
    var warnings by remember { mutableStateOf<List<String>>(emptyList()) }
    var searching by remember { mutableStateOf(false) }
    // Becomes true after the first search that finishes or fails, and is never reset. The "No
    // matches" message uses it so the message stays hidden before any search has run.
    var searched by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    // Track (issuer, currency) keys of tokens already added from this dialog, so the user
    // can tell which rows they've already queued up.
    var addedKeys by remember { mutableStateOf<Set<Pair<String, String>>>(emptySet()) }
    // This scope is bound to the dialog's composition, so closing the dialog cancels any search
    // still running.
    val scope = rememberCoroutineScope()
    // Remembered so recompositions keep one client instance instead of building a new one each
    // time.
    val client = remember { TokenSearchClient() }
    // The search currently running, if any, so a new search can replace it.
    var searchJob by remember { mutableStateOf<Job?>(null) }

    // Runs a search, showing partial results from the client's callback as they arrive.
    // Warnings are shown in orange; a failed search is shown in red.
    fun runSearch() {
        // Trimmed so that input of only spaces counts as empty and returns early without touching
        // any state.
        val q = query.trim()
        if (q.isEmpty()) return
        // A keyboard Search action can still reach here while a search runs, because only the
        // button is disabled then. The older job is cancelled so its late writes don't overwrite
        // the new query's results.
        searchJob?.cancel()
        searching = true
        error = null
        // Clearing results here keeps the old query's rows from showing beside the spinner for the
        // new query.
        results = emptyList()
        warnings = emptyList()
        searchJob = scope.launch {
            try {
                // The callback may run several times before search returns. Each time it replaces,
                // not appends, the shown hits and warnings with the latest snapshot.
                val result = client.search(q) { partial ->
                    results = partial.hits
                    warnings = partial.warnings
                }
                // The final result overwrites whatever the last partial snapshot left.
                results = result.hits
                warnings = result.warnings
            } catch (e: Exception) {
                // Cancellation is rethrown, so a job cancelled by a newer search skips the flag
                // updates below. The replacing search already set searching to true and owns those
                // flags.
                if (e is CancellationException) throw e
                // Only non-cancellation failures reach here; results stay empty, so the "No
                // matches" text is hidden and this error shows in red instead.
                error = "Search failed: ${e.message}"
            }
            // Reached after success or a handled failure, which ends the spinner and enables the
            // button again.
            searching = false
            searched = true
        }
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text("Close", color = terminalGreen, fontFamily = FontFamily.Monospace)
            }
        },
        title = {
            Text("> Add Token", color = terminalGreen, fontFamily = FontFamily.Monospace)
        },
        text = {
            Column {
                Text(
                    "Search by ticker (e.g. SOLO, 404, ARMY) or an issuer address. " +
                        "Checks new launches and the Bearco index first, then xrpscan.",
                    color = terminalGreenBright,
                    fontFamily = FontFamily.Monospace,
                )
                Spacer(Modifier.height(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    OutlinedTextField(
                        value = query,
                        onValueChange = { query = it },
                        modifier = Modifier.weight(1f),
                        label = { Text("ticker or rIssuer...", fontFamily = FontFamily.Monospace) },
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onSearch = { runSearch() }),
                        singleLine = true,
                    )
                    Spacer(Modifier.width(8.dp))
                    TextButton(
                        onClick = { runSearch() },
                        enabled = query.isNotBlank() && !searching,
                    ) {
                        Text("SEARCH", color = terminalGreen, fontFamily = FontFamily.Monospace)
                    }
                }

                Spacer(Modifier.height(8.dp))

                if (searching) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        CircularProgressIndicator(modifier = Modifier.height(16.dp).width(16.dp), strokeWidth = 2.dp)
                        Spacer(Modifier.width(8.dp))
                        Text(
                            "Searching...",
                            color = terminalGreenBright,
                            fontFamily = FontFamily.Monospace,
                        )
                    }
                }
                error?.let {
                    Text(it, color = terminalRed, fontFamily = FontFamily.Monospace)
                }
                // All four conditions must hold, so this shows only after a finished search that
                // returned zero hits without an error. A failed search shows the error alone.
                if (!searching && searched && results.isEmpty() && error == null) {
                    Text(
                        "No matches found.",
                        color = terminalGreenBright,
                        fontFamily = FontFamily.Monospace,
                    )
                }
                // Warnings are drawn even when results exist, so a partial success shows both its
                // hits and its warnings.
                for (warning in warnings) {
                    Text(
                        "! $warning",
                        color = terminalOrange,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }

                if (results.isNotEmpty()) {
                    LazyColumn(
                        modifier = Modifier.heightIn(max = 280.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        items(results) { hit ->
                            val token = hit.token
                            // The pair keys on both fields, so the same currency from two issuers
                            // counts as two tokens and each can be added separately.
                            val key = token.issuer to token.currency
                            // Read on every recomposition, so once a key is added the row redraws
                            // at once with a disabled "Added" button.
                            val alreadyAdded = key in addedKeys
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 4.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Column(modifier = Modifier.weight(1f)) {
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Text(
                                            token.name,
                                            color = Color.White,
                                            fontFamily = FontFamily.Monospace,
                                        )
                                        // Only hits flagged as new launches get the orange label
                                        // after the name.
                                        if (hit.isNewLaunch) {
                                            Spacer(Modifier.width(6.dp))
                                            Text(
                                                "NEW LAUNCH",
                                                color = terminalOrange,
                                                fontFamily = FontFamily.Monospace,
                                                style = MaterialTheme.typography.labelSmall,
                                            )
                                        }
                                    }
                                    // A blank note draws nothing, so rows without a note take no
                                    // extra line.
                                    if (hit.note.isNotBlank()) {
                                        Text(
                                            hit.note,
                                            color = terminalOrange,
                                            fontFamily = FontFamily.Monospace,
                                            style = MaterialTheme.typography.bodySmall,
                                        )
                                    }
                                    // Shows the first 10 issuer characters, then "..." and a
                                    // middle dot, then the comma-joined sources. An issuer shorter
                                    // than 10 characters is shown whole, still followed by "...".
                                    Text(
                                        "${token.issuer.take(10)}... \u00b7 ${hit.sources.joinToString(", ")}",
                                        color = terminalGreenBright,
                                        fontFamily = FontFamily.Monospace,
                                        style = MaterialTheme.typography.bodySmall,
                                    )
                                }
                                // Disabling the button after one click stops the same token from
                                // being passed to onTokenAdded twice from this dialog. Closing and
                                // reopening the dialog clears addedKeys, so the token can then be
                                // added again.
                                TextButton(
                                    onClick = {
                                        onTokenAdded(token)
                                        addedKeys = addedKeys + key
                                    },
                                    enabled = !alreadyAdded,
                                ) {
                                    Text(
                                        if (alreadyAdded) "Added" else "Add",
                                        color = if (alreadyAdded) terminalGreenBright else terminalGreen,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        },
    )
}
