/*
 * Checks a token's issuer through the current client inside an activity and reports the message as
 * status.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.compose.runtime.MutableState
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.Token

internal suspend fun checkIssuer(token: Token, issuerResultDialog: MutableState<String?>) {
    AppState.withActivity("Checking issuer for ${token.name}...") {
        // A null client ends only this block early, leaving status and dialog unchanged.
        val (ok, msg) = (AppState.client.value ?: return@withActivity).checkIssuerValidity(token)
        AppState.setDcaStatus(msg)
        // Only failures open the dialog.
        if (!ok) issuerResultDialog.value = msg
    }
}
