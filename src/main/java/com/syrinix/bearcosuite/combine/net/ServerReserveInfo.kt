package com.syrinix.bearcosuite.combine.net

import java.math.BigDecimal

/** The network's base reserve plus the increment per owned object, both in XRP. */
data class ServerReserveInfo(
    val reserveBaseXrp: BigDecimal,
    val reserveIncXrp: BigDecimal,
) {
    /** The account reserve requirement: base reserve plus the increment per owned object. */
    fun totalFor(ownerCount: Int): BigDecimal =
        reserveBaseXrp + reserveIncXrp * BigDecimal(ownerCount)
}
