package com.syrinix.bearcosuite.dca.trading

import com.syrinix.bearcosuite.dca.model.RLUSD_TOKEN
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.model.Trade
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.min
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class TradingEngine {


    /**
     * Core DCA loop.
     *
     * `execute` - when false, no trust line is set up and no cleanup runs; it is
     *   also passed on to every chunk attempt.
     * `slippagePct` - passed to chunkWithSlippageRetry for every chunk.
     * `onTrade` - invoked per completed chunk, and with index 0 when a trust line
     *   was created; caller decides what to record.
     */
    suspend fun runDca(
        token: Token,
        side: String,
        totalAmount: BigDecimal,
        chunks: Int,
        intervalSeconds: Double,
        execute: Boolean,
        slippagePct: Double = 0.0,
        isStopRequested: () -> Boolean,
        onTrade: suspend (Trade, Int, Int) -> Unit,
    ) {
        // Kept to 30 decimal places, so 100 over 3 chunks gives 33.333… per chunk and the chunks
        // may sum to slightly less than the total. A `chunks` of 0 makes this divide throw.
        val chunkAmount = totalAmount.divide(BigDecimal(chunks), 30, RoundingMode.HALF_UP)

        val isXRP = token.currency.equals("XRP", ignoreCase = true)
        // Selling XRP needs a trust line for RLUSD; buying a non-XRP token needs
        // a trust line for that token.
        val tokenToTrust = when {
            isXRP && side == "sell" -> RLUSD_TOKEN
            !isXRP && side == "buy" -> token
            else -> null
        }

        if (execute && tokenToTrust != null) {
            ensureTrustLine(tokenToTrust).onSuccess { created ->
                if (created) {
                    val trustTrade = Trade(
                        fromToken = tokenToTrust.name,
                        toToken = "trustline",
                        fromAmount = BigDecimal.ZERO,
                        toAmount = BigDecimal.ZERO,
                        price = BigDecimal.ZERO,
                        status = "success",
                    )
                    // Index 0 is reserved for the trust line; chunks report 1 to `chunks`.
                    onTrade(trustTrade, 0, chunks)
                }
            }.onFailure {
                // A failed trust line aborts before the try block, so no chunk runs and no order
                // cleanup happens.
                throw it
            }
        }

        // The cleanup after the loop runs under NonCancellable so it still
        // happens when the coroutine has been cancelled. The `delay(...)` calls
        // between chunks still cancel cooperatively.
        try {
            for (i in 0 until chunks) {
                if (isStopRequested()) break
                // The first chunk runs without a pause.
                if (i > 0 && intervalSeconds > 0) {
                    // Responsive pause: check isStopRequested every ~500ms so Stop works immediately.
                    // Cancellation-cooperative delay so the outer coroutine CAN be cancelled
                    // mid-pause; we just ensure the finally still runs.
                    val deadline = System.currentTimeMillis() + (intervalSeconds * 1000).toLong()
                    while (System.currentTimeMillis() < deadline && !isStopRequested()) {
                        val remaining = deadline - System.currentTimeMillis()
                        // `remaining` can go negative if the deadline passes between the loop
                        // check and this line; clamping to 0 keeps `delay` from being given a
                        // negative wait.
                        delay(min(500, remaining).coerceAtLeast(0))
                    }
                    // Checked again so a stop during the pause skips the next chunk.
                    if (isStopRequested()) break
                }
                val trade = chunkWithSlippageRetry(
                    slippagePct = slippagePct,
                    execute = execute,
                    isStopRequested = isStopRequested,
                    attempt = { slip ->
                        executeTrade(isXRP, side, chunkAmount, execute, token, slip)
                    },
                )
                onTrade(trade, i + 1, chunks)
            }
        } finally {
            if (execute) {
                withContext(NonCancellable) {
                    cancelAllOrders()
                }
            }
        }
    }
}
