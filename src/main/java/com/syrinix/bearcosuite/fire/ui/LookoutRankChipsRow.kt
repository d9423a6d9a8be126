/*
 * Draws a sideways-scrolling strip of rank chips and a favourites-only toggle, which read and
 * write two MutableState holders that the caller creates and owns. Each click writes straight into
 * those holders, so every composable reading the same state recomposes. The only state this row
 * keeps itself is its scroll position.
 */
package com.syrinix.bearcosuite.fire.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.fire.analysis.RankMode
import com.syrinix.bearcosuite.ui.theme.TerminalGreenBright
import com.syrinix.bearcosuite.ui.theme.TerminalOrange

/**
 * Holds only references to the caller's states, so a new instance built on recomposition still
 * shows and changes the same selections.
 */
internal class LookoutRankChipsRow(
    private val favOnlyState: MutableState<Boolean>,
    private val rankModeState: MutableState<RankMode>,
) {
    /**
     * As an extension on LazyItemScope, this can only be called inside a lazy list item block.
     */
    @Composable
    fun LazyItemScope.Content() {
        Row(
                    modifier =
                Modifier
                    .horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Rank selector (always shown).
                    Text(
                        "RANK BY",
                        color = TerminalGreenBright,
                        fontSize = 10.sp,
                        fontFamily = FontFamily.Monospace,
                    )
                    // Since rankModeState holds one enum value, exactly one chip is highlighted at
                    // a time, and clicking it writes the same value again.
                    RankMode.entries.forEach { mode ->
                        Chip(
                            mode.label,
                            selected = rankModeState.value == mode,
                            accent = TerminalOrange,
                            onClick = { rankModeState.value = mode },
                        )
                    }
                    Spacer(Modifier.width(8.dp))
                    // Each tap inverts the flag at click time, independent of the rank choice.
                    Chip(
                        "★ ONLY",
                        selected = favOnlyState.value,
                        accent = TerminalOrange,
                        onClick = { favOnlyState.value = !favOnlyState.value },
                    )
                }
    }
}
