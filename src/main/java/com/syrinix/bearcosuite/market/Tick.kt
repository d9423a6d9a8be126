package com.syrinix.bearcosuite.market

import java.math.BigDecimal

/**
 * One tick of a token's tape; its price is absent rather than defaulted when the token
 * amount is not positive.
 */
data class Tick(
    val kind: String,
    val xrp: BigDecimal,
    val tok: BigDecimal,
    val account: String,
    val hash: String,
    val whenMs: Long,
) {
    /** The trade price, or null where the token amount is not positive. */
    val price: BigDecimal? get() =
        if (tok.signum() > 0) xrp.divide(tok, MarketLedger.MC) else null

    /**
     * Only the exact, case-sensitive kinds "buy" and "sell" count as trades; every other kind does
     * not.
     */
    val isTrade: Boolean get() = kind == "buy" || kind == "sell"
}
