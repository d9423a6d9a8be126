package com.syrinix.bearcosuite.chart.viewmodel

import com.syrinix.bearcosuite.chart.model.ChartRange
import com.syrinix.bearcosuite.chart.model.PriceHistory
import com.syrinix.bearcosuite.dca.model.Token

/** UI state for the token price chart. */
data class PriceChartUiState(
    val token: Token? = null,
    val range: ChartRange = ChartRange.DEFAULT,
    val history: PriceHistory? = null,
    val isLoading: Boolean = false,
    val message: String = "Loading…",
    val usdRate: Double? = null,
    val showUsd: Boolean = false,
)
