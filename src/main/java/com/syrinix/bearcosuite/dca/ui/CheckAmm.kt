/*
 * Runs the AMM price lookup inside AppState.withActivity under a label naming the token.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.compose.runtime.MutableState
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.Token

internal suspend fun checkAmm(token: Token, ammResultDialog: MutableState<String?>) {
    AppState.withActivity("Checking AMM for ${token.name}...") {
        ammPriceResult(token, ammResultDialog)
    }
}
