/*
 * Holds shared constants: two lists of token names, one issuer string and a set of pending names.
 */
package com.syrinix.bearcosuite.fire.model

object WatchlistGroups {
    val BEAR_ESSENTIALS   = listOf("Fuzzy", "Bear", "Bchamp", "Bearco")
    val UTILITY           = listOf("XAH", "EVR")
    val BEARCO_ISSUER = "rBEArcotnrcp42HoZofMZx4Mf9E8ADZxSm"
    val PENDING_NAMES: Set<String> = setOf("BEARCO")
}
