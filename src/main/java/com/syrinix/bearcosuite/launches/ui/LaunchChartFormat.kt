package com.syrinix.bearcosuite.launches.ui

import com.syrinix.bearcosuite.chart.ui.ChartFormat

/** Axis and tooltip labels of the launch line chart. */
internal object LaunchChartFormat {
    /** "Nice-number" values across [lo, hi] for the gridlines. */
    fun niceTicks(lo: Double, hi: Double, count: Int): List<Double> = ChartFormat.niceTicks(lo, hi, count)

    /** [v] with as many decimals as a [range] that wide needs to tell neighbouring values apart. */
    fun precise(v: Double, range: Double): String = ChartFormat.axisPrice(v, range)

    /** Time label scaled to the chart's [spanMs]; [long] adds the date (and seconds) for the crosshair. */
    fun time(t: Long, spanMs: Long, long: Boolean = false): String =
        if (long) LaunchFormat.dateTime(t) else LaunchFormat.axisTime(t, spanMs)
}
