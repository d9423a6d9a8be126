/*
 * Shows a screen where the user picks a token and, on a button press, fetches that token's issuer
 * account flags and domain through the shared AppState client, then prints them as a monospace
 * report. The token list comes from AppState.tokens, and the selection, report text and
 * in-progress flag live in remembered Compose state. Picking a token clears the old report. A
 * check runs in a coroutine wrapped by AppState.withActivity, and its report is kept only if the
 * same token is still selected when it finishes.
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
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

import kotlinx.coroutines.launch

/** "Check Issuer": on-demand read-only check of a picked token's issuer
 * account Flags (master key, require-auth, global freeze, default-ripple) and
 * Domain field. Same check as the one used inline in the DCA tab's Tool Box. */
@Composable
fun CheckIssuerScreen() {
    val tokens by AppState.tokens.collectAsState()
    // Keyed on tokens, so the picker order is recomputed only when the collected list changes, not
    // on every recomposition.
    val pickerTokens = remember(tokens) { tokens.sortedForPicker() }
    var selectedToken by remember { mutableStateOf<Token?>(null) }
    var result by remember { mutableStateOf<String?>(null) }
    // While true, the button is disabled, so a second tap cannot start an overlapping check.
    var checking by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            "Checks a token's issuer account Flags (master key disabled/blackholed, Require Auth, Global Freeze, Default Ripple) and Domain field - the same check available inline on the DCA tab's Tool Box. The issuer address itself is shown in the result, so you can confirm it's the one you expect before trusting the token.",
            color = terminalGreenBright,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.bodySmall,
        )

        // Clearing result on selection keeps a report for the previous token from showing under
        // the new pick.
        TokenPickerField(
            "Token", pickerTokens, selectedToken,
            onSelect = { selectedToken = it; result = null },
            placeholder = if (pickerTokens.isEmpty()) "No tokens loaded" else "-",
        )
        Button(
            onClick = {
                val token = selectedToken ?: return@Button
                if (token.issuer.isBlank()) {
                    // A blank issuer is answered locally with no client call, and the handler
                    // returns before any coroutine is launched.
                    result = "${token.name} has no single issuer to check."
                    return@Button
                }
                scope.launch {
                    checking = true
                    AppState.withActivity("Checking issuer for ${token.name}...") {
                        val info = AppState.client.value.getIssuerInfo(token.issuer)
                        // A null lookup yields a message that still shows the address, so the user
                        // can see which account was missing.
                        val report = if (info == null) "Issuer account not found or not activated:\n${token.issuer}"
                        else buildString {
                            appendLine("Issuer: ${token.issuer}")
                            appendLine("Master key: ${if (info.masterKeyDisabled) "DISABLED (blackholed)" else "enabled"}")
                            appendLine("Require Auth: ${if (info.requireAuth) "yes" else "no"}")
                            appendLine("Global Freeze: ${if (info.globalFreeze) "ACTIVE" else "no"}")
                            // Uses append rather than appendLine so the report has no trailing
                            // newline; the optional domain line adds its own break first.
                            append("Default Ripple: ${if (info.defaultRipple) "yes" else "no"}")
                            info.domain?.let { appendLine(); append("Domain: $it") }
                        }
                        // If the user switched tokens while the lookup ran, this comparison fails
                        // and the stale report is discarded.
                        if (selectedToken == token) result = report
                    }
                    checking = false
                }
            },
            enabled = selectedToken != null && !checking,
        ) {
            Text(if (checking) "Checking..." else "Check Issuer")
        }
        // When result is null, no report text is shown at all.
        result?.let { Text(it, color = terminalText, fontFamily = FontFamily.Monospace) }
    }
}
