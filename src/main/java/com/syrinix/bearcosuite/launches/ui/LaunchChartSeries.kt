/*
 * Holds a chart's points and time bounds, deriving the first value, the last value and the percent
 * change between them.
 */
package com.syrinix.bearcosuite.launches.ui

data class LaunchChartSeries(
    val points: List<LaunchChartPoint>,
    val start: Long,
    val now: Long,
    val unitPrefix: String = "",
    val unitSuffix: String = "",
) {
    val first: Double? get() = points.firstOrNull()?.v
    val last: Double? get() = points.lastOrNull()?.v
    val changePct: Double?
        get() {
            val f = first; val l = last
            // First 2.0 and last 3.0 give 50; the result is null if either is missing or the first
            // isn't positive.
            return if (f != null && l != null && f > 0) ((l / f) - 1) * 100 else null
        }
}
