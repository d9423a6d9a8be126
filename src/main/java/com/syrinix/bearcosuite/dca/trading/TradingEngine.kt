package com.syrinix.bearcosuite.dca.trading

import com.google.gson.JsonObject
import com.syrinix.bearcosuite.dca.crypto.XrplSigner
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.RLUSD_TOKEN
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.model.Trade
import com.syrinix.bearcosuite.dca.net.XrplRpcClient
import java.math.BigDecimal
import java.math.BigInteger
import java.math.MathContext
import java.math.RoundingMode
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.xrpl.xrpl4j.model.transactions.CurrencyAmount


/**
 * Slippage tolerance for DCA chunks (percent). A chunk that can't clear within this
 * fills nothing and only spends the network fee.
 */
const val DEFAULT_DCA_SLIPPAGE_PCT = 1.0

/** Emergency liquidate keeps slippage wide — price safety is secondary to actually getting out. */
const val LIQUIDATE_SLIPPAGE_PCT = 5.0

/** Forfeit a remainder worth less than this share of the token's full holding — avoid
 *  spending a tx to clear dust. */
val LIQUIDATE_DUST_SHARE: BigDecimal = BigDecimal("0.001")

/** Hard cap on one account's burst depth. */
const val PIPELINE_GROUP = 10

/** LastLedgerSequence window — whole burst must validate within this many ledgers of submit. */
const val PIPELINE_LLS_OFFSET = 20

/** Ceiling on the leader's wait for its own hash. */
const val PIPELINE_WAIT_CAP_MS = 180_000L

/** Burst accumulation window in milliseconds. */
internal const val BURST_COLLECT_MS = 350L

/** Process-lifetime scope for burst orchestration coroutines. */
internal val burstScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/** Per-account burst coordinators, keyed by account. */
internal val burstCoordinators = ConcurrentHashMap<String, com.syrinix.bearcosuite.dca.trading.BurstCoordinator>()

