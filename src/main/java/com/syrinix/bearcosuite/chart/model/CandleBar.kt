package com.syrinix.bearcosuite.chart.model

/**
 * A single OHLCV bar at time [t] in epoch-ms. [fromNode] is whether this bar came
 * from the node.
 */
data class CandleBar(
    val t: Long,
    val open: Double,
    val high: Double,
    val low: Double,
    val close: Double,
    val volume: Double?,
    val fromNode: Boolean,
) {
    /** `close >= open`: the bar closed at or above its open. */
    val isUp: Boolean get() = close >= open
}
