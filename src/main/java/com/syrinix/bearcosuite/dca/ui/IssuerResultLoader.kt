/*
 * Looks up a token's issuer through the current client and writes either a summary of its account
 * flags or a not-found message into the given state.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.compose.runtime.MutableState

import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.Token

/**
 * If getIssuerInfo throws, the exception propagates and the state keeps its old value.
 */
suspend fun loadIssuerResult(token: Token, issuerResultDialog: MutableState<String>) {
    val client = AppState.client.value
    val info = client.getIssuerInfo(token.issuer)
    val result = if (info == null) {
        "Issuer account not found or not activated:\n${token.issuer}"
    } else {
        buildString {
            appendLine("Issuer: ${token.issuer}")
            appendLine("Master key: ${if (info.masterKeyDisabled) "DISABLED (blackholed)" else "enabled"}")
            appendLine("Require Auth: ${if (info.requireAuth) "yes" else "no"}")
            appendLine("Global Freeze: ${if (info.globalFreeze) "ACTIVE" else "no"}")
            // This line has no trailing newline, so the optional domain line supplies its own.
            append("Default Ripple: ${if (info.defaultRipple) "yes" else "no"}")
            info.domain?.let { append("\nDomain: $it") }
        }
    }
    issuerResultDialog.value = result
}
