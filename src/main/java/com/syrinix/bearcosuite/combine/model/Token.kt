package com.syrinix.bearcosuite.combine.model

/** An XRPL token as defined in assets/tokens.txt. */
data class Token(
    val name: String,
    val issuer: String,
    /** Currency code, taken from the token list's hex field. */
    val currency: String,
) {
    /** Lowercased `currency.issuer` key. */
    val address: String get() = "$currency.$issuer".lowercase()
}
