package com.syrinix.bearcosuite.dca.trading

import com.google.gson.JsonObject
import com.syrinix.bearcosuite.dca.crypto.XrplSigner
import com.syrinix.bearcosuite.dca.model.Trade
import com.syrinix.bearcosuite.dca.net.XrplRpcClient
import java.math.BigDecimal
import java.math.BigInteger
import java.time.Clock

class TradingEngine(
    private val net: XrplRpcClient,
    private val dex: DexService,
    private val pricing: PricingService,
    private val clock: Clock = Clock.systemUTC(),
) {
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

    private class SwapOutcome(
        val hash: String?,
        val engine: String,
        val feeXrp: BigDecimal,
        val meta: JsonObject?,
    )

    companion object
}
