package com.syrinix.bearcosuite.tools.ui

import com.syrinix.bearcosuite.dca.model.Token
import java.math.BigDecimal

/** A holding with its XRP value for ordinary tokens, or the underlying pool for LP tokens. */
internal data class InspectedHolding(
    val token: Token,
    val balance: BigDecimal,
    val xrpValue: BigDecimal?,       // null = unpriced
    val isLpToken: Boolean,
    val lp: LpPool? = null,
)
