/*
 * Builds the sweep button's text from the UI state and the chosen sweep settings. While a sweep
 * runs, the text is a fixed progress word; otherwise it is "Sweep Now", plus details once a target
 * wallet is chosen.
 */
package com.syrinix.bearcosuite.supersync.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.supersync.model.ExternalWallet
import com.syrinix.bearcosuite.supersync.viewmodel.SuperSyncUiState

@Composable
internal fun RowScope.SweepNowButtonLabel(
    sweepTarget: ExternalWallet?,
    sweepCount: Int,
    state: State<SuperSyncUiState>,
    sweepPct: MutableState<Float>,
) {
    val label = if (state.value.isSweeping) {
        "Sweeping..."
    } else {
        // Details are only shown once a sweep target is selected
        val details = if (sweepTarget != null) {
            // A nickname that is empty or only whitespace falls back to the generic word
            // "external".
            val who = sweepTarget.nickname.ifBlank { "external" }
            val pct = sweepPct.value.toInt()
            // With a count of 1 the text says "token", and any other count, including 0, says
            // "tokens". For example, 50.7% of 3 tokens to an unnamed wallet reads " (50% of 3
            // tokens to external)".
            val sfx = if (sweepCount == 1) "" else "s"
            " ($pct% of $sweepCount token$sfx to $who)"
        } else {
            ""
        }
        "Sweep Now$details"
    }
    // Allowing two lines lets the detail suffix wrap; anything longer is cut off.
    Text(label, fontFamily = FontFamily.Monospace, fontSize = 12.sp, fontWeight = FontWeight.Bold, maxLines = 2)
}
