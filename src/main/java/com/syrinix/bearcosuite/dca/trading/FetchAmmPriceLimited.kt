package com.syrinix.bearcosuite.dca.trading

import com.syrinix.bearcosuite.dca.model.Token
import java.math.BigDecimal
import kotlinx.coroutines.sync.Semaphore

// Gated getAmmPrice: a permit is held only for the duration of the network
// call. A failed fetch yields null instead of failing the whole batch.
internal suspend fun TradingEngine.fetchAmmPriceLimited(gate: Semaphore, token: Token): BigDecimal? {
    // Acquired outside the try, so finally only releases a permit actually held.
    gate.acquire()
    // Any Exception becomes null; the permit is released on success and failure alike.
    try { return client.getAmmPrice(token) } catch (e: Exception) { return null } finally { gate.release() }
}
