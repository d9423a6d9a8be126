/*
 * Draws the "My wallets in this app" caption in bright terminal green, using the caller's font
 * family.
 */
package com.syrinix.bearcosuite.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.ui.theme.TerminalGreenBright

/**
 * The LazyItemScope receiver means it can only be called from inside a lazy list item's content.
 */
@Composable
internal fun LazyItemScope.WalletsHeaderLabel(mono: GenericFontFamily) {
    // Same 11 sp styling as the "Saved" caption, but with 8 dp top padding instead of 4 dp.
    Text(
        text = "My wallets in this app",
        modifier = Modifier.padding(top = 8.dp),
        color = TerminalGreenBright,
        fontSize = 11.sp,
        fontFamily = mono
    )
}
