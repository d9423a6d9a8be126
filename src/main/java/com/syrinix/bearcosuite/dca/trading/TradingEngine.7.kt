package com.syrinix.bearcosuite.dca.trading

import com.google.gson.JsonObject
import com.syrinix.bearcosuite.dca.crypto.XrplSigner
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.model.Trade
import com.syrinix.bearcosuite.dca.net.XrplRpcClient
import kotlinx.coroutines.delay
import java.math.BigDecimal
import java.math.BigInteger

class TradingEngine(
    internal val client: XrplRpcClient,
    private val wallet: XrplWallet,
) {

    // The node that took the most recent swap submit.
    @Volatile
    private var lastSubmitNode: String? = null

    private class SwapOutcome(val hash: String?, val engine: String, val feeXrp: BigDecimal, val meta: JsonObject?)

    // ========== Send all ==========

    suspend fun sendAllTokens(
        destination: String,
        holdings: List<Pair<Token, BigDecimal>>,
        destinationTag: Long?,
        shouldStop: () -> Boolean,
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
        val wa = wallet.classicAddress
        val bc: BurstCoordinator = burstCoordinators.compute(wa) { _, old ->
            if (old == null || old.engine.client !== client) {
                BurstCoordinator(this)
            } else old
        }!!
        val pairKey = token.currency to token.issuer

        val result = bc.submit(pairKey, build)
        // This is recorded before the validation check, so it is also set when the submit then
        // throws.
        lastSubmitNode = result.node
        val submitResult = result.validated
        // A null validated result means no validated outcome. The error is raised with the
        // coordinator's message, or "not submitted" when it has none.
        if (submitResult == null) {
            throw IllegalStateException(result.error ?: "not submitted")
        }

        // Fees are recorded only on tesSUCCESS. Other validated engine results still return an
        // outcome, but nothing is recorded.
        if (result.engine == "tesSUCCESS") {
            BearcoFee.record(wallet.classicAddress)
            settleTradeFees(force = false)
        }

        return SwapOutcome(result.hash, result.engine, result.feeXrp, submitResult.getAsJsonObject("meta"))
    }

}
