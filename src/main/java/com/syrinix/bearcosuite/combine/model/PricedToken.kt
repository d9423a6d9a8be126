package com.syrinix.bearcosuite.combine.model

/** A token paired with its price data. */
data class PricedToken(
    val token: Token,
    val price: PriceInfo,
)
