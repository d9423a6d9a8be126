package com.syrinix.bearcosuite.tools.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

import com.syrinix.bearcosuite.tools.net.LiveWalletWatcher

import kotlin.collections.listOfNotNull

import kotlinx.coroutines.CoroutineScope

@Composable
internal fun LiveWatcherItem(
    wallet: InspectedWallet,
    scope: CoroutineScope,
    liveWatcherState: MutableState<LiveWalletWatcher?>,
) {
    // Live watcher for the inspected wallet's address, started and
    // stopped from the card.
    var liveWatcher by liveWatcherState
    // The watcher runs in scope. Stopping also clears the state, so the card shows that no
    // watcher is running.
    LiveWatcherCard(
        watcher = liveWatcher,
        onStart = {
            val addresses = listOfNotNull(wallet?.address)
            val watcher = LiveWalletWatcher(addresses)
            watcher.start(scope)
            liveWatcher = watcher
        },
        onStop = {
            liveWatcher?.stop()
            liveWatcher = null
        },
    )
}
