package com.syrinix.bearcosuite.supersync.viewmodel

import com.syrinix.bearcosuite.tools.net.LiveWalletWatcher

/** Whether the watcher reports the wallet state as live. */
internal class SweepLiveCheck {
    /**
     * Passes the watcher's live flag through; no other field is checked.
     */
    suspend operator fun invoke(st: LiveWalletWatcher.State): Boolean = st.live
}
