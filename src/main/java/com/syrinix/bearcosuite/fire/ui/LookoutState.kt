/*
 * Each function reads or assigns the value of a state holder it is given, and none keeps state of
 * its own. A write recomposes whatever reads that holder.
 */
package com.syrinix.bearcosuite.fire.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.syrinix.bearcosuite.fire.analysis.CapTab
import com.syrinix.bearcosuite.fire.analysis.SortKey
import com.syrinix.bearcosuite.fire.model.FireToken
import com.syrinix.bearcosuite.scout.ScoutFeed
import com.syrinix.bearcosuite.scout.Sighting

// Reads and writes of the Lookout screen's state holders, as its item classes use them.

internal fun lookoutTab(tabState: MutableState<CapTab>): CapTab = tabState.value
internal fun lookoutBoard(boardState: State<ScoutFeed.Board>): ScoutFeed.Board = boardState.value
/**
 * This setter accepts null, which closes the token dialog; writeSelected takes only a non-null
 * token.
 */
internal fun setLookoutSelected(s: MutableState<FireToken?>, t: FireToken?) { s.value = t }
internal fun setLookoutSighting(s: MutableState<Sighting?>, v: Sighting) { s.value = v }
internal fun setLookoutSpyglass(s: MutableState<Boolean>, v: Boolean) { s.value = v }
internal fun writeSelected(s: MutableState<FireToken?>, t: FireToken) { s.value = t }
internal fun writePage(page: MutableState<Int>, v: Int) { page.value = v }
internal fun readSortKey(s: MutableState<SortKey>): SortKey = s.value
internal fun readSortDesc(s: MutableState<Boolean>): Boolean = s.value
internal fun writeSortKey(s: MutableState<SortKey>, v: SortKey) { s.value = v }
internal fun writeSortDesc(s: MutableState<Boolean>, v: Boolean) { s.value = v }
