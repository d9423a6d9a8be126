/*
 * Renders a fixed "CANCEL" caption in the caller's font family, coloured bright terminal green, as
 * a Row child.
 */
package com.syrinix.bearcosuite.scout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.GenericFontFamily

import com.syrinix.bearcosuite.ui.theme.terminalGreenBright

/**
 * The RowScope receiver limits calls to a Row's content, and nothing from it is used.
 */
@Composable
fun RowScope.SpyglassRenameCancelLabel(mono: GenericFontFamily) {
    Text("CANCEL", fontFamily = mono, color = terminalGreenBright)
}
