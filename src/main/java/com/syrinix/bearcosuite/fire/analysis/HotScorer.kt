package com.syrinix.bearcosuite.fire.analysis

import com.syrinix.bearcosuite.fire.model.FireToken
import com.syrinix.bearcosuite.fire.store.FavoritesStore
import kotlin.math.max
import kotlin.math.min

/**
 * Builds the "XRPL Hot" candidate list from the live trending universe.
 *
 * The broad universe is every credible token with 24h volume. From it, [filterHot]
 * keeps only tokens showing *active* trading right now (holders/volume/liquidity
 * floors + a positive recent trend) — empty tokens are dropped. [scoreHot] then
 * computes each candidate's percentile "heat" (its rank within the broad universe)
 * and sorts hottest-first.
 */
object HotScorer {

    /** Default minimum number of firing breakout signals. */
    const val BREAKOUT_MIN_SIGNALS = 4

    /** Score points added per firing breakout signal. */
    const val BREAKOUT_SIGNAL_POINTS = 4.0

    /**
     * These weights sum to 1.0. heatScores divides by only the weights whose percentile is
     * present, so a token missing some inputs is not pulled toward zero.
     */
    private val HEAT_WEIGHTS = listOf(
        "vol" to 0.30, "txns" to 0.18, "traders" to 0.14,
        "p1h" to 0.16, "p24h" to 0.12, "buy" to 0.10,
    )

    /**
     * Both sides are uppercased, so the match ignores case. A token is excluded if either its name
     * or its currency is listed.
     */
    private fun isStable(t: FireToken): Boolean =
        t.name.uppercase() in FireToken.STABLE_CURRENCIES || t.currency.uppercase() in FireToken.STABLE_CURRENCIES

    /** The raw universe: every credible token with 24h volume, no activity floor. */
    fun universe(all: List<FireToken>, rate: Double?): List<FireToken> =
        all.filter { !isStable(it) && it.vol24hXrp > 0 && Lookout.credible(it, rate) }

    /**
     * Keep only tokens showing active 24h trading. Empty/dead tokens fail the floors
     * and are dropped.
     */
    fun filterHot(
        tokens: List<FireToken>, rate: Double?,
        minHolders: Int = 100, minVolumeXrp: Double = 2_000.0,
        minLiquidityXrp: Double = 2_000.0, maxRsi: Double = 85.0,
    ): List<FireToken> = tokens.filter { t ->
        !isStable(t) &&
            t.holders >= minHolders &&
            t.vol24hXrp >= minVolumeXrp &&
            t.liquidityXrp >= minLiquidityXrp &&
            t.hasPro1h && t.pro1h > 0 && t.hasPro24h && t.pro24h > 0 &&
            t.buyerPressure >= 1.0 &&
            t.rsi24h <= maxRsi &&
            Lookout.credible(t, rate)
    }

    /** Weighted, percentile-ranked heat across the broad [universe] (0–100 each). */
    fun heatScores(universe: List<FireToken>): List<Double> {
        // Zero volume and absent pro1h/pro24h become null so they drop out of ranking. Without
        // this they would rank as real low values.
        val pct = mapOf(
            "vol" to Pct.of(universe.map { it.vol24hXrp.takeIf { v -> v > 0 } }),
            "txns" to Pct.of(universe.map { it.txns24h?.toDouble() }),
            "traders" to Pct.of(universe.map { it.traders24h?.toDouble() }),
            "p1h" to Pct.of(universe.map { it.pro1h.takeIf { _ -> it.hasPro1h } }),
            "p24h" to Pct.of(universe.map { it.pro24h.takeIf { _ -> it.hasPro24h } }),
            "buy" to Pct.of(universe.map { it.buyerPressure }),
        )
        // Each list from Pct.of is indexed by universe position, so every index i refers to the
        // same token across all six lists.
        return List(universe.size) { i ->
            var num = 0.0; var den = 0.0
            for ((key, w) in HEAT_WEIGHTS) {
                // A null percentile skips both the numerator and the denominator. With only vol
                // and buy present, den is 0.40 and the score is their weighted mean scaled by 100.
                val p = pct.getValue(key)[i] ?: continue
                num += p * w; den += w
            }
            // den is 0 only when every input is missing. Such tokens score 0.0.
            if (den > 0) num * 100.0 / den else 0.0
        }
    }

    /**
     * Merge [candidates] with heat ranks computed across the broad [universe]. Returns
     * hottest-first with [FireToken.fireScore] set.
     */
    fun scoreHot(candidates: List<FireToken>, universe: List<FireToken>): List<FireToken> {
        // Tokens are keyed by issuer and currency exactly as stored, with no case folding. If the
        // same key appears twice, the later universe entry wins.
        val heat = heatScores(universe).withIndex().associate { (i, score) ->
            "${universe[i].issuer}:${universe[i].currency}" to score
        }
        // A candidate absent from the universe gets fireScore 0.0. Ties are broken by higher 24h
        // volume.
        return candidates
            .map { it.copy(fireScore = heat["${it.issuer}:${it.currency}"] ?: 0.0) }
            .sortedWith(compareByDescending<FireToken> { it.fireScore }.thenByDescending { it.vol24hXrp })
    }

