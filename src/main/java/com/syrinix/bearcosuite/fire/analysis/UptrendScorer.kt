package com.syrinix.bearcosuite.fire.analysis

import com.syrinix.bearcosuite.fire.model.FireToken

/**
 * Scores tokens for "Uptrend Continuation" strategy.
 *
 * Pillars:
 * - Macro Health: 24h volume > minVolumeXrp, 24h change > 0, and 7d change > 0 when available
 * - Technicals: RSI(24H) between 40 and 80
 *
 * Uses a composite score to rank: higher score = stronger continuation setup.
 */
object UptrendScorer {

    /**
     * Drops stable currencies, matched on either the upper-cased display name or the currency
     * code. Holder and volume minimums are inclusive: a token exactly at the minimum passes.
     */
    fun filterUptrend(
        tokens: List<FireToken>,
        minHolders: Int = 300,
        minVolumeXrp: Double = 2_000.0
    ): List<FireToken> {
        return tokens.filter { token ->
            val upperName = token.name.uppercase()
            val upperCurrency = token.currency.uppercase()
            if (upperName in FireToken.STABLE_CURRENCIES || upperCurrency in FireToken.STABLE_CURRENCIES) return@filter false
            if (token.holders < minHolders) return@filter false
            if (token.vol24hXrp < minVolumeXrp) return@filter false

            // Macro Health: positive 24h change, and 7d positive when available
            if (token.pro24h <= 0.0) return@filter false
            // Without a 7d figure only the 24h change is checked, so pro7d is ignored here.
            if (token.hasPro7d && token.pro7d <= 0.0) return@filter false

            // Technicals: RSI 40–80 (healthy but not overbought)
            val rsi = token.rsi24h
            // Both ends are inclusive. A NaN RSI is never in the range, so it is excluded.
            if (rsi !in 40.0..80.0) return@filter false

            true
        }
    }

    fun scoreTokens(tokens: List<FireToken>): List<FireToken> {
        return tokens
            .map { token ->
                val macro24h = token.pro24h * 0.4
                // The 7d change is capped at 100 but not floored. Example: pro24h 10, pro7d 150,
                // pro1h 5 gives 4 + 40 + 1 = 45.
                val macro7d = minOf(token.pro7d, 100.0) * 0.4
                val macro1h = token.pro1h * 0.2
                val macroScore = macro24h + macro7d + macro1h

                val rsiDeviation = kotlin.math.abs(token.rsi24h - 60.0)
                // Peaks at 10 for RSI 60 and falls to 6 at either filter bound, 40 or 80.
                val technicalScore = 10.0 - (rsiDeviation * 0.2)

                // Holders give at most 10 points, reached at 10,000. Trending gives at most 5,
                // reached at 50.
                val activityScore = minOf(token.holders / 1000.0, 10.0)
                val trendScore = minOf(token.trendingScore / 10.0, 5.0)
                val qualityScore = (if (token.verified) 3.0 else 0.0) + activityScore + trendScore

                // Each token is copied with its new score, so the input list is left unchanged.
                token.copy(fireScore = macroScore + technicalScore + qualityScore)
            }
            .sortedByDescending { it.fireScore }
    }

    /**
     * Filters tokens for "Knocked Down" recovery tab. Shows holder-heavy,
     * liquid tokens down 16%+ in 24h.
     *
     * @param minHolders Minimum holder count (default 300)
     * @param minVolumeXrp Minimum 24h volume in XRP (default 2,000)
     * @param dropThresholdPct Minimum 24h drop to qualify (default -16.0)
     * @return Tokens matching all knocked-down criteria
     */
    fun filterKnockedDown(
        tokens: List<FireToken>,
        minHolders: Int = 300,
        minVolumeXrp: Double = 2_000.0,
        dropThresholdPct: Double = -16.0
    ): List<FireToken> {
        return tokens.filter { token ->
            val upperName = token.name.uppercase()
            val upperCurrency = token.currency.uppercase()
            if (upperName in FireToken.STABLE_CURRENCIES || upperCurrency in FireToken.STABLE_CURRENCIES) return@filter false
            if (token.holders < minHolders) return@filter false
            if (token.vol24hXrp < minVolumeXrp) return@filter false

            // The big drop: 24h change must be <= threshold (e.g. -16% or worse)
            if (token.pro24h > dropThresholdPct) return@filter false

            true
        }
    }

