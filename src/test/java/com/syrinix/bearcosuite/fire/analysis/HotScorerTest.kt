/*
 * Checks HotScorer's list functions on FireToken values that are all copies of one base token. It
 * covers filterHot's screen for active, credible tokens, heatScores and scoreHot's ranking against
 * a universe, the breakout watch's signal threshold and score, and the matching of watchlist names
 * and favourites to index tokens. Each copy changes only one or two fields, so each case trips a
 * single condition. nowMs is fixed at 0, so breakout results do not depend on the clock.
 */
package com.syrinix.bearcosuite.fire.analysis

import com.syrinix.bearcosuite.fire.model.FireToken
import com.syrinix.bearcosuite.fire.model.WatchlistGroups
import com.syrinix.bearcosuite.fire.store.FavoritesStore
import org.junit.Assert.assertEquals
import org.junit.Test

class HotScorerTest {
    /**
     * base passes every filterHot check; the copies below each break one of them.
     */
    private val base = FireToken(
        name = "\$HOT", currency = "HOT", issuer = "rHot", pro1h = 2.0, pro24h = 5.0, pro7d = 10.0,
        rsi24h = 50.0, holders = 500, trustlines = 600, vol24hXrp = 10_000.0, marketCap = 1_000_000.0,
        trendingScore = 0.0, verified = false, liquidityXrp = 20_000.0, priceXrp = 0.01, priceUsd = 0.02,
        buyerPressure = 1.2,
    )

    /**
     * The default issuer is r plus the currency, so tokens with different currencies never share
     * an issuer.
     */
    private fun tok(cur: String, issuer: String = "r$cur") = base.copy(name = "\$$cur", currency = cur, issuer = issuer)

    @Test
    fun filterHotKeepsOnlyActiveCredibleTokens() {
        val tokens = listOf(
            base,
            tok("USD").copy(),                                   // stable
            tok("FEW").copy(holders = 99),
            tok("FALL").copy(pro1h = -1.0),
            tok("NO1H").copy(hasPro1h = false),
            tok("SELL").copy(buyerPressure = 0.9),
            tok("HIRSI").copy(rsi24h = 86.0),
            tok("PHANTOM").copy(marketCap = 1e9),               // cap far beyond its trading
        )
        // At rate 2.0, USD is dropped as a stable and FEW for 99 holders against base's 500. FALL
        // goes for a negative 1h change and NO1H for an unmeasured one. SELL goes for buyer
        // pressure under 1, HIRSI for RSI 86 against base's 50, and PHANTOM for its cap.
        assertEquals(listOf("HOT"), HotScorer.filterHot(tokens, 2.0).map { it.currency })
        // Without a rate nothing can be judged phantom.
        assertEquals(listOf("HOT", "PHANTOM"), HotScorer.filterHot(tokens, null).map { it.currency })
    }

    @Test
    fun scoreHotRanksByHeatAcrossTheUniverseAndIgnoresMissingInputs() {
        val a = tok("A").copy(vol24hXrp = 1_000.0)
        val b = tok("B").copy(vol24hXrp = 2_000.0)
        val c = tok("C").copy(vol24hXrp = 3_000.0)
        // Only vol differs; txns/traders are unmeasured and drop out of the weights.
        assertEquals(listOf(27.94, 50.0, 72.06), HotScorer.heatScores(listOf(a, b, c)).map { Math.round(it * 100) / 100.0 })
        // OUTSIDER is scored but is not in the universe passed as the second argument.
        val ranked = HotScorer.scoreHot(listOf(a, c, tok("OUTSIDER")), listOf(a, b, c))
        assertEquals(listOf("C", "A", "OUTSIDER"), ranked.map { it.currency })
        // A token outside the universe scores 0 and so sorts last.
        assertEquals(0.0, ranked.last().fireScore, 0.0)
    }

    /**
     * strong keeps base's currency HOT, which is why the pool below is expected to be HOT.
     */
    private val strong = base.copy(
        buyVolXrp = 700.0, sellVolXrp = 300.0, holders24h = 10, trustlines24h = 5, rsi1h = 60.0,
    )

    @Test
    fun breakoutWatchNeedsEnoughOfItsConfirmedSignalsAndScoresThem() {
        // Three of eight measurable signals fire: under the minimum of four.
        val weak = strong.copy(
            currency = "WEAK", buyerPressure = 1.12, buyVolXrp = 300.0, sellVolXrp = 700.0,
            rsi1h = 51.0, pro1h = 0.1, holders24h = 1,
        )
        // Four fire, but now nine are measurable: less than half.
        val half = weak.copy(currency = "HALF", txns24h = 50, traders24h = 10)
        val pool = HotScorer.filterBreakoutWatch(listOf(strong, weak, half), null, nowMs = 0L)
        assertEquals(listOf("HOT"), pool.map { it.currency })

        val scored = HotScorer.scoreBreakoutWatch(pool, nowMs = 0L).single()
        // All eight measurable signals fire for strong.
        assertEquals(8, scored.signalsHit.size)
        assertEquals(8, scored.signalsTotal)
        // 4 (pressure) + 6 + 1.5 (growth) + 8 (RSI) + 8 signals x 4
        assertEquals(51.5, scored.breakoutScore, 1e-9)
    }

    @Test
    fun watchlistMatchingPinsIssuersAndReportsWhatIsMissing() {
        val tokens = listOf(
            tok("BEAR", "rA").copy(name = "\$Bear", vol24hXrp = 100.0),
            tok("BEAR", "rB").copy(vol24hXrp = 500.0),
            tok("BEARCO", "rFake"),
            tok("FUZZY", "rF"),
        )
        val names = WatchlistGroups.BEAR_ESSENTIALS
        val pinned = HotScorer.matchWatchlist(tokens, names, emptyMap(), WatchlistGroups.BEARCO_ISSUER, WatchlistGroups.PENDING_NAMES)
        // Of the two BEARs, the one with 500 XRP of volume beats the one with 100. FUZZY comes
        // first even though it is last in the input.
        assertEquals(listOf("rF", "rB"), pinned.matched.map { it.issuer })       // the busiest BEAR wins
        // BEARCO under rFake does not count when BEARCO_ISSUER is given, so it is reported
        // missing.
        assertEquals(listOf("Bchamp", "Bearco"), pinned.missing)                  // BEARCO only under its own issuer

        // Pinning BEAR to rA overrides the choice by volume. With null in place of BEARCO_ISSUER,
        // the missing pending name carries a launching-soon suffix.
        val byIssuer = HotScorer.matchWatchlist(tokens, names, mapOf("BEAR" to "rA"), null, WatchlistGroups.PENDING_NAMES)
        assertEquals(listOf("rF", "rA"), byIssuer.matched.map { it.issuer })
        assertEquals(listOf("Bchamp", "Bearco (launching soon)"), byIssuer.missing)

        val favs = HotScorer.matchFavorites(
            tokens,
            listOf(FavoritesStore.Entry("\$Fuzzy", "rF", "fuzzy"), FavoritesStore.Entry("", "rGone", "GONE")),
        )
        // The favourite's currency "fuzzy" matches FUZZY regardless of case, under the same issuer
        // rF.
        assertEquals(listOf("FUZZY"), favs.matched.map { it.currency })
        // A favourite whose issuer has no token in the list is reported by its currency.
        assertEquals(listOf("GONE"), favs.missing)
    }
}
