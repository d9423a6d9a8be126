/*
 * Maps each external sign event onto the view model's UI state. Sign requests are numbered with a
 * counter that the caller shares through externalIndex.
 */
package com.syrinix.bearcosuite.supersync.viewmodel

import com.syrinix.bearcosuite.supersync.model.ExternalSignEvent
import kotlin.jvm.internal.Ref

internal class SyncExternalEventUpdate(
    private val model: SuperSyncViewModel,
    private val externalIndex: Ref.IntRef,
    private val externalTotal: Int
) {
    suspend fun run(event: ExternalSignEvent) {
        // Ready stores the new pending request and clears the preparing flag that Preparing set.
        model._uiState.value = when (event) {
            is ExternalSignEvent.Preparing -> {
                // The counter is incremented before the copy, so the first Preparing shows
                // 1/total. A following Ready reuses that number.
                externalIndex.element++
                model._uiState.value.copy(
                    statusMessage = "Preparing sign request ${externalIndex.element}/$externalTotal...",
                    isPreparingNextSignRequest = true
                )
            }

            is ExternalSignEvent.Ready -> model._uiState.value.copy(
                statusMessage = "Waiting for sign ${externalIndex.element}/$externalTotal: " +
                    event.tokenNames.joinToString(", "),
                pendingSignRequest = PendingSignRequest(
                    uuid = event.uuid,
                    signUrl = event.signUrl,
                    qrPngUrl = event.qrPngUrl,
                    tokenNames = event.tokenNames
                ),
                isPreparingNextSignRequest = false
            )
        }
    }
}
