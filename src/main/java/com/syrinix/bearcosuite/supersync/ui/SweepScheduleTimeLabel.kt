/*
 * Shows a sweep schedule time inside a row as green monospace text.
 */
package com.syrinix.bearcosuite.supersync.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import com.syrinix.bearcosuite.ui.theme.TerminalGreen
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Composable
internal fun RowScope.SweepScheduleTimeLabel(
    shown: Calendar,
) {
    // Uses a 12-hour clock with AM/PM in the device's default locale, so 14:05 shows as "2:05 PM".
    // A new formatter is built on each recomposition.
    val timeText = SimpleDateFormat("h:mm a", Locale.getDefault()).format(shown.time)
    Text(timeText, color = TerminalGreen, fontFamily = FontFamily.Monospace)
}
