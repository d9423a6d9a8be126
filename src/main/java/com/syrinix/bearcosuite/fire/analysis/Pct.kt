package com.syrinix.bearcosuite.fire.analysis

/**
 * Percentile ranking.
 *
 * Each non-null value maps to 0..1 (lowest = 0, highest = 1) via mid-rank averaging across
 * tied values (fractional ranking). Null values are left null; the caller decides whether
 * to gate them out.
 */
object Pct {

    /** Percentile (0..1) for each input, in the same order. Null inputs stay null. */
    fun of(values: List<Double?>): List<Double?> {
        // Pairs each value with its input index so results land back in the original order.
        val finite = values.mapIndexedNotNull { i, v -> v?.let { it to i } }
        val order = finite.sortedBy { it.first }
        val out = MutableList<Double?>(values.size) { null }
        val n = order.size
        var i = 0
        while (i < n) {
            var j = i
            while (j + 1 < n && order[j + 1].first == order[i].first) j++
            // mid-rank average across the tie run [i, j]
            val r = if (n == 1) 0.5 else (i + j) / 2.0 / (n - 1)
            for (k in i..j) out[order[k].second] = r
            i = j + 1
        }
        return out
    }
}
