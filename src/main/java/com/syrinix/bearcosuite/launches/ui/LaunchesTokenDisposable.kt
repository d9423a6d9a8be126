package com.syrinix.bearcosuite.launches.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.syrinix.bearcosuite.launches.viewmodel.LaunchTokenViewModel

/**
 * The disposable effect that removes the lifecycle observer and closes the token view model.
 */
internal class LaunchesTokenDisposable(
    private val tokenLifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val tokenVm: LaunchTokenViewModel
) : DisposableEffectResult {
    override fun dispose() {
        // The observer is removed before close, so no later lifecycle event reaches the closed
        // token view model.
        tokenLifecycleOwner.lifecycle.removeObserver(observer)
        tokenVm.close()
    }
}
