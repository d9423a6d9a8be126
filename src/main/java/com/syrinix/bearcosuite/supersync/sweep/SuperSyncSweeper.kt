/*
 * Forwards each argument of run unchanged to the top-level superSyncSweepNow and returns its
 * result, giving that sweep an entry point under the SuperSyncSweeper object.
 */
package com.syrinix.bearcosuite.supersync.sweep

import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.supersync.viewmodel.SuperSyncViewModel
import com.syrinix.bearcosuite.supersync.viewmodel.superSyncSweepNow

/** Runs one balance sweep from [wallet] to [dest]; the body is [superSyncSweepNow]. */
object SuperSyncSweeper {
    suspend fun run(
        wallet: XrplWallet,
        dest: String,
        model: SuperSyncViewModel,
        nick: String,
        scheduled: Boolean,
        skipTokens: Set<Pair<String, String>>,
        pct: Int,
        acctId: String?,
    ) = superSyncSweepNow(wallet, dest, model, nick, scheduled, skipTokens, pct, acctId)
}
