/*
 * Renders lazy-list items by index from a fixed row list, passing every row the same shared
 * ScrollState so horizontal scrolling stays in step across rows.
 */
package com.syrinix.bearcosuite.fire.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.syrinix.bearcosuite.fire.analysis.LookoutRow
import com.syrinix.bearcosuite.fire.analysis.SortKey
import com.syrinix.bearcosuite.fire.model.FireToken

/** Item content for the lookout table: draws one LookoutTableRow per row and selects the row's token on click. */
internal class LookoutRowItem(
    private val items: List<LookoutRow>,
    private val tableScroll: ScrollState,
    private val sortKeyState: MutableState<SortKey>,
    private val selectedState: MutableState<FireToken?>,
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        val row = items[index]
        // Keyed on row, so the click action is rebuilt only when a different row lands at this
        // index.
        val onClick = remember(row) { SelectRowAction(row, selectedState) }
        // Reading sortKeyState.value here makes the item recompose whenever the sort key changes.
        LookoutTableRow(row, sortKeyState.value, tableScroll, onClick)
    }
}
