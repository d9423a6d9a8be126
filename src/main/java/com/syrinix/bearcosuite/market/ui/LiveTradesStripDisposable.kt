/*
 * Cleanup result for a Compose disposable effect: it unregisters the lifecycle observer from its
 * owner and then calls stop on the trade stream.
 */
package com.syrinix.bearcosuite.market.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.syrinix.bearcosuite.market.TradeStream

class LiveTradesStripDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val stream: TradeStream,
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
        stream.stop()
    }
}
