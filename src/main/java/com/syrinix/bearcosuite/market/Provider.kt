package com.syrinix.bearcosuite.market

import java.math.BigDecimal

/** One liquidity provider's line on a pool. */
data class Provider(
    val address: String,
    val lp: BigDecimal,
)
