/*
 * Values one token's held balance at its AMM price, returning null rather than failing when no
 * price or balance is found.
 */
package com.syrinix.bearcosuite.supersync.viewmodel

import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.net.XrplRpcClient
import java.math.BigDecimal

internal class PricedTokenBalance(
    private val bals: Map<Pair<String, String>, BigDecimal>,
    private val token: Token,
    private val client: XrplRpcClient
) {
    suspend fun price(): Pair<Pair<String, String>, BigDecimal>? {
        // An exception from getAmmPrice and a null price both end as null, which PricedBalances
        // filters out.
        val amm = runCatching { client.getAmmPrice(token) }.getOrNull() ?: return null
        val tokenBal = bals[token.currency to token.issuer] ?: return null
        return (token.currency to token.issuer) to tokenBal.multiply(amm)
    }
}
