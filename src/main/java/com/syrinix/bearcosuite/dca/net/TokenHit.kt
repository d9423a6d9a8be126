package com.syrinix.bearcosuite.dca.net

import com.syrinix.bearcosuite.dca.model.Token

/** One resolved token candidate for a $SYMBOL, with where it was found. */
data class TokenHit(
    val token: Token,
    val sources: List<String>,
    val isNewLaunch: Boolean,
    val note: String,
)
