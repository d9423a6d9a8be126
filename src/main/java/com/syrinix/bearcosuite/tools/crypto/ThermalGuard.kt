package com.syrinix.bearcosuite.tools.crypto

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager

/**
 * Keeps Vanity Forge's CPU grind from cooking the phone.
 *
 * This guard watches battery temperature and the OS thermal status and scales the
 * worker count down - and pauses entirely if the battery runs critically low.
 *
 * The caller polls [assess] to read the adaptive worker target, and reads a human
 * [Decision.note] (empty when nothing is wrong) to show the user why speed dropped.
 */
class ThermalGuard(private val ctx: Context?) {

    /**
     * Survives between assess calls, so the hysteresis below depends on reusing one instance for a
     * whole search.
     */
    private var paused = false

    data class Decision(
        /** How many forge workers to run right now (0 = fully paused). */
        val workers: Int,
        /** Human explanation when throttled or paused; blank when running normally. */
        val note: String,
    )

    /** Reads temperature, OS thermal status, and battery; returns the adaptive worker target. */
    fun assess(cap: Int): Decision {
        /**
         * Without a context nothing can be measured, so the full cap runs and no note is shown.
         */
        val ctx = ctx ?: return Decision(cap, "")

        // Sticky battery broadcast - a null receiver just returns the last broadcast, no receiver.
        val battery = ctx.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val tempC = battery
            ?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Int.MIN_VALUE)
            ?.takeIf { it != Int.MIN_VALUE }
            ?.let { it / 10f } // EXTRA_TEMPERATURE is in tenths of a degree Celsius
        val level = battery?.let {
            val lvl = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = it.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            // Normalises to a percentage. For example, level 50 on scale 200 gives 25. A missing
            // or invalid reading gives null, which never counts as low battery.
            if (lvl >= 0 && scale > 0) lvl * 100 / scale else null
        }
        val charging = battery?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)
            ?.let { it != 0 } ?: false

        // OS thermal status (API 29+): NONE/LIGHT/MODERATE/SEVERE/CRITICAL/... = 0..6+.
        val osStatus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            runCatching {
                (ctx.getSystemService(Context.POWER_SERVICE) as PowerManager).currentThermalStatus
            }.getOrDefault(PowerManager.THERMAL_STATUS_NONE)
        } else {
            PowerManager.THERMAL_STATUS_NONE
        }

        /**
         * A missing temperature counts as 0, so only the OS status can throttle in that case.
         */
        val temp = tempC ?: 0f
        val isSevere = osStatus >= PowerManager.THERMAL_STATUS_SEVERE || temp >= 42f
        val isHot = osStatus >= PowerManager.THERMAL_STATUS_MODERATE || temp >= 40f
        val isWarm = osStatus >= PowerManager.THERMAL_STATUS_LIGHT || temp >= 38f
        val batteryLow = level != null && level < 20 && !charging

        // Hysteresis: once we overheat, hold off until it's genuinely cool again so the device
        // doesn't pulse workers on/off at the threshold.
        if (!paused) {
            if (isSevere || batteryLow) paused = true
        } else {
            // The resume thresholds are stricter than the pause ones: below 39 C against 42 C, and
            // 25% against 20%. A reading that hovers at the trigger cannot flip the pause back and
            // forth.
            val cooled = osStatus < PowerManager.THERMAL_STATUS_MODERATE && temp < 39f
            val enoughBattery = charging || level == null || level >= 25
            if (cooled && enoughBattery) paused = false
        }

        val tempLabel = tempC?.let { " (${"%.1f".format(it)} C)" } ?: ""

        /**
         * The order matters. The battery message wins over the cool-down message, and every hot
         * reading also counts as warm, so isHot must be checked before isWarm.
         */
        return when {
            paused && batteryLow -> Decision(
                0,
                "Paused: battery under 20%. Plug in to continue.",
            )
            paused -> Decision(
                0,
                "Paused to cool down$tempLabel. It resumes when the phone is cool again.",
            )
            isHot -> Decision(
                1,
                "Phone is warm$tempLabel - running on 1 worker.",
            )
            // A cap of 4 gives 2 workers. A cap of 1 would halve to 0, so it is raised back to 1.
            isWarm -> Decision(
                (cap / 2).coerceAtLeast(1),
                "Phone is getting warm$tempLabel - running at half speed.",
            )
            else -> Decision(cap, "")
        }
    }

    /**
     * 8 cores gives 4, 16 cores is clamped to 4, and 1 core gives 0, which is raised to 1.
     */
    companion object {
        /** Default forge worker cap: half the cores, clamped to [1, 4]. */
        fun workerCap(): Int =
            (Runtime.getRuntime().availableProcessors() / 2).coerceIn(1, 4)
    }
}
