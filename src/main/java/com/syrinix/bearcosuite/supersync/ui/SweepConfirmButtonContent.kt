/*
 * Renders the button that confirms a pending sweep. A click first hides the confirmation by
 * clearing showSweepConfirm and then calls the view model's sweepNow with the current sweep
 * percentage.
 */
package com.syrinix.bearcosuite.supersync.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.supersync.viewmodel.SuperSyncViewModel

@Composable
internal fun SweepConfirmButtonContent(
    viewModel: SuperSyncViewModel,
    showSweepConfirm: MutableState<Boolean>,
    sweepPct: MutableState<Float>,
) {
    // The percentage is truncated, not rounded: a slider value of 49.8 sends 49.
    TextButton(
        onClick = {
            showSweepConfirm.value = false
            viewModel.sweepNow(sweepPct.value.toInt())
        },
    ) {
        Text("Confirm Sweep", fontFamily = FontFamily.Monospace, fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }
}
