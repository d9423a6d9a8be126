package com.syrinix.bearcosuite.chart.model

/**
 * The chart interval ladder. [stepMs] null = variable-length (MO1).
 */
enum class Interval(
    val key: String,
    val label: String,
    val stepMs: Long?,
    val cacheTtlMs: Long,
    val isLive: Boolean,
) {
    /**
     * The key is "1min" because "1M" belongs to MO1. fromKey returns the first match, so a shared
     * key would shadow the later entry.
     */
    M1("1min", "1m", 60_000L, 10_000L, isLive = true),
    M5("5m", "5m", 300_000L, 30_000L, isLive = true),
    M15("15m", "15m", 900_000L, 45_000L, isLive = true),
    M30("30m", "30m", 1_800_000L, 60_000L, isLive = true),
    H1("1h", "1H", 3_600_000L, 120_000L, isLive = true),
    H4("4h", "4H", 14_400_000L, 300_000L, isLive = false),
    D1("1d", "D", 86_400_000L, 900_000L, isLive = false),
    D3("3d", "3D", 259_200_000L, 1_800_000L, isLive = false),
    W1("1w", "W", 604_800_000L, 3_600_000L, isLive = false),
    /**
     * stepMs is null here, so step arithmetic should go through approxStepMs.
     */
    MO1("1M", "M", null, 3_600_000L, isLive = false),
    ;

    /** The step in ms, with MO1 approximated as 30 days. */
    val approxStepMs: Long get() = stepMs ?: 30 * DAY_MS

    companion object {
        val DEFAULT = H1 // the chart's default interval
        /**
         * Matching is exact and case-sensitive. Labels such as "1m" or "D" return null.
         */
        fun fromKey(key: String): Interval? = entries.firstOrNull { it.key == key }
    }
}
