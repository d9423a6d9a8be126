package com.syrinix.bearcosuite.supersync.viewmodel

import com.syrinix.bearcosuite.tools.net.LiveWalletWatcher
import kotlinx.coroutines.flow.first

/** Suspend until the wallet's state is live, then return it. */
internal class FirstLiveState(private val live: LiveWalletWatcher) {
    /**
     * Waits with no timeout; if the flow ends first, first throws NoSuchElementException.
     */
    suspend fun run(): LiveWalletWatcher.State =
        live.state.first { SweepLiveCheck().invoke(it) }
}
