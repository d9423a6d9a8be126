package com.syrinix.bearcosuite.combine.net

import com.google.gson.JsonElement
import java.math.BigDecimal

/**
 * A liquidity-pool (AMM) holding. [amount] and [amount2] are the two sides of the pool as
 * raw JSON; [lpTokenValue] is the LP-token value.
 */
data class AmmPoolInfo(
    val lpTokenValue: BigDecimal,
    val amount: JsonElement,
    val amount2: JsonElement,
)
