package com.syrinix.bearcosuite.chart.ui

import androidx.compose.ui.graphics.Color

/** Candle and moving-average colors. */
object CandlePalette {
    /**
     * The 0xFF high byte makes every palette color fully opaque.
     */
    val Up = Color(0xFF22C55E)
    val Down = Color(0xFFEF4444)
    val Ma20 = Color(0xFFF2A623)  // fast
    val Ma50 = Color(0xFF4FC3F7)  // medium
    val Ma200 = Color(0xFFC084FC) // slow
}
