package com.syrinix.bearcosuite.fire.analysis

import com.syrinix.bearcosuite.fire.model.FireToken
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Scanner analysis lens over a loaded token list — pure functions driving the
 * Scanner tab (tabs, sorts, ranking, paging, aggregate stats). Consumes
 * {@link FireToken} rows grouped by {@link CapTab}. No Android imports —
 * unit-testable on the JVM.
 */
object Lookout {

    const val PAGE_SIZE = 40

    // exclusion reasons (surfaced as a per-row "why not ranked" explanation)
    const val EXCLUDE_NO_VOLUME = "no volume"
    const val EXCLUDE_NO_CAP = "no market cap"
    const val EXCLUDE_NO_RATE = "no XRP/USD rate"
    const val EXCLUDE_PHANTOM = "phantom market cap"
    const val EXCLUDE_NO_POOL = "no liquidity pool"

    // Phantom-cap floors. A token that trades (7d volume when known, else 24h),
    // trades for real money ($5+/day avg), turns its cap over (0.05%+/day), and
    // has a market cap no more than 1,000x its pool (a pool under $100 is
    // excluded outright) is kept at whatever cap tier the price supports;
    // anything else is excluded as phantom.
    const val MIN_DAILY_VOL_USD = 5.0
    const val MIN_TURNOVER = 0.0005
    const val MAX_MCAP_TO_LIQ = 1000.0
    const val MIN_LIQ_USD = 100.0

    // Trend composite — relative-momentum weights over cohort percentile rank.
    private val TREND_WEIGHTS: List<Pair<SortKey, Double>> = listOf(
        SortKey.VOL to 0.35, SortKey.TXNS to 0.25, SortKey.TRADERS to 0.20,
        SortKey.LIQ to 0.10, SortKey.C1H to 0.10,
    )

    /** (tab, exclusion) for one xrpl token. */
    fun classify(t: FireToken, rate: Double?): Pair<CapTab?, String> {
        val vol24 = max(t.vol24hXrp, 0.0)
        val vol7dN = t.vol7dXrp
        // With 7d volume known this is its daily average, e.g. 70 XRP over 7d gives 10 XRP/day.
        val dailyVol = if (vol7dN != null) vol7dN / 7.0 else vol24
        // Once a 7d figure exists it alone decides the volume check, so a token with zero 7d
        // volume is excluded even when its 24h volume is positive.
        if (if (vol7dN != null) vol7dN <= 0.0 else vol24 <= 0.0)
            return null to EXCLUDE_NO_VOLUME
        if (t.marketCap <= 0.0) return null to EXCLUDE_NO_CAP
        if (rate == null || rate <= 0.0) return null to EXCLUDE_NO_RATE
        val mcap = t.marketCap * rate
        val dVolUsd = dailyVol * rate
        // Too little real trading for the claimed cap.
        if (dVolUsd < MIN_DAILY_VOL_USD || dVolUsd / mcap < MIN_TURNOVER)
            return null to EXCLUDE_PHANTOM
        val liqUsd = max(t.liquidityXrp, 0.0) * rate
        // A cap far beyond what the pool could absorb is fiction.
        if (liqUsd > 0.0 && (liqUsd < MIN_LIQ_USD || mcap / liqUsd > MAX_MCAP_TO_LIQ))
            return null to EXCLUDE_PHANTOM
        // The first entry in declaration order whose minUsd the cap meets wins, so entry order
        // decides the tab; TRENCHES catches caps below every floor.
        val tab = CapTab.entries.firstOrNull { mcap >= it.minUsd } ?: CapTab.TRENCHES
        return tab to ""
    }

    /** True when there is no usable rate, or when classify() assigned the token a tab. */
    fun credible(t: FireToken, rate: Double?): Boolean =
        rate == null || rate <= 0.0 || classify(t, rate).first != null

