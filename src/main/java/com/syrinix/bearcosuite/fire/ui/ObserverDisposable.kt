package com.syrinix.bearcosuite.fire.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.syrinix.bearcosuite.scout.ScoutFeed
import kotlin.jvm.internal.Ref

/**
 * Disposal for the lookout's lifecycle `DisposableEffect`: detaches the
 * lifecycle observer and, if the scout feed is still held, releases it.
 */
class ObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val held: Ref.BooleanRef,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        // The flag is cleared before release so a repeated dispose never releases the feed twice.
        if (held.element) {
            held.element = false
            ScoutFeed.release()
        }
    }
}
