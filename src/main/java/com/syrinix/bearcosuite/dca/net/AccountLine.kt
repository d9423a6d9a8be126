package com.syrinix.bearcosuite.dca.net

import java.math.BigDecimal

/** A trustline to one currency/issuer pair. */
data class AccountLine(
    val currency: String,
    val issuer: String,
    /** Trustline balance. */
    val balance: BigDecimal,
)
