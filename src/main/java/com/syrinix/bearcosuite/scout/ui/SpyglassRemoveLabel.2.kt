package com.syrinix.bearcosuite.scout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.GenericFontFamily

import com.syrinix.bearcosuite.ui.theme.terminalRed

@Composable
fun RowScope.SpyglassRemoveLabel(mono: GenericFontFamily) {
    // Red marks the destructive choice; its cancel label uses bright green instead.
    Text("REMOVE", fontFamily = mono, color = terminalRed)
}
