package com.syrinix.bearcosuite.tools.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.syrinix.bearcosuite.tools.crypto.VanitySearch

/**
 * Watches the screen's lifecycle while a vanity search may be running. When the screen
 * leaves composition the observer is removed and the search state is cleared.
 */
@Composable
fun VanityWalletCancelOnLeave(search: MutableState<VanitySearch?>) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val lifecycle = lifecycleOwner?.lifecycle
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                val s = search.value
                // ON_STOP ends a running search when the screen is merely stopped, not only on
                // disposal. A finished search is left alone.
                if (s != null && !s.done) s.stop()
            }
        }
        lifecycle?.addObserver(observer)
        onDispose {
            lifecycle?.removeObserver(observer)
            // A running search is stopped before the reference is dropped.
            val s = search.value
            if (s != null && !s.done) s.stop()
            search.value = null
        }
    }
}
