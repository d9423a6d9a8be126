/*
 * Holds detail-screen state for one token, identified by an issuer and currency pair, and keeps it
 * current by polling. open sets the target and starts a loop that loads immediately and then every
 * 15 seconds, refresh adds one extra load, and close stops both. Each load fetches token detail
 * and history in parallel and writes them, or an error message, into the single state flow.
 */
package com.syrinix.bearcosuite.launches.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrinix.bearcosuite.launches.model.PriceMode
import com.syrinix.bearcosuite.launches.net.LaunchAlertClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Token detail screen state. Owns the 15s poll loop.
 */
class LaunchTokenViewModel : ViewModel() {

    private val _state = MutableStateFlow(LaunchTokenState())
    val state: StateFlow<LaunchTokenState> = _state.asStateFlow()

    private var issuer: String? = null
    private var currency: String? = null
    private var poll: Job? = null
    private var refreshJob: Job? = null

    /** Reopening the same token while its poll is running is a no-op. */
    fun open(issuer: String, currency: String) {
        // After close the poll is no longer active, so reopening the same token restarts polling
        // but keeps the data already shown.
        if (this.issuer == issuer && this.currency == currency && poll?.isActive == true) return
        // Another token starts from an empty page (the mode stays), so the last token's data is never shown under its name.
        if (this.issuer != issuer || this.currency != currency) _state.value = LaunchTokenState(mode = _state.value.mode)
        this.issuer = issuer
        this.currency = currency
        // Cancelling the previous poll and any pending refresh stops a load started for the
        // earlier token from writing its result afterwards.
        poll?.cancel()
        refreshJob?.cancel()
        refreshJob = null
        poll = viewModelScope.launch {
            while (isActive) {
                load()
                delay(POLL_MS)
            }
        }
    }

    fun close() {
        poll?.cancel()
        poll = null
        refreshJob?.cancel()
        refreshJob = null
    }

    fun refresh() {
        // Only one manual load runs at a time; the poll loop is unaffected.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch { load() }
    }

    fun setMode(mode: PriceMode) {
        _state.value = _state.value.copy(mode = mode)
    }

    private suspend fun load() {
        // Before open has been called there is no target, so load does nothing.
        val i = issuer ?: return
        val c = currency ?: return
        try {
            // If either request fails, coroutineScope cancels the other and the exception reaches
            // the catch below.
            coroutineScope {
                val token = async { LaunchAlertClient.token(i, c) }
                val history = async { LaunchAlertClient.history(i, c) }
                _state.value = _state.value.copy(
                    detail = token.await(),
                    history = history.await(),
                    isLoading = false,
                    error = null,
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so a load stopped by close or open ends quietly instead of being shown as
            // an error.
            throw e
        } catch (e: Exception) {
            // A failure keeps the previous detail and history and only sets the error text.
            _state.value = _state.value.copy(
                isLoading = false,
                error = e.message ?: "Couldn't load token data",
            )
        }
    }

    private companion object {
        const val POLL_MS = 15_000L
    }
}
