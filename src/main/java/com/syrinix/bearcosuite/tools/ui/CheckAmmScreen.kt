/*
 * Compose screen that lets the user pick one of the tokens loaded in AppState and fetch its AMM
 * price through AppState.client. The token list is collected as state and sorted for the picker.
 * The selection, the last result text and a busy flag live in remembered local state. Pressing the
 * button launches a coroutine that runs the lookup inside AppState.withActivity, writes a result
 * string, then clears the busy flag. Picking another token wipes the previous result.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.model.sortedForPicker
import com.syrinix.bearcosuite.dca.ui.TokenPickerField
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalText
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.launch
import androidx.compose.runtime.rememberCoroutineScope

/**
 * Looks up a token's live AMM pool price on demand (the same check available
 * inline on the DCA tab's Tool Box). Scoped to tokens already loaded, rendered
 * through the shared [TokenPickerField].
 */
@Composable
fun CheckAmmScreen() {
    val tokens by AppState.tokens.collectAsState()
    // Keyed on tokens, so the sort reruns only when the collected list changes rather than on
    // every recomposition.
    val sortedTokens = remember(tokens) { tokens.sortedForPicker() }
    var selectedToken by remember { mutableStateOf<Token?>(null) }
    var result by remember { mutableStateOf<String?>(null) }
    // True while a lookup runs, which disables the button so a second tap cannot start an
    // overlapping check.
    var checking by remember { mutableStateOf(false) }
    // This scope is tied to the composable's lifetime, so a running check is cancelled when the
    // screen leaves composition.
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            "Looks up the live XRP/token AMM pool price for any token you have loaded - " +
                "the same check available inline on the DCA tab's Tool Box.",
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.bodySmall,
            color = terminalGreenBright,
        )

        // Clearing result on each selection stops a price fetched for one token from showing under
        // another.
        TokenPickerField(
            label = "Token",
            tokens = sortedTokens,
            selected = selectedToken,
            onSelect = {
                selectedToken = it
                result = null
            },
            placeholder = if (sortedTokens.isEmpty()) "No tokens loaded" else "-",
        )

        Button(
            onClick = {
                val token = selectedToken ?: return@Button
                scope.launch {
                    checking = true
                    AppState.withActivity("Checking AMM for ${token.name}...") {
                        // The client value is read at click time. A null price is treated as no
                        // pool and produces the "No XRP/… pool found" message.
                        val price = AppState.client.value.getAmmPrice(token)
                        result = if (price != null) {
                            "AMM price for ${token.name}: $price XRP per token"
                        } else {
                            "No XRP/${token.name} AMM pool found on this network."
                        }
                    }
                    checking = false
                }
            },
            enabled = selectedToken != null && !checking,
        ) { Text(if (checking) "Checking..." else "Check AMM Price") }

        // Nothing is shown until a check completes, and nothing again after the selection changes.
        result?.let {
            Text(it, fontFamily = FontFamily.Monospace, color = terminalText)
        }
    }
}
