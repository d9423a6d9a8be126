/*
 * Holds a generated key's algorithm, its seed and its classic address.
 */
package com.syrinix.bearcosuite.tools.crypto

data class GeneratedWallet(
    val algorithm: KeyAlgorithm,
    val seed: String,
    val classicAddress: String
)
