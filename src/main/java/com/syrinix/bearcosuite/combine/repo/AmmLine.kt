package com.syrinix.bearcosuite.combine.repo

import com.syrinix.bearcosuite.combine.net.AmmPoolInfo
import java.math.BigDecimal

/**
 * An LP-token holding in one AMM pool.
 */
data class AmmLine(
    /** AMM account address. */
    val ammAccount: String,
    /** LP-token balance held in that pool. */
    val lpBalance: BigDecimal,
    /** The pool's details. */
    val pool: AmmPoolInfo,
)
