package com.syrinix.bearcosuite.fire.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.syrinix.bearcosuite.fire.model.FireToken
import com.syrinix.bearcosuite.fire.viewmodel.FireUiState
import com.syrinix.bearcosuite.scout.ScoutFeed
import com.syrinix.bearcosuite.scout.Sighting
import com.syrinix.bearcosuite.scout.ui.ScoutTicker

/** Bearscout's ticker. Tapping a token sighting selects that token; any other sighting is opened on its own; the spyglass action opens the spyglass. */
internal class LookoutTickerItem(
    private val state: FireUiState,
    private val landscape: Boolean,
    private val boardState: State<ScoutFeed.Board>,
    private val selectedState: MutableState<FireToken?>,
    private val sightingState: MutableState<Sighting?>,
    private val showSpyglassState: MutableState<Boolean>,
) {
    @Composable
    fun LazyItemScope.Item() {
        val board = lookoutBoard(boardState)
        // The ticker is still composed while loading and only drifts faster, so its board and
        // callbacks stay wired.
        ScoutTicker(
            board = board,
            active = state.isLoading,
            compact = landscape,
            onSighting = { sg ->
                if (sg.isToken) {
                    // Each tap writes only one of the two states and leaves the other with
                    // whatever it held before.
                    setLookoutSelected(selectedState, sg.token)
                } else {
                    setLookoutSighting(sightingState, sg)
                }
            },
            onSpyglass = { setLookoutSpyglass(showSpyglassState, true) },
        )
    }
}
