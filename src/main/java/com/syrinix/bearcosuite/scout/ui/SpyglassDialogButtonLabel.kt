/*
 * Draws the fixed "SAVE" text in terminal green using the font family the caller passes in, for
 * use as a button label.
 */
package com.syrinix.bearcosuite.scout.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.GenericFontFamily

import com.syrinix.bearcosuite.ui.theme.terminalGreen

@Composable
internal fun SpyglassDialogButtonLabel(mono: GenericFontFamily) {
    Text(text = "SAVE", color = terminalGreen, fontFamily = mono)
}
