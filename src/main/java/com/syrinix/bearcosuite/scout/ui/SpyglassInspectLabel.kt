/*
 * Fixed INSPECT caption at 10 sp in the given monospace family, sized like the other small
 * action-row labels.
 */
package com.syrinix.bearcosuite.scout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.SpyglassInspectLabel(mono: GenericFontFamily) {
    Text("INSPECT", fontSize = 10.sp, fontFamily = mono)
}