class TradingEngine(
    internal val client: XrplRpcClient,
    private val wallet: XrplWallet
) {
    companion object {
        /** One lock per account, shared by all engines in this process. */
        private val accountLocks = ConcurrentHashMap<String, Mutex>()
        private const val LEDGER_LAG = 20L
        private const val PIPELINE_BATCH = 10
        // Each retry adds this many percentage points to the user-configured slippage.
        private val RETRY_SLIPPAGE_BUMPS_PCT = listOf(5.0, 10.0)
    }

    /** Node URL of the last submission, exposed for troubleshooting. */
    @Volatile
    var lastSubmitNode: String? = null
        private set

    internal val signer = XrplSigner(wallet)

    /**
     * Round a computed decimal to at most 15 significant digits (banker's rounding).
     */
    private fun roundSignificant(value: BigDecimal): BigDecimal =
        value.round(MathContext(15, RoundingMode.HALF_EVEN))

    /** (account Sequence, fee in drops, LastLedgerSequence = current ledger index + 30). */
    private suspend fun nextTxWindow(): Triple<Long, BigInteger, Long> {
        val info = client.getAccountInfo(wallet.classicAddress)
        val fee = client.getFeeDrops()
        val validatedIndex = client.getCurrentLedgerIndex()
        // On the XRP Ledger a transaction cannot be included after its LastLedgerSequence, so it
        // can only land within 30 ledgers past this index.
        return Triple(info.sequence, fee, validatedIndex + 30)
    }

    /**
     * Submit a signed blob and (if it was accepted for relay) wait for validation.
     * Returns a human-readable result string and the network fee paid, in XRP.
     */
    private suspend fun submitAndWait(blobHex: String, txHash: String): Pair<String, BigDecimal> {
        // Idempotent submit: retry the same blob on connection failure (it is safe to resubmit).
        var result = client.submitBlob(blobHex)
        var attempt = 0
        // Only node_unreachable is retried, and at most twice more. The waits are 500 ms before
        // the second submit and 1000 ms before the third, so there are three submits in all.
        while (result["error"]?.asString == "node_unreachable" && attempt < 2) {
            delay(500L * (attempt + 1))
            result = client.submitBlob(blobHex)
            attempt++
        }
        val engineResult = result["engine_result"]?.asString
        // tefALREADY/tefPAST_SEQ mean the node already knows this transaction or has passed its
        // sequence: wait for its outcome instead of treating it as a failure.
        val mayBeValidated = engineResult?.startsWith("tes") == true
            || engineResult?.startsWith("ter") == true
            || engineResult?.startsWith("tec") == true
            || engineResult == "tefALREADY"
            || engineResult == "tefPAST_SEQ"
        // A null engine_result is not returned here. That covers an error reply, or a node still
        // unreachable after retries, and it falls through to waiting on the hash.
        if (engineResult != null && !mayBeValidated) {
            return Pair(engineResult, BigDecimal.ZERO)
        }
        val txResult = client.waitForValidation(txHash)
        val code = txResult?.getAsJsonObject("meta")?.get("TransactionResult")?.asString
            ?: run already@{
                // With no validated result, a tefALREADY or tefPAST_SEQ submit is reported as that
                // code rather than as PENDING.
                if (engineResult == "tefALREADY" || engineResult == "tefPAST_SEQ") return@already engineResult!!
                "PENDING - not confirmed yet, check History before sending again"
            }
        // Fee paid: taken from the validated transaction's tx_json, falling back to its top-level
        // Fee; if neither is present, report ZERO rather than inventing a figure.
        val feeDrops = txResult?.getAsJsonObject("tx_json")?.get("Fee")?.asString
            ?: txResult?.get("Fee")?.asString
        // The fee arrives as a drops string and is converted to XRP for the caller.
        val fee = feeDrops?.let { XrplRpcClient.dropsToXrp(it) } ?: BigDecimal.ZERO
        return Pair(code, fee)
    }

    /**
     * Builds, signs, and submits a transaction with a consistent Sequence / LastLedgerSequence /
     * Fee snapshot, then waits for validation. [build] receives (sequence, fee, lastLedgerSequence).
     * Returns (signedTx, engine result, amount reported by [submitAndWait]).
     */
    internal suspend fun signAndSubmitSequenced(
        build: suspend (sequence: Long, fee: BigInteger, lastLedger: Long) -> XrplSigner.SignedTx
    ): Triple<XrplSigner.SignedTx, String, BigDecimal> {
        // Kotlin's getOrPut on a ConcurrentMap uses putIfAbsent, so callers racing on a new
        // address still end up with the same mutex.
        val lock = accountLocks.getOrPut(wallet.classicAddress) { Mutex() }
        return lock.withLock {
            // The Sequence is read inside the lock so that no other submission for this account
            // can take the same number before this one is submitted.
            val (sequence, fee, lastLedger) = nextTxWindow()
            val signed = build(sequence, fee, lastLedger)
            val (engineResult, spent) = submitAndWait(signed.blobHex, signed.txHash)
            // Copied while still holding the lock, so it names the node used by this submission
            // and not by a later one.
            lastSubmitNode = client.lastSubmitNode
            Triple(signed, engineResult, spent)
        }
    }

    /**
     * Adds a trust line for [token] with the given [limit] if the account has none yet.
     * Returns false when a line already exists, true once the TrustSet succeeded.
     */
    suspend fun ensureTrustLine(token: Token, limit: String = "1000000000000000"): Result<Boolean> {
        return try {
            val lines = client.getAccountLines(wallet.classicAddress)
            // A line matches only on both currency and issuer, so the same currency from another
            // issuer counts as a separate line.
            val exists = lines.any { it.currency == token.currency && it.issuer == token.issuer }
            if (exists) return Result.success(false)
            val (_, result, _) = signAndSubmitSequenced(EnsureTrustLineSigner(this, token, limit)::invoke)
            // Any engine result other than tesSUCCESS, including tec codes, is reported as a
            // failure.
            if (result != "tesSUCCESS") return Result.failure(IllegalStateException("Trust line failed: $result"))
            Result.success(true)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Removes the trust line for [token] by setting its limit to 0.
     * Returns false when no such line exists, true once the TrustSet succeeded.
     */
    suspend fun removeTrustLine(token: Token): Result<Boolean> {
        return try {
            val lines = client.getAccountLines(wallet.classicAddress)
            val exists = lines.any { it.currency == token.currency && it.issuer == token.issuer }
            if (!exists) return Result.success(false)
            val (_, result, _) = signAndSubmitSequenced(RemoveTrustLineSigner(this, token)::invoke)
            if (result != "tesSUCCESS") return Result.failure(IllegalStateException("Trust line removal failed: $result"))
            Result.success(true)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    data class PipeResult(
        val validated: JsonObject?,
        val error: String?,
        val node: String?,
    ) {
        /**
         * Prefers the ledger's meta TransactionResult, then the local error, then "unknown", so
         * this is never null.
         */
        val engine: String
            get() = validated?.getAsJsonObject("meta")?.get("TransactionResult")?.asString ?: error ?: "unknown"

        /**
         * Reads Fee from tx_json first, then from the top level, and converts drops to XRP. It is
         * zero when neither is present.
         */
        val feeXrp: BigDecimal
            get() = (validated?.getAsJsonObject("tx_json")?.get("Fee") ?: validated?.get("Fee"))
                ?.asString
                ?.let { XrplRpcClient.dropsToXrp(it) }
                ?: BigDecimal.ZERO

        val hash: String?
            get() = validated?.get("hash")?.asString
    }

    /** A keyed transaction to pipe, with the function that signs it. */
    class PipeTx<K>(
        val key: K,
        val sign: (Long, BigInteger, Long) -> XrplSigner.SignedTx,
    )

    data class LiquidationResult(
        val trades: List<Trade>,
        val sold: Int,
        val failed: Int,
        val xrp: BigDecimal,
        val closed: Int,
        val keptLines: Int,
    )

    /** Result of a submitted swap: hash, engine result, fee paid and transaction metadata. */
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
            return Trade(token = token.name, side = "buy", amount = BigDecimal.ZERO, priceXrp = null,
                xrpValue = xrpSpend, xrpLimit = xrpSpend, actualSlippagePct = null,
                status = "error: no amm")
        }
        // Less than one drop cannot be paid.
        if (xrpSpend < BigDecimal("0.000001")) {
            return Trade(token = token.name, side = "buy", amount = BigDecimal.ZERO, priceXrp = price,
                xrpValue = xrpSpend, xrpLimit = BigDecimal.ZERO, actualSlippagePct = null,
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
            return Trade(token = token.name, side = "buy", amount = minOut, priceXrp = price,
                xrpValue = xrpSpend, xrpLimit = xrpDrops, actualSlippagePct = null,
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
            return Trade(token = token.name, side = "buy", amount = minOut, priceXrp = price,
                xrpValue = xrpSpend, xrpLimit = xrpDrops,
                actualSlippagePct = impact, status = "simulated")
        }

        return try {
            // The builder is invoked per submission attempt with the sequence, fee and last ledger.
            val outcome = submitSwapViaBurst(token) { seq, fee, lastLedger ->
                // Deliver tokenTarget of the token, spending at most xrpDrops XRP, with minOut as the
                // minimum delivered.
                val baseAmt = XrplSigner.issuedAmount(token, tokenTarget)
                val quoteAmt = XrplSigner.xrpAmount(XrplRpcClient.xrpToDrops(xrpDrops))
                val deliverMin = XrplSigner.issuedAmount(token, minOut)
                signer.signPayment(wallet.classicAddress, baseAmt, quoteAmt, seq, fee, lastLedger, deliverMin)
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
                amount = deliveredToken ?: minOut, priceXrp = price,
                xrpValue = spentXrp ?: xrpSpend, xrpLimit = xrpDrops,
                actualSlippagePct = impact,
                feeXrp = feeXrp, txHash = outcome.hash,
                status = if (success) "success" else status)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any submission exception becomes a failed Trade carrying the planned amounts instead
            // of being thrown.
            Trade(token = token.name, side = "buy", amount = minOut, priceXrp = price,
                xrpValue = xrpSpend, xrpLimit = xrpDrops,
                actualSlippagePct = impact, status = failureStatus(e))
        }
    }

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
            return Trade(Trade.timestamp(), token.name, "sell", tokenSell, null, BigDecimal.ZERO,
                BigDecimal.ZERO, null, BigDecimal.ZERO, null, "error: no amm")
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
            return Trade(Trade.timestamp(), token.name, "sell", chunkToken, price, BigDecimal.ZERO,
                BigDecimal.ZERO, null, BigDecimal.ZERO, null, "error: chunk token amount too small")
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
            return Trade(Trade.timestamp(), token.name, "sell", chunkToken, price, chunkXrp, BigDecimal.ZERO,
                null, BigDecimal.ZERO, null, "error: chunk yields less than 1 drop")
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
            return Trade(Trade.timestamp(), token.name, "sell", chunkToken, price, chunkXrp, minOut,
                impact, BigDecimal.ZERO, null, "simulated")
        }
        return try {
            val out = submitSwapViaBurst(token) { seq, fee, lastLedger ->
                val src = wallet.classicAddress
                // Swap payment: the token chunk for XRP, guarded by the minimum out.
                val srcXrpDrops = XrplRpcClient.xrpToDrops(chunkXrp)
                // minOut was already truncated to six decimals, so it converts to whole drops.
                val minOutDrops = XrplRpcClient.xrpToDrops(minOut)
                signer.signPayment(src,
                    amount = XrplSigner.xrpAmount(srcXrpDrops),
                    sendMax = XrplSigner.issuedAmount(token, chunkToken),
                    sequence = seq, fee = fee, lastLedger = lastLedger,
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
            Trade(Trade.timestamp(), token.name, "sell", chunkToken, price, actualXrp, minOut,
                impact, out.feeXrp, out.hash, if (success) "success" else out.engine)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Record the failure in the trade status.
            Trade(Trade.timestamp(), token.name, "sell", chunkToken, price, chunkXrp, minOut,
                impact, BigDecimal.ZERO, null, failureStatus(e))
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
        val sell = dcaSellChunk(RLUSD_TOKEN, rlusdSpend, slippagePct, execute)
        // Recorded as a buy of XRP, with the amount and XRP value swapped.
        return sell.copy(side = "buy", token = "XRP", amount = sell.xrpValue, xrpValue = sell.amount)
    }

    /**
     * Sells [xrpSpend] XRP for RLUSD. Runs as an RLUSD buy and reports the
     * result as an XRP sell, with the amount and the XRP value swapped.
     */
    internal suspend fun sellXrpForRlusdChunk(
        xrpSpend: BigDecimal,
        slippagePct: Double,
        execute: Boolean,
    ): Trade {
        val buy = dcaBuyChunk(RLUSD_TOKEN, xrpSpend, slippagePct, execute)
        return buy.copy(
            token = "XRP",
            side = "sell",
            amount = buy.xrpValue,
            xrpValue = buy.amount,
        )
    }

    // ------------------------------------------------------------------
    // Manual token send
    // ------------------------------------------------------------------

    /**
     * Sends [amount] of [token] to [destination]. For issued tokens the
     * recipient receives [amount] and the spend (SendMax) scales with the
     * issuer's transfer fee. When that gross spend exceeds [maxSpend], the
     * spend is capped at [maxSpend] and the fee-adjusted amount is delivered
     * instead; the returned trade shows the delivered amount.
     */
    suspend fun sendToken(
        token: Token,
        destination: String,
        amount: BigDecimal,
        maxSpend: BigDecimal? = null,
        destinationTag: Long? = null,
    ): Trade {
        if (!Regex("^r[1-9A-HJ-NP-Za-km-z]{24,34}$").matches(destination)) {
            return Trade(token = token.name, side = "send", amount = amount,
                xrpValue = BigDecimal.ZERO, xrpLimit = BigDecimal.ZERO, priceXrp = null, actualSlippagePct = null,
                status = "error: invalid destination address")
        }
        // A payment without a destination tag can mean a lost deposit, so when
        // no tag is given, check whether the address requires one.
        // null = couldn't verify, refuse rather than gamble - the user can retry.
        val needsTag = if (destinationTag != null) false
            else client.destinationRequiresTag(destination)
        if (needsTag == true) {
            return Trade(token = token.name, side = "send", amount = amount,
                xrpValue = BigDecimal.ZERO, xrpLimit = BigDecimal.ZERO, priceXrp = null, actualSlippagePct = null,
                status = "refused: that address requires a destination tag - " +
                    "nothing was sent")
        }
        if (needsTag == null) {
            return Trade(token = token.name, side = "send", amount = amount,
                xrpValue = BigDecimal.ZERO, xrpLimit = BigDecimal.ZERO, priceXrp = null, actualSlippagePct = null,
                status = "refused: couldn't verify the destination (does it " +
                    "need a tag?) - try again. Nothing was sent")
        }
        return try {
            var deliverAmount = amount
            var sendMax: CurrencyAmount? = null
            val payAmount: CurrencyAmount = when {
                token.currency == "XRP" -> {
                    // XRP sends carry no SendMax and never go through the transfer-rate lookup.
                    XrplSigner.xrpAmount(XrplRpcClient.xrpToDropsDown(amount))  // rounded down to whole drops
                }
                else -> {
                    // No transfer fee applies when the issuer is the sender or the recipient, so
                    // the rate is fixed at one and no SendMax is set.
                    val rate = if (destination == token.issuer ||
                        wallet.classicAddress == token.issuer) BigDecimal.ONE
                        else client.getTransferRate(token.issuer)
                    if (rate > BigDecimal.ONE) {
                        // Gross spend is rounded up to 15 significant digits so SendMax always
                        // covers the fee; e.g. amount 100 at rate 1.002 gives spend 100.2.
                        var spend = amount.multiply(rate).round(MathContext(15, RoundingMode.UP))
                        if (maxSpend != null && spend > maxSpend) {
                            // Not enough to deliver `amount` grossed-up: cap the
                            // spend at maxSpend and deliver the fee-adjusted amount.
                            deliverAmount = maxSpend.divide(rate, MathContext(15, RoundingMode.DOWN))
                            spend = maxSpend
                        }
                        // Throws into the catch below, so the caller gets an error trade rather
                        // than an exception.
                        if (deliverAmount.signum() <= 0) {
                            error("balance too small to cover the issuer's transfer fee")
                        }
                        // SendMax is set only when the rate exceeds one; otherwise it stays null.
                        sendMax = XrplSigner.issuedAmount(token, spend)
                    }
                    XrplSigner.issuedAmount(token, deliverAmount)
                }
            }
            val (signed, result, networkFee) = signAndSubmitSequenced(
                TradingEngineSendTokenLambda(this, destination, payAmount, Ref.ObjectRef<CurrencyAmount?>().apply { element = sendMax }, destinationTag)
            )
            Trade(
                token = token.name, side = "send", amount = deliverAmount,
                xrpValue = amount, xrpLimit = amount, priceXrp = null, actualSlippagePct = null,
                txHash = signed.txHash,
                status = if (result == "tesSUCCESS") "success" else result,
                feeXrp = networkFee,
            )
        } catch (e: Exception) {
            // Every failure, including the transfer-fee check, is reported with zero values and no
            // hash; nothing is rethrown.
            Trade(token = token.name, side = "send", amount = amount,
                xrpValue = BigDecimal.ZERO, xrpLimit = BigDecimal.ZERO, priceXrp = null, actualSlippagePct = null,
                status = "error: ${e.message}")
        }
    }

    // ========== Send all ==========

    suspend fun sendAllTokens(
        destination: String,
        holdings: List<Pair<Token, BigDecimal>>,
        destinationTag: Long? = null,
        shouldStop: () -> Boolean = { false },
        onProgress: suspend (String) -> Unit,
    ): List<Trade> {
        val results = mutableListOf<Trade>()
        for ((token, balance) in holdings) {
            // Stopping returns only the trades attempted so far.
            if (shouldStop()) break
            // Zero or negative balances are skipped and leave no entry in the results.
            if (balance.signum() <= 0) continue
            onProgress("Sending ${token.name}...")
            var trade = sendToken(token, destination, balance, balance, destinationTag)
            // A failed send is retried once after a short pause.
            if (trade.status.startsWith("error:")) {
                onProgress("${token.name} retrying...")
                // Only an "error:" status is retried. A "PENDING" status is not, since resending
                // an unconfirmed transfer could send the balance twice.
                delay(1500)
                trade = sendToken(token, destination, balance, balance, destinationTag)
            }
            results.add(trade)
            val msg = when {
                trade.status == "success"         -> "${token.name} sent"
                trade.status.startsWith("PENDING") -> "${token.name} not confirmed yet - check History"
                else                               -> "${token.name} Send Failed"
            }
            onProgress(msg)
        }
        return results
    }

    private suspend fun submitSwapViaBurst(
        token: Token,
        build: (Long, BigInteger, Long) -> XrplSigner.SignedTx,
    ): SwapOutcome {
        // Lazily (re)create and cache the coordinator for this wallet, rebuilding it
        // if `client` has changed since it was cached. `compute` keeps this
        // lookup-then-replace atomic.
        val coordinator: BurstCoordinator = burstCoordinators.compute(wallet.classicAddress) { _, old ->
            if (old == null || old.engine.client !== client) {
                BurstCoordinator(this)
            } else old
        }!!
        val pairKey = token.currency to token.issuer

        val result = coordinator.submit(pairKey, build)
        // This is recorded before the validation check, so it is also set when the submit then
        // throws.
        lastSubmitNode = result.node
        val validated = result.validated
        // A null validated result means no validated outcome. The error is raised with the
        // coordinator's message, or "not submitted" when it has none.
        if (validated == null) {
            throw IllegalStateException(result.error ?: "not submitted")
        }

        // Fees are recorded only on tesSUCCESS. Other validated engine results still return an
        // outcome, but nothing is recorded.
        if (result.engine == "tesSUCCESS") {
            BearcoFee.record(wallet.classicAddress)
            settleTradeFees(force = false)
        }

        return SwapOutcome(result.hash, result.engine, result.feeXrp, validated.getAsJsonObject("meta"))
    }

    /**
     * Settle accrued Bearco fees to the fee wallet as an XRP payment, sent through the
     * tracked-sequence submit path. The charges are marked paid only on `tesSUCCESS`.
     * Best-effort: the claim is always released afterwards so a later call can retry.
     */
    internal suspend fun settleTradeFees(force: Boolean) {
        val account = wallet.classicAddress
        val drops = BearcoFee.claim(account, force)
        if (drops <= 0L) return // nothing due
        try {
            val (_, code) = signAndSubmitSequenced { seq, fee, last ->
                signer.signPayment(
                    "rNesjDxQokNuq8RCWd56Ny1PseU5cmPnof",
                    XrplSigner.xrpAmount(BigInteger.valueOf(drops)),
                    null,
                    seq,
                    fee,
                    last,
                )
            }
            if (code == "tesSUCCESS") BearcoFee.paid(account, drops)
            // Non-success: the charges stay unpaid, so a later settle retries them.
        } catch (e: CancellationException) {
            throw e // propagate cancellation rather than treating it as a settle failure
        } catch (_: Exception) {
            // Non-fatal — charges remain whole for the next attempt.
        } finally {
            BearcoFee.release(account)
        }
    }

    /**
     * The XRP-side change for this wallet's account within a tx [meta]: the balance delta
     * `(final − previous)` of its `AccountRoot`, plus [feeXrp], since the delta alone nets out the
     * fee paid by the sender. Returns null if the account isn't touched in this meta or the meta
     * can't be read.
     */
    private fun xrpDelta(meta: JsonObject?, feeXrp: BigDecimal): BigDecimal? {
        if (meta == null) return null
        return try {
            val nodes = meta.getAsJsonArray("AffectedNodes") ?: return null
            var out: BigDecimal? = null
            for (el in nodes) {
                // Only modified nodes count; created or deleted AccountRoot entries never
                // contribute.
                val mod = el.asJsonObject.getAsJsonObject("ModifiedNode") ?: continue
                if (mod.get("LedgerEntryType")?.asString != "AccountRoot") continue
                val fin = mod.getAsJsonObject("FinalFields") ?: continue
                if (fin.get("Account")?.asString != wallet.classicAddress) continue
                // A PreviousFields entry without Balance means the balance did not change, so that
                // node is skipped.
                val prevBal = mod.getAsJsonObject("PreviousFields")?.get("Balance")?.asString ?: continue
                val finBal = fin.get("Balance")?.asString ?: continue
                // Drop strings go through BigInteger so large balances stay exact. For example,
                // previous 10000000 and final 8999988 give −1000012 drops, which is −1.000012 XRP;
                // adding a 0.000012 fee leaves −1.000000.
                val delta = BigInteger(finBal).subtract(BigInteger(prevBal))
                // If several nodes match, each one overwrites the result, so the last one wins.
                out = XrplRpcClient.dropsToXrp(delta.toString()).add(feeXrp)
            }
            out
        } catch (_: Exception) {
            null
        }
    }

    /**
     * The delivered IOU value of a tx, read from `delivered_amount` in [meta]. Returns null if it
     * is missing, is not an issued-currency object, or can't be read.
     */
    private fun deliveredIssued(meta: JsonObject?): BigDecimal? {
        if (meta == null) return null
        return try {
            // A plain-string delivered_amount (XRP in drops) is not an object, so it yields null.
            val d = meta.get("delivered_amount")?.takeIf { it.isJsonObject }
            d?.asJsonObject?.get("value")?.asString?.toBigDecimalOrNull()
        } catch (_: Exception) {
            null
        }
    }

    /**
     * PENDING messages pass through unchanged. Anything else gets an "error: " prefix, and a null
     * message becomes "error: null".
     */
    private fun failureStatus(e: Exception): String =
        (e.message?.takeIf { it.startsWith("PENDING") } ?: "error: ${e.message}")

    /**
     * PIPELINED submission. Per batch of up to [PIPELINE_BATCH] orders, under the
     * per-account mutex: one ledger index fetch, one account_info for the base
     * sequence and one fee fetch, then each tx is signed locally with consecutive
     * sequences and submitted in turn. The batch then shares one polling window in
     * which each tx is verified by its known signed hash. Anything not confirmed is
     * reported PENDING rather than guessed; a tx that is not found after its
     * LastLedgerSequence has passed is requeued once, then reported expired.
     */
    suspend fun <K> submitPipelined(
        txs: List<PipeTx<K>>,
        onProgress: suspend (String) -> Unit = {},
        shouldSkip: (K) -> String? = TradingEngineSubmitPipelinedNoop
    ): Map<K, PipeResult> {
        val results = LinkedHashMap<K, PipeResult>()
        val queue = ArrayDeque(txs.map { it to 0 })
        /**
         * The lock lives in the companion and is keyed by address, so every engine for the same
         * wallet shares it. Two batches therefore never read the same account sequence and sign
         * clashing transactions.
         */
        val mutex = accountLocks.getOrPut(wallet.classicAddress) { Mutex() }
        while (queue.isNotEmpty()) {
            val batch = List(minOf(PIPELINE_BATCH, queue.size)) { queue.removeFirst() }
            mutex.withLock {
                // tx hash -> (index in batch, node that took the submit)
                val signed = LinkedHashMap<String, Pair<Int, String?>>()
                try {
                    val startLedger = client.getCurrentLedgerIndex()
                    var seq = client.getAccountInfo(wallet.classicAddress).sequence
                    // Twice the reported fee, clamped to 15..2000 drops. For example, 10 becomes
                    // 20, 5 becomes 15 and 1500 becomes 2000.
                    val fee = client.getFeeDrops().multiply(BigInteger.valueOf(2L))
                        .coerceIn(BigInteger.valueOf(15L), BigInteger.valueOf(2000L))
                    // With a validated index of 1000, every tx in the batch expires after ledger
                    // 1020.
                    val lastLedgerSeq = startLedger + LEDGER_LAG
                    // after tefALREADY / tefPAST_SEQ the rest of the batch goes back to the front of the queue
                    var seqTaken = false
                    val deferred = ArrayList<Pair<PipeTx<K>, Int>>()
                    for ((i, entry) in batch.withIndex()) {
                        val (ptx, tries) = entry
                        if (seqTaken) {
                            deferred.add(ptx to tries)
                            continue
                        }
                        val skip = shouldSkip(ptx.key)
                        if (skip != null) {
                            // Skipped and unsigned orders leave seq unchanged.
                            results[ptx.key] = PipeResult(null, skip, null)
                            continue
                        }
                        val stx = try {
                            ptx.sign(seq, fee, lastLedgerSeq)
                        } catch (e: Exception) {
                            results[ptx.key] = PipeResult(null, "couldn't sign: ${e.message}", null)
                            continue
                        }
                        // up to 3 attempts while the node reports itself unreachable
                        var engineResult = ""
                        var attempt = 0
                        while (attempt < 3) {
                            val r = client.submitBlob(stx.blobHex)
                            val error = r.get("error")?.asString
                            if (error == "node_unreachable") {
                                engineResult = "terUNKNOWN (node unreachable)"
                                // Waits 300, 600 and then 900 ms between attempts.
                                delay((attempt + 1) * 300L)
                                attempt++
                                continue
                            }
                            engineResult = r.get("engine_result")?.asString ?: error ?: ""
                            break
                        }
                        val node = client.lastSubmitNode
                        // The sequence is already used, so seq cannot be trusted. This tx is still
                        // polled by hash, and the rest of the batch waits for a later batch that
                        // fetches account_info again.
                        if (engineResult == "tefALREADY" || engineResult == "tefPAST_SEQ") {
                            signed[stx.txHash] = i to node
                            seqTaken = true
                        } else if (engineResult.startsWith("tes") || engineResult.startsWith("ter") || engineResult.startsWith("tec")) {
                            signed[stx.txHash] = i to node
                            seq++
                        } else {
                            // A rejected tx does not consume its sequence, so the next tx is
                            // signed with the same seq.
                            results[ptx.key] = PipeResult(null, engineResult.ifBlank { "rejected" }, node)
                        }
                    }
                    // Adding in reverse to the front keeps the deferred orders in their original
                    // order.
                    deferred.asReversed().forEach { queue.addFirst(it) }
                    onProgress(
                        "Submitted ${signed.size} transaction${if (signed.size == 1) "" else "s"} - waiting for the ledger..."
                    )
                    // one shared polling window for the whole batch
                    val pollStart = System.currentTimeMillis()
                    while (signed.isNotEmpty()) {
                        delay(1_000)
                        // Iterating over a copy lets confirmed hashes be removed from the map
                        // during the loop.
                        for (hash in signed.keys.toList()) {
                            // lookup by known signed hash; a failed lookup is tried again next round
                            val vtx = try {
                                client.getTx(hash)
                            } catch (e: Exception) {
                                continue
                            }
                            if (vtx.get("validated")?.asBoolean == true) {
                                val (index, node) = signed.remove(hash)!!
                                results[batch[index].first.key] = PipeResult(vtx, null, node)
                            }
                        }
                        if (signed.isEmpty()) break
                        // After three minutes without validation, the outcome is unknown, so it is
                        // reported and not retried.
                        if (System.currentTimeMillis() - pollStart > PIPELINE_WAIT_CAP_MS) {
                            // not confirmed in the window: PENDING, never guess
                            for ((_, data) in signed.entries.toList()) {
                                results[batch[data.first].first.key] = PipeResult(null, "PENDING - not confirmed yet, check History before retrying", data.second)
                            }
                            signed.clear()
                            break
                        }
                        val validated = client.getValidatedLedgerIndex()
                        // Past LastLedgerSequence, a tx can no longer be included, so its outcome
                        // is now final.
                        if (validated != null && validated > lastLedgerSeq) {
                            // past LastLedgerSequence: one final lookup per tx within the ledger range
                            for ((hash, data) in signed.entries.toList()) {
                                val (ptx, tries) = batch[data.first]
                                val r = try {
                                    client.getTx(hash, startLedger, lastLedgerSeq)
                                } catch (e: Exception) {
                                    null
                                }
                                val error = r?.get("error")?.asString
                                val searchedAll = try {
                                    r?.get("searched_all")?.asBoolean == true
                                } catch (e: Exception) {
                                    false
                                }
                                // "Not found" counts only if the node searched the whole ledger
                                // range. A partial history gives PENDING instead.
                                val notFound = error == "txnNotFound" && searchedAll
                                if (r != null && r.get("validated")?.asBoolean == true) {
                                    results[ptx.key] = PipeResult(r, null, data.second)
                                } else if (notFound && tries == 0) {
                                    // The tx is re-queued once at the back. A later batch signs it
                                    // again with a fresh sequence, fee and ledger limit.
                                    queue.addLast(ptx to 1)
                                } else if (notFound) {
                                    results[ptx.key] = PipeResult(null, "expired - never reached the ledger", data.second)
                                } else {
                                    results[ptx.key] = PipeResult(null, "PENDING - not confirmed (network problem), check History before retrying", data.second)
                                }
                            }
                            signed.clear()
                        }
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // already submitted txs stay PENDING, the others were never sent
                    val sentByIndex = signed.values.associate { it.first to it.second }
                    batch.forEachIndexed { i, (ptx, _) ->
                        if (!results.containsKey(ptx.key)) {
                            results[ptx.key] = if (sentByIndex.containsKey(i)) {
                                PipeResult(null, "PENDING - not confirmed (${e.message}), check History before retrying", sentByIndex[i])
                            } else {
                                PipeResult(null, "not sent - ${e.message}", null)
                            }
                        }
                    }
                }
            }
        }
        return results
    }

    // ---------------- Wallet liquidation ----------------

    /**
     * Turn the whole wallet back into XRP - and, at the user's direction, tidy the trust
     * lines: close the empty ones, and on tokens where only a sliver remains, send that
     * sliver out and close those too. Same burst engine as the rest.
     */
    suspend fun liquidateWallet(
        holdings: List<Pair<Token, BigDecimal>>,
        closeTrustlines: Boolean,
        keep: Set<Pair<String, String>>,
        slippagePct: Double = LIQUIDATE_SLIPPAGE_PCT,
        onProgress: suspend (String) -> Unit,
    ): LiquidationResult {
        class Plan(
            val token: Token,
            val qty: BigDecimal,
            val price: BigDecimal,
            val expect: BigDecimal,
            val floor: BigDecimal,
            val held: BigDecimal,
        )

        val keyOf = { token: Token -> token.currency to token.issuer }

        // ---- phase A: price everything so we know each token's worth ----
        val priceable = holdings.filter { (t, q) -> q.signum() > 0 && keyOf(t) !in keep }
        onProgress("Pricing ${priceable.size} token${if (priceable.size == 1) "" else "s"}...")
        val quoteSem = Semaphore(6)
        val prices = coroutineScope {
            // awaitAll keeps the order of the list, so prices[i] below belongs to priceable[i];
            // the semaphore allows at most six quotes at once.
            fetchAmmPrices(this@TradingEngine, priceable, quoteSem)
        }

        val slippage = BigDecimal(slippagePct).divide(BigDecimal(100))
        val trades = mutableListOf<Trade>()
        val sellPlans = mutableMapOf<Pair<String, String>, Plan>()
        val sellTxs = mutableListOf<PipeTx<Pair<String, String>>>()

        for ((i, pair) in priceable.withIndex()) {
            val (token, balance) = pair
            val price = prices[i]
            if (price == null) {
                // No price could be found for this token.
                trades += Trade(side = "sell", token = token.name, amount = balance,
                    priceXrp = null, xrpValue = BigDecimal.ZERO,
                    xrpLimit = BigDecimal.ZERO, actualSlippagePct = null,
                    status = "error: no amm")
                continue
            }
            val sellAmount = roundSignificant(balance)
            val expect = sellAmount.multiply(price)
            // The floor is rounded down to six decimals, one drop. Example: 1000 tokens at 0.002
            // XRP expect 2 XRP, and 1% slippage gives a floor of 1.98.
            val minOut = expect.multiply(BigDecimal.ONE.subtract(slippage))
                .setScale(6, RoundingMode.DOWN)
            // A floor under one drop cannot be expressed. Rounding can also leave sellAmount at
            // zero.
            if (sellAmount.signum() <= 0 || minOut < BigDecimal("0.000001")) {
                // Too small to sell.
                trades += Trade(side = "sell", token = token.name, amount = sellAmount,
                    priceXrp = price, xrpValue = expect, xrpLimit = BigDecimal.ZERO,
                    actualSlippagePct = null, status = "error: too small to sell")
                continue
            }
            sellPlans[keyOf(token)] = Plan(token, sellAmount, price, expect, minOut, balance)
            // Signing is deferred: the burst supplies seq, fee and lls when it submits. The
            // payment goes to the wallet's own address, spending up to sellAmount of the token,
            // with minOut as the lowest XRP accepted.
            sellTxs += PipeTx(keyOf(token)) { seq, fee, lls ->
                signer.signPayment(
                    wallet.classicAddress,
                    XrplSigner.xrpAmount(XrplRpcClient.xrpToDrops(expect)),
                    XrplSigner.issuedAmount(token, sellAmount),
                    seq, fee, lls,
                    XrplSigner.xrpAmount(XrplRpcClient.xrpToDrops(minOut)),
                )
            }
        }
        val holdingsHeld = HashMap<Pair<String, String>, BigDecimal>()
        var recoveredXrp = BigDecimal.ZERO

        // ---- phase B: sell everything in one burst ----
        val sellResults = if (sellTxs.isNotEmpty()) {
            onProgress("Selling ${sellTxs.size} token${if (sellTxs.size == 1) "" else "s"} - one burst...")
            submitPipelined(sellTxs, onProgress)
        } else emptyMap()

        for (tx in sellTxs) {
            val plan = sellPlans.getValue(tx.key)
            val r = sellResults[tx.key]
            val engine = r?.engine ?: "not submitted"
            val success = engine == "tesSUCCESS"
            // Prefer the amount the validated meta says was delivered; otherwise
            // fall back to the quoted amount.
            val delivered = r?.validated?.getAsJsonObject("meta")
                ?.get("delivered_amount")?.takeIf { it.isJsonPrimitive }?.asString
                ?.let(XrplRpcClient::dropsToXrp)
            // The ledger's delivered amount is used only on success. A failed sell still reports
            // the quote here, but only successes add to recoveredXrp.
            val xrpOut = delivered?.takeIf { success } ?: plan.expect
            // Slippage allowance between the quote and the floor, in percent.
            val allowedSlippage = if (plan.expect.signum() != 0) {
                // Example: expect 2 and floor 1.98 give 0.01 / 2 × 100 = 1%.
                plan.expect.subtract(plan.floor).abs()
                    .divide(plan.expect, 10, RoundingMode.HALF_UP)
                    .multiply(BigDecimal(100))
            } else null
            val status = when {
                success -> "success"
                // Unvalidated results get an "error:" prefix; validated failures keep the raw
                // engine code.
                r?.validated == null -> "error: $engine"
                else -> engine
            }
            trades += Trade(side = "sell", token = plan.token.name, amount = plan.qty,
                priceXrp = plan.price, xrpValue = xrpOut, xrpLimit = plan.floor,
                actualSlippagePct = allowedSlippage, feeXrp = r?.feeXrp ?: BigDecimal.ZERO,
                txHash = r?.hash, status = status, node = r?.node)
            if (success) {
                // Only successful sells record their pre-sale balance, which phase C uses as the
                // basis for deciding whether what is left on a line is a sliver.
                holdingsHeld[tx.key] = plan.held
                recoveredXrp = recoveredXrp.add(xrpOut)
                BearcoFee.record(wallet.classicAddress)
            }
        }

        val soldCount = holdingsHeld.size
        /**
         * This also counts the unpriced and too-small entries added during planning.
         */
        val failedCount = trades.count { it.status != "success" }
        onProgress("Sold $soldCount, failed $failedCount")

        // ---- phase C: trust-line housekeeping ----
        var closed = 0
        var zeroed = 0
        if (closeTrustlines) {
            onProgress("Closing trust lines...")
            // If a key appears twice in holdings, the later token wins.
            val byKey = holdings.associate { (t, _) -> keyOf(t) to t }
            val lines = try { client.getAccountLines(wallet.classicAddress) } catch (e: Exception) {
                onProgress("Couldn't read trust lines: ${e.message}")
                emptyList()
            }
            // Lines holding only a sliver of what was sold send it back to the issuer
            // first; every closeable line then gets a trust set with limit 0. Kept
            // lines and negative balances are skipped, and lines still holding more
            // than a sliver stay open.
            val lineTxs = mutableListOf<PipeTx<String>>()
            val closeable = mutableSetOf<Pair<String, String>>()
            for (line in lines) {
                val key = line.currency to line.issuer
                if (key in keep || line.balance < BigDecimal.ZERO) continue
                val token = byKey[key]
                    ?: Token(name = if (line.currency.length <= 3) line.currency
                        else line.currency.take(8), issuer = line.issuer, currency = line.currency)
                if (line.balance > BigDecimal.ZERO) {
                    val held = holdingsHeld[key]
                    // A line qualifies only if its token sold in this run and what is left is at
                    // most held × LIQUIDATE_DUST_SHARE. Otherwise the line stays open and counts
                    // toward zeroed.
                    val qualifies = held != null &&
                        line.balance <= held.multiply(LIQUIDATE_DUST_SHARE)
                    if (!qualifies) {
                        zeroed++
                        continue
                    }
                    val amount = line.balance
                    // The sliver payment is queued ahead of its trust set, so it comes first in
                    // the burst.
                    lineTxs += PipeTx("dust:${line.currency}:${line.issuer}") { seq, fee, lls ->
                        signer.signPayment(line.issuer, XrplSigner.issuedAmount(token, amount),
                            null, seq, fee, lls)
                    }
                }
                lineTxs += PipeTx("close:${line.currency}:${line.issuer}") { seq, fee, lls ->
                    signer.signTrustSet(token, "0", seq, fee, lls)
                }
                closeable += key
            }
            if (lineTxs.isNotEmpty()) {
                val results = submitPipelined(lineTxs, onProgress)
                for ((key, r) in results) {
                    if (key.startsWith("close:") && r.engine != "tesSUCCESS") {
                        onProgress("Couldn't close ${key.removePrefix("close:").take(8)}: ${r.engine}")
                    }
                }
                // Count closed lines from the ledger when it can be read; the engine
                // codes are the fallback.
                val after = try { client.getAccountLines(wallet.classicAddress) } catch (e: Exception) { null }
                // A line counts as closed when it no longer appears in the refreshed list.
                closed = if (after != null) {
                    val afterKeys = after.map { it.currency to it.issuer }.toSet()
                    closeable.count { it !in afterKeys }
                } else {
                    results.count { it.key.startsWith("close:") && it.value.engine == "tesSUCCESS" }
                }
                // Closeable lines that did not close are added to the lines left open.
                zeroed += closeable.size - closed
            }
        }

        // Runs even if the caller has been cancelled.
        withContext(NonCancellable) { settleTradeFeesAfterLiquidation() }

        return LiquidationResult(trades, soldCount, failedCount, recoveredXrp, closed, zeroed)
    }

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
                        token = tokenToTrust.name,
                        side = "trustline",
                        amount = BigDecimal.ZERO,
                        xrpValue = BigDecimal.ZERO,
                        priceXrp = BigDecimal.ZERO,
                        xrpLimit = BigDecimal.ZERO,
                        actualSlippagePct = null,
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
                    baseSlippagePct = slippagePct,
                    slippageRetryEnabled = execute,
                    isStopRequested = isStopRequested,
                    attempt = TradingEngineRunDcaTrade(isXRP, side, this, chunkAmount, execute, token),
                )
                onTrade(trade, i + 1, chunks)
            }
        } finally {
            if (execute) {
                withContext(NonCancellable) {
                    settleTradeFeesAfterRunDca()
                }
            }
        }
    }
}
