package com.syrinix.bearcosuite.dca.trading

/**
 * The app's per-swap fee: [FEE_DROPS_PER_TRADE] drops for every successful live swap, owed per
 * account (classic address) and paid in XRP by [TradingEngine.settleTradeFees]. A claim marks the
 * account's settlement in flight until [release], so concurrent settles never pay the same
 * charges twice; unpaid charges stay owed for the next settle.
 */
object BearcoFee {
    /** 200 drops per trade: "1 XRP = 5,000 trades" (the intro). */
    const val FEE_DROPS_PER_TRADE = 200L

    private val owed = HashMap<String, Long>()
    private val inFlight = HashSet<String>()

    /** Records one charged trade for [account]. */
    @Synchronized
    fun record(account: String) {
        owed[account] = (owed[account] ?: 0L) + FEE_DROPS_PER_TRADE
    }

    /**
     * The drops [account] owes, claimed for payment; 0 when nothing is owed or another settle for
     * it is in flight. No minimum applies, so [force] settles the same as a plain claim.
     */
    @Synchronized
    fun claim(account: String, force: Boolean): Long {
        if (account in inFlight) return 0L
        val drops = owed[account] ?: 0L
        if (drops <= 0L) return 0L
        inFlight += account
        return drops
    }

    /** [drops] of [account]'s charges were paid. */
    @Synchronized
    fun paid(account: String, drops: Long) {
        val left = (owed[account] ?: 0L) - drops
        if (left > 0L) owed[account] = left else owed.remove(account)
    }

    /** Ends [account]'s claim, paid or not. */
    @Synchronized
    fun release(account: String) {
        inFlight -= account
    }
}
