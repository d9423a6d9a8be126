/*
 * Holds per-category XRP and USD sums plus the reserve, and works out grand totals and spendable
 * amounts again on each read.
 */
package com.syrinix.bearcosuite.combine.model

import java.math.BigDecimal

data class CombineTotals(
    val xrpValueUsd: BigDecimal,
    val xrpValueXrp: BigDecimal,
    val tokenValueUsd: BigDecimal,
    val tokenValueXrp: BigDecimal,
    val ammValueUsd: BigDecimal,
    val ammValueXrp: BigDecimal,
    val reserveXrp: BigDecimal,
    val reserveValueUsd: BigDecimal,
) {
    /**
     * Adds only the three category values, so the reserve is never added a second time.
     */
    val grandTotalUsd: BigDecimal get() = xrpValueUsd.add(tokenValueUsd).add(ammValueUsd)
    val grandTotalXrp: BigDecimal get() = xrpValueXrp.add(tokenValueXrp).add(ammValueXrp)
    /** XRP available to spend (total minus reserve), never below zero. */
    val availableXrp: BigDecimal get() = xrpValueXrp.subtract(reserveXrp).coerceAtLeast(BigDecimal.ZERO)
    /**
     * Clamped at zero like availableXrp, so a 10 USD value with a 15 USD reserve gives 0, not -5.
     */
    val availableValueUsd: BigDecimal get() = xrpValueUsd.subtract(reserveValueUsd).coerceAtLeast(BigDecimal.ZERO)
}
