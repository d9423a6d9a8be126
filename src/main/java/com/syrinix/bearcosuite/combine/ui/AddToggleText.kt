package com.syrinix.bearcosuite.combine.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.ui.theme.terminalGreen

/**
 * Add text button label: "+ ADD", or "DONE" while the add field is open.
 */
@Composable
internal fun RowScope.AddToggleText(
    addOpenState: MutableState<Boolean>,
) {
    // The label is read straight from the shared state, so it flips as soon as the add field opens
    // or closes.
    Text(
        text = if (addOpenState.value) "DONE" else "+ ADD",
        color = terminalGreen,
        fontSize = 11.sp,
        fontFamily = FontFamily.Monospace,
    )
}
