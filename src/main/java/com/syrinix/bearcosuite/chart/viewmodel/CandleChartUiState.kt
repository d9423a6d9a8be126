/*
 * Holds one snapshot of the candle chart screen: the selected token, interval and source, the
 * loaded series, the loading flag and message, the USD rate and three display toggles.
 */
package com.syrinix.bearcosuite.chart.viewmodel

import com.syrinix.bearcosuite.chart.model.CandleSeries
import com.syrinix.bearcosuite.chart.model.CandleSource
import com.syrinix.bearcosuite.chart.model.Interval
import com.syrinix.bearcosuite.dca.model.Token

/**
 * marketCap records only the requested toggle; canShowMarketCap stays false when the series or its
 * supply is null, since both fall back to 0.0.
 */
data class CandleChartUiState(
    val token: Token? = null,
    val interval: Interval = Interval.DEFAULT,
    val source: CandleSource = CandleSource.DEFAULT,
    val series: CandleSeries? = null,
    val isLoading: Boolean = false,
    val message: String = "Loading…",
    val usdRate: Double? = null,
    val showUsd: Boolean = false,
    val showMovingAverages: Boolean = true,
    val marketCap: Boolean = false,
) {
    /** Market cap needs a positive circulating supply. */
    val canShowMarketCap: Boolean get() = (series?.supply ?: 0.0) > 0.0
}
