package com.syrinix.bearcosuite.dca.trading

import com.google.gson.JsonObject
import com.syrinix.bearcosuite.dca.crypto.XrplSigner
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.model.Trade
import com.syrinix.bearcosuite.dca.net.XrplRpcClient
import java.math.BigDecimal
import java.math.RoundingMode

class TradingEngine(
    private val client: XrplRpcClient,
    private val wallet: XrplWallet,
    private val signer: XrplSigner,
) {

    companion object

    private class SwapOutcome(
        val hash: String?,
        val engine: String,
        val feeXrp: BigDecimal,
        val meta: JsonObject?,
    )

    // Chunk math: one AMM swap, XRP -> token, against the pool price with a slippage-protected
    // minimum output.
    //
    // When execute=false, simulate with no signing/submission. The XRP amount is rounded UP to 6dp.
    suspend fun dcaBuyChunk(
        token: Token,
        xrpSpend: BigDecimal,
        slippagePct: Double,
        execute: Boolean,
    ): Trade {
        // Prefer the pool snapshot's price; fall back to the plain AMM price.
        val pool = runCatching { client.getAmmPool(token) }.getOrNull()
        /**
         * A failure in getAmmPool is swallowed and falls through to getAmmPrice. An exception from
         * getAmmPrice is outside the try below and propagates to the caller.
         */
        val price = pool?.price ?: client.getAmmPrice(token)
        if (price == null) {
            return Trade(token = token.name, side = "buy", tokenAmount = BigDecimal.ZERO, price = null,
                xrpAmount = xrpSpend, xrpMax = xrpSpend, impactPct = null,
                status = "error: no amm")
        }
        // Less than one drop cannot be paid.
        if (xrpSpend < BigDecimal("0.000001")) {
            return Trade(token = token.name, side = "buy", tokenAmount = BigDecimal.ZERO, price = price,
                xrpAmount = xrpSpend, xrpMax = BigDecimal.ZERO, impactPct = null,
                status = "error: chunk XRP less than 1 drop")
        }

        /**
         * Dividing by 100 always terminates, so this divide never throws, even on the exact binary
         * value of the Double. For example, 1.0 becomes 0.01.
         */
        val slip = BigDecimal(slippagePct).divide(BigDecimal(100))
        // Token target at the pool price (40dp), rounded to significant digits.
        val rawTokenTarget = xrpSpend.divide(price, 40, RoundingMode.HALF_UP)
        val tokenTarget = roundSignificant(rawTokenTarget)
        // Minimum output: the pool's expected output for this XRP input (or the target), less slippage.
        val minOut = (pool?.tokenOutForXrp(xrpSpend)?.let(::roundSignificant)
            ?: tokenTarget)
            .multiply(BigDecimal.ONE.subtract(slip))
            .let(::roundSignificant)
        // xrp spend rounded UP to 6dp.
        val xrpDrops = xrpSpend.setScale(6, RoundingMode.UP)

        /**
         * A slippage of 100% or more, or rounding to zero, leaves minOut at or below zero.
         */
        if (minOut.signum() <= 0) {
            return Trade(token = token.name, side = "buy", tokenAmount = minOut, price = price,
                xrpAmount = xrpSpend, xrpMax = xrpDrops, impactPct = null,
                status = "error: chunk token output too small")
        }

        // Price impact of this chunk: how far minOut sits below the spot-price tokenTarget, in percent.
        val impact = if (tokenTarget.signum() != 0) {
            // For example, a target of 20 with a minOut of 19.8 gives 1%.
            tokenTarget.subtract(minOut).abs()
                .divide(tokenTarget, 10, RoundingMode.HALF_UP)
                .multiply(BigDecimal(100))
        } else null

        if (!execute) {
            return Trade(token = token.name, side = "buy", tokenAmount = minOut, price = price,
                xrpAmount = xrpSpend, xrpMax = xrpDrops,
                impactPct = impact, status = "simulated")
        }

        return try {
            // The builder is invoked per submission attempt with the sequence, fee and last ledger.
            val outcome = submitSwapViaBurst(token) { seq, fee, lastLedger ->
                // Deliver tokenTarget of the token, spending at most xrpDrops XRP, with minOut as the
                // minimum delivered.
                val a = wallet.classicAddress
                val baseAmt = XrplSigner.issuedAmount(token, tokenTarget)
                val quoteAmt = XrplSigner.xrpAmount(XrplRpcClient.xrpToDrops(xrpDrops))
                val deliverMin = XrplSigner.issuedAmount(token, minOut)
                signer.signPayment(a, baseAmt, quoteAmt, seq, fee, lastLedger, deliverMin)
            }
            val status = outcome.engine
            val feeXrp = outcome.feeXrp
            val success = status == "tesSUCCESS"
            // The delivered amount is read from the metadata only on tesSUCCESS and only when
            // positive. Otherwise the planned minOut is reported.
            val deliveredToken = if (success) deliveredIssued(outcome.meta)?.takeIf { it.signum() > 0 } else null
            // Only a negative XRP change counts as spend and is reported as a positive amount. A
            // zero or positive delta, or a failed transaction, falls back to the planned xrpSpend.
            val spentXrp = if (success) xrpDelta(outcome.meta, feeXrp)?.takeIf { it.signum() < 0 }?.negate() else null
            Trade(token = token.name, side = "buy",
                tokenAmount = deliveredToken ?: minOut, price = price,
                xrpAmount = spentXrp ?: xrpSpend, xrpMax = xrpDrops,
                impactPct = impact,
                feeXrp = feeXrp, txHash = outcome.hash,
                status = if (success) "success" else status)
        } catch (e: Exception) {
            // Any submission exception becomes a failed Trade carrying the planned amounts instead
            // of being thrown.
            Trade(token = token.name, side = "buy", tokenAmount = minOut, price = price,
                xrpAmount = xrpSpend, xrpMax = xrpDrops,
                impactPct = impact, status = failureStatus(e))
        }
    }

}
