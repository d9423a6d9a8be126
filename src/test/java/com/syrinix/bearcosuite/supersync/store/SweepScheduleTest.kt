/*
 * Tests SweepSchedule.nextRun and restarted, the pure time arithmetic behind scheduled sweeps.
 * at() builds local times on one fixed day, so expected values follow the device's time zone just
 * as the schedule does. Daily mode aims at a wall-clock time, while the period modes add an
 * interval to now with a five-minute minimum.
 */
package com.syrinix.bearcosuite.supersync.store

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class SweepScheduleTest {

    private fun at(hour: Int, minute: Int, second: Int = 0, dayOffset: Int = 0): Long =
        Calendar.getInstance().apply {
            set(2025, Calendar.MARCH, 10, hour, minute, second)
            set(Calendar.MILLISECOND, 0)
            // Adding days through DAY_OF_YEAR keeps the hour and minute.
            add(Calendar.DAY_OF_YEAR, dayOffset)
        }.timeInMillis

    @Test
    fun dailyRunsAtItsTimeTodayWhileAheadElseTomorrow() {
        val daily = SweepSchedule(mode = SweepSchedule.MODE_DAILY, dailyHour = 15, dailyMinute = 5)
        assertEquals(at(15, 5), SweepSchedule.nextRun(daily, at(9, 0)))
        // A now equal to the daily time counts as passed, so the run moves to tomorrow.
        assertEquals(at(15, 5, dayOffset = 1), SweepSchedule.nextRun(daily, at(15, 5)))
        assertEquals(at(15, 5, dayOffset = 1), SweepSchedule.nextRun(daily, at(20, 0)))
    }

    @Test
    fun periodModesRunOneIntervalFromNowWithAFiveMinuteFloor() {
        val now = at(9, 0)
        assertEquals(now + 6 * 3_600_000L, SweepSchedule.nextRun(SweepSchedule(mode = SweepSchedule.MODE_6H), now))
        val custom = SweepSchedule(mode = SweepSchedule.MODE_CUSTOM, value = 3, unit = "days")
        assertEquals(now + 3 * 86_400_000L, SweepSchedule.nextRun(custom, now))
        // One minute is raised to the five-minute floor: now + 300,000 ms.
        assertEquals(now + 5 * 60_000L, SweepSchedule.nextRun(custom.copy(value = 1, unit = "minutes"), now))
    }

    @Test
    fun restartingAnOffScheduleClearsItsTimes() {
        val off = SweepSchedule(anchorMs = 5L, nextMs = 9L)
        // The default mode is off, and restarting it sets nextMs to 0.
        assertEquals(0L, SweepSchedule.restarted(off, at(9, 0)).nextMs)
        val on = SweepSchedule.restarted(off.copy(mode = SweepSchedule.MODE_6H), at(9, 0))
        assertEquals(at(9, 0), on.anchorMs)
        // Restarting in 6-hour mode anchors at 9:00 and sets the next run to 9:00 + 6 h = 15:00.
        assertEquals(at(15, 0), on.nextMs)
    }
}
