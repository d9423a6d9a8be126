package com.syrinix.bearcosuite.scout

/** All thresholds and limits in one place. Pure/testable; no Android imports. */
object ScoutRules {
    // Live streams --------------------------------------------------------
    const val BIG_IOU_XRP = 50_000.0
    const val WHALE_XRP = 100_000.0
    const val BIG_OFFER_XRP = 250_000.0
    const val HYPER_TXS = 40
    const val HYPER_WINDOW_MS = 60_000L

    // Token Index ---------------------------------------------------------
    const val MIN_LIQ_XRP = 500.0
    const val MIN_VOL_XRP = 1_000.0
    const val MOVER_UP_1H = 15.0
    /**
     * The down thresholds are negative, and ScoutIndex divides by them to get positive scores.
     */
    const val MOVER_DOWN_1H = -20.0
    const val MOVER_UP_24H = 50.0
    const val MOVER_DOWN_24H = -40.0
    // Volume leaders must also reach a minimum 24h traded volume.
    const val VOLUME_LEADERS = 6
    /**
     * A volume leader at exactly this volume scores 0.25.
     */
    const val VOLUME_MIN_XRP = 25_000.0
    const val PRESSURE_MIN = 2.0
    const val PRESSURE_MIN_VOL = 5_000.0
    /**
     * Two days in milliseconds.
     */
    const val NEW_WINDOW_MS = 2 * 86_400_000L

    // Housekeeping --------------------------------------------------------
    const val COOLDOWN_MS = 600_000L
    const val MAX_LIVE = 60
    const val MAX_INDEX = 40
}
