package com.syrinix.bearcosuite.dca.trading

import com.syrinix.bearcosuite.dca.model.Token
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore

// Fan out one limited fetch per entry, preserving todo order.
internal suspend fun CoroutineScope.fetchAmmPrices(
    engine: TradingEngine,
    todo: List<Pair<Token, BigDecimal>>,
    gate: Semaphore,
): List<BigDecimal?> = todo
    .map { (token, _) -> async { engine.fetchAmmPriceLimited(gate, token) } }
    .awaitAll()
