/*
 * Pairs two BigDecimal reserve figures, one bot and one external, either of which may be null.
 */
package com.syrinix.bearcosuite.supersync.repo

import java.math.BigDecimal

data class ReservePreview(
    val botReserveIncXrp: BigDecimal?,
    val externalReserveIncXrp: BigDecimal?
)
