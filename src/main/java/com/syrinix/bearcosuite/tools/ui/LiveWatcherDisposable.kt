/*
 * Stops the live wallet watcher held in Compose state when its DisposableEffect leaves, then
 * clears that state to null.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.syrinix.bearcosuite.tools.net.LiveWalletWatcher

internal class LiveWatcherDisposable(
  private val liveWatcher: MutableState<LiveWalletWatcher?>,
) : DisposableEffectResult {
  override fun dispose() {
    liveWatcher.value?.stop()
    liveWatcher.value = null
  }
}
