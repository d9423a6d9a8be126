package com.syrinix.bearcosuite.chart.ui

import com.syrinix.bearcosuite.chart.viewmodel.PriceChartViewModel

import kotlinx.coroutines.delay

/** How often a live price chart refreshes while it is shown. */
const val PRICE_CHART_REFRESH_INTERVAL_MS = 60_000L

/**
 * Force-refresh the chart once a minute while it is visible.
 */
private suspend fun refreshPriceChartEveryMinute(
    viewModel: PriceChartViewModel,
) {
    // Runs until the calling coroutine is cancelled; the first refresh comes a full minute after
    // start.
    while (true) {
        delay(PRICE_CHART_REFRESH_INTERVAL_MS)
        viewModel.refresh()
    }
}
