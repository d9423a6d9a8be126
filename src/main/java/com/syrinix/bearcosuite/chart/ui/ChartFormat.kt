/*
 * Turns prices, timestamps and candle intervals into display strings for the chart, and picks
 * y-axis tick values. Each formatter chooses its precision or pattern from the size of the value
 * or of the visible span. Every pattern uses Locale.US, while times are shown in the device's
 * default zone, which is read again on each call.
 */
package com.syrinix.bearcosuite.chart.ui

import com.syrinix.bearcosuite.chart.model.DAY_MS
import com.syrinix.bearcosuite.chart.model.HOUR_MS
import com.syrinix.bearcosuite.chart.model.MIN_MS
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.log10

object ChartFormat {
    /**
     * This is a getter, so a change to the device zone takes effect on the next format call.
     */
    private val zone: ZoneId get() = ZoneId.systemDefault()
    private val timeFmt = DateTimeFormatter.ofPattern("h:mm a", Locale.US)
    private val dayFmt = DateTimeFormatter.ofPattern("MMM d", Locale.US)
    private val monthFmt = DateTimeFormatter.ofPattern("MMM ''yy", Locale.US)
    private val longMinute = DateTimeFormatter.ofPattern("MMM d, h:mm a", Locale.US)
    private val longHour = DateTimeFormatter.ofPattern("MMM d, h a", Locale.US)
    private val longDay = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)

    /** Quote-currency price → display unit. */
    fun convert(p: Double, rate: Double?, usd: Boolean): Double =
        if (usd && rate != null) p * rate else p

    /** Price in the display unit, "$"-prefixed when converted to USD. */
    fun money(p: Double, rate: Double?, usd: Boolean): String =
        if (usd && rate != null) "$" + price(p * rate) else price(p)

    /** Price string with magnitude-appropriate precision. */
    fun price(p: Double): String = when {
        // Only prices of 100 and above get thousands separators.
        p >= 100.0 -> String.format(Locale.US, "%,.2f", p)
        p >= 1.0 -> String.format(Locale.US, "%.4f", p)
        p >= 0.0001 -> String.format(Locale.US, "%.6f", p)
        else -> String.format(Locale.US, "%.4g", p)
    }

    /** Axis price: decimals scaled to the visible range so small ranges still get distinct labels. */
    fun axisPrice(p: Double, span: Double): String {
        // Decimals grow as the span shrinks: a span of 0.0345 gives floor(log10) = -2, so 3
        // decimals; a span of 500 gives -1, which is raised to the minimum of 2; a zero or
        // negative span falls back to 6.
        val dp = if (span > 0.0) (-floor(log10(span)).toInt() + 1).coerceIn(2, 10) else 6
        return String.format(Locale.US, "%.${dp}f", p)
    }

    /** Timestamp: short (axis), or long with the date included. */
    fun time(t: Long, spanMs: Long, long: Boolean = false): String {
        val z = Instant.ofEpochMilli(t).atZone(zone)
        return when {
            long && spanMs <= 14 * DAY_MS -> longMinute.format(z)
            long && spanMs <= 90 * DAY_MS -> longHour.format(z)
            long -> longDay.format(z)
            spanMs <= DAY_MS -> timeFmt.format(z)               // ≤24h: clock times
            spanMs <= 90 * DAY_MS -> dayFmt.format(z)           // ≤90d: dates
            else -> monthFmt.format(z)                           // older: month labels
        }
    }

    /** Human-readable candle interval. */
    fun step(stepMs: Long?): String {
        if (stepMs == null || stepMs <= 0L) return ""
        if (stepMs < HOUR_MS) return "${stepMs / MIN_MS} min"
        if (stepMs < DAY_MS) {
            val h = stepMs / HOUR_MS
            return if (h == 1L) "1 hour" else "$h hours"
        }
        // Any step whose whole-day count is 7 reads as a week; other day counts, such as 3, read
        // as "3 days".
        if (stepMs / DAY_MS == 7L) return "1 week"
        val d = stepMs / DAY_MS
        return if (d == 1L) "1 day" else "$d days"
    }

    /** "Nice-number" tick values across [lo, hi] for the y axis. */
    fun niceTicks(lo: Double, hi: Double, count: Int): List<Double> {
        val range = hi - lo
        // A zero or inverted range yields only lo.
        if (range <= 0.0) return listOf(lo)
        val rawStep = range / count
        // mag is the power of ten at or below rawStep, and norm is its leading factor; e.g. lo 0,
        // hi 37 and count 5 give rawStep 7.4, norm 7.4, step 10 and ticks 0, 10, 20, 30.
        val mag = Math.pow(10.0, floor(log10(rawStep)))
        val norm = rawStep / mag
        val step = when {
            norm < 1.5 -> 1.0
            norm < 3.0 -> 2.0
            norm < 7.0 -> 5.0
            else -> 10.0
        } * mag
        val first = ceil(lo / step) * step
        val out = mutableListOf<Double>()
        var v = first
        // The tiny tolerance keeps a tick that should land exactly on hi despite floating-point
        // drift from the repeated addition.
        while (v <= hi + step * 1e-9) {
            out.add(v)
            v += step
        }
        return out
    }
}
