package com.syrinix.bearcosuite.combine.model

import java.math.BigDecimal

/**
 * priceUsd may be null, yet valueUsd and valueXrp must always be set.
 */
data class Holding(
    val category: HoldingCategory,
    val name: String,
    val balance: BigDecimal,
    val priceUsd: BigDecimal?,
    val valueUsd: BigDecimal,
    val valueXrp: BigDecimal,
    val status: String,
    /** Issuer address; empty when not set. */
    val issuer: String = "",
    /** Currency code; empty when not set. */
    val currency: String = "",
)
