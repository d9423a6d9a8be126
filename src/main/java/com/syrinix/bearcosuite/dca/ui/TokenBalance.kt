package com.syrinix.bearcosuite.dca.ui

import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.Token
import java.math.BigDecimal

/**
 * The value is null, not zero, when no AMM price is found.
 */
internal suspend fun tokenBalance(t: Token, bal: BigDecimal): Pair<Pair<String, String>, BigDecimal?> {
    val k = t.currency to t.issuer
    val p = AppState.client.value.getAmmPrice(t)
    return k to if (p != null) bal.multiply(p) else null
}
