/*
 * Holds the chart's display flags, including an optional USD conversion rate.
 */
package com.syrinix.bearcosuite.chart.ui

data class CandleOptions(
    val usd: Boolean,
    val usdRate: Double?,
    val marketCap: Boolean,
    /** Overlay the 20/50/200 moving averages. */
    val movingAverages: Boolean,
)
