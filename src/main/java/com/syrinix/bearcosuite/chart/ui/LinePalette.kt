package com.syrinix.bearcosuite.chart.ui

import androidx.compose.ui.graphics.Color

/**
 * The line-chart colour set a [ChartTheme] carries.
 */
data class LinePalette(
    val amber: Color,
    val orange: Color,
    val ember: Color,
    val red: Color,
    val bg: Color,
    val border: Color,
    val grid: Color,
    val axis: Color,
    val text: Color,
    val muted: Color,
    val tabIdle: Color,
    val tooltipBg: Color,
    val up: Color,
    val down: Color,
)
