/*
 * Shows live XRP Ledger fee and reserve figures, and totals the reserve for a typed-in count of
 * owned objects. refresh() sets the loading flag, clears any error, then fetches fee info and
 * reserve info one after the other in a single coroutine, storing each result in remembered state.
 * The screen redraws from that state: a spinner while loading, the error text if one was set, and
 * one card each for fee and reserve once they are non-null. The reserve card also holds a
 * digits-only text field, and its total is recomputed from the parsed count on each recomposition.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.syrinix.bearcosuite.tools.net.NetworkFeeInfo
import com.syrinix.bearcosuite.combine.net.ServerReserveInfo
import com.syrinix.bearcosuite.tools.net.ToolBoxRpcClient
import com.syrinix.bearcosuite.ui.theme.terminalCardBg2
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalRed

import kotlinx.coroutines.launch

@Composable
fun FeeReserveScreen() {
    // The client is remembered, so one instance is kept across recompositions instead of a new one
    // per redraw.
    val client = remember { ToolBoxRpcClient() }
    // Coroutines launched from this scope are cancelled when the screen leaves the composition.
    val scope = rememberCoroutineScope()

    var loading by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    var fee by remember { mutableStateOf<NetworkFeeInfo?>(null) }
    var reserve by remember { mutableStateOf<ServerReserveInfo?>(null) }
    // Kept as a String so the field can be empty; it is parsed to an Int only when the total is
    // computed.
    var ownedObjectCount by remember { mutableStateOf("0") }

    // Old fee and reserve values are not cleared first, so the previous cards stay visible while
    // reloading. Both fetches share one try block: if the fee call succeeds and the reserve call
    // throws, the new fee is shown next to the old reserve (or none), along with the error.
    fun refresh() {
        loading = true
        error = null
        scope.launch {
            try {
                fee = client.networkFeeInfo()
                reserve = client.serverReserveInfo()
            } catch (e: Exception) {
                // Falls back to a fixed text when the exception carries no message.
                error = e.message ?: "Couldn't reach the XRPL network"
            } finally {
                // Runs on success and on failure alike, so the button is re-enabled and the
                // spinner hidden either way.
                loading = false
            }
        }
    }

    // Load once on entry.
    LaunchedEffect(Unit) { refresh() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            "Live from the XRP Ledger - current transaction fee and reserve requirements.",
            style = MaterialTheme.typography.bodySmall,
            color = terminalGreenBright,
            fontFamily = FontFamily.Monospace,
        )

        // Disabled while loading, so a tap can't start a second fetch on top of a running one.
        Button(onClick = { refresh() }, enabled = !loading) {
            Text(if (loading) "Refreshing…" else "Refresh")
        }

        if (loading) CircularProgressIndicator()
        error?.let {
            Text(it, color = terminalRed, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
        }

        fee?.let {
            Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = terminalCardBg2)) {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text("NETWORK FEE", style = MaterialTheme.typography.titleSmall, color = terminalGreen, fontFamily = FontFamily.Monospace)
                    Text("Base fee: ${it.baseFeeXrp} XRP", color = terminalGreen, fontFamily = FontFamily.Monospace)
                    Text("Open ledger fee: ${it.openLedgerFeeXrp} XRP", color = terminalGreen, fontFamily = FontFamily.Monospace)
                    Text("Median fee: ${it.medianFeeXrp} XRP", color = terminalGreen, fontFamily = FontFamily.Monospace)
                }
            }
        }

        // Named r because the text field's onValueChange lambda below uses its own implicit it.
        reserve?.let { r ->
            Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = terminalCardBg2)) {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text("RESERVE", style = MaterialTheme.typography.titleSmall, color = terminalGreen, fontFamily = FontFamily.Monospace)
                    Text("Base reserve: ${r.reserveBaseXrp} XRP", color = terminalGreen, fontFamily = FontFamily.Monospace)
                    Text("Owner reserve: ${r.reserveIncXrp} XRP per object", color = terminalGreen, fontFamily = FontFamily.Monospace)

                    // Non-digits are stripped as typed or pasted, e.g. "12a3" becomes "123" and
                    // "-5" becomes "5".
                    OutlinedTextField(
                        value = ownedObjectCount,
                        onValueChange = { ownedObjectCount = it.filter { c -> c.isDigit() } },
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                        label = { Text("Your owned objects (trust lines, offers, etc.)") },
                        keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(
                            keyboardType = androidx.compose.ui.text.input.KeyboardType.Number,
                        ),
                        singleLine = true,
                    )
                    // An empty field yields null and so 0. A digit string too large for Int, e.g.
                    // "99999999999", also yields null, so the total falls back to a count of 0.
                    val count = ownedObjectCount.toIntOrNull() ?: 0
                    Text(
                        "Total reserve required: ${r.totalFor(count)} XRP",
                        color = terminalGreen,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
            }
        }
    }
}
