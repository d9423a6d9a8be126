package com.syrinix.bearcosuite.combine.net

import com.syrinix.bearcosuite.dca.net.bundledTokenIcon

/**
 * The logo art for a held asset: XRP → the XRP mark; an issuer-bearing token → a bundled
 * icon if one exists, otherwise the icon service's image for the issuer. Null when there
 * is no issuer.
 */
fun tokenLogoUrl(currency: String, issuer: String): String? {
    // Checked before the issuer, so XRP gets art even when issuer is blank.
    if (currency.equals("XRP", ignoreCase = true)) {
        return "https://tokenicons.example/icons/v1/XRP"
    }
    if (issuer.isBlank()) return null
    bundledTokenIcon(issuer)?.let { return it }
    return "https://tokenicons.example/icons/v1/$issuer"
}

/**
 * Second logo source, same rules as tokenLogoUrl: XRP first, null for a blank issuer.
 */
fun tokenLogoFallbackUrl(currency: String, issuer: String): String? =
    if (currency.equals("XRP", ignoreCase = true)) {
        "https://raw.githubusercontent.com/spothq/cryptocurrency-icons/master/128/black/xrp.png"
    } else if (issuer.isBlank()) {
        null
    } else {
        "https://cdn.bithomp.com/avatar/$issuer"
    }
