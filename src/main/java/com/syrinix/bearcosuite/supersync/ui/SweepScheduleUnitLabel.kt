/*
 * Draws one option label for the sweep schedule unit inside a row, styled by whether that option
 * is the current choice.
 */
package com.syrinix.bearcosuite.supersync.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.ui.theme.TerminalGreen
import com.syrinix.bearcosuite.ui.theme.TerminalGreenBright

@Composable
internal fun RowScope.SweepScheduleUnitLabel(
    on: Boolean,
    text: String,
) {
    // The selected state changes both colour and weight: TerminalGreen and bold when on,
    // TerminalGreenBright and normal weight when off.
    Text(
        text,
        color = if (on) TerminalGreen else TerminalGreenBright,
        fontFamily = FontFamily.Monospace,
        fontSize = 11.sp,
        fontWeight = if (on) FontWeight.Bold else FontWeight.Normal,
    )
}
