package com.syrinix.bearcosuite.supersync.viewmodel

import com.syrinix.bearcosuite.supersync.net.XummClient

/**
 * Polls Xumm once to check the just-opened sign payload's resolution —
 * the "user came back from Xaman" case in the lifecycle flow.
 */
internal class ReturnedFromXamanAction(
    private val xumm: XummClient,
    private val uuid: String,
    private val model: SuperSyncViewModel
) {
    suspend fun run() {
        // A failed or missing status counts as unresolved, so the state is left untouched.
        val status = xumm.getPayloadStatus(uuid).getOrNull()
        val resolved = status?.resolved == true
        // Read after the poll, so the pending check uses the state as of the response.
        val snapshot = model._uiState.value
        model.trace(
            "returned from Xaman: ${uuid.take(8)} resolved=$resolved " +
                "stillPending=${snapshot.pendingSignRequest?.uuid == uuid}"
        )
        // Only flag the state while this request is still the pending one
        // of a running sync.
        if (resolved && snapshot.isSyncing && snapshot.pendingSignRequest?.uuid == uuid) {
            // Copied from the state after the trace line, so the line stays.
            model._uiState.value = model._uiState.value.copy(
                isPreparingNextSignRequest = true
            )
        }
    }
}
