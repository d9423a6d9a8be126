package com.syrinix.bearcosuite.dca.trading

import com.syrinix.bearcosuite.dca.crypto.XrplSigner
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.model.Trade
import com.syrinix.bearcosuite.dca.net.XrplRpcClient
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

class TradingEngine(
    internal val client: XrplRpcClient,
    private val wallet: XrplWallet,
    internal val signer: XrplSigner,
) {
    class PipeTx<K>(val key: K, val sign: (Long, BigInteger, Long) -> XrplSigner.SignedTx)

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
        slippagePct: Double,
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
            priceable.map { (token, _) -> async { quoteSem.withPermit { quoteBuy(token, BigDecimal.ZERO) } } }
                .awaitAll()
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
                trades += Trade(side = "sell", tokenName = token.name, tokenAmount = balance,
                    priceXrpPerToken = null, xrpAmount = BigDecimal.ZERO,
                    minOut = BigDecimal.ZERO, slippagePct = null,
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
                trades += Trade(side = "sell", tokenName = token.name, tokenAmount = sellAmount,
                    priceXrpPerToken = price, xrpAmount = expect, minOut = BigDecimal.ZERO,
                    slippagePct = null, status = "error: too small to sell")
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
            trades += Trade(side = "sell", tokenName = plan.token.name, tokenAmount = plan.qty,
                priceXrpPerToken = plan.price, xrpAmount = xrpOut, minOut = plan.floor,
                slippagePct = allowedSlippage, feeDrops = r?.feeXrp ?: BigDecimal.ZERO,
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
        withContext(NonCancellable) { cleanupAfterLiquidation() }

        return LiquidationResult(trades, soldCount, failedCount, recoveredXrp, closed, zeroed)
    }

    companion object
}
