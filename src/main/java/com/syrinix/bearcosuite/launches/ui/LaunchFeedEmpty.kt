/*
 * Draws the placeholder line for a launch feed with no entries, using the font family given at
 * construction and bright terminal green.
 */
package com.syrinix.bearcosuite.launches.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.unit.dp
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright

/**
 * The item shown when the feed has no launches.
 */
internal class LaunchFeedEmpty(
    private val mono: GenericFontFamily
) {
    /**
     * Declared on LazyItemScope, so it can only be called from inside a lazy list item block.
     */
    @Composable
    fun LazyItemScope.Content() {
        Text(
            text = "No launches yet.",
            color = terminalGreenBright,
            fontFamily = mono,
            modifier = Modifier.padding(top = 24.dp)
        )
    }
}
