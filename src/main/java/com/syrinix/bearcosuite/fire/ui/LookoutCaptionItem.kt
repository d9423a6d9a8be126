/*
 * Shows one small monospace line as a lazy list item, giving the label and market cap range of the
 * CapTab that lookoutTab returns for tabState.
 */
package com.syrinix.bearcosuite.fire.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.fire.analysis.CapTab
import com.syrinix.bearcosuite.ui.theme.TerminalGreenBright

/** One-line caption naming the current cap tab and its market cap range. */
internal class LookoutCaptionItem(
    private val tabState: MutableState<CapTab>,
) {
    @Composable
    fun LazyItemScope.Item() {
        // The parts are joined as label, a middle dot, then "market cap" and the range, so a label
        // L and range R read "L · market cap R".
        Text(
            text = "${lookoutTab(tabState).label} · market cap ${lookoutTab(tabState).range}",
            color = TerminalGreenBright,
            fontSize = 10.sp,
            fontFamily = FontFamily.Monospace,
        )
    }
}
