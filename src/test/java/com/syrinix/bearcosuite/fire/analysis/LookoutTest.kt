/*
 * Checks Lookout's table logic on FireTokens whose market caps are in XRP and are converted to USD
 * at a rate of 0.5. classify puts a token into a cap tab or gives an exclusion reason, and
 * buildRows ranks the classified rows. sortRows and the paging helpers order and cut the rows, and
 * summarize totals the table. Every token is a copy of one base row that passes all checks, so a
 * single changed field decides each case.
 */
package com.syrinix.bearcosuite.fire.analysis

import com.syrinix.bearcosuite.fire.model.FireToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LookoutTest {
    /**
     * USD per XRP, so a cap of 2,000,000 XRP is $1M.
     */
    private val rate = 0.5
    private val base = FireToken(
        name = "\$T", currency = "T", issuer = "rT", pro1h = 1.0, pro24h = 1.0, pro7d = 1.0,
        rsi24h = 50.0, holders = 100, trustlines = 100, vol24hXrp = 100_000.0, marketCap = 2_000_000.0,
        trendingScore = 0.0, verified = false, liquidityXrp = 20_000.0,
    )

    private fun tok(cur: String, capXrp: Double) = base.copy(name = "\$$cur", currency = cur, marketCap = capXrp)

    @Test
    fun classifyBucketsByUsdCapAndExplainsExclusions() {
        // 12M XRP is $6M, above the WAVES range; 9,000 XRP is $4,500.
        assertEquals(CapTab.TSUNAMI, Lookout.classify(tok("A", 12_000_000.0), rate).first)
        assertEquals(CapTab.WAVES, Lookout.classify(tok("B", 2_000_000.0), rate).first)     // exactly $1M
        assertEquals(CapTab.TRENCHES, Lookout.classify(tok("C", 9_000.0), rate).first)
        // A volume of zero over either 24h or 7d excludes the token.
        assertEquals(Lookout.EXCLUDE_NO_VOLUME, Lookout.classify(base.copy(vol24hXrp = 0.0), rate).second)
        assertEquals(Lookout.EXCLUDE_NO_VOLUME, Lookout.classify(base.copy(vol7dXrp = 0.0), rate).second)
        assertEquals(Lookout.EXCLUDE_NO_CAP, Lookout.classify(base.copy(marketCap = 0.0), rate).second)
        // Without a rate no USD cap can be worked out.
        assertEquals(Lookout.EXCLUDE_NO_RATE, Lookout.classify(base, null).second)
        // A $1M cap resting on 5 XRP of daily volume, or on 150 XRP of liquidity, is judged
        // phantom.
        assertEquals(Lookout.EXCLUDE_PHANTOM, Lookout.classify(base.copy(vol24hXrp = 5.0), rate).second)
        assertEquals(Lookout.EXCLUDE_PHANTOM, Lookout.classify(base.copy(liquidityXrp = 150.0), rate).second)
    }

    @Test
    fun buildRowsRanksClassifiedRowsAndCountsTabs() {
        val rows = Lookout.buildRows(
            listOf(tok("MID", 3_000_000.0), tok("BIG", 12_000_000.0), tok("NOPOOL", 5_000_000.0).copy(liquidityXrp = 0.0), tok("BIG2", 20_000_000.0)),
            rate, nowMs = 0L,
        )
        // Ranks follow cap, largest first: BIG2 ($10M) is 1, BIG ($6M) is 2 and MID ($1.5M) is 3.
        // The excluded NOPOOL gets rank 0 and keeps its place in input order.
        assertEquals(listOf(3, 2, 0, 1), rows.map { it.rank })
        // Zero liquidity gives NO_POOL, a different reason from phantom, and no tab.
        assertEquals(Lookout.EXCLUDE_NO_POOL, rows[2].reason)
        assertNull(rows[2].tab)
        assertEquals(6_000_000.0, rows[1].mcapUsd!!, 0.0)
        // BIG and BIG2 both fall in TSUNAMI.
        assertEquals(2, Lookout.tabCounts(rows)[CapTab.TSUNAMI])
        assertEquals(listOf("MID"), Lookout.rowsInTab(rows, CapTab.WAVES).map { it.token.currency })

        // TRENDING ranks the busier small cap above the quiet big one.
        val trend = Lookout.buildRows(listOf(tok("QUIET", 12_000_000.0).copy(vol24hXrp = 10_000.0), tok("BUSY", 3_000_000.0)), rate, 0L, RankMode.TREND)
        // Ranks are in input order: BUSY, with 100,000 XRP of volume against QUIET's 10,000, ranks
        // 1 despite its smaller cap.
        assertEquals(listOf(2, 1), trend.map { it.rank })
    }

    @Test
    fun sortingSinksUnmeasuredRowsAndPagesClamp() {
        val rows = Lookout.buildRows(
            listOf(tok("A", 3e6).copy(pro5m = 1.0), tok("B", 4e6), tok("C", 5e6).copy(pro5m = 9.0)), rate, 0L,
        )
        // Only A and C have a 5m change. B has none and stays last in both directions.
        assertEquals(listOf("C", "A", "B"), Lookout.sortRows(rows, SortKey.C5M, desc = true).map { it.token.currency })
        assertEquals(listOf("A", "C", "B"), Lookout.sortRows(rows, SortKey.C5M, desc = false).map { it.token.currency })
        // Rank follows cap: C at 5e6 is 1, B is 2 and A is 3.
        assertEquals(listOf("C", "B", "A"), Lookout.sortRows(rows, SortKey.RANK, desc = false).map { it.token.currency })

        assertEquals(1, Lookout.pageCount(0))
        // 81 rows at 40 a page need 3 pages, and an empty table still has 1.
        assertEquals(3, Lookout.pageCount(81))
        val many = List(81) { rows[0] }
        // Page 5 clamps to the last page, index 2, which holds the one row past 80.
        assertEquals(1, Lookout.pageSlice(many, 5).size)      // past the end: the last page
        // A negative page clamps to the first, a full 40 rows.
        assertEquals(40, Lookout.pageSlice(many, -1).size)
    }

    @Test
    fun summarizeCountsMoversAndNewLaunches() {
        // Ten days in milliseconds, so now minus one hour is still a positive launch time.
        val now = 10 * 86_400_000L
        val rows = Lookout.buildRows(
            listOf(
                tok("UP", 3e6).copy(pro24h = 12.0, launchedAt = now - 3_600_000L),
                tok("DOWN", 3e6).copy(pro24h = -4.0),
                tok("FLAT", 3e6).copy(hasPro24h = false),
            ),
            rate, now,
        )
        val stats = Lookout.summarize(rows, rate)
        // UP is a gainer and DOWN a loser. FLAT has no 24h change and counts as neither. Only UP
        // launched within the last day.
        assertEquals(listOf(3, 1, 1, 1), listOf(stats.count, stats.gainers, stats.losers, stats.new24h))
        assertEquals("UP", stats.topMover!!.token.currency)
        // Three rows at 100,000 XRP each, at a rate of 0.5, give $150,000.
        assertEquals(150_000.0, stats.volumeUsd!!, 0.0)
        assertNull(Lookout.summarize(rows, null).volumeUsd)
    }
}
