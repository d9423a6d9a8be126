/*
 * Draws one filter option's name in bold terminalGreen when the shared filter state holds that
 * name, and in normal-weight terminalGreenBright otherwise.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright

private class FilterOptionLabel(
    private val name: String,
    private val filterState: MutableState<String>,
) {
    @Composable
    fun RowScope.invoke() {
        // filterState.value is read during composition, so each label recomposes when the
        // selection changes. The match is exact string equality with the option name.
        Text(
            text = name,
            color =
                if (filterState.value == name) {
                    terminalGreen
                } else {
                    terminalGreenBright
                },
            fontWeight =
                if (filterState.value == name) {
                    FontWeight.Bold
                } else {
                    FontWeight.Normal
                },
        )
    }
}
