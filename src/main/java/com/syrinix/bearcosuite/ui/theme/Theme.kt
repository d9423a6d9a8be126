/*
 * Defines the app's fixed dark palette and wraps content in a Material 3 theme built from it,
 * keeping the enclosing typography.
 */
package com.syrinix.bearcosuite.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val TerminalText = Color(0xFFEEF5F2)
val TerminalGreenBright = Color(0xFF8FA39D)
val TerminalGreen = Color(0xFF39FF88)
val TerminalAccentDim = Color(0xFF1F7A48)
val TerminalBg = Color(0xFF0B0F10)
val TerminalPanelBg = Color(0xFF12181A)
val TerminalCardBg = Color(0xFF171F21)
val TerminalCardBg2 = Color(0xFF1D2628)
val TerminalCardBorder = Color(0xFF26302F)
/**
 * Alias, so text fields share the second card background rather than having their own color.
 */
val TerminalFieldBg = TerminalCardBg2
val TerminalRed = Color(0xFFFF5C5C)
val TerminalDangerBg = Color(0xFF3A1414)
val TerminalBlue = Color(0xFF3DA9FF)
val TerminalOrange = Color(0xFFFFA630)

/**
 * Only these roles are set; every other role keeps the darkColorScheme default.
 */
private val BearCoSuiteColorScheme = darkColorScheme(
    primary = TerminalGreen,
    onPrimary = Color.Black,
    secondary = TerminalGreenBright,
    background = TerminalBg,
    onBackground = TerminalText,
    surface = TerminalCardBg2,
    onSurface = TerminalText,
    error = TerminalRed,
)

@Composable
fun BearCoSuiteTheme(content: @Composable () -> Unit) {
    // The typography is read from the enclosing theme and passed through, so only colors change.
    MaterialTheme(
        colorScheme = BearCoSuiteColorScheme,
        typography = MaterialTheme.typography,
        content = content
    )
}
