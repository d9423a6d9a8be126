package com.syrinix.bearcosuite.dca.net

import java.math.BigInteger

/**
 * Drops are XRP's integer unit: one XRP is 1,000,000 drops.
 */
data class AccountInfo(
    /** Account sequence number. */
    val sequence: Long,
    /** XRP balance in drops. */
    val balanceDrops: BigInteger,
)
