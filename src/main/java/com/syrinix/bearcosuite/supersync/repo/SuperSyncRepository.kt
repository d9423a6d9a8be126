package com.syrinix.bearcosuite.supersync.repo

/**
 * Cap on items per batch; visible module-wide, unlike the private flags below.
 */
internal const val MAX_BATCH_SIZE = 8

// TrustSet flag that disables rippling on the trust line.
private const val TF_SET_NO_RIPPLE = 0x00020000.toInt()

// Flag set on every inner transaction of a Batch.
private const val TF_INNER_BATCH_TXN = 0x40000000.toInt()

// Outer Batch flag for atomic (all-or-nothing) execution.
private const val BATCH_FLAG_ALL_OR_NOTHING = 0x00010000
