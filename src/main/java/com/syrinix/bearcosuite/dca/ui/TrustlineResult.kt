/*
 * Builds a TradingEngine from the current client and wallet, ensures a trust line for the token,
 * and turns the Result into a status message.
 */
package com.syrinix.bearcosuite.dca.ui

import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.trading.TradingEngine

internal suspend fun trustlineResult(
    wallet: XrplWallet,
    token: Token
) {

    TradingEngine(
        AppState.client.value,
        wallet
    ).ensureTrustLine(
        token
    ).let {
        // Failure is checked first, so getOrThrow below runs only on success and cannot throw.
        val error = it.exceptionOrNull()
        AppState.setDcaStatus(
            when {
                error != null -> "Trustline failed: ${error.message}"

                // true means a new trustline was created
                it.getOrThrow() -> "Trustline set for ${token.name}"

                else -> "Trustline already exists"
            }
        )
    }
}
