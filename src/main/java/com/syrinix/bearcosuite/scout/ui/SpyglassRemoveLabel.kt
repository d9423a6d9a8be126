/*
 * Red monospace REMOVE caption at 10 sp; its color sets it apart from the uncolored labels of the
 * same size.
 */
package com.syrinix.bearcosuite.scout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.ui.theme.terminalRed

@Composable
fun RowScope.SpyglassRemoveLabel(mono: GenericFontFamily) {
    Text("REMOVE", color = terminalRed, fontSize = 10.sp, fontFamily = mono)
}
