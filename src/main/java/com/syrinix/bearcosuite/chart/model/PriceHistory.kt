package com.syrinix.bearcosuite.chart.model

/**
 * A price history over a trailing window, ready for the chart.
 *
 * [openPrice]/[lastPrice] are the first and last sample prices of the window.
 */
data class PriceHistory(
    val range: ChartRange,
    val points: List<PricePoint>,
    val segments: List<HistorySegment>,
    /** Moment the window starts (epoch ms). */
    val start: Long,
    /** Moment the window ends (epoch ms): now. */
    val now: Long,
    val source: HistorySource,
    /** Who served this history; null when unknown. */
    val servedBy: String? = null,
) {
    /**
     * First and last by list position, not by smallest or largest t.
     */
    val openPrice: Double? get() = points.firstOrNull()?.price
    val lastPrice: Double? get() = points.lastOrNull()?.price

    /** Total % change across the window; null without points or without a positive open price. */
    val changePct: Double?
        get() {
            val open = openPrice ?: return null
            val last = lastPrice ?: return null
            // A zero or negative open gives null instead of being divided by; e.g. open 50.0 and
            // last 55.0 give (1.1 - 1) * 100 = 10.0.
            return if (open > 0.0) (last / open - 1.0) * 100.0 else null
        }

    /** The resolution that was in force at [t] (epoch ms); null outside the window. */
    fun stepAt(t: Long): Long? = segments.firstOrNull { t in it.from..it.to }?.stepMs
}

const val MIN_MS = 60_000L
const val HOUR_MS = 60 * MIN_MS
/**
 * 86,400,000 ms; HOUR_MS is 3,600,000.
 */
const val DAY_MS = 24 * HOUR_MS

/** Cap on chart points. */
const val MAX_CHART_POINTS = 400
