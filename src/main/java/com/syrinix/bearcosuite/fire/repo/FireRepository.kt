package com.syrinix.bearcosuite.fire.repo

import com.syrinix.bearcosuite.fire.analysis.HotScorer
import com.syrinix.bearcosuite.fire.analysis.UptrendScorer
import com.syrinix.bearcosuite.fire.model.FireToken
import com.syrinix.bearcosuite.fire.model.WatchlistGroups
import com.syrinix.bearcosuite.fire.net.IndexFireClient
import com.syrinix.bearcosuite.launches.net.LaunchAlertClient

/** Fetches the token universe and derives the candidate lists from it. */
class FireRepository {

    private val client = IndexFireClient()

    /**
     * Backfill launch time (confirmedAt, else firstSeenAt) for index entries
     * that lack one, by matching the launch-alert feed on issuer + currency.
     * Entries that already carry a date are untouched; misses stay unchanged.
     * Best-effort — a failed feed just leaves dates blank, never breaks the fetch.
     */
    private suspend fun withLaunchDates(tokens: List<FireToken>): List<FireToken> {
        if (tokens.isEmpty()) return tokens
        // Only the latest 500 feed entries can supply a date, and any failure here becomes an
        // empty feed.
        val feed = runCatching { LaunchAlertClient.launches(limit = 500) }.getOrDefault(emptyList())
        val index = feed.mapNotNull { l ->
            val ts = l.confirmedAt ?: l.firstSeenAt
            val issuer = l.issuer
            val currency = l.currency
            if (issuer.isNullOrBlank() || currency.isNullOrBlank() || ts == null) null
            else (issuer to currency.uppercase()) to ts
        }.toMap()   // on duplicate keys the later feed entry wins
        if (index.isEmpty()) return tokens
        // A launchedAt of zero or below counts as missing, so only those entries are looked up.
        return tokens.map { t ->
            if (t.launchedAt > 0) t
            else index[t.issuer to t.currency.uppercase()]?.let { t.copy(launchedAt = it) } ?: t
        }
    }

    /**
     * One index fetch → every candidate list. The Hot picks, the knocked-down
     * picks, the fresh launches and the breakout-watch list come back as
     * independent caps, alongside the two watchlist matches.
     *
     * [knockedDownDropThresholdPct] sets the "knocked down" bar (default -16).
     * [issuers] is passed through to the watchlist matches.
     */
    suspend fun fetchFireCandidates(
        issuers: Map<String, String> = emptyMap(),
        forceRefresh: Boolean = false,
        top: Int = 5,
        knockedDownDropThresholdPct: Double = -16.0,
        knockedDownCount: Int = 1,
        freshCount: Int = 4,
        breakoutCount: Int = 4,
    ): FireResult {
        // Backfill launch dates from the launch-alert feed before scoring.
        val universe = withLaunchDates(client.fetchAll(forceRefresh))
        val usdPerXrp = medianUsdPerXrp(universe)
        // One timestamp feeds both the breakout filter and its scoring, so the two steps see the
        // same clock.
        val now = System.currentTimeMillis()

        // Hot set, scored against the shared Hot universe.
        val hotUniverse = HotScorer.universe(universe, usdPerXrp)
        val hot = HotScorer.scoreHot(HotScorer.filterHot(universe, usdPerXrp), hotUniverse)
        // Knocked-down picks, using the caller's drop threshold.
        val knockedDown = UptrendScorer.sortKnockedDown(
            UptrendScorer.filterKnockedDown(universe, dropThresholdPct = knockedDownDropThresholdPct),
        )
        val freshLaunches = UptrendScorer.sortFresh(UptrendScorer.filterFresh(universe))
        val breakout =
            HotScorer.scoreBreakoutWatch(HotScorer.filterBreakoutWatch(universe, usdPerXrp, now), now)

        return FireResult(
            tokensFetched = universe.size,
            candidatesConsidered = hot.size,
            topTokens = hot.take(top),
            knockedDownTwo = knockedDown.take(knockedDownCount),
            freshFour = freshLaunches.take(freshCount),
            breakoutWatch = breakout.take(breakoutCount),
            bearEssentials = HotScorer.matchWatchlist(
                universe, WatchlistGroups.BEAR_ESSENTIALS, issuers,
                WatchlistGroups.BEARCO_ISSUER, WatchlistGroups.PENDING_NAMES,
            ),
            utility = HotScorer.matchWatchlist(
                universe, WatchlistGroups.UTILITY, issuers,
                WatchlistGroups.BEARCO_ISSUER, WatchlistGroups.PENDING_NAMES,
            ),
            allTokens = universe,
            usdPerXrp = usdPerXrp,
        )
    }

    /**
     * Median USD-per-XRP ratio across tokens priced in both XRP and USD,
     * or null if no token carries both.
     */
    private fun medianUsdPerXrp(tokens: List<FireToken>): Double? {
        val ratios = tokens
            .filter { it.priceXrp > 0 && it.priceUsd > 0 }
            .map { it.priceUsd / it.priceXrp }
            .sorted()
        if (ratios.isEmpty()) return null
        val mid = ratios.size / 2
        // Even counts average the two middle ratios, odd counts take the middle one: [2, 4, 6, 8]
        // gives (4 + 6) / 2 = 5, and [2, 4, 6] gives 4.
        return if (ratios.size % 2 == 0) (ratios[mid - 1] + ratios[mid]) / 2.0 else ratios[mid]
    }
}
