/*
 * Stores the auto-sweep schedule as one Gson JSON string under "schedule" in private
 * SharedPreferences; load repairs what it reads, and save writes asynchronously through apply.
 */
package com.syrinix.bearcosuite.supersync.store

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/** Persists the auto-sweep schedule. */
class SweepScheduleStore(context: Context) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("sweep_schedule", Context.MODE_PRIVATE)
    private val gson = Gson()

    /** Read the schedule; unknown modes become "off" and an overdue active schedule is re-anchored from now. */
    fun load(): SweepSchedule {
        // A missing or unparseable value yields the default schedule, which is off.
        val raw = prefs.getString("schedule", null) ?: return SweepSchedule()
        val parsed = runCatching { gson.fromJson(raw, SweepSchedule::class.java) }.getOrNull()
            ?: return SweepSchedule()
        val schedule = if (parsed.mode in setOf(SweepSchedule.MODE_OFF, SweepSchedule.MODE_DAILY, SweepSchedule.MODE_6H, SweepSchedule.MODE_CUSTOM))
            parsed else parsed.copy(mode = SweepSchedule.MODE_OFF)
        val now = System.currentTimeMillis()
        // Example: an active schedule whose nextMs is already past gets anchorMs set to now and a
        // fresh nextMs from nextRun; load returns it without saving it back.
        return if (schedule.active && schedule.nextMs <= now) SweepSchedule.restarted(schedule, now) else schedule
    }

    fun save(s: SweepSchedule) { prefs.edit().putString("schedule", gson.toJson(s)).apply() }
}