    // ── Breakout Watch ──

    /**
     * The early-breakout signal checklist. Each signal is a (label, firing) pair; a null
     * means "not enough data" and the signal is left out of the count.
     */
    fun breakoutSignals(t: FireToken, nowMs: Long = System.currentTimeMillis()): List<Pair<String, Boolean?>> {
        return listOf(
            "buyers in control" to (t.buyerPressure >= 1.15),
            "buy volume share 56%+" to run {
                val b = t.buyVolXrp; val s = t.sellVolXrp
                // The result is null when either side is unknown or both are zero. This also
                // avoids dividing by zero.
                if (b != null && s != null && b + s > 0) b / (b + s) >= 0.56 else null
            },
            "holders growing" to (t.holders24h >= max(3, (t.holders * 0.005).toInt()) && t.trustlines24h > 0),
            "RSI turning up" to (t.rsi1h >= t.rsi24h + 5 && t.rsi24h < 65),
            // Positive but under 20% over 24h, and under 50% over 7d when 7d is known.
            "early, not extended" to (t.hasPro24h && t.pro24h > 0 && t.pro24h < 20.0
                    && (!t.hasPro7d || t.pro7d < 50.0)),
            "accelerating (1h pace > day avg)" to (t.hasPro1h && t.pro1h > 0 && t.pro1h >= t.pro24h / 12.0),
            // Coiled just means flat/consolidating over the week — don't reject a modest dip.
            "coiled (flat week)" to (if (t.hasPro7d) t.pro7d in -30.0..25.0 else null),
            "volume vs pool 0.1-5x" to run {
                val liq = t.liquidityXrp
                // Zero liquidity gives null, so the ratio never divides by zero.
                if (liq > 0) (t.vol24hXrp / liq).let { it >= 0.1 && it <= 5.0 } else null
            },
            "30+ trades, 8+ traders" to run {
                val tx = t.txns24h; val tr = t.traders24h
                if (tx != null && tr != null) tx >= 30 && tr >= 8 else null
            },
            "traded in last 30 min" to run {
                // A non-positive lastTradeAt is treated as unknown. The window is 30 × 60,000 =
                // 1,800,000 ms.
                if (t.lastTradeAt <= 0) null else (nowMs - t.lastTradeAt) <= 30 * 60_000L
            },
        )
    }

    /**
     * Filter [tokens] to the Breakout Watch pool: enough holders, volume, buyer pressure
     * and liquidity, credible, and showing enough of the early-breakout [breakoutSignals].
     */
    fun filterBreakoutWatch(
        tokens: List<FireToken>,
        rate: Double?,
        nowMs: Long = System.currentTimeMillis(),
        minHolders: Int = 100,
        minVolumeXrp: Double = 800.0,
        minBuyerPressure: Double = 1.1,
        maxPro24h: Double = 20.0,
        maxTop10: Double = 90.0,
        maxInsiderPct: Double = 15.0,
        minLiquidityXrp: Double = 1_000.0,
        minSignals: Int = BREAKOUT_MIN_SIGNALS,
    ): List<FireToken> = tokens.filter { t ->
        !isStable(t) &&
            t.holders >= minHolders &&
            t.vol24hXrp >= minVolumeXrp &&
            t.buyerPressure >= minBuyerPressure &&
            t.liquidityXrp >= minLiquidityXrp &&
            Lookout.credible(t, rate) &&
            // Require snapshot growth present so its absence can't read as "growing".
            (t.holders24h > 0 || t.trustlines24h > 0) &&
            // Not yet extended: price hasn't already blown the move off.
            t.pro24h < maxPro24h &&
            // 1h RSI above the 24h RSI.
            t.rsi1h > t.rsi24h &&
            // Not concentrated in insiders/cluster (top10 + combined insider share).
            t.top10 <= maxTop10 &&
            (t.insiderPct + t.creatorHoldingPercent) <= maxInsiderPct &&
            // Threshold: at least half of the confirmed signals firing, and at least minSignals of them.
            run {
                // Null signals are dropped, so missing data counts neither for nor against the
                // token.
                val confirmed = breakoutSignals(t, nowMs).mapNotNull { it.second }
                val fired = confirmed.count { it }
                // Both rules must hold. With 9 confirmed signals and minSignals 4, firing 4 fails
                // (8 < 9) and firing 5 passes.
                fired >= minSignals && fired * 2 >= confirmed.size
            }
    }

