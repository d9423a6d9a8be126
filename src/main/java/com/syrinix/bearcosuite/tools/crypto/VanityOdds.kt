package com.syrinix.bearcosuite.tools.crypto

import kotlin.math.exp
import kotlin.math.roundToLong

/**
 * Odds math for Vanity Forge.
 */
object VanityOdds {

    /**
     * Expected (mean) number of attempts to find [pattern] at the configured [mode]. Returns
     * [Double.POSITIVE_INFINITY] if any pattern char isn't in the Ripple alphabet for [matchCase].
     */
    fun expectedAttempts(pattern: String, mode: VanityMatch, matchCase: Boolean): Double {
        // An empty pattern matches at once, and probabilityFoundByNow treats an expected value of
        // 0 as 0%.
        if (pattern.isEmpty()) return 0.0

        var perCharAttempts = 1.0
        for (ch in pattern) {
            val masked = RippleBase58.matchCount(ch, matchCase)
            if (masked == 0) return Double.POSITIVE_INFINITY
            // Each character multiplies the odds. A character with 2 accepted forms costs 29x, and
            // one with 1 form costs 58x.
            perCharAttempts *= 58.0 / masked.toDouble()
        }

        val startPositions = when (mode) {
            // Assumes a 34-character address. A 4-character pattern has 30 start positions, which
            // divides the attempts by 30.
            VanityMatch.ANYWHERE -> (34 - pattern.length).coerceAtLeast(1).toDouble()
            else -> 1.0
        }
        return perCharAttempts / startPositions
    }

    /** Probability a search has matched by [attempts] given a mean of [expected] attempts. */
    fun probabilityFoundByNow(attempts: Long, expected: Double): Float {
        if (expected <= 0.0 || expected.isInfinite() || expected.isNaN()) return 0f
        // Geometric approximation: at attempts == expected this gives about 63%, not 100%.
        val p = 1.0 - exp(-attempts.toDouble() / expected)
        return p.toFloat().coerceIn(0f, 1f)
    }

    /** Estimated seconds to find the pattern at [ratePerSecond], or null if rate/expected is unusable. */
    fun etaSeconds(expected: Double, ratePerSecond: Double): Long? {
        if (expected.isInfinite() || expected.isNaN() || ratePerSecond <= 0.0) return null
        return (expected / ratePerSecond).roundToLong()
    }

    /**
     * Each unit is truncated. 3725 gives "1h 2m", and anything from 365 days up shows whole years
     * only.
     */
    fun humanDuration(totalSeconds: Long): String {
        if (totalSeconds < 60) return "${totalSeconds}s"
        val minutes = totalSeconds / 60
        if (minutes < 60) return "${minutes}m ${totalSeconds % 60}s"
        val hours = minutes / 60
        if (hours < 24) return "${hours}h ${minutes % 60}m"
        val days = hours / 24
        if (days < 365) return "${days}d ${hours % 24}h"
        val years = days / 365
        return "${years}y+"
    }

    /**
     * The grouping separator follows the default locale.
     */
    fun grouped(n: Long): String = "%,d".format(n)
}
