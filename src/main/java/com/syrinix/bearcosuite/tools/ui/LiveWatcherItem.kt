package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

import com.syrinix.bearcosuite.tools.net.LiveWalletWatcher

import kotlin.collections.listOfNotNull

import kotlinx.coroutines.CoroutineScope

private class LiveWatcherItem(
    private val wallet: InspectedWallet,
    private val scope: CoroutineScope,
    private val liveWatcherState: MutableState<LiveWalletWatcher?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Live watcher for the inspected wallet's address, started and
        // stopped from the card.
        var liveWatcher by liveWatcherState
        // Here, this.scope means the CoroutineScope property, not the LazyItemScope parameter with
        // the same name, and the watcher runs in it. Stopping also clears the state, so the card
        // shows that no watcher is running.
        LiveWatcherCard(
            watcher = liveWatcher,
            onStart = {
                val addresses = listOfNotNull(wallet?.address)
                val watcher = LiveWalletWatcher(addresses)
                watcher.start(this.scope)
                liveWatcher = watcher
            },
            onStop = {
                liveWatcher?.stop()
                liveWatcher = null
            },
        )
    }
}
