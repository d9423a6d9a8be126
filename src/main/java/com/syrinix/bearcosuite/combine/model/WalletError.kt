package com.syrinix.bearcosuite.combine.model

/** A wallet address paired with an error message. */
data class WalletError(
    val address: String,
    val message: String,
)
