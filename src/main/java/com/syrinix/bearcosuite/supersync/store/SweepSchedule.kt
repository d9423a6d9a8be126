package com.syrinix.bearcosuite.supersync.store

import java.util.Calendar

/**
 * Auto-sweep schedule. Modes: "off" | "daily" | "6h" | "custom". Only "daily" runs at
 * a specific wall-clock time; fixed sweep windows run at an offset from when they were started.
 */
data class SweepSchedule(
    val mode: String = MODE_OFF,
    val dailyHour: Int = 2,        // hour of day (0–23), daily mode
    val dailyMinute: Int = 0,      // minute of hour (0–59), daily mode
    val value: Int = 12,
    val unit: String = "hours",    // minutes | hours | days (custom mode)
    val pct: Int = 100,            // percentage to sweep
    val anchorMs: Long = 0L,       // when the schedule was last anchored
    val nextMs: Long = 0L,         // next due time
    val accountId: String? = null,
) {
    val active: Boolean get() = mode != MODE_OFF

    companion object {
        const val MODE_OFF = "off"
        const val MODE_DAILY = "daily"
        const val MODE_6H = "6h"
        const val MODE_CUSTOM = "custom"

        /** Lower bound for the interval (~5 minutes). */
        const val MIN_INTERVAL_MS = 5L * 60L * 1000L

        /** Interval between runs in ms, clamped to [MIN_INTERVAL_MS]. Daily returns one day
         *  (caller uses [nextRun] for the time-of-day anchor). */
        fun intervalMs(s: SweepSchedule): Long {
            val raw = when (s.mode) {
                MODE_DAILY -> 24L * 3_600_000L
                MODE_6H -> 6L * 3_600_000L
                else -> {
                    // Any unit other than minutes or days counts as hours.
                    val unitMs = when (s.unit) { "minutes" -> 60_000L; "days" -> 86_400_000L; else -> 3_600_000L }
                    // Value below 1 counts as 1. For example, 0 minutes gives 60_000 ms, which the
                    // floor below raises to 300_000 ms. The Int-by-Long product is Long, so large
                    // day counts do not overflow.
                    s.value.coerceAtLeast(1) * unitMs
                }
            }
            return maxOf(MIN_INTERVAL_MS, raw)
        }

        /** Next due timestamp given a reference "now". Daily fires at dailyHour:dailyMinute (today
         * if still ahead, else tomorrow); the other modes fire [intervalMs] from now. */
        fun nextRun(s: SweepSchedule, nowMs: Long): Long {
            if (s.mode == MODE_DAILY) {
                // Uses the device's default time zone. Adding DAY_OF_YEAR keeps the wall-clock
                // time across DST changes.
                val c = Calendar.getInstance().apply {
                    timeInMillis = nowMs
                    set(Calendar.HOUR_OF_DAY, s.dailyHour.coerceIn(0, 23))
                    set(Calendar.MINUTE, s.dailyMinute.coerceIn(0, 59))
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                // The one-second margin means a target at or just ahead of now moves to tomorrow.
                // For example, at 02:00:00.500 with 02:00 set, the next run is tomorrow.
                if (c.timeInMillis <= nowMs + 1_000) c.add(Calendar.DAY_OF_YEAR, 1)
                return c.timeInMillis
            }
            return nowMs + intervalMs(s)
        }

        /** Re-anchors an active schedule from now; an inactive one gets its times cleared. */
        fun restarted(s: SweepSchedule, nowMs: Long): SweepSchedule =
            if (!s.active) s.copy(anchorMs = 0L, nextMs = 0L)
            else s.copy(anchorMs = nowMs, nextMs = nextRun(s, nowMs))
    }
}
