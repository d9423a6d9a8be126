/*
 * Prices every holding in its own async child, and each RPC call waits for a permit from the
 * shared semaphore, which is also handed to buildLpPool; awaitAll returns the results in the
 * original holding order.
 */
package com.syrinix.bearcosuite.tools.ui

import com.syrinix.bearcosuite.combine.net.XrplRpcClient
import com.syrinix.bearcosuite.dca.model.Token
import kotlin.Pair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/** Enriches `holdings` with XRP values and LP-token breakdowns (bounded concurrency). */
internal suspend fun CoroutineScope.priceHoldings(
  wallet: InspectedWallet,
  gate: Semaphore,
  ammRpc: XrplRpcClient,
  known: Map<Pair<String, String>, Token>,
  client: com.syrinix.bearcosuite.dca.net.XrplRpcClient,
): List<InspectedHolding> = wallet.holdings.map { holding ->
  async {
    if (!holding.isLpToken) {
      val price = runCatching { gate.withPermit { client.getAmmPrice(holding.token) } }.getOrNull()
      // A failed or null price keeps the holding's earlier xrpValue; otherwise balance 10 at price
      // 0.5 gives 5.0.
      holding.copy(xrpValue = price?.let { holding.balance * it } ?: holding.xrpValue)
    } else {
      val pool = runCatching { gate.withPermit { ammRpc.ammInfo(holding.token.issuer) } }.getOrNull()
        ?.let { runCatching { buildLpPool(holding.token.issuer, it, holding.balance, known, gate) }.getOrNull() }
      // Pool stays null if ammInfo or buildLpPool throws, leaving the holding unchanged.
      if (pool == null) {
        holding
      } else {
        // The LP value is poolXrp times share, so 1000 times 0.02 gives 20; a null poolXrp clears
        // xrpValue instead of keeping the old one.
        holding.copy(
          token = holding.token.copy(name = pool.name),
          xrpValue = pool.poolXrp?.let { it * pool.share },
          lp = pool,
        )
      }
    }
  }
}.awaitAll()
