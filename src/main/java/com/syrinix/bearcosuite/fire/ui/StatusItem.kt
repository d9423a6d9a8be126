/*
 * Shows the status message from a FireUiState as one small monospace text line inside a lazy list,
 * coloured by its error flag.
 */
package com.syrinix.bearcosuite.fire.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import com.syrinix.bearcosuite.fire.viewmodel.FireUiState
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalRed

/**
 * Reads only the state passed in at construction, so an updated status needs a new instance.
 */
class StatusItem(private val state: FireUiState) {
    @Composable
    fun LazyItemScope.Item() {
        // The message is shown as given; only its colour changes, red when hasError is set.
        Text(
            text = state.status,
            style = MaterialTheme.typography.bodySmall,
            fontFamily = FontFamily.Monospace,
            color = if (state.hasError) terminalRed else terminalGreenBright,
        )
    }
}
