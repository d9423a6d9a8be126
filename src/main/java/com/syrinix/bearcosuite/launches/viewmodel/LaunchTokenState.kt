/*
 * Immutable snapshot of one token's detail, its price history, the chosen price mode and the
 * loading status.
 */
package com.syrinix.bearcosuite.launches.viewmodel

import com.syrinix.bearcosuite.launches.model.HistoryResponse
import com.syrinix.bearcosuite.launches.model.PriceMode
import com.syrinix.bearcosuite.launches.model.TokenDetailResponse

/**
 * Defaults describe a pending first load with nothing fetched and mode Xrp.
 */
data class LaunchTokenState(
    val detail: TokenDetailResponse? = null,
    val history: HistoryResponse? = null,
    val mode: PriceMode = PriceMode.Xrp,
    val isLoading: Boolean = true,
    val error: String? = null
)