    /**
     * Sorts knocked-down tokens by 24h change ascending (biggest drop first).
     */
    fun sortKnockedDown(tokens: List<FireToken>): List<FireToken> {
        // Ascending order puts the most negative 24h change first.
        return tokens.sortedBy { it.pro24h }
    }

    /**
     * Filters tokens for "Fresh Pairs" tab: new tokens (created within maxAgeDays)
     * with meaningful activity and a positive 24h change. Excludes stable currencies.
     *
     * @param maxAgeDays Maximum token age in days (default 30)
     * @param minHolders Minimum holder count (default 50)
     * @param minVolumeXrp Minimum 24h volume in XRP (default 500)
     */
    fun filterFresh(
        tokens: List<FireToken>,
        maxAgeDays: Double = 30.0,
        minHolders: Int = 50,
        minVolumeXrp: Double = 500.0
    ): List<FireToken> {
        // The cutoff is worked out once per call. Days stay a Double until the final toLong, so
        // fractional ages work: 30 days is 2,592,000,000 ms.
        val cutoffMs = System.currentTimeMillis() - (maxAgeDays * 24 * 60 * 60 * 1000).toLong()

        return tokens.filter { token ->
            val upperName = token.name.uppercase()
            val upperCurrency = token.currency.uppercase()
            if (upperName in FireToken.STABLE_CURRENCIES || upperCurrency in FireToken.STABLE_CURRENCIES) return@filter false
            // A launch time of zero or below means it is unknown, and such tokens are excluded
            // rather than treated as old.
            if (token.launchedAt <= 0L) return@filter false
            if (token.launchedAt < cutoffMs) return@filter false
            if (token.holders < minHolders) return@filter false
            if (token.vol24hXrp < minVolumeXrp) return@filter false
            if (token.pro24h <= 0.0) return@filter false
            true
        }
    }

    fun sortFresh(tokens: List<FireToken>): List<FireToken> {
        return tokens.sortedByDescending { it.pro24h }
    }

    /**
     * Breakout watch: tokens with early buying pressure, fresh adoption and
     * rising short-term RSI that are not yet parabolic or heavily concentrated.
     */
    fun filterBreakoutWatch(
        tokens: List<FireToken>,
        minHolders: Int = 100,
        minVolumeXrp: Double = 800.0,
        minBuyerPressure: Double = 1.10,
        maxPro24h: Double = 20.0,
        maxTop10: Double = 90.0,
        maxInsiderPct: Double = 15.0
    ): List<FireToken> {
        return tokens.filter { token ->
            val upperName = token.name.uppercase()
            val upperCurrency = token.currency.uppercase()
            if (upperName in FireToken.STABLE_CURRENCIES || upperCurrency in FireToken.STABLE_CURRENCIES) return@filter false
            if (token.holders < minHolders) return@filter false
            if (token.vol24hXrp < minVolumeXrp) return@filter false
            if (token.buyerPressure < minBuyerPressure) return@filter false   // more buyers than sellers
            // At least one of holders or trustlines must have grown in the last 24h.
            if (token.holders24h <= 0 && token.trustlines24h <= 0) return@filter false
            if (token.pro24h >= maxPro24h) return@filter false   // not already parabolic
            // 1h RSI must be strictly above 24h RSI. Equal values fail.
            if (token.rsi1h <= token.rsi24h) return@filter false // short-term RSI heating up
            if (token.top10 > maxTop10) return@filter false      // not dominated by one actor
            // Insider and creator shares are capped as one combined total.
            if (token.insiderPct + token.creatorHoldingPercent > maxInsiderPct) return@filter false
            true
        }
    }

