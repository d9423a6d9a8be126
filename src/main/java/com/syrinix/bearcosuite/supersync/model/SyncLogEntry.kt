package com.syrinix.bearcosuite.supersync.model

/**
 * A single completed sync action, as recorded in the sync log.
 */
data class SyncLogEntry(
    val timestampMs: Long,
    val direction: SyncDirection,
    val tokenName: String,
    val address: String,
    val result: String,
    val viaBatch: Boolean = false,
)
