package com.syrinix.bearcosuite.chart.model

/**
 * Trailing simple moving average of `close` over [period] bars: for each bar `i`, a
 * running window of the trailing [period] closes and null while the window isn't yet
 * full (i < period−1); empty for a non-positive period or an empty series.
 */
public fun movingAverage(
    candles: List<CandleBar>,
    period: Int,
): List<Double?> {
    if (period <= 0 || candles.isEmpty()) return emptyList()
    val out = ArrayList<Double?>(candles.size)
    var sum = 0.0
    for (i in candles.indices) {
        sum += candles[i].close
        // Subtract the close that just left the window, so each step costs O(1). With period 3,
        // i=3 drops bar 0.
        if (i >= period) sum -= candles[i - period].close
        out += if (i >= period - 1) sum / period else null
    }
    return out
}
