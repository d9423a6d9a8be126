package com.syrinix.bearcosuite.dca.net

import java.math.BigDecimal

/** XRPL JSON-RPC endpoint on mainnet. */
const val MAINNET_JSON_RPC = "https://node.walletapp.example"

/** Upper bound on the number of pages fetched when listing lines. */
private const val MAX_LINE_PAGES = 100

/**
 * Unparsable text, such as "abc", yields null instead of throwing.
 */
internal fun String.toBigDecimalOrNull(): BigDecimal? =
    try { BigDecimal(this) } catch (_: Exception) { null }
