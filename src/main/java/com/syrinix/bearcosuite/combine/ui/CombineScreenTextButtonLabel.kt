/*
 * Draws the PRICES button label in a row, at full brightness when a combine result exists and at
 * 40% alpha when none does, so it looks inactive until there is a result.
 */
package com.syrinix.bearcosuite.combine.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.combine.model.CombineResult
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright

internal class CombineScreenTextButtonLabel(
    private val result: CombineResult?,
) {
    @Composable
    context(_: RowScope)
    fun Content() {
        Text(
            text = "PRICES",
            color = if (result != null) {
                terminalGreenBright
            } else {
                terminalGreenBright.copy(alpha = 0.4f)
            },
            fontSize = 11.sp,
            fontFamily = FontFamily.Monospace,
        )
    }
}
