/*
 * Carries a tile's label, value, sub and color; sub defaults to empty and color to terminalText.
 */
package com.syrinix.bearcosuite.market.ui

import androidx.compose.ui.graphics.Color
import com.syrinix.bearcosuite.ui.theme.terminalText

data class TileData(
    val label: String,
    val value: String,
    val sub: String = "",
    val color: Color = terminalText,
)
