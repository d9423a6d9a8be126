package com.syrinix.bearcosuite.market

import java.math.BigDecimal

/** One snapshot of a token's holders, usable to chart ownership over time. */
class HolderSnapshot(
    val holders: List<Holder>,   // descending by balance
    val trustLines: Int,         // total wallets with a trust line, inc. zero-balance
    val complete: Boolean,
    val supply: BigDecimal,
    val ammAccount: String,
    val priceXrp: BigDecimal?,   // token→XRP now, for the value split
    val readAtMs: Long = System.currentTimeMillis(),
) {

    // ── Derived metrics ───────────────────────────────────────────────

    fun share(h: Holder): BigDecimal =
        if (supply.signum() > 0) h.balance.divide(supply, MarketLedger.MC) else BigDecimal.ZERO

    /** Balance worth in XRP, or null when [priceXrp] is unknown. */
    fun valueXrp(h: Holder): BigDecimal? = priceXrp?.let { h.balance * it }

    /** Holders other than the AMM pool account. */
    private fun nonPool(): List<Holder> = holders.filter { it.address != ammAccount }

    fun topShare(n: Int, excludeAmm: Boolean = true): BigDecimal {
        if (supply.signum() <= 0) return BigDecimal.ZERO
        val src = if (excludeAmm) nonPool() else holders
        // Relies on holders being in descending balance order. By default the pool is dropped
        // before taking n.
        return src.take(n).sumOf { it.balance }.divide(supply, MarketLedger.MC)
    }

    fun walletsForHalf(): Int {
        var cum = BigDecimal.ZERO
        val half = supply.divide(BigDecimal(2), MarketLedger.MC)
        for ((i, h) in holders.withIndex()) {
            cum += h.balance
            // Strictly more than half, so with supply 100 and balances 30, 25, … the answer is 2
            // (55 > 50). The AMM pool is counted here.
            if (cum > half) return i + 1
        }
        // Reached when the listed balances never pass half the supply.
        return holders.size
    }

    data class Bucket(val name: String, val range: String, val wallets: Int, val share: BigDecimal)

    /** XRP-value wealth buckets over non-pool holders.
     *  Returns an empty list when the price is unknown. */
    fun buckets(): List<Bucket> {
        val p = priceXrp ?: return emptyList()
        return BUCKETS.map { (name, range, lo, hi) ->
            val inTier = nonPool().filter { h ->
                val v = h.balance * p
                // A null hi makes the top tier open-ended. A value exactly on a boundary goes to
                // the higher tier.
                v >= lo && (hi == null || v < hi)
            }
            val sum = inTier.sumOf { it.balance }
            // Share is token balance over supply, not a share of XRP value.
            val share = if (supply.signum() > 0) sum.divide(supply, MarketLedger.MC) else BigDecimal.ZERO
            Bucket(name, range, inTier.size, share)
        }
    }

    /** Cumulative share by rank — the concentration curve. */
    fun cumulative(n: Int = 100): List<Float> {
        var run = BigDecimal.ZERO
        val out = mutableListOf<Float>()
        for (h in holders.take(n)) {
            run += h.balance
            // Every entry is 0 when supply is not positive.
            out += (if (supply.signum() > 0) run.divide(supply, MarketLedger.MC).toFloat() else 0f)
        }
        return out
    }

    /** Counts of holders whose last trade within [withinMs] was a buy, and a sell. */
    fun recentlyActive(withinMs: Long): Pair<Int, Int> {
        val cutoff = System.currentTimeMillis() - withinMs
        // The window ends at the current clock and includes the cutoff instant. Trades of any
        // other kind count toward neither number.
        return holders.count { h -> val t = h.last; t != null && t.whenMs >= cutoff && t.kind == "buy" } to
               holders.count { h -> val t = h.last; t != null && t.whenMs >= cutoff && t.kind == "sell" }
    }

    companion object {
        data class B(
            val name: String,
            val range: String,
            val lo: BigDecimal,
            val hi: BigDecimal?,
        )

        // The XRP-value wealth tiers, lo inclusive .. hi exclusive (last is
        // open-ended).
        val BUCKETS = listOf(
            B("SHRIMP", "under 1 XRP", BigDecimal.ZERO, BigDecimal.ONE),
            B("CRAB", "1 – 10 XRP", BigDecimal.ONE, BigDecimal.TEN),
            B("FISH", "10 – 100 XRP", BigDecimal.TEN, BigDecimal(100)),
            B("DOLPHIN", "100 – 1K XRP", BigDecimal(100), BigDecimal(1000)),
            B("SHARK", "1K – 10K XRP", BigDecimal(1000), BigDecimal(10000)),
            B("WHALE", "10K+ XRP", BigDecimal(10000), null),
        )
    }
}
