/*
 * Compares a token's presence on the bot and the external side to derive its sync status.
 */
package com.syrinix.bearcosuite.supersync.model

import com.syrinix.bearcosuite.dca.model.Token

data class TrustlineSyncItem(
    val token: Token,
    val onBot: Boolean,
    val onExternal: Boolean,
    val included: Boolean = true,
) {
    val status: SyncStatus get() = when {
        // Absent on both sides also counts as synced.
        onBot == onExternal -> SyncStatus.SYNCED
        onBot -> SyncStatus.MISSING_ON_EXTERNAL
        else -> SyncStatus.MISSING_ON_BOT
    }
}
