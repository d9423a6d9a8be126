/*
 * Builds a map from (currency, issuer) to balance times AMM price. Each token with a positive
 * balance is priced in its own coroutine through PricedTokenBalance.
 */
package com.syrinix.bearcosuite.supersync.viewmodel

import com.syrinix.bearcosuite.dca.net.XrplRpcClient
import com.syrinix.bearcosuite.supersync.model.TrustlineSyncItem
import java.math.BigDecimal
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/** Prices every token with a positive balance concurrently. */
internal class PricedBalances(
    private val items: List<TrustlineSyncItem>,
    private val bals: Map<Pair<String, String>, BigDecimal>,
    private val client: XrplRpcClient
) {
    suspend fun run(): Map<Pair<String, String>, BigDecimal> {
        // A token missing from bals counts as zero, so it is skipped along with zero or negative
        // balances.
        val liveTokens = items
            .map { it.token }
            .filter { t -> (bals[t.currency to t.issuer]?.signum() ?: 0) > 0 }
        // Tokens whose pricing yields null are dropped. If two tokens share a key, the later one
        // in the list wins.
        return coroutineScope {
            liveTokens.map { token ->
                async { PricedTokenBalance(bals, token, client).price() }
            }.awaitAll().filterNotNull().toMap()
        }
    }
}
