package com.syrinix.bearcosuite.fire.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.syrinix.bearcosuite.combine.model.TokenListLoader
import com.syrinix.bearcosuite.fire.repo.FireRepository
import com.syrinix.bearcosuite.fire.repo.FireResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Drives the 🔥 Fire screen. Scans the Bearco board for tokens that are
 * running hot.
 */
class FireViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = FireRepository()

    // name -> issuer lookup, derived from the bundled token list.
    private val issuers: Map<String, String> = runCatching {
        // Names are keyed without a leading "$" and in upper case, so "$bear" and "BEAR" share one
        // key. If loading fails, the map is empty and the scan still runs.
        TokenListLoader.loadBundled(app).associate { it.name.removePrefix("$").uppercase() to it.issuer }
    }.getOrDefault(emptyMap())

    private val _uiState = MutableStateFlow(FireUiState())
    val uiState: StateFlow<FireUiState> = _uiState.asStateFlow()

    private var scanJob: Job? = null

    init {
        // The first scan runs on creation without forcing, so a cached result may be shown.
        refresh()
    }

    /**
     * @param forceRefresh passed through to the repository to force a
     *   fresh fetch instead of a cached one.
     */
    fun refresh(forceRefresh: Boolean = false) {
        // copy() keeps the previous lists on screen while the scan runs.
        _uiState.value = _uiState.value.copy(isLoading = true, status = "Scanning XRPL tokens...", hasError = false)

        // An earlier scan still running is cancelled, so only the latest scan sets the state.
        scanJob?.cancel()
        scanJob = viewModelScope.launch {
            try {
                val r = repository.fetchFireCandidates(issuers, forceRefresh)
                // The repository may swallow the cancellation of a scan that a newer one replaced.
                ensureActive()
                val status = when {
                    // This is checked before the empty-list case, because zero fetched means the
                    // index was unreachable, not that nothing is hot.
                    r.tokensFetched == 0 -> "Couldn't reach the Bearco index (salt) - check your connection and try again"
                    r.topTokens.isEmpty() -> "Scanned ${r.tokensFetched} tokens, nothing is running hot right now"
                    else -> "Scanned ${r.tokensFetched} tokens, ${r.candidatesConsidered} running hot"
                }
                _uiState.value = _uiState.value.copy(
                    topTokens = r.topTokens,
                    knockedDownTwo = r.knockedDownTwo,
                    freshFour = r.freshFour,
                    breakoutWatch = r.breakoutWatch,
                    bearEssentials = r.bearEssentials,
                    utility = r.utility,
                    allTokens = r.allTokens,
                    tokensFetched = r.tokensFetched,
                    candidatesConsidered = r.candidatesConsidered,
                    isLoading = false,
                    status = status,
                    hasError = r.tokensFetched == 0,
                    lastUpdated = java.text.SimpleDateFormat("MMM d, h:mm a", java.util.Locale.US).format(java.util.Date()),
                    usdPerXrp = r.usdPerXrp,
                )
                // Tell chartd to start tracking these tokens server-side.
                registerWithChartd(r)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // This also catches failures while building the chartd list, replacing a
                // successful status with an error.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    status = "Error: ${e.message}",
                    hasError = true,
                )
            }
        }
    }

    /**
     * Push the fire list to chartd's tracker registry. Combines top
     * tokens, knockedDownTwo, freshFour, breakoutWatch, favorite matches,
     * essentials and utility, deduped by issuer and currency.
     */
    private fun registerWithChartd(result: FireResult) {
        // distinctBy keeps the first occurrence, so this order decides which duplicate entry is
        // sent.
        val all = buildList {
            addAll(result.topTokens)
            addAll(result.knockedDownTwo)
            addAll(result.freshFour)
            addAll(result.breakoutWatch)
            // Unscored matches too: favorites, essentials and utility.
            addAll(com.syrinix.bearcosuite.fire.analysis.HotScorer.matchFavorites(
                result.allTokens,
                com.syrinix.bearcosuite.fire.store.FavoritesStore.entries.value
            ).matched)
            addAll(result.bearEssentials.matched)
            addAll(result.utility.matched)
        }
        if (all.isEmpty()) return
        // The name is given exactly one "$" prefix: "BEAR" and "$BEAR" both become "$BEAR".
        val tokens = all.distinctBy { "${it.issuer}:${it.currency}" }
            .map { fire ->
                com.syrinix.bearcosuite.dca.model.Token(
                    name = "$" + fire.name.removePrefix("$"),
                    issuer = fire.issuer,
                    currency = fire.currency,
                )
            }
        // This runs in its own coroutine, so tracking failures never reach uiState.
        viewModelScope.launch {
            com.syrinix.bearcosuite.chart.net.TokenTrackClient.trackAll(tokens, "scan")
        }
    }
}
