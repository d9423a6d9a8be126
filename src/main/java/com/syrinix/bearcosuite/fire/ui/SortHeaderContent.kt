/*
 * Header item for the lookout table that reads the current sort key and direction to draw
 * LookoutTableHeader with the shared horizontal scroll, and gives it an onSort callback that
 * updates both states.
 */
package com.syrinix.bearcosuite.fire.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.syrinix.bearcosuite.fire.analysis.SortKey

internal class SortHeaderContent(
    private val tableScroll: ScrollState,
    private val sortKey: MutableState<SortKey>,
    private val sortDesc: MutableState<Boolean>,
) : @Composable ((LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val key = readSortKey(sortKey)
        val desc = readSortDesc(sortDesc)
        // Keyed on the state holders, not their values, so the callback re-reads them at click
        // time rather than using key and desc from this composition; the key is written before
        // desc.
        val onSort = remember(sortKey, sortDesc) {
            { k: SortKey ->
                // Same column flips the direction; a new column starts at its default direction.
                val newDesc = if (readSortKey(sortKey) == k) {
                    !readSortDesc(sortDesc)
                } else {
                    writeSortKey(sortKey, k)
                    k.defaultDesc
                }
                writeSortDesc(sortDesc, newDesc)
            }
        }
        LookoutTableHeader(key, desc, tableScroll, onSort)
    }
}
