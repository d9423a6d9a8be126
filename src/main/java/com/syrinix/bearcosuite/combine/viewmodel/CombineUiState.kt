package com.syrinix.bearcosuite.combine.viewmodel

import com.syrinix.bearcosuite.combine.model.CombineResult
import com.syrinix.bearcosuite.combine.model.HistoryPoint
import java.math.BigDecimal

/** Single immutable UI state for the combine screen. */
data class CombineUiState(
    val addresses: List<String> = emptyList(),
    val newAddressInput: String = "",
    val result: CombineResult? = null,
    val isCombining: Boolean = false,
    val isUpdatingPrices: Boolean = false,
    val statusMessage: String = "",
    val isError: Boolean = false,
    val pricedTokenCount: Int = 0,
    val lastPricesUpdated: String? = null,
    val showUsd: Boolean = false,
    val history: List<HistoryPoint> = emptyList(),
    // Combine progress counters.
    val progressDone: Int = 0,
    val progressTotal: Int = 0,
    val runningXrp: BigDecimal = BigDecimal.ZERO,
)