    /** Materialize the page rows for a fetched slice.
     *  @param usdPerXrp already-resolved XRP/USD rate (display conversions).
     *  @param nowMs `System.currentTimeMillis()` for the NEW age column. */
    fun buildRows(
        tokens: List<FireToken>,
        usdPerXrp: Double?,
        nowMs: Long,
        mode: RankMode = RankMode.MCAP,
    ): List<LookoutRow> {
        // A non-positive rate is treated as absent, which yields the no-rate exclusion and null
        // USD columns.
        val rate = usdPerXrp?.takeIf { it > 0.0 }
        val rows = tokens.map { t ->
            val mcapXrp = max(t.marketCap, 0.0)
            val vol24 = max(t.vol24hXrp, 0.0)
            val liqXrp = max(t.liquidityXrp, 0.0)
            // A launchedAt of 0 or less means unknown and gives a null age.
            val ageDays = if (t.launchedAt > 0)
                // coerce: launchedAt after now would otherwise read as a negative age
                max((nowMs - t.launchedAt) / 86_400_000.0, 0.0) else null
            val (tab, excl) = classify(t, rate)
            // a token without a liquidity pool is excluded even when it classified
            val (rtab, rexcl) = if (tab != null && liqXrp <= 0.0)
                null to EXCLUDE_NO_POOL else tab to excl
            LookoutRow(
                token = t, tab = rtab, reason = rexcl,
                mcapUsd = if (rate != null && mcapXrp > 0) mcapXrp * rate else null,
                volUsd = if (rate != null && vol24 > 0) vol24 * rate else null,
                liqUsd = if (rate != null && liqXrp > 0) liqXrp * rate else null,
                ageDays = ageDays,
            )
        }
        rerank(rows, mode)
        return rows
    }

    /**
     * Score the given rows and assign ranks. Only the classified rows passed in
     * are scored/ranked; unclassified rows get rank 0. Trend uses a percentile
     * rank local to the rows passed in.
     */
    fun rerank(rows: List<LookoutRow>, mode: RankMode) {
        val classified = rows.filter { it.tab != null }
        // Reset so an unclassified row never keeps a rank from an earlier pass.
        for (r in rows) if (r.tab == null) r.rank = 0
        val order: List<LookoutRow>
        if (mode == RankMode.TREND) {
            // Percentiles are indexed by position in classified, so pcts[j][i] must line up with
            // the row order used below.
            val pcts = TREND_WEIGHTS.map { (key, _) -> Pct.of(classified.map { it.value(key) }) }
            classified.forEachIndexed { i, r ->
                var acc = 0.0; var wsum = 0.0
                TREND_WEIGHTS.forEachIndexed { j, (_, w) ->
                    val v = pcts[j][i]
                    // A missing percentile drops its weight, and the score is renormalized over
                    // the weights present, e.g. without C1H it divides by 0.90.
                    if (v != null) { acc += v * w; wsum += w }
                }
                r.score = if (wsum > 0) acc / wsum else 0.0
            }
            order = classified.sortedWith(compareByDescending<LookoutRow> { it.score }
                .thenByDescending { it.token.marketCap }
                .thenBy { it.nameKey })
        } else {
            for (r in classified) r.score = max(r.token.marketCap, 0.0)
            order = classified.sortedWith(compareByDescending<LookoutRow> { it.score }
                .thenByDescending { it.token.vol24hXrp }
                .thenBy { it.nameKey })
        }
        order.forEachIndexed { i, r -> r.rank = i + 1 }
    }

    fun rowsInTab(rows: List<LookoutRow>, tab: CapTab) = rows.filter { it.tab == tab }

    fun tabCounts(rows: List<LookoutRow>): Map<CapTab, Int> =
        CapTab.entries.associateWith { t -> rows.count { it.tab == t } }

