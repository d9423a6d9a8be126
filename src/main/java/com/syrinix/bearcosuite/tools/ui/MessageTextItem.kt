/*
 * Shows a message string as small red monospace text, using the theme's bodySmall typography.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily

import com.syrinix.bearcosuite.ui.theme.terminalRed

@Composable
internal fun MessageTextItem(
    msg: String,
) {
    // The explicit color and font family take precedence over those in the bodySmall style.
    Text(
        text = msg,
        color = terminalRed,
        fontFamily = FontFamily.Monospace,
        style = MaterialTheme.typography.bodySmall,
    )
}
