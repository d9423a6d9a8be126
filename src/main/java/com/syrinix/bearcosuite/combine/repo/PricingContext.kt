package com.syrinix.bearcosuite.combine.repo

import com.syrinix.bearcosuite.combine.model.PricedToken
import com.syrinix.bearcosuite.combine.model.Token

import java.math.BigDecimal

/** Coherent point-in-time snapshot of everything the pricing use case needs. */
data class PricingContext(
    val priceMap: Map<String, PricedToken>,
    val tokensByAddress: Map<String, Token>,
    val xrpPriceUsd: BigDecimal,
)
