/*
 * Draws the bold monospace title of a sweep schedule card inside a row, limited to one line, so
 * longer titles are cut off.
 */
package com.syrinix.bearcosuite.supersync.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
internal fun RowScope.SweepScheduleCardLabel(
    label: String,
) {
    Text(label, fontFamily = FontFamily.Monospace, fontSize = 11.sp, fontWeight = FontWeight.Bold, maxLines = 1)
}
