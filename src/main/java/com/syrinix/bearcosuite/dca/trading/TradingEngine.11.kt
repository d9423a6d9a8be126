package com.syrinix.bearcosuite.dca.trading

import com.syrinix.bearcosuite.dca.model.Trade
import java.math.BigDecimal

class TradingEngine {
    /**
     * Run [attempt] with the base slippage; if it partial-fills and slippage retry is enabled,
     * re-attempt the chunk with progressively wider slippage until it is no longer a partial
     * fill, a stop is requested, or every bump is used. After any retry, the fees paid by the
     * earlier attempts are added onto the final trade.
     *
     * Returning a non-partial trade (success, tec, or error) exits immediately.
     * [isStopRequested] is checked **before** each retry, so an in-flight call always finishes.
     */
    private suspend fun chunkWithSlippageRetry(
        baseSlippagePct: Double,
        slippageRetryEnabled: Boolean,
        isStopRequested: () -> Boolean,
        attempt: suspend (slippagePct: Double) -> Trade
    ): Trade {
        val first = attempt(baseSlippagePct)
        // With retry off, a partial fill is returned unchanged.
        if (!slippageRetryEnabled) return first
        var current = first
        var priorFees = BigDecimal.ZERO
        // Bumps are offsets from the base, not cumulative: a 1% base tries 1%, then 6%, then 11%,
        // so there are at most three attempts.
        for (bump in RETRY_SLIPPAGE_BUMPS_PCT) {
            // Checked at the top of each pass, so a partial fill from the last bump is returned as
            // is.
            if (current.status != "tecPATH_PARTIAL") break
            if (isStopRequested()) break
            // Roll the just-attempted trade's fee into the prior-fees tally before retrying.
            priorFees = priorFees.add(current.feeXrp)
            current = attempt(baseSlippagePct + bump)
        }
        // If fees were paid on prior attempts, add them to the final trade.
        return if (priorFees > BigDecimal.ZERO) {
            current.copy(feeXrp = current.feeXrp.add(priorFees))
        } else {
            current
        }
    }
    companion object {
        // Each retry adds this many percentage points to the user-configured slippage.
        private val RETRY_SLIPPAGE_BUMPS_PCT = listOf(5.0, 10.0)
    }
}