    fun scoreBreakoutWatch(tokens: List<FireToken>): List<FireToken> {
        return tokens
            .map { token ->
                // Buyer pressure: how far above 1.0 (balanced)
                val buyerPressureScore = (token.buyerPressure - 1.0) * 20.0

                // Early adoption: new holders + trustlines in 24h
                val adoptionScore = minOf(token.holders24h.toDouble(), 50.0) * 0.6 +
                                    minOf(token.trustlines24h.toDouble(), 50.0) * 0.3

                // RSI heating: 1h RSI above 24h RSI = short-term momentum building
                val rsiScore = (token.rsi1h - token.rsi24h) * 0.8

                // Unique trader growth
                val traderScore = minOf(token.uniqueTraderGrowth, 10.0) * 1.0

                // Supply lock bonus: the larger of LP burned and AMM locked share
                val lockScore = if (token.lpBurnedPercent > 0.0 || token.ammLockedPercent > 0.0) {
                    // The larger lock share counts. Example: 50% LP burned gives 3.0, and 100%
                    // gives the 6.0 cap.
                    minOf(maxOf(token.lpBurnedPercent, token.ammLockedPercent) / 100.0 * 6.0, 6.0)
                } else {
                    0.0
                }

                // Risk penalties
                val concentrationPenalty = minOf(token.top10 / 100.0 * 8.0, 8.0)
                // Example: top10 of 90 costs 7.2. Insider plus creator at 15 costs 1.5.
                val insiderPenalty = minOf((token.insiderPct + token.creatorHoldingPercent) / 100.0 * 10.0, 10.0)

                val score = buyerPressureScore + adoptionScore + rsiScore + traderScore +
                            lockScore - concentrationPenalty - insiderPenalty

                token.copy(fireScore = score)
            }
            .sortedByDescending { it.fireScore }
    }

    fun matchWatchlist(tokens: List<FireToken>, names: List<String>): WatchlistMatch {
        // Keys ignore case and a leading "$". If two tokens share a key, associateBy keeps the
        // last one.
        val mapByName = tokens.associateBy { it.name.removePrefix("$").uppercase() }
        val matched = mutableListOf<FireToken>()
        val missing = mutableListOf<String>()
        for (n in names) {
            val key = n.removePrefix("$").uppercase()
            // Missing entries keep the caller's original spelling. A repeated name is matched or
            // reported again.
            mapByName[key]?.let { matched.add(it) } ?: missing.add(n)
        }
        return WatchlistMatch(matched, missing)
    }

    fun topMicrocapMovers(tokens: List<FireToken>, names: List<String>, count: Int = 3): WatchlistMatch {
        val match = matchWatchlist(tokens, names)
        // Ranks by size of move, so big drops compete with big gains. Missing names come from the
        // full list.
        val top = match.matched.sortedByDescending { kotlin.math.abs(it.pro24h) }.take(count)
        return WatchlistMatch(top, match.missing)
    }

    /**
     * Compared against upper-cased names and currency codes.
     */
    private val OLD_GUARD_EXCLUDED = setOf("SOLO", "CORE")

    /**
     * Top-N by holder count, excluding stable currencies and old-guard tokens.
     */
    fun topByHolders(tokens: List<FireToken>, count: Int = 3): List<FireToken> {
        return tokens
            .filter { token ->
                val upperName = token.name.removePrefix("$").uppercase()
                val upperCurrency = token.currency.uppercase()
                !(upperName in FireToken.STABLE_CURRENCIES || upperCurrency in FireToken.STABLE_CURRENCIES) &&
                    upperName !in OLD_GUARD_EXCLUDED && upperCurrency !in OLD_GUARD_EXCLUDED
            }
            .sortedByDescending { it.holders }
            .take(count)
    }
}
