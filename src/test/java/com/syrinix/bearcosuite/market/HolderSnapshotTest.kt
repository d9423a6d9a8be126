/*
 * Exercises HolderSnapshot's ranking maths and Holder.record on fixed data. The snapshot has four
 * holders and a supply of 1,000, and its first holder is the AMM account. The balances 400, 300,
 * 200 and 100 make every share a round tenth.
 */
package com.syrinix.bearcosuite.market

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test

/** Holder ranking: shares without the pool, the half-supply count, size buckets, buy/sell tallies. */
class HolderSnapshotTest {
    private fun h(a: String, bal: Int) = Holder(a, BigDecimal(bal))

    private val pool = h("rPool", 400)
    private val snap = HolderSnapshot(
        listOf(pool, h("rA", 300), h("rB", 200), h("rC", 100)),
        trustLines = 6, complete = true, supply = BigDecimal(1000), ammAccount = "rPool",
        priceXrp = BigDecimal("0.1"),
    )

    @Test
    fun topSharesLeaveThePoolOutButTheHalfSupplyCountKeepsIt() {
        // Without the pool, the top two are rA and rB: 500 / 1,000 = 0.5. With the pool, 400 + 300
        // = 700 gives 0.7.
        assertEquals(0, BigDecimal("0.5").compareTo(snap.topShare(2)))
        assertEquals(0, BigDecimal("0.7").compareTo(snap.topShare(2, excludeAmm = false)))
        // The pool's 400 falls short of half the supply; adding rA's 300 reaches 700, so two
        // wallets are needed, the pool included.
        assertEquals(2, snap.walletsForHalf())
        // Running shares in rank order, pool included: 400, 700, 900 and 1,000 out of 1,000.
        assertEquals(listOf(0.4f, 0.7f, 0.9f, 1.0f), snap.cumulative())
    }

    @Test
    fun bucketsGoByXrpValueAndABoundaryBelongsToTheHigherTier() {
        // At 0.1 XRP a token: 300 → 30 XRP (FISH), 200 → 20 (FISH), 100 → 10 (FISH, not CRAB).
        val fish = snap.buckets().single { it.name == "FISH" }
        assertEquals(3, fish.wallets)
        // The share is 300 + 200 + 100 = 600 out of the 1,000 supply.
        assertEquals(0, BigDecimal("0.6").compareTo(fish.share))
        assertEquals(0, snap.buckets().single { it.name == "CRAB" }.wallets)
    }

    @Test
    fun aHolderCountsEachTradeOnceAndKeepsTheNewestAsLast() {
        val x = h("rX", 1)
        // The same hash h1 recorded twice counts as a single buy.
        x.record(Tick("buy", BigDecimal.ONE, BigDecimal.ONE, "rX", "h1", 100))
        x.record(Tick("buy", BigDecimal.ONE, BigDecimal.ONE, "rX", "h1", 100))
        x.record(Tick("sell", BigDecimal.ONE, BigDecimal.ONE, "rX", "h2", 300))
        // lp_add is newer than the sell but counts as neither a buy nor a sell, and it does not
        // become last.
        x.record(Tick("lp_add", BigDecimal.ONE, BigDecimal.ONE, "rX", "h3", 900))
        assertEquals(1, x.buys)
        assertEquals(1, x.sells)
        assertEquals("h2", x.last?.hash)
    }
}
