/*
 * Runs the trustline setup for a token inside AppState.withActivity, leaving the work and status
 * reporting to trustlineResult.
 */
package com.syrinix.bearcosuite.dca.ui

import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.Token

internal suspend fun setTrustline(token: Token, wallet: XrplWallet) {
    AppState.withActivity("Setting trustline for ${token.name}...") {
        trustlineResult(wallet, token)
    }
}
