/*
 * Looks up a token's AMM price through the current client and writes a message into the dialog
 * state.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.compose.runtime.MutableState
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.Token

internal suspend fun ammPriceResult(token: Token, ammResultDialog: MutableState<String?>) {
    val price = AppState.client.value.getAmmPrice(token)
    // A null price is reported as no pool.
    ammResultDialog.value = if (price != null) {
        "AMM price for ${token.name}: $price XRP per token"
    } else {
        "No XRP/${token.name} AMM pool found on this network."
    }
}
