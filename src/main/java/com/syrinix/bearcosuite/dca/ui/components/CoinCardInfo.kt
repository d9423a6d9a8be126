package com.syrinix.bearcosuite.dca.ui.components

/**
 * Market stats shown on a CoinCard; each field is null when unknown.
 */
data class CoinCardInfo(
    val mcapUsd: Double?,
    val liqUsd: Double?,
    val holders: Int?,
)
