/*
 * Suspending wrapper that forwards a message to AppState.pushActivity.
 */
package com.syrinix.bearcosuite.dca.ui

import com.syrinix.bearcosuite.dca.AppState

private suspend fun pushActivity(message: String) {
    AppState.pushActivity(message)
}