    /** One stable sort over rows. Rows whose sort value is unmeasurable
     *  sink to the bottom regardless of direction (unscored sorts last). */
    fun sortRows(rows: List<LookoutRow>, key: SortKey, desc: Boolean): List<LookoutRow> {
        fun LookoutRow.v(): Double? = value(key)
        if (key == SortKey.RANK)
            return if (desc) rows.sortedByDescending { it.rank } else rows.sortedBy { it.rank }
        val scored = rows.filter { it.v() != null }
        // Unmeasurable rows are appended after the scored ones, so they stay last in both
        // directions.
        val unscored = rows.filter { it.v() == null }.sortedBy { it.rank }
        // Rank breaks ties for a stable order; reversing the comparator also reverses that
        // tie-break.
        val cmp = compareBy<LookoutRow> { it.v()!! }.thenBy { it.rank }
        return (if (desc) scored.sortedWith(cmp.reversed()) else scored.sortedWith(cmp)) + unscored
    }

    /**
     * Ceiling division with a floor of 1, so an empty list still has one empty page, and 81 rows
     * give 3 pages.
     */
    fun pageCount(nRows: Int, pageSize: Int = PAGE_SIZE) = max(1, (nRows + pageSize - 1) / pageSize)

    fun pageSlice(rows: List<LookoutRow>, page: Int, pageSize: Int = PAGE_SIZE): List<LookoutRow> {
        // Out-of-range pages clamp, so a page past the end shows the last page.
        val p = min(max(page, 0), pageCount(rows.size, pageSize) - 1)
        return rows.drop(p * pageSize).take(pageSize)
    }

    // ---- aggregate stats ----

    /** Summary stats for the candidate table. */
    data class Stats(
        val count: Int,
        /** summed 24h volume as USD; null without a positive rate. */
        val volumeUsd: Double?,
        val gainers: Int,
        val losers: Int,
        val topMover: LookoutRow?,
        val new24h: Int,
    )

    fun summarize(rows: List<LookoutRow>, usdPerXrp: Double?): Stats {
        val volXrp = rows.sumOf { it.token.vol24hXrp }
        val pcs = rows.filter { it.value(SortKey.C24H) != null }
        return Stats(
            count = rows.size,
            volumeUsd = if (usdPerXrp != null && usdPerXrp > 0) volXrp * usdPerXrp else null,
            gainers = pcs.count { it.value(SortKey.C24H)!! > 0 },
            losers = pcs.count { it.value(SortKey.C24H)!! < 0 },
            topMover = pcs.maxByOrNull { it.value(SortKey.C24H)!! },
            new24h = rows.count { it.ageDays != null && it.ageDays < 1.0 },
        )
    }

    // ---- display formatting ----

    fun fmtUsd(v: Double?): String = when {
        v == null || v <= 0 -> "-"
        v >= 1_000_000_000 -> "$%.2fB".format(v / 1_000_000_000)
        v >= 1_000_000 -> "$%.2fM".format(v / 1_000_000)
        v >= 1_000 -> "$%.1fK".format(v / 1_000)
        else -> "$%.0f".format(v)
    }

    fun fmtPct(v: Double?): String {
        if (v == null) return "-"
        val sign = when {
            v > 0 -> "+"
            v < 0 -> "-"
            else -> ""
        }
        // Formats the magnitude and prepends the sign, e.g. -12.34 shows as "-12.3%".
        return sign + "%.1f%%".format(abs(v))
    }

    fun fmtCount(v: Double?): String = when {
        v == null -> "-"
        v >= 1_000_000 -> "%.1fM".format(v / 1_000_000)
        v >= 1_000 -> "%.1fK".format(v / 1_000)
        else -> "%.0f".format(v)
    }

    fun fmtAge(days: Double?): String {
        if (days == null) return "-"
        return when {
            // Under an hour shows whole minutes, never below 1m. For example, 0.5 days shows 12h,
            // 45 days shows 45d and 90 days shows 3mo.
            days < 1 / 24.0 -> "${max(1, (days * 1440).roundToInt())}m"
            days < 2 -> "${(days * 24).roundToInt()}h"
            days < 60 -> "${days.roundToInt()}d"
            else -> "${(days / 30).roundToInt()}mo"
        }
    }
}
