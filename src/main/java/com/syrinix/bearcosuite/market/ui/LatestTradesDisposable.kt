/*
 * Tears down a composition-bound trade subscription: on dispose it first removes the lifecycle
 * observer from its owner, then stops the trade stream.
 */
package com.syrinix.bearcosuite.market.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.syrinix.bearcosuite.market.TradeStream

class LatestTradesDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val stream: TradeStream,
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
        stream.stop()
    }
}
