/*
 * Search-field hint at 12 sp, a step larger than the 10 sp action labels.
 */
package com.syrinix.bearcosuite.scout.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.unit.sp

@Composable
fun SpyglassSearchPlaceholder(mono: GenericFontFamily) {
    Text("search name, address or note", fontSize = 12.sp, fontFamily = mono)
}
