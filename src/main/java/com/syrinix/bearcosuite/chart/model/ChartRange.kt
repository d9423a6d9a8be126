package com.syrinix.bearcosuite.chart.model

/**
 * The chart range selector. [spanMs] null = everything the archive has. [cacheTtlMs]
 * is the cache lifetime for the range.
 */
enum class ChartRange(
    val label: String,
    val spanMs: Long?,
    val cacheTtlMs: Long,
    val indexRange: String,
    val indexInterval: String,
    val intervalMs: Long,
    val isLive: Boolean,
) {
    /**
     * spanMs / intervalMs is the bar count. 1H at 1m gives 60 bars, 24H at 5m gives 288, and 7D at
     * 30m gives 336.
     */
    H1("1H", 3_600_000L, 30_000L, "1D", "1m", 60_000L, isLive = true),
    H24("24H", 86_400_000L, 60_000L, "1D", "5m", 300_000L, isLive = true),
    D7("7D", 604_800_000L, 300_000L, "7D", "30m", 1_800_000L, isLive = false),
    D14("14D", 1_209_600_000L, 300_000L, "1M", "1h", 3_600_000L, isLive = false),
    /**
     * 1M is taken as 30 days and 1Y as 365.
     */
    M1("1M", 2_592_000_000L, 900_000L, "1M", "2h", 7_200_000L, isLive = false),
    M3("3M", 7_776_000_000L, 1_800_000L, "3M", "4h", 14_400_000L, isLive = false),
    Y1("1Y", 31_536_000_000L, 3_600_000L, "1Y", "1d", 86_400_000L, isLive = false),
    ALL("ALL", null, 3_600_000L, "ALL", "1w", 604_800_000L, isLive = false),
    ;

    companion object {
        val DEFAULT = M1 // the chart's default range
    }
}
