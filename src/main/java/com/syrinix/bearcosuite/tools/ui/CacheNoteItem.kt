/*
 * Renders one small monospace line with the current cache note, followed by a hint about the ↻
 * full-refresh control.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.ui.theme.terminalGreenBright

@Composable
internal fun CacheNoteItem(
    cacheNoteState: MutableState<String?>,
) {
    // The state is read on each recomposition, and a null note is printed by the string template
    // as null.
    Text(
        text = "${cacheNoteState.value}  -  ↻ for a full refresh",
        color = terminalGreenBright,
        fontSize = 10.sp,
        fontFamily = FontFamily.Monospace,
    )
}
