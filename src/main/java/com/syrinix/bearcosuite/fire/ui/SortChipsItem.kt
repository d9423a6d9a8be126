/*
 * Renders one lazy-list row of sort chips, one per SortKey entry, that reads and writes two
 * MutableState holders supplied by the caller: the selected key and the descending flag. A click
 * writes those states, and Compose recomposes this row and any other reader of them, so the chips
 * and the sorted list stay in step.
 */
package com.syrinix.bearcosuite.fire.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.fire.analysis.SortKey
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright

/**
 * Holds only the two shared states; all sort state is owned by the caller.
 */
class SortChipsItem(
    private val sortDescState: MutableState<Boolean>,
    private val sortKeyState: MutableState<SortKey>,
) {
    @Composable
    fun LazyItemScope.Item() {
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "SORT",
                color = terminalGreenBright,
                fontSize = 10.sp,
                fontFamily = FontFamily.Monospace,
            )
            // Chips appear in SortKey declaration order.
            for (key in SortKey.entries) {
                val selected = sortKeyState.value == key
                // For example, the selected key with sortDescState true shows "label ▼", the
                // selected key with it false shows "label ▲", and every other chip shows the bare
                // label.
                val label = key.label + (if (selected) {
                    if (sortDescState.value) " ▼" else " ▲"
                } else "")
                // Tapping the active key flips the direction; another key selects it with its default direction.
                val onClick: () -> Unit =
                    remember(selected, sortDescState, sortKeyState, key) {
                        {
                            // The lambda uses the `selected` value captured during composition;
                            // because `selected` is a remember key, a stale lambda cannot flip the
                            // direction on a chip that is no longer active.
                            val desc = if (selected) {
                                !sortDescState.value
                            } else {
                                // The key is written before the direction, so a single click
                                // updates both states.
                                sortKeyState.value = key
                                key.defaultDesc
                            }
                            sortDescState.value = desc
                        }
                    }
                Chip(label, selected, SORT_YELLOW, onClick)
            }
        }
    }
}
