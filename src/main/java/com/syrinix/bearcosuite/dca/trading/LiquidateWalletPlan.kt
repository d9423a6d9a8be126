/*
 * Groups a token with five BigDecimal amounts into one immutable value, with data-class equality
 * and copy.
 */
package com.syrinix.bearcosuite.dca.trading

import com.syrinix.bearcosuite.dca.model.Token
import java.math.BigDecimal

data class Plan(
    val token: Token,
    val qty: BigDecimal,
    val price: BigDecimal,
    val expect: BigDecimal,
    val floor: BigDecimal,
    val held: BigDecimal,
)
