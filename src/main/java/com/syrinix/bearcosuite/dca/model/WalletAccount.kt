package com.syrinix.bearcosuite.dca.model

/** A wallet saved on this device: [id] is its classic address, [name] the user's label for it. */
data class WalletAccount(
    val id: String,
    val name: String,
)
