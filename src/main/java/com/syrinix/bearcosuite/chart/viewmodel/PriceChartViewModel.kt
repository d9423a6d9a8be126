/*
 * Keeps the chart screen's state in one StateFlow and reloads price history when the token or
 * range changes, or when refresh is called. setToken and setRange write the new state before
 * calling load, which reads the token and range back from that state. Each load cancels the one
 * before it and drops its result if the token or range changed meanwhile. The XRP/USD rate is
 * fetched separately and only decides whether USD display can be turned on.
 */
package com.syrinix.bearcosuite.chart.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.syrinix.bearcosuite.chart.model.ChartRange
import com.syrinix.bearcosuite.chart.net.XrpUsdRate
import com.syrinix.bearcosuite.chart.repo.PriceHistoryRepository
import com.syrinix.bearcosuite.dca.model.Token

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PriceChartViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(PriceChartUiState())
    val uiState: StateFlow<PriceChartUiState> = _uiState.asStateFlow()

    private var loadJob: Job? = null
    private var rateJob: Job? = null

    fun setToken(token: Token) {
        val current = _uiState.value
        // A token that matches on both currency and issuer counts as unchanged, so nothing is
        // reset or reloaded.
        if (current.token?.currency == token.currency && current.token.issuer == token.issuer) return
        _uiState.value = current.copy(token = token, history = null, message = "Loading…")
        ensureUsdRate()
        load(forceNetwork = false)
    }

    /** Toggle the XRP/USD display mode. Turning it on is ignored while we have no rate. */
    fun setShowUsd(show: Boolean) {
        if (show && _uiState.value.usdRate == null) return
        _uiState.value = _uiState.value.copy(showUsd = show)
    }

    private fun ensureUsdRate() {
        // A null fetch result leaves usdRate null, so the next setToken tries the fetch again.
        if (_uiState.value.usdRate != null || rateJob?.isActive == true) return
        rateJob = viewModelScope.launch {
            val rate = XrpUsdRate.fetch()
            if (rate != null) _uiState.value = _uiState.value.copy(usdRate = rate)
        }
    }

    fun setRange(range: ChartRange) {
        if (range == _uiState.value.range) return
        _uiState.value = _uiState.value.copy(range = range)
        load(forceNetwork = false)
    }

    /**
     * With no argument this passes forceNetwork = true, unlike setToken and setRange.
     */
    fun refresh(force: Boolean = true) = load(forceNetwork = force)

    private fun load(forceNetwork: Boolean) {
        val token = _uiState.value.token ?: return
        val range = _uiState.value.range
        // Together with the check below, this keeps an older request from overwriting a newer one.
        loadJob?.cancel()
        _uiState.value = _uiState.value.copy(isLoading = true)
        loadJob = viewModelScope.launch {
            val result = PriceHistoryRepository.load(token, range, forceNetwork)
            // Ignore stale results if the user moved on to another token/range.
            val current = _uiState.value
            if (current.token != token || current.range != range) return@launch
            _uiState.value = current.copy(
                history = result ?: current.history?.takeIf { it.range == range },
                isLoading = false,
                message = when {
                    // The message changes only when the result is null and no history for this
                    // range remains; otherwise the earlier message stays.
                    result == null && current.history?.takeIf { it.range == range } == null -> "No price history available right now"
                    else -> current.message
                },
            )
        }
    }
}
