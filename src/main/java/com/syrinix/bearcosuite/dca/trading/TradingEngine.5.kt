package com.syrinix.bearcosuite.dca.trading

import com.google.gson.JsonObject
import com.syrinix.bearcosuite.dca.crypto.XrplSigner
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.RLUSD_TOKEN
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.model.Trade
import com.syrinix.bearcosuite.dca.net.XrplRpcClient
import java.math.BigDecimal
import java.math.RoundingMode

class TradingEngine(
    internal val client: XrplRpcClient,
    private val wallet: XrplWallet,
    internal val signer: XrplSigner,
) {

    companion object

    /** Result of a submitted swap: hash, engine result, fee paid and transaction metadata. */
    private class SwapOutcome(
        val hash: String?,
        val engine: String,
        val feeXrp: BigDecimal,
        val meta: JsonObject?,
    )

    // ---- Sell / buy steps ----

    /**
     * Sell [tokenSell] of [token] (rounded to significant digits) into the AMM pool
     * with a minimum-out guard of the estimated XRP out × (1 − slippage).
     */
    suspend fun dcaSellChunk(
        token: Token,
        tokenSell: BigDecimal,
        slippagePct: Double,
        execute: Boolean,
    ): Trade {
        // Read the pool once; both the XRP guard and the AMM-impact estimate are
        // derived from this single snapshot.
        val pool = runCatching { client.getAmmPool(token) }.getOrNull()
        /**
         * A failure reading the pool is swallowed and falls back to the spot price, but a failure
         * in getAmmPrice is not caught here.
         */
        val price = pool?.price ?: client.getAmmPrice(token)
        if (price == null) {
            return Trade(null, token.name, "sell", tokenSell, null, BigDecimal.ZERO,
                BigDecimal.ZERO, null, null, null, "error: no amm")
        }
        /**
         * slippagePct is a percentage, so 1.0 becomes a fraction of 0.01 and the guard keeps 99%
         * of the estimate.
         */
        val slip = BigDecimal(slippagePct).divide(BigDecimal(100))
        // Round the token amount and derive everything (the XRP value, the impact,
        // the guard) from the rounded value so the recorded numbers agree.
        val chunkToken = roundSignificant(tokenSell)
        /**
         * Rounding a very small amount can reach zero, which must not be signed.
         */
        if (chunkToken.signum() <= 0) {
            return Trade(null, token.name, "sell", chunkToken, price, BigDecimal.ZERO,
                BigDecimal.ZERO, null, null, null, "error: chunk token amount too small")
        }
        // Estimated XRP out for this token chunk: the pool's curve when available,
        // otherwise the spot price.
        val chunkXrp = chunkToken.multiply(price)
        val xrpOutEstimate = pool?.xrpOutForToken(chunkToken) ?: chunkXrp
        // Minimum XRP delivered: the estimate less the configured slippage,
        // truncated to whole drops.
        val minOut = xrpOutEstimate.multiply(BigDecimal.ONE.subtract(slip))
            .setScale(6, RoundingMode.DOWN)
        /**
         * One drop (0.000001 XRP) is the smallest XRP amount, so a guard below it cannot be
         * expressed and nothing is sent.
         */
        if (minOut.compareTo(BigDecimal("0.000001")) < 0) {
            return Trade(null, token.name, "sell", chunkToken, price, chunkXrp, BigDecimal.ZERO,
                null, null, null, "error: chunk yields less than 1 drop")
        }

        // Shortfall of the guard against the spot value, in percent.
        val impact = if (chunkXrp.signum() != 0) {
            // This shortfall covers both the slippage allowance and the curve's price impact. For
            // example, chunkXrp 10 and minOut 9.45 give 5.5.
            chunkXrp.subtract(minOut).abs().divide(chunkXrp, 10, RoundingMode.HALF_UP)
                .multiply(BigDecimal(100))
        } else {
            null
        }

        /**
         * Simulation returns before anything is signed or submitted.
         */
        if (!execute) {
            return Trade(null, token.name, "sell", chunkToken, price, chunkXrp, minOut,
                impact, null, null, "simulated")
        }
        return try {
            val out = submitSwapViaBurst(token) { sq, fe, ll ->
                val src = wallet.classicAddress
                // Swap payment: the token chunk for XRP, guarded by the minimum out.
                val srcXrpDrops = XrplRpcClient.xrpToDrops(chunkXrp)
                // minOut was already truncated to six decimals, so it converts to whole drops.
                val minOutDrops = XrplRpcClient.xrpToDrops(minOut)
                signer.signPayment(src,
                    amount = XrplSigner.xrpAmount(srcXrpDrops),
                    destAmount = XrplSigner.issuedAmount(token, chunkToken),
                    sequence = sq, fee = fe, lastLedgerSeq = ll,
                    deliverMin = XrplSigner.xrpAmount(minOutDrops))
            }
            // Record the engine result and, on success, the XRP actually received
            // (falling back to the estimate).
            val success = out.engine == "tesSUCCESS"
            val actualXrp = if (success) {
                // A zero or negative delta from the metadata is ignored and the spot value is
                // recorded instead.
                xrpDelta(out.meta, out.feeXrp)?.takeIf { it.signum() > 0 } ?: chunkXrp
            } else {
                chunkXrp
            }
            Trade(null, token.name, "sell", chunkToken, price, actualXrp, minOut,
                impact, out.feeXrp, out.hash, if (success) "success" else out.engine)
        } catch (e: Exception) {
            // Record the failure in the trade status.
            Trade(null, token.name, "sell", chunkToken, price, chunkXrp, minOut,
                impact, null, null, failureStatus(e))
        }
    }

    /**
     * Buy XRP by selling `rlusdSpend` RLUSD into the RLUSD/XRP pool. `amount`
     * on the returned Trade is the XRP amount.
     */
    internal suspend fun buyXrpWithRlusdChunk(
        rlusdSpend: BigDecimal,
        slippagePct: Double,
        execute: Boolean,
    ): Trade {
        // RLUSD goes through the same sell path, so its slippage guard applies to the XRP
        // received.
        val t = dcaSellChunk(RLUSD_TOKEN, rlusdSpend, slippagePct, execute)
        // Recorded as a buy of XRP, with the amount and XRP value swapped.
        return t.copy(side = "buy", token = "XRP", amount = t.xrpValue, xrpValue = t.amount)
    }

}
