package com.syrinix.bearcosuite.dca.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Chip label in monospace; bold when highlighted.
 */
internal fun JumpChipLabel(
    highlight: Boolean,
    label: String,
): @Composable RowScope.() -> Unit =
    {
        Text(
            text = label,
            fontSize = 11.sp,
            fontWeight = if (highlight) FontWeight.Bold else FontWeight.Normal,
            fontFamily = FontFamily.Monospace,
        )
    }
