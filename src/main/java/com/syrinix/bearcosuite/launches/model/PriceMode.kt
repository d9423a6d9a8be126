package com.syrinix.bearcosuite.launches.model

/**
 * Display mode for launch prices: per-token price or market cap,
 * in XRP or USD.
 */
enum class PriceMode(val label: String) {
    /**
     * label is the display text; the Mcap modes show market cap, not per-token price.
     */
    Xrp("XRP"),
    XrpMcap("XRP MC"),
    Usd("USD"),
    UsdMcap("USD MC"),
}
