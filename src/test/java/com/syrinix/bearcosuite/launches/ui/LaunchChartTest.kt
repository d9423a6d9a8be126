/*
 * Unit tests for the launch chart's pure helpers, with no UI or network involved. pointsFor turns
 * HistoryPoint lists into LaunchChartPoints for each PriceMode. LaunchChartGeometry maps a
 * LaunchChartSeries of those points onto pixel coordinates. LaunchChartFormat builds the label
 * text.
 */
package com.syrinix.bearcosuite.launches.ui

import com.syrinix.bearcosuite.launches.model.HistoryPoint
import com.syrinix.bearcosuite.launches.model.PriceMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The launch chart's rules: the price modes' units, the geometry of the plot and its labels. */
class LaunchChartTest {
    /**
     * Each point lacks different data: the first has high, low, u and s; the second has u but no
     * s; the third has s but no u. Which points survive each mode follows from this.
     */
    private val points = listOf(
        HistoryPoint(t = 1_000, p = 0.002, hi = 0.003, lo = 0.001, u = 0.5, s = 1_000_000.0),
        HistoryPoint(t = 2_000, p = 0.004, u = 0.5),
        HistoryPoint(t = 3_000, p = 0.001, s = 1_000_000.0),
    )

    @Test
    fun priceModesScaleEachTradeAndDropPointsMissingTheirData() {
        assertEquals(listOf(0.002, 0.004, 0.001), pointsFor(points, PriceMode.Xrp).map { it.v })
        // XrpMcap multiplies by s: 0.002 × 1,000,000 = 2,000 and 0.001 × 1,000,000 = 1,000, while
        // the middle point has no s and is dropped.
        assertEquals(listOf(2_000.0, 1_000.0), pointsFor(points, PriceMode.XrpMcap).map { it.v })
        // Usd multiplies by u: 0.002 × 0.5 = 0.001 and 0.004 × 0.5 = 0.002, while the last point
        // has no u and is dropped.
        assertEquals(listOf(0.001, 0.002), pointsFor(points, PriceMode.Usd).map { it.v })
        // UsdMcap needs both u and s, so only the first point is left: 0.002 × 0.5 × 1,000,000 =
        // 1,000, with high 0.003 giving 1,500 and low 0.001 giving 500.
        val usdMcap = pointsFor(points, PriceMode.UsdMcap).single()
        assertEquals(LaunchChartPoint(1_000, 1_000.0, 1_500.0, 500.0), usdMcap)
        // A point without high and low gets the trade price for both.
        assertEquals(LaunchChartPoint(2_000, 0.004, 0.004, 0.004), pointsFor(points, PriceMode.Xrp)[1])
    }

    /**
     * The series starts at the first point's time, and "now" defaults to the last point's time
     * unless a test passes a later one.
     */
    private fun series(vararg p: LaunchChartPoint, now: Long = p.last().t) = LaunchChartSeries(p.toList(), p.first().t, now)

    @Test
    fun geometryMapsTimeAndValueIntoThePlot() {
        val s = series(LaunchChartPoint(0, 1.0, 1.0, 1.0), LaunchChartPoint(500, 2.0, 3.0, 0.5), now = 1_000)
        val g = LaunchChartGeometry(400f, 300f, 1f, s)
        assertEquals(6f, g.left)
        assertEquals(332f, g.right)
        // The range takes in the whiskers, padded by 12% of it.
        assertEquals(0.5 - 0.3, g.lo, 1e-9)
        assertEquals(3.0 + 0.3, g.hi, 1e-9)
        // The time axis runs from the series start to "now" (1,000), not to the last point (500).
        assertEquals(g.left, g.x(0))
        assertEquals(g.right, g.x(1_000))
        assertEquals(g.top, g.y(g.hi), 1e-3f)
        assertEquals(g.bottom, g.y(g.lo), 1e-3f)
        // x(400) lies nearer the point at 500 and x(200) nearer the one at 0.
        assertEquals(1, g.indexAt(g.x(400)))
        assertEquals(0, g.indexAt(g.x(200)))
    }

    @Test
    fun aFlatChartSpansTwoPercentAroundItsValue() {
        // A single flat point has no range to pad, so the range becomes ±1% of the value. The
        // series starts and ends at 5, yet its span is 1 rather than 0.
        val g = LaunchChartGeometry(400f, 300f, 2f, series(LaunchChartPoint(5, 0.00002, 0.00002, 0.00002)))
        assertEquals(0.0000198, g.lo, 1e-12)
        assertEquals(0.0000202, g.hi, 1e-12)
        assertEquals(1L, g.span)
    }

    @Test
    fun labelsCarryTheDecimalsTheRangeNeedsAndTheDateWhenLong() {
        // A range of 0.0000002 yields eight decimals, while a range of 500 yields two.
        assertEquals("0.00001306", LaunchChartFormat.precise(0.0000130558, 0.0000002))
        assertEquals("1234.57", LaunchChartFormat.precise(1234.5678, 500.0))
        // The short form is hours and minutes only; the long form adds a date and seconds.
        assertTrue(LaunchChartFormat.time(0, 3_600_000).matches(Regex("\\d\\d:\\d\\d")))
        assertTrue(LaunchChartFormat.time(0, 3_600_000, long = true).matches(Regex(".+ \\d+, \\d\\d:\\d\\d:\\d\\d")))
        // Asking for two steps over 0..1 gives ticks at each half.
        assertEquals(listOf(0.0, 0.5, 1.0), LaunchChartFormat.niceTicks(0.0, 1.0, 2))
    }
}
