/*
 * Draws a small "Saved" caption in bright terminal green, using the font family the caller passes
 * in.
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
internal fun LazyItemScope.SavedLabel(mono: GenericFontFamily) {
    // 4 dp top padding spaces it from the row above.
    Text(
        text = "Saved",
        modifier = Modifier.padding(top = 4.dp),
        color = TerminalGreenBright,
        fontSize = 11.sp,
        fontFamily = mono
    )
}
