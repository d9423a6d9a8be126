/*
 * Pairs a generated wallet with an integer score.
 */
package com.syrinix.bearcosuite.tools.crypto

data class NearMatch(
    val wallet: GeneratedWallet,
    val score: Int
)
