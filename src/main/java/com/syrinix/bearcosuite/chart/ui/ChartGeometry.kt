package com.syrinix.bearcosuite.chart.ui

import com.syrinix.bearcosuite.chart.model.PriceHistory
import kotlin.math.abs

/** Pixel geometry + coordinate mapping — derived once, shared by drawing and gestures. */
internal class ChartGeometry(
    val width: Float,
    val height: Float,
    density: Float,
    history: PriceHistory,
) {
    val left = 6f * density
    val right = width - 68f * density
    val top = 20f * density
    val bottom = height - 22f * density
    val plotW = (right - left).coerceAtLeast(1f)
    val plotH = (bottom - top).coerceAtLeast(1f)

    val start = history.start
    /**
     * points must be non-empty, since last(), minOf and maxOf throw otherwise.
     */
    val end = maxOf(history.now, history.points.last().t)  // now may be ahead of the newest sample
    /**
     * At least 1 ms, so x() never divides by zero.
     */
    val span = (end - start).coerceAtLeast(1L)
    private val times = LongArray(history.points.size) { history.points[it].t }   // sorted ascending

    val lo: Double
    val hi: Double
    val flat: Boolean

    init {
        val rawMin = history.points.minOf { it.price }
        val rawMax = history.points.maxOf { it.price }
        val range = rawMax - rawMin
        val mid = (rawMax + rawMin) / 2.0
        // Tiny moves: impose a floor ±1% around the midpoint so flatness doesn't amplify into a
        // dramatic-looking line; larger moves pad by 12% of the range.
        flat = mid > 0 && range < mid * 0.02
        // Example: mid 100 and range 1 is flat, giving lo 99 and hi 101.
        if (flat) {
            val half = mid * 0.02 / 2.0
            lo = mid - half
            hi = mid + half
        } else {
            // If range and rawMax are both non-positive, the 1e-9 pad still keeps hi above lo for
            // y().
            val pad = (range * 0.12).takeIf { it > 0.0 } ?: (rawMax * 0.01).takeIf { it > 0.0 } ?: 1e-9
            lo = rawMin - pad
            hi = rawMax + pad
        }
    }

    fun x(t: Long): Float = left + ((t - start).toDouble() / span * plotW).toFloat()
    fun y(price: Double): Float = top + ((1.0 - (price - lo) / (hi - lo)) * plotH).toFloat()

    /** Binary search: index of the point closest in time to pixel [px]. */
    fun nearestIndex(px: Float): Int {
        val target = start + ((px - left) / plotW * span).toLong()
        var i = 0
        var j = times.lastIndex
        // Narrows i and j to the neighbours around target; with one point both are 0 and the loop
        // is skipped.
        while (j - i > 1) {
            val m = (i + j) ushr 1
            if (times[m] < target) i = m else j = m
        }
        return if (abs(times[i] - target) <= abs(times[j] - target)) i else j
    }
}
