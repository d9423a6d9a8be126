package com.syrinix.bearcosuite.dca.net

import java.math.BigDecimal

/** One side of an order book. */
data class OrderBookSide(
    /** Quality of the best offer, if any. */
    val bestQuality: BigDecimal?,
)
