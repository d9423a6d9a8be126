/*
 * Values a token balance at its AMM price, keyed by currency and issuer; the value is null when no
 * price is returned.
 */
package com.syrinix.bearcosuite.dca.ui

import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.Token
import java.math.BigDecimal

internal suspend fun tokenBalance(token: Token, balance: BigDecimal): Pair<Pair<String, String>, BigDecimal?> {
    val key = token.currency to token.issuer
    val price = AppState.client.value.getAmmPrice(token)
    return key to if (price != null) balance.multiply(price) else null
}
