/*
 * Button content in a RowScope that shows a loading text while the captured FireUiState has
 * isLoading set, and a refresh text otherwise; it reflects only the state passed at construction.
 */
package com.syrinix.bearcosuite.fire.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import com.syrinix.bearcosuite.fire.viewmodel.FireUiState

internal class RefreshLabel(private val state: FireUiState) : @Composable ((RowScope) -> Unit) {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(
            if (state.isLoading) "Loading..." else "Refresh",
            fontFamily = FontFamily.Monospace,
        )
    }
}
