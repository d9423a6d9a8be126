/*
 * Holds one token's price row with every field kept as raw text; the two decimal getters parse the
 * USD and XRP prices again on each access.
 */
package com.syrinix.bearcosuite.combine.model

import java.math.BigDecimal

/** Price data for a token, as it appears in the bundled xrpl_prices.csv. */
data class PriceInfo(
    val name: String,
    val symbol: String,
    val priceUsd: String,
    val priceXrp: String,
    val change24h: String = "",
    val volume24h: String = "",
    val liquidityUsd: String = "",
    val marketCap: String = "",
    val fdv: String = "",
    val status: String = "ok",
) {
    val priceUsdDecimal: BigDecimal? get() = priceUsd.toBigDecimalOrNullSafe()
    val priceXrpDecimal: BigDecimal? get() = priceXrp.toBigDecimalOrNullSafe()
}

/**
 * Blank text, or any string BigDecimal rejects such as "1,000", yields null instead of throwing.
 */
private fun String.toBigDecimalOrNullSafe(): BigDecimal? =
    if (isBlank()) null else try { BigDecimal(this) } catch (e: Exception) { null }
