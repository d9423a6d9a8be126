/*
 * Persisted wallet record, with the algorithm kept as a string and the save time in milliseconds.
 */
package com.syrinix.bearcosuite.tools.crypto

data class SavedWallet(
    val algorithm: String,
    val seed: String,
    val classicAddress: String,
    val savedAtEpochMillis: Long,
)
