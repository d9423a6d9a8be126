/*
 * Races a payload's resolution against a skip request in two child coroutines and cancels the one
 * that loses. It returns the resolved status, or after a skip, null unless the payload turns out
 * to be signed already.
 */
package com.syrinix.bearcosuite.supersync.repo

import com.syrinix.bearcosuite.supersync.net.XummClient
import com.syrinix.bearcosuite.supersync.net.XummPayloadCreated
import com.syrinix.bearcosuite.supersync.net.XummPayloadStatus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.selects.select

private suspend fun CoroutineScope.awaitSyncStatus(
    xumm: XummClient,
    created: XummPayloadCreated,
    skipRequests: Channel<Unit>,
): XummPayloadStatus? {
    val resolution = async { awaitResolution(xumm, created) }
    val skipping = async { awaitSkipRequest(skipRequests) }
    // The resolution maps to false and a skip maps to true.
    val skipped = select {
        resolution.onAwait { skippedStatusFalse(it) }
        skipping.onAwait { skippedTrue(it) }
    }
    return if (!skipped) {
        skipping.cancel()
        resolution.await()
    } else {
        resolution.cancel()
        // A failed poll counts as unsigned because getOrNull yields null, so the payload is
        // cancelled.
        val polled = xumm.getPayloadStatus(created.uuid).getOrNull()
        if (polled != null && polled.signed) polled else {
            xumm.cancelPayload(created.uuid)
            null
        }
    }
}
