/*
 * Shows a form for submitting a trustline for one loaded token, signed with the wallet held in the
 * shared AppState. The wallet and token list come from AppState flows, while the chosen token, the
 * last result message and a busy flag are kept in local Compose state. Pressing the button
 * launches a coroutine that builds a TradingEngine from the current client and wallet, calls
 * ensureTrustLine, and turns its Result into the status text shown below the button.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.model.sortedForPicker
import com.syrinix.bearcosuite.dca.trading.TradingEngine
import com.syrinix.bearcosuite.dca.ui.TokenPickerField
import com.syrinix.bearcosuite.ui.theme.terminalDangerBg
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalText

import kotlinx.coroutines.launch

@Composable
fun SetTrustlineScreen() {
    // Both values come from shared AppState flows, so the screen recomposes when another tab
    // connects a wallet or loads tokens.
    val wallet by AppState.wallet.collectAsState()
    val tokens by AppState.tokens.collectAsState()
    // Keyed on tokens, so the sort reruns only when the loaded list changes, not on every
    // recomposition.
    val sortedTokens = remember(tokens) { tokens.sortedForPicker() }

    var selectedToken by remember { mutableStateOf<Token?>(null) }
    var status by remember { mutableStateOf<String?>(null) }
    // Set to true for the length of a submission; together with canSubmit it keeps the button from
    // starting a second request while one is running.
    var working by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            "Signs and submits a TrustSet transaction for any token you have loaded, using the DCA tab's wallet - the same action available inline on the DCA tab's Tool Box, usable here without switching the DCA tab's selected token first.",
            color = terminalGreenBright,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.bodySmall
        )

        // Copied to a local because a delegated property cannot be smart-cast to non-null inside
        // the else branch.
        val w = wallet
        if (w == null) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = terminalDangerBg),
                border = BorderStroke(1.dp, terminalOrange)
            ) {
                Text(
                    "No wallet connected. Connect one in the DCA tab (or the Account tab) first - it's the same wallet used across all of BearcoSuite's devnet sessions.",
                    color = terminalOrange,
                    fontFamily = FontFamily.Monospace,
                    modifier = Modifier.padding(12.dp),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        } else {
            Text(
                "Signing with: ${w.classicAddress}",
                color = terminalText,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.bodySmall
            )
        }

        TokenPickerField(
            label = "Token",
            tokens = sortedTokens,
            selected = selectedToken,
            onSelect = {
                selectedToken = it
                status = null
            },
            placeholder = if (sortedTokens.isEmpty()) "No tokens loaded" else "-"
        )

        // All three conditions must hold: a connected wallet, a chosen token, and no submission
        // already running.
        val canSubmit = wallet != null && selectedToken != null && !working
        // The lambda is rebuilt only when wallet or scope changes; selectedToken is read through
        // its state delegate, so a click still sees the latest selection.
        val submit = remember(wallet, scope) {
            {
                // Snapshotting into locals lets the coroutine keep the wallet and token from the
                // moment of the click even if the user picks another token mid-request, and allows
                // the null check to smart-cast.
                val clickWallet = wallet
                val clickToken = selectedToken
                if (clickWallet != null && clickToken != null) {
                    scope.launch {
                        working = true
                        AppState.withActivity("Setting trustline for ${clickToken.name}...") {
                            // A new engine is created on each click from the client value current
                            // at that moment.
                            val engine = TradingEngine(AppState.client.value, clickWallet)
                            // ensureTrustLine yields a Result of Boolean: true becomes the "set"
                            // message, false the "already exists" message, and a failure carries
                            // the exception message.
                            status = engine.ensureTrustLine(clickToken).fold(
                                onSuccess = { submitted ->
                                    if (submitted) {
                                        "Trustline set for ${clickToken.name}"
                                    } else {
                                        "Trustline already exists"
                                    }
                                },
                                onFailure = { e -> "Trustline failed: ${e.message}" }
                            )
                        }
                        // Reached after withActivity returns, which re-enables the button and
                        // restores its label.
                        working = false
                    }
                }
            }
        }
        Button(
            onClick = submit,
            enabled = canSubmit
        ) {
            Text(if (working) "Setting trustline..." else "Set Trustline")
        }

        // Nothing is drawn until the first submission finishes or while the status has been
        // cleared by a new selection.
        status?.let {
            Text(
                it,
                color = terminalText,
                fontFamily = FontFamily.Monospace
            )
        }
    }
}
