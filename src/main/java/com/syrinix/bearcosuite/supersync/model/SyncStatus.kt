package com.syrinix.bearcosuite.supersync.model

/**
 * Status of a wallet's token set relative to an external wallet.
 */
enum class SyncStatus {
    /** Both sides hold the same tokens. */
    SYNCED,
    /** Tokens are missing on the external wallet. */
    MISSING_ON_EXTERNAL,
    /** Tokens are missing on the bot. */
    MISSING_ON_BOT,
}
