package com.syrinix.bearcosuite.launches.ui

/** One chart sample: time [t] (epoch ms), value [v], and the high/low around it, all in the selected mode's unit. */
data class LaunchChartPoint(val t: Long, val v: Double, val hi: Double, val lo: Double)
