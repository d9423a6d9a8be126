package com.syrinix.bearcosuite.chart.ui

import androidx.compose.ui.graphics.Color

/**
 * Data class, so themes compare equal field by field and variants can be built with copy().
 */
data class ChartTheme(
    val key: ChartThemeKey,
    val bg: Color?,
    val up: Color,
    val down: Color,
    val hollowUp: Boolean,
    val hollowDown: Boolean,
    val glow: Boolean,
    val volAlpha: Float,
    val volTint: Float,
    val grid: Color,
    val border: Color,
    val ma20: Color,
    val ma50: Color,
    val ma200: Color,
    val axis: Color,
    val text: Color,
    val muted: Color,
    val line: LinePalette,
)
