/*
 * Holds one history sample; every field has a default, so it can be built with no arguments.
 */
package com.syrinix.bearcosuite.launches.model

data class HistoryPoint(val t: Long = 0, val p: Double = 0.0, val hi: Double? = null, val lo: Double? = null, val u: Double? = null, val s: Double? = null)
