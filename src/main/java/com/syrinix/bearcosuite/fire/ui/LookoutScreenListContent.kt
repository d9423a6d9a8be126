/*
 * Bundles every value the Lookout list needs into one object that is itself a LazyListScope.() ->
 * Unit, so it can be handed to a lazy list as its content. Invoking it forwards each field
 * unchanged, plus the receiving scope, to buildLookoutScreenList, which emits the items. Plain
 * fields such as favOnly, tokens, stats, counts, page and pageSize are fixed when the object is
 * built, so new values need a new instance. The State holders stay shared with the caller.
 */
package com.syrinix.bearcosuite.fire.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.syrinix.bearcosuite.fire.analysis.Lookout
import com.syrinix.bearcosuite.fire.analysis.SortKey
import com.syrinix.bearcosuite.fire.viewmodel.FireUiState

// Lazy list content of the Lookout screen; captures the screen state and builds the items
// through [buildLookoutScreenList].
internal class LookoutScreenListContent(
    val favOnly: Boolean,
    val state: FireUiState,
    val tokens: List<Token>,
    val stats: Lookout.Stats,
    val onRefresh: () -> Unit,
    val showSpyglass: MutableState<Boolean>,
    val listTop: State<Int>,
    val query: MutableState<String>,
    val sortKey: MutableState<SortKey>,
    val sortDesc: MutableState<Boolean>,
    val tab: MutableState<Int>,
    val counts: Map<String, Int>,
    val expanded: MutableState<Boolean>,
    val selected: MutableState<Set<String>>,
    val pending: MutableState<Set<String>>,
    val scrollState: ScrollState,
    val page: Int,
    val pageSize: Int,
    val detail: MutableState<Token?>,
) : LazyListScope.() -> Unit {
    /**
     * For a function type with a receiver, the receiver arrives as invoke's first parameter. That
     * is why scope is passed on explicitly rather than used as this.
     */
    override fun invoke(scope: LazyListScope) {
        buildLookoutScreenList(
            favOnly = favOnly, state = state, tokens = tokens, stats = stats,
            onRefresh = onRefresh, showSpyglass = showSpyglass, listTop = listTop,
            query = query, sortKey = sortKey, sortDesc = sortDesc, tab = tab, counts = counts,
            expanded = expanded, selected = selected, pending = pending,
            scrollState = scrollState, page = page, pageSize = pageSize, detail = detail,
            scope = scope
        )
    }
}
