package com.syrinix.bearcosuite.launches.ui

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Number / date formatters for launch data.
 */
object LaunchFormat {

    // Unicode subscript digits ₀..₉, used to shorten long runs of leading zeros.
    private val SUBSCRIPTS = CharArray(10) { (it + 0x2080).toChar() }

    /**
     * Token symbol formatter. A 40-char `currency` is treated as a hex-encoded, NUL-padded
     * 20-byte symbol and decoded; if the bytes aren't a readable UTF-8 ticker (blank, control
     * chars or replacement chars) an `#id` placeholder is returned instead. Other values pass
     * through unchanged.
     */
    fun ticker(currency: String): String {
        if (currency.length != 40) return currency
        return try {
            val bytes = ByteArray(20) { i ->
                currency.substring(i * 2, i * 2 + 2).toInt(16).toByte()
            }
            // Trim NUL padding from the right, then require a clean UTF-8 ticker.
            val trimmed = bytes.dropLastWhile { it.toInt() == 0 }.toByteArray()
            val s = trimmed.toString(Charsets.UTF_8)
            // The control-character check also rejects NUL bytes left inside the symbol after
            // trimming.
            if (s.isNotBlank() && s.all { !it.isISOControl() && it != '\uFFFD' }) {
                s
            } else {
                // Not a readable UTF-8 symbol — fall back to the truncated id.
                "#" + currency.take(8)
            }
        } catch (e: Exception) {
            "#" + currency.take(8)
        }
    }

    /**
     * Plain decimal string rounded to [sig] significant digits, trailing zeros stripped.
     */
    fun full(value: Double?, sig: Int = 8): String {
        if (value == null || value.isNaN() || value.isInfinite()) return "—"
        // BigDecimal(Double) holds the exact binary value, so rounding here also hides float
        // noise.
        return BigDecimal(value).round(MathContext(sig, RoundingMode.HALF_UP))
            .stripTrailingZeros().toPlainString()
    }

    /**
     * Price display. Values of 1000 and above use [compact]; small values with four or more
     * leading zeros after the decimal point show the zero count as a subscript (e.g. 0.0₄12).
     */
    fun price(value: Double?, sig: Int = 5): String {
        if (value == null || value.isNaN() || value.isInfinite()) return "—"
        if (value == 0.0) return "0"
        val a = kotlin.math.abs(value)
        val sign = if (value < 0) "-" else ""
        if (a >= 1000) return compact(value)
        if (a >= 1) {
            // Values from 1 up to 1000 keep one more significant digit than small values.
            return sign + BigDecimal(a).round(MathContext(sig + 1, RoundingMode.HALF_UP))
                .stripTrailingZeros().toPlainString()
        }
        val rounded = BigDecimal(a).round(MathContext(sig, RoundingMode.HALF_UP))
        // Rounding can carry up to one, e.g. 0.999999 becomes 1.0000, which the zero-count branch
        // cannot show.
        if (rounded >= BigDecimal.ONE) return sign + rounded.stripTrailingZeros().toPlainString()
        // Counts the zeros between the decimal point and the first significant digit; e.g.
        // 0.0000123 rounds to unscaled 12300 with scale 9 and precision 5, giving 4 zeros and
        // "0.0₄123".
        val zeros = (rounded.scale() - rounded.precision()).coerceAtLeast(0)
        val digits = rounded.unscaledValue().toString().trimEnd('0').ifEmpty { "0" }
        return if (zeros >= 4) {
            sign + "0.0" + zeros.toString().map { SUBSCRIPTS[it - '0'] }.joinToString("") + digits
        } else {
            sign + "0." + "0".repeat(zeros) + digits
        }
    }

    /** Compact magnitude (volume, market cap, bonding targets). */
    fun compact(value: Double?): String {
        if (value == null || value.isNaN() || value.isInfinite()) return "—"
        val a = kotlin.math.abs(value)
        return when {
            a >= 1e12 -> String.format(Locale.US, "%.3fT", value / 1e12)
            a >= 1e9 -> String.format(Locale.US, "%.3fB", value / 1e9)
            a >= 1e6 -> String.format(Locale.US, "%.3fM", value / 1e6)
            a >= 1e3 -> String.format(Locale.US, "%.2fK", value / 1e3)
            a >= 1 -> String.format(Locale.US, "%.2f", value)
            else -> price(value)
        }
    }

    fun percent(value: Double?): String {
        if (value == null || value.isNaN() || value.isInfinite()) return "—"
        // Negative values keep their own minus sign, and zero gets no sign.
        val sign = if (value > 0) "+" else ""
        return sign + String.format(Locale.US, "%.2f%%", value)
    }

    /**
     * Axis tick label, scaled to the chart's visible span so adjacent ticks stay distinguishable.
     */
    fun axisTime(ms: Long, spanMs: Long): String {
        val h = 3_600_000L; val d = 86_400_000L
        val pattern = when {
            spanMs < 36 * h -> "HH:mm"        // < 36h  → time only
            spanMs < 10 * d -> "MMM d HH:mm"  // < 10d  → date + time
            else -> "MMM d"                   // longer → date only
        }
        // A new formatter each call because SimpleDateFormat is not thread-safe; output follows
        // the device locale and time zone.
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(ms))
    }

    fun dateTime(ms: Long): String =
        SimpleDateFormat("MMM d, HH:mm:ss", Locale.getDefault()).format(Date(ms))

    /** "x ago" relative timestamp. */
    fun ago(ms: Long?): String {
        ms ?: return "—"
        // Timestamps in the future clamp to "0s ago".
        val sec = ((System.currentTimeMillis() - ms) / 1000).coerceAtLeast(0)
        return when {
            sec < 60 -> "${sec}s ago"
            sec < 3600 -> "${sec / 60}m ago"
            sec < 86400 -> "${sec / 3600}h ${(sec % 3600) / 60}m ago"
            else -> "${sec / 86400}d ${(sec % 86400) / 3600}h ago"
        }
    }

}
