/*
 * Renders the combine button's label from the shared CombineUiState and reads isCombining on each
 * recomposition. When it is true, a small black spinner comes before the text "COMBINING...";
 * otherwise only "COMBINE" is shown.
 */
package com.syrinix.bearcosuite.combine.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.syrinix.bearcosuite.combine.viewmodel.CombineUiState

/**
 * Content of the combine button.
 * Shows a progress indicator while combining is in-flight.
 */
@Composable
internal fun RowScope.CombineButtonContent(
    state: State<CombineUiState>,
) {
    // The spinner and spacer are added together, so the idle label has no leading gap.
    if (state.value.isCombining) {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = Color.Black,
            strokeWidth = 2.dp,
        )
        Spacer(Modifier.width(6.dp))
    }
    // The text keeps its default color; only the font is set to monospace.
    Text(
        text = if (state.value.isCombining) "COMBINING..." else "COMBINE",
        fontFamily = FontFamily.Monospace,
    )
}
