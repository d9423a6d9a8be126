/*
 * Shows a fixed "CANCEL" caption in the given font family and the theme's bright terminal green.
 */
package com.syrinix.bearcosuite.scout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.GenericFontFamily

import com.syrinix.bearcosuite.ui.theme.terminalGreenBright

/**
 * As a RowScope extension, it can only be called inside a Row's content.
 */
@Composable
fun RowScope.SpyglassRemoveCancelLabel(mono: GenericFontFamily) {
    Text("CANCEL", fontFamily = mono, color = terminalGreenBright)
}
