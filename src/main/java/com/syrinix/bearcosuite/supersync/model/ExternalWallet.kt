package com.syrinix.bearcosuite.supersync.model

/**
 * An external wallet address, with a nickname, to be included in SuperSync.
 */
data class ExternalWallet(
    val address: String,
    val nickname: String,
)
