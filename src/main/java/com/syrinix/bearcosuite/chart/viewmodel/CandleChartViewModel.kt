/*
 * Drives the candle chart screen through one CandleChartUiState in a StateFlow, which each setter
 * replaces with a copy. Changing token, interval or source calls load, which cancels any earlier
 * fetch and drops a result whose selection has since changed. setToken also starts a USD rate
 * fetch if none is known. Display toggles only flip flags, and refuse to turn on USD or market cap
 * when no data backs them.
 */
package com.syrinix.bearcosuite.chart.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.syrinix.bearcosuite.chart.model.CandleSeries
import com.syrinix.bearcosuite.chart.model.CandleSource
import com.syrinix.bearcosuite.chart.model.Interval
import com.syrinix.bearcosuite.chart.net.XrpUsdRate
import com.syrinix.bearcosuite.chart.repo.CandleRepository
import com.syrinix.bearcosuite.dca.model.Token

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CandleChartViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(CandleChartUiState())
    val uiState: StateFlow<CandleChartUiState> = _uiState.asStateFlow()

    /**
     * Only the latest load coroutine is kept, because load cancels this one before starting
     * another.
     */
    private var loadJob: Job? = null
    /**
     * Kept so ensureUsdRate does not start a second fetch while one is still active.
     */
    private var rateJob: Job? = null

    fun setToken(token: Token) {
        val current = _uiState.value.token
        // Tokens are matched by currency and issuer only, so picking the same one again keeps the
        // chart and skips the reload.
        if (current != null && current.currency == token.currency && current.issuer == token.issuer) return
        // Clearing the series here keeps the old token's candles off screen while the new ones
        // load.
        _uiState.value = _uiState.value.copy(
            token = token,
            series = null,
            message = "Loading…",
        )
        ensureUsdRate()
        load(force = false)
    }

    fun setInterval(interval: Interval) {
        if (interval == _uiState.value.interval) return
        // Unlike setSource, the current series stays visible until the new load completes.
        _uiState.value = _uiState.value.copy(interval = interval)
        load(force = false)
    }

    fun setSource(source: CandleSource) {
        if (source == _uiState.value.source) return
        _uiState.value = _uiState.value.copy(source = source, series = null, message = "Loading…")
        load(force = false)
    }

    fun setShowUsd(show: Boolean) {
        // USD is refused only when there is no fetched rate and no usd data in the series; turning
        // it off always succeeds.
        if (show && _uiState.value.usdRate == null && _uiState.value.series?.usd.isNullOrEmpty()) return
        _uiState.value = _uiState.value.copy(showUsd = show)
    }

    fun setMovingAverages(on: Boolean) {
        _uiState.value = _uiState.value.copy(showMovingAverages = on)
    }

    fun setMarketCap(on: Boolean) {
        // load clears this flag again if a later series has no positive supply.
        if (on && !_uiState.value.canShowMarketCap) return
        _uiState.value = _uiState.value.copy(marketCap = on)
    }

    /**
     * Forces by default, while the setters load with force false; what force changes is left to
     * CandleRepository.
     */
    fun refresh(force: Boolean = true) {
        load(force = force)
    }

    private fun ensureUsdRate() {
        // A fetch that returns null leaves usdRate null, so the next token change tries again.
        if (_uiState.value.usdRate != null || rateJob?.isActive == true) return
        rateJob = viewModelScope.launch {
            val rate = XrpUsdRate.fetch()
            if (rate != null) {
                _uiState.value = _uiState.value.copy(usdRate = rate)
            }
        }
    }

    private fun load(force: Boolean) {
        // The selection is captured here so the finished result can be checked against the state
        // at that point.
        val token = _uiState.value.token ?: return
        val interval = _uiState.value.interval
        val source = _uiState.value.source
        loadJob?.cancel()
        _uiState.value = _uiState.value.copy(isLoading = true)
        loadJob = viewModelScope.launch {
            val series = CandleRepository.load(token, interval, source, force)
            val now = _uiState.value
            // Drop results for a selection that has changed in the meantime.
            if (now.token != token || now.interval != interval || now.source != source) return@launch
            // When nothing was loaded, keep the series on screen if it matches
            // the requested interval and source.
            val shown = series
                ?: now.series?.takeIf { it.interval == interval && it.candleSource == source }
            // Example: if a switch to another interval returns null, the old series fails the
            // interval check, so shown becomes null and isLoading is still cleared.
            _uiState.value = now.copy(
                series = shown,
                isLoading = false,
                message = emptyMessage(source, series),
                // Carry the market-cap toggle only if this symbol can show it.
                marketCap = now.marketCap && (shown?.supply ?: 0.0) > 0.0,
            )
        }
    }

    /**
     * Empty only when the fetched series has candles; otherwise the text depends on the source and
     * the archive row count.
     */
    private fun emptyMessage(source: CandleSource, series: CandleSeries?): String = when {
        series != null && series.candles.isNotEmpty() -> ""
        // A null series counts as zero archive rows, so a failed archive load also gets this
        // message.
        source == CandleSource.ARCHIVE && (series?.archiveRows ?: 0) == 0 ->
            "No xrpl.to archive on vault.example for this token"
        source == CandleSource.ARCHIVE -> "The archive is hourly at best - try 1H or larger"
        else -> "No candles for this token yet"
    }
}
