/*
 * Publishes DCA wallet sync progress to the UI status message and the trace log.
 */
package com.syrinix.bearcosuite.supersync.viewmodel

internal inline fun SuperSyncViewModel.botLog(done: Int, total: Int, msg: String) {
    val line = "Syncing to DCA wallet: $done/$total ($msg)"
    _uiState.value = _uiState.value.copy(statusMessage = line)
    trace("DCA wallet $done/$total: $msg")
}
