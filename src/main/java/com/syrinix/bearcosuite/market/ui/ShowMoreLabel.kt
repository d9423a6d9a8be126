/*
 * Shows a SHOW MORE label with how many ticks of the shown list lie past the visible count, e.g.
 * 30 ticks with showN at 20 reads "SHOW MORE (10 left)".
 */
package com.syrinix.bearcosuite.market.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.market.Tick

private class ShowMoreLabel(
    private val shown: List<Tick>,
    private val showN: MutableState<Int>,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(
                        "SHOW MORE (${shown.size - showN.value} left)",
                        fontSize = 11.sp,
                    )
    }
}
