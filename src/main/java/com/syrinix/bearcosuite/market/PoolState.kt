package com.syrinix.bearcosuite.market

import com.syrinix.bearcosuite.dca.model.Token
import java.math.BigDecimal

/**
 * A pool's state: the reserves, plus your line of it when you hold one.
 */
data class PoolState(
    val token: Token,
    /** Reserves of the pool. */
    val xrp: BigDecimal,
    val tok: BigDecimal,
    /** The pool's trading fee, as reported. */
    val fee: BigDecimal,
    val ammAccount: String,
    /** Ledger currency code of this pool's LP token. */
    val lpCurrency: String,
    val lpSupply: BigDecimal,
    /** Your LP tokens — zero when you don't hold this pool. */
    val myLp: BigDecimal = BigDecimal.ZERO,
    /** The pool's current auction slot holder, empty if none. */
    val auctionAccount: String = "",
    val auctionExpiryS: Long = 0,
    /** How many vote slots are taken. */
    val voteCount: Int = 0,
) {
    /** XRP per token. */
    val price: BigDecimal get() = xrp.divide(tok, MarketLedger.MC)

    /** Your cut of the pool, as a share. */
    val share: BigDecimal
        get() = if (lpSupply.signum() > 0) myLp.divide(lpSupply, MarketLedger.MC) else BigDecimal.ZERO

    /**
     * Your slice of the XRP reserve: 1,000 XRP at a 0.25 share gives 250. This is zero when
     * lpSupply is not positive.
     */
    val myXrp: BigDecimal get() = xrp.multiply(share)
    /**
     * Same split on the token side.
     */
    val myTok: BigDecimal get() = tok.multiply(share)

    /**
     * Only a positive LP balance counts as holding a line.
     */
    val hasLpLine: Boolean get() = myLp.signum() > 0
}
