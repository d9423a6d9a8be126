/*
 * Checks UptrendScorer's three screens (uptrend, knocked-down and fresh), their sorts and the
 * uptrend score, all on copies of one base token that passes the uptrend filter.
 */
package com.syrinix.bearcosuite.fire.analysis

import com.syrinix.bearcosuite.fire.model.FireToken
import org.junit.Assert.assertEquals
import org.junit.Test

class UptrendScorerTest {
    private val base = FireToken(
        name = "\$UP", currency = "UP", issuer = "rUp", pro1h = 5.0, pro24h = 10.0, pro7d = 150.0,
        rsi24h = 60.0, holders = 1_000, trustlines = 1_000, vol24hXrp = 5_000.0, marketCap = 1e6,
        trendingScore = 0.0, verified = false,
    )

    private fun tok(cur: String) = base.copy(name = "\$$cur", currency = cur)

    @Test
    fun uptrendFiltersAndScores() {
        val tokens = listOf(
            base,
            tok("HOTRSI").copy(rsi24h = 81.0),
            tok("WEEKDOWN").copy(pro7d = -1.0),
            tok("NO7D").copy(pro7d = -1.0, hasPro7d = false),
            tok("DAYDOWN").copy(pro24h = 0.0),
            tok("RLUSD"),
        )
        // HOTRSI fails on RSI 81, WEEKDOWN on a falling week, DAYDOWN on a flat day, and RLUSD by
        // its currency alone. NO7D keeps a negative 7d value but passes because that value is
        // flagged as unmeasured.
        assertEquals(listOf("UP", "NO7D"), UptrendScorer.filterUptrend(tokens).map { it.currency })
        // macro 4 + 40 (7d capped at 100) + 1, technical 10, quality 1 (holders) + 3 (verified)
        assertEquals(59.0, UptrendScorer.scoreTokens(listOf(base.copy(verified = true))).single().fireScore, 1e-9)
    }

    @Test
    fun knockedDownNeedsTheDropAndSortsDeepestFirst() {
        val tokens = listOf(
            tok("EDGE").copy(pro24h = -16.0),
            tok("DEEP").copy(pro24h = -40.0),
            tok("MILD").copy(pro24h = -15.9),
            tok("THIN").copy(pro24h = -30.0, holders = 299),
            tok("QUIET").copy(pro24h = -30.0, vol24hXrp = 1_999.0),
        )
        val picks = UptrendScorer.sortKnockedDown(UptrendScorer.filterKnockedDown(tokens))
        // -16 passes while -15.9 does not. THIN fails on 299 holders and QUIET on 1,999 XRP of
        // volume, despite their deep drops.
        assertEquals(listOf("DEEP", "EDGE"), picks.map { it.currency })
    }

    @Test
    fun freshNeedsAKnownRecentLaunch() {
        // Launch times are set relative to the real clock, since filterFresh takes no time
        // argument.
        val now = System.currentTimeMillis()
        val day = 86_400_000L
        val tokens = listOf(
            tok("NEW").copy(launchedAt = now - day, pro24h = 3.0),
            tok("NEWER").copy(launchedAt = now - 2 * day, pro24h = 30.0),
            tok("OLD").copy(launchedAt = now - 31 * day),
            tok("UNKNOWN").copy(launchedAt = 0L),
            tok("RED").copy(launchedAt = now - day, pro24h = -1.0),
        )
        // NEWER launched a day before NEW yet comes first, with a 24h change of 30 against 3. OLD
        // is past 30 days, UNKNOWN has launch time 0 and RED is down on the day.
        assertEquals(listOf("NEWER", "NEW"), UptrendScorer.sortFresh(UptrendScorer.filterFresh(tokens)).map { it.currency })
    }
}