    /**
     * Score the Breakout Watch pool: buyer pressure, holder/trustline growth, RSI momentum,
     * trader growth and burned/locked liquidity add; top-10 and insider concentration
     * subtract; each firing breakout signal adds [BREAKOUT_SIGNAL_POINTS].
     */
    fun scoreBreakoutWatch(tokens: List<FireToken>, nowMs: Long = System.currentTimeMillis()): List<FireToken> =
        tokens.map { t ->
            val buyPressure = (t.buyerPressure - 1.0) * 20.0
            // Capping at 50 limits this term to 30 points. The trustline term is capped at 15.
            val holderGrowth = (min(t.holders24h.toDouble(), 50.0)) * 0.6
            val trustGrowth = (min(t.trustlines24h.toDouble(), 50.0)) * 0.3
            val rsiMomentum = (t.rsi1h - t.rsi24h) * 0.8
            val traderGrowth = min(t.uniqueTraderGrowth, 10.0)
            // The larger of burned or locked percent counts, up to 6 points at 100%.
            val lockScore = if (t.lpBurnedPercent > 0 || t.ammLockedPercent > 0)
                min(max(t.lpBurnedPercent, t.ammLockedPercent) / 100.0 * 6.0, 6.0) else 0.0
            // Concentration in the top 10 holders and insiders is a penalty.
            val concentration = min(t.top10 / 100.0 * 8.0, 8.0)
            // Combined insider and creator share costs up to 10 points. At 15% it costs 1.5.
            val insiderPenalty = min((t.insiderPct + t.creatorHoldingPercent) / 100.0 * 10.0, 10.0)
            val signals = breakoutSignals(t, nowMs)
            // measured holds every signal with data, firing or not. signalsTotal records its size.
            val measured = signals.filter { it.second != null }
            val fired = measured.filter { it.second == true }.map { it.first }
            // As an example, buyerPressure 1.2 adds 4 points, and each firing signal adds 4 more.
            val score = buyPressure + holderGrowth + trustGrowth + rsiMomentum + traderGrowth +
                (lockScore - concentration - insiderPenalty) + fired.size * BREAKOUT_SIGNAL_POINTS
            t.copy(fireScore = score, signalsHit = fired, signalsTotal = measured.size)
        }.sortedByDescending { it.fireScore }

    // ── Watchlist → matched tokens ──

    /**
     * Match [names] (user-entered tickers) to tokens in [tokens]. [issuers] pins
     * ambiguous tickers (several issuers share a name) to a specific one.
     * BEARCO is pinned to [bearcoIssuer] when given. A ticker in [pending] with no
     * pinned issuer is reported as launching rather than missing.
     */
    fun matchWatchlist(
        tokens: List<FireToken>, names: List<String>,
        issuers: Map<String, String>, bearcoIssuer: String?,
        pending: Set<String>,
    ): WatchlistMatch {
        // Bucket candidates by ticker in one pass.
        val byName = tokens.groupBy { it.bareName.uppercase() }
        val matched = mutableListOf<FireToken>()
        val notFound = mutableListOf<String>()
        for (n in names) {
            // A leading "$" is removed and the ticker is uppercased. notFound reports the ticker
            // as the user typed it.
            val name = n.removePrefix("\$").uppercase()
            // The BEARCO pin overrides any entry for BEARCO in issuers.
            val pinned = if (name == "BEARCO" && bearcoIssuer != null) bearcoIssuer else issuers[name]
            // A pending ticker is reported as launching only when nothing pins it.
            if (pinned == null && name in pending) { notFound += "$n (launching soon)"; continue }
            val candidates = byName[name].orEmpty()
                .let { c -> if (pinned != null) c.filter { it.issuer == pinned } else c }
            // Among tokens that share a ticker, the highest 24h volume wins. A pinned issuer that
            // is absent leaves the ticker in notFound.
            val best = candidates.maxByOrNull { it.vol24hXrp }
            if (best != null) matched += best else notFound += n
        }
        return WatchlistMatch(matched, notFound)
    }

    /**
     * Match saved [entries] (issuer+currency) against the [tokens] universe. Entries
     * not found there are reported by name instead.
     */
    fun matchFavorites(
        tokens: List<FireToken>, entries: List<FavoritesStore.Entry>,
    ): WatchlistMatch {
        // Currency is uppercased on both sides, so the lookup ignores case. Duplicate ids keep
        // the last token.
        val byId = tokens.associateBy { "${it.issuer}:${it.currency.uppercase()}" }
        val matched = mutableListOf<FireToken>()
        val missing = mutableListOf<String>()
        for (fav in entries) {
            val id = "${fav.issuer}:${fav.currency.uppercase()}"
            val token = byId[id]
            // A blank saved name falls back to the currency code.
            if (token != null) matched += token else missing += fav.name.ifBlank { fav.currency }.removePrefix("\$")
        }
        return WatchlistMatch(matched, missing)
    }
}
