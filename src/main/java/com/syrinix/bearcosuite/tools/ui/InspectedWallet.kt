/*
 * Bundles one inspected address's XRP balance, optional reserve and owner count, line counts,
 * holdings and pricing flag.
 */
package com.syrinix.bearcosuite.tools.ui

import java.math.BigDecimal

internal data class InspectedWallet(
    val address: String,
    val xrpBalance: BigDecimal,
    val reserveXrp: BigDecimal?,
    val ownerCount: Int?,
    val trustLineCount: Int,
    val issuedLineCount: Int,
    val holdings: List<InspectedHolding>,
    val pricing: Boolean,
)
