package com.syrinix.bearcosuite.launches.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrinix.bearcosuite.chart.net.TokenTrackClient
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.launches.net.LaunchAlertClient
import com.syrinix.bearcosuite.launches.ui.LaunchFormat
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Shared state for the Launches feature: the launch list from Launch Alerts, reloaded on a
 * one-minute poll while started. A failed reload keeps the most recent list, so a blip doesn't
 * blank the board.
 */
class LaunchesViewModel : ViewModel() {

    private val _state = MutableStateFlow(LaunchListState())
    val state: StateFlow<LaunchListState> = _state.asStateFlow()

    private var poll: Job? = null

    fun start() {
        // Already polling: return, so repeated start calls never run two loops.
        if (poll?.isActive == true) return
        poll = viewModelScope.launch {
            while (isActive) {
                load()
                // The first load runs immediately; the wait comes after each load.
                delay(60_000)
            }
        }
    }

    fun stop() {
        poll?.cancel()
        poll = null
    }

    /** Reload on demand. Same load the poll runs. */
    fun refresh() {
        viewModelScope.launch { load() }
    }

    private suspend fun load() {
        // Only the flag changes, so the current list stays visible while loading.
        _state.value = _state.value.copy(isLoading = true)
        try {
            val fetched = LaunchAlertClient.launches()
            // A fresh state also drops any earlier error along with the old list.
            _state.value = LaunchListState(launches = fetched, isLoading = false, updatedAt = System.currentTimeMillis())
            // Report every launch with an issuer and currency to token tracking as a scan.
            val tokens = fetched.mapNotNull { launch ->
                val issuer = launch.issuer?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                val currency = launch.currency?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                // Strips any leading "$" from the ticker and adds one, so it always carries
                // exactly one.
                Token("\$" + LaunchFormat.ticker(currency).removePrefix("\$"), issuer, currency)
            }
            if (tokens.isNotEmpty()) {
                TokenTrackClient.trackAll(tokens, "scan")
            }
        } catch (ce: CancellationException) {
            // Rethrown so stop() ends the loop instead of it being shown as an error.
            throw ce
        } catch (t: Exception) {
            // Offline / server error: keep whatever list we had and show the error.
            _state.value = _state.value.copy(isLoading = false, error = t.message ?: "Couldn't reach the Launch Alerts server")
        }
    }
}
