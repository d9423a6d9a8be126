/*
 * Draws the CSV action label and shows whether it is available through opacity: full
 * terminalGreenBright once a CombineResult exists, 40% alpha while result is null.
 */
package com.syrinix.bearcosuite.combine.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.combine.model.CombineResult
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright

/**
 * "CSV" text button label; dimmed while there is no result yet.
 */
@Composable
internal fun RowScope.CsvLabelText(
    result: CombineResult?,
) {
    // Only the alpha changes, so the text and size stay the same in both states.
    Text(
        text = "CSV",
        color =
            if (result != null) terminalGreenBright else terminalGreenBright.copy(alpha = 0.4f),
        fontSize = 11.sp,
        fontFamily = FontFamily.Monospace,
    )
}
