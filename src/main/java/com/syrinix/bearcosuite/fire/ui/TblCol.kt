/*
 * Describes one table column: its sort key, header label, fixed width and optional tint.
 */
package com.syrinix.bearcosuite.fire.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.syrinix.bearcosuite.fire.analysis.SortKey

internal class TblCol(
    val key: SortKey,
    val label: String,
    val width: Dp,
    val tint: Color? = null,
)
