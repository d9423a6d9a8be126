/*
 * Carries combined holdings, totals, the XRP USD price, and wallet success counts with errors.
 */
package com.syrinix.bearcosuite.combine.model

import java.math.BigDecimal

data class CombineResult(
    val rows: List<Holding>,
    val totals: CombineTotals,
    val xrpPriceUsd: BigDecimal,
    val walletsRequested: Int,
    val walletsOk: Int,
    val errors: List<WalletError>,
)
