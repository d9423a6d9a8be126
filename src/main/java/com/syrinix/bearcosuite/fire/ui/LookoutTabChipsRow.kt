/*
 * Draws a sideways-scrolling strip with one chip per CapTab entry, each labelled with its count.
 * In landscape it appends the rank selector and favourites-only toggle to the same strip. All
 * selection lives in MutableState holders supplied by the caller, and chip clicks write to them
 * directly. The counts map and landscape flag are fixed for an instance, so new values need a new
 * instance.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.fire.analysis.CapTab
import com.syrinix.bearcosuite.fire.analysis.RankMode
import com.syrinix.bearcosuite.ui.theme.TerminalGreenBright
import com.syrinix.bearcosuite.ui.theme.TerminalOrange

/**
 * rankModeState and favOnlyState are read and written only in the landscape branch.
 */
internal class LookoutTabChipsRow(
    private val landscape: Boolean,
    private val favOnlyState: MutableState<Boolean>,
    private val counts: Map<CapTab, Int>,
    private val tabState: MutableState<CapTab>,
    private val rankModeState: MutableState<RankMode>,
) {
    @Composable
    fun LazyItemScope.Content() {
        Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // A tab missing from counts shows 0, so with counts = {A to 3} the chips read
                    // "A · 3" and "B · 0". Only the tab equal to tabState.value is highlighted.
                    CapTab.entries.forEach { tab ->
                        Chip(
                            "${tab.label} · ${counts[tab] ?: 0}",
                            selected = tabState.value == tab,
                            onClick = { tabState.value = tab },
                        )
                    }
                    // In landscape the rank and favourites controls share this row.
                    if (landscape) {
                        // The 8dp gap splits the tab group from the rank group. Unlike the
                        // standalone rank row, no gap comes before the favourites chip. This Row
                        // also sets no vertical alignment, so it uses Row's default top alignment.
                        Spacer(Modifier.width(8.dp))
                        Text(
                            "RANK BY",
                            color = TerminalGreenBright,
                            fontSize = 10.sp,
                            fontFamily = FontFamily.Monospace,
                        )
                        RankMode.entries.forEach { mode ->
                            Chip(
                                mode.label,
                                selected = rankModeState.value == mode,
                                accent = TerminalOrange,
                                onClick = { rankModeState.value = mode },
                            )
                        }
                        // Each tap inverts favOnlyState using its value at click time rather than
                        // at composition.
                        Chip(
                            "★ ONLY",
                            selected = favOnlyState.value,
                            accent = TerminalOrange,
                            onClick = { favOnlyState.value = !favOnlyState.value },
                        )
                    }
                }
    }
}
