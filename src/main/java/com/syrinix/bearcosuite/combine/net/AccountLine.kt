package com.syrinix.bearcosuite.combine.net

import java.math.BigDecimal

/** One trust line: the [currency] (and [issuer]) plus its [balance] held. */
data class AccountLine(
    val currency: String,
    val issuer: String,
    val balance: BigDecimal,
)
