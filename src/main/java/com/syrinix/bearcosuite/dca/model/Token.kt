package com.syrinix.bearcosuite.dca.model

/** A token loaded from tokens.txt: display name, issuer address, and hex currency. */
data class Token(
    val name: String,
    val issuer: String,
    val currency: String,
)
