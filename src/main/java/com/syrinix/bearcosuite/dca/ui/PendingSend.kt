package com.syrinix.bearcosuite.dca.ui

import com.syrinix.bearcosuite.dca.model.Token
import java.math.BigDecimal

/**
 * Pending-confirmation state for SEND. [tag] is optional and may be null.
 */
data class PendingSend(
    val token: Token,
    val amount: BigDecimal,
    val destination: String,
    val tag: Long?,
)
