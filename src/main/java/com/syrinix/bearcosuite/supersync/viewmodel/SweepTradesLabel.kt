/*
 * Records a sweep step label in the app activity log, then shows it, prefixed with "Sweep: ", as
 * the status message.
 */
package com.syrinix.bearcosuite.supersync.viewmodel

import com.syrinix.bearcosuite.dca.AppState

internal class SweepTradesLabel(
    private val app: AppState,
    private val model: SuperSyncViewModel
) {
    suspend fun run(label: String) {
        app.pushActivity(label)
        model._uiState.value = model._uiState.value.copy(statusMessage = "Sweep: $label")
    }
}
