package com.syrinix.bearcosuite.market

/**
 * Who holds the pool's LP tokens, and how much, plus whether the list is complete.
 */
data class Providers(
    val holders: List<Provider>,
    val complete: Boolean,
)
