package com.syrinix.bearcosuite.fire.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.syrinix.bearcosuite.fire.analysis.LookoutRow
import com.syrinix.bearcosuite.fire.analysis.SortKey

import kotlin.jvm.functions.Function4

/** Item content for the lookout table: draws one LookoutTableRow per row and selects the row on click. */
internal class LookoutRowItem(
    private val items: List<LookoutRow>,
    private val tableScroll: ScrollState,
    private val sortKeyState: MutableState<SortKey>,
    private val selectedState: MutableState<LookoutRow?>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int
    ) {
        sourceInformation(p3, "C148@6730L22:LazyDsl.kt#428nma")
        // Changed flags for the item scope and the index.
        var dirty = p4
        // Zero bits mean the caller did not know if the scope changed, so the composer is asked (4
        // changed, 2 unchanged).
        if ((p4 and 0xe) == 0) {
            dirty = dirty or (if (p3.changed(p1)) 4 else 2)
        }
        if ((p4 and 0x70) == 0) {
            dirty = dirty or (if (p3.changed(p2)) 32 else 16)
        }
        // 146 means scope and index are both known unchanged; while skipping, the earlier output
        // is kept.
        if ((dirty and 0x2db) == 146 && p3.skipping) {
            p3.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -632812321,
                dirty,
                -1,
                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)"
            )
        }
        var rememberedValue: Any?
        val row = items[p2]
        val current = p3
        current.startReplaceableGroup(-1689297954)
        val sortKey = sortKeyState.value
        val horizontalScroll = tableScroll
        current.startReplaceableGroup(-608681200)
        // The click lambda is rebuilt only when the row instance changes, so a reused slot never
        // selects a stale row.
        val consume = current.changedInstance(row)
        rememberedValue = current.rememberedValue()
        if (consume || rememberedValue == Composer.Empty) {
            val updatedRememberedValue: () -> Unit = { selectedState.value = row }
            current.updateRememberedValue(updatedRememberedValue)
            rememberedValue = updatedRememberedValue
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = rememberedValue as Function0<Unit>
        current.endReplaceableGroup()
        // Flags of 0 leave LookoutTableRow to check every parameter for changes itself.
        LookoutTableRow(row, sortKey, horizontalScroll, onClick, p3, 0)
        current.endReplaceableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
