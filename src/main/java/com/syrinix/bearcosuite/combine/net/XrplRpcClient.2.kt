package com.syrinix.bearcosuite.combine.net

import java.math.BigDecimal

internal const val MAINNET_JSON_RPC = "https://xrpl-node.example/"

/** Parses the string as a [BigDecimal], or returns null if it is not a valid number. */
internal fun String.toBigDecimalOrNull(): BigDecimal? =
    try {
        BigDecimal(this)
    } catch (e: Exception) {
        // Any parse failure, such as malformed text, yields null instead of throwing.
        null
    }

private const val MAX_LINE_PAGES = 100
