package com.syrinix.bearcosuite.dca.net

import com.syrinix.bearcosuite.dca.model.Token

/** Base URL of the icon proxy on the salt edge. */
internal const val SALT_ICON_BASE = "https://salt.walletapp.example/icons/v1/"
private const val TRUSTWALLET_XRP_LOGO =
    "https://raw.githubusercontent.com/trustwallet/assets/master/blockchains/ripple/info/logo.png"
private const val BITHOMP_ICON_BASE = "https://cdn.bithomp.com/avatar/"

/** Bearco's own issuer; its icon comes from the logo bundled in the APK. */
const val BEARCO_ISSUER = "rBEArcotnrcp42HoZofMZx4Mf9E8ADZxSm"

/** Bundled icon for first-party tokens; null when there is no bundled asset. */
internal fun bundledTokenIcon(issuer: String): String? = when (issuer) {
    BEARCO_ISSUER -> "file:///android_asset/bearco_token.png"
    else -> null
}

/**
 * Primary icon URL for a token — used for swap-form logos and chart markers.
 *
 * XRP has no issuer, so it gets its icon from the salt edge by name.
 * Issued tokens use the bundled asset when there is one, otherwise the
 * salt edge's icon for the issuer. A blank issuer yields null.
 *
 * Pair with [tokenLogoFallbackUrl] via Coil's error-placeholder chain.
 */
fun tokenLogoUrl(currency: String, issuer: String): String? {
    // XRP is checked before the issuer because native XRP has no issuer and would otherwise fall
    // into the blank-issuer null.
    if (currency.equals("XRP", ignoreCase = true)) return SALT_ICON_BASE + "XRP"
    if (issuer.isBlank()) return null
    // A bundled asset takes priority over the salt edge, so BEARCO_ISSUER never gets a remote
    // primary icon.
    bundledTokenIcon(issuer)?.let { return it }
    return SALT_ICON_BASE + issuer
}

/** Fallback in the chain — bithomp for issued tokens, trust-wallet for XRP. */
fun tokenLogoFallbackUrl(currency: String, issuer: String): String? = when {
    // This uses the same XRP-first order as tokenLogoUrl, but a different host, so a failed
    // primary load does not retry the same server.
    currency.equals("XRP", ignoreCase = true) -> TRUSTWALLET_XRP_LOGO
    issuer.isBlank() -> null
    else -> BITHOMP_ICON_BASE + issuer
}

fun tokenLogoUrl(token: Token): String? = tokenLogoUrl(token.currency, token.issuer)
