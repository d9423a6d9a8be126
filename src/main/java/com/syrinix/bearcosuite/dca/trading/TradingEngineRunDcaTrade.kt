package com.syrinix.bearcosuite.dca.trading

import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.model.Trade
import java.math.BigDecimal

/**
 * Per-chunk trade callback used by [TradingEngine.runDca]. Given the slippage for the chunk,
 * picks the chunk-level op from the side (buy/sell) and whether the token is XRP (traded
 * against RLUSD) or another token.
 */
internal class TradingEngineRunDcaTrade(
    private val isXrpToken: Boolean,
    private val side: String,
    private val engine: TradingEngine,
    private val chunkAmount: BigDecimal?,
    private val execute: Boolean,
    private val token: Token,
) : suspend (Double) -> Trade {
    /**
     * chunkAmount is nullable, but every branch asserts it non-null. A null amount therefore
     * throws only when a chunk runs, not when this callback is built.
     */
    override suspend fun invoke(executeSlippage: Double): Trade = when {
        isXrpToken && side == "buy" -> engine.buyXrpWithRlusdChunk(chunkAmount!!, executeSlippage, execute)
        // XRP is checked before side, so XRP never reaches the generic token ops. Any side other
        // than exactly "buy" sells.
        isXrpToken -> engine.sellXrpForRlusdChunk(chunkAmount!!, executeSlippage, execute)
        side == "buy" -> engine.dcaBuyChunk(token, chunkAmount!!, executeSlippage, execute)
        else -> engine.dcaSellChunk(token, chunkAmount!!, executeSlippage, execute)
    }
}
