package com.syrinix.bearcosuite.launches.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.syrinix.bearcosuite.launches.viewmodel.LaunchesViewModel

/**
 * The disposable effect that removes the lifecycle observer and stops the feed view model.
 */
internal class LaunchFeedDisposable(
    private val feedLifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val vm: LaunchesViewModel
) : DisposableEffectResult {
    override fun dispose() {
        // The observer is removed before stop, so no later lifecycle event reaches the stopped
        // view model.
        feedLifecycleOwner.lifecycle.removeObserver(observer)
        vm.stop()
    }
}
