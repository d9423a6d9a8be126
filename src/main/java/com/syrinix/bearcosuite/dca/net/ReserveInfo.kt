/*
 * Reserve parameters and owner count combined into one total.
 */
package com.syrinix.bearcosuite.dca.net

import java.math.BigDecimal

data class ReserveInfo(
    val reserveBaseXrp: BigDecimal,
    val reserveIncXrp: BigDecimal,
    val ownerCount: Int,
) {
    /**
     * E.g. base 10, increment 2, count 3 gives 16.
     */
    val totalReserveXrp: BigDecimal
        get() = reserveBaseXrp + reserveIncXrp.multiply(BigDecimal(ownerCount))
}
