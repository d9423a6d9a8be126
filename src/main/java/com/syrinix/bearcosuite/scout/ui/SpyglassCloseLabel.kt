/*
 * Orange monospace CLOSE caption for a button row; unlike the 10 sp labels, it keeps the default
 * Text font size.
 */
package com.syrinix.bearcosuite.scout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.GenericFontFamily
import com.syrinix.bearcosuite.ui.theme.terminalOrange

@Composable
fun RowScope.SpyglassCloseLabel(mono: GenericFontFamily) {
    Text("CLOSE", color = terminalOrange, fontFamily = mono)
}
