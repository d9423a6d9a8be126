/*
 * Renders the sweep schedule card as a Compose column that is driven by observed state: the
 * schedule, a clock value, the view model's UI state and a status message. Each recomposition
 * derives a progress fraction and a headline by comparing the schedule's anchor and next
 * timestamps against the clock. Cadence buttons either send a mode straight to the view model or
 * stage it in confirmMode for the caller to confirm. Mode-specific rows edit the daily time or the
 * custom count and unit through setScheduleParams, while customText, owned by the caller, holds
 * the raw field text apart from the stored value.
 */
package com.syrinix.bearcosuite.supersync.ui

import android.app.TimePickerDialog
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.tools.crypto.VanityOdds
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalText
import java.util.Calendar

/** The sweep schedule card's content: cadence, daily time or custom interval, countdown and notes. */
@Composable
internal fun SweepScheduleCardColumnContent(
    orange: androidx.compose.ui.graphics.Color,
    targetNickname: String?,
    hasTarget: Boolean,
    sched: androidx.compose.runtime.State<com.syrinix.bearcosuite.supersync.store.SweepSchedule>,
    now: androidx.compose.runtime.State<Long>,
    uiState: androidx.compose.runtime.State<com.syrinix.bearcosuite.supersync.viewmodel.SuperSyncUiState>,
    viewModel: com.syrinix.bearcosuite.supersync.viewmodel.SuperSyncViewModel,
    confirmMode: androidx.compose.runtime.MutableState<String?>,
    context: android.content.Context,
    customText: androidx.compose.runtime.MutableState<String>,
    message: androidx.compose.runtime.State<String>
) {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text("SWEEP SCHEDULE", color = terminalGreen, fontFamily = FontFamily.Monospace, fontWeight = FontWeight.Bold)

        // The span between anchor and next sweep is clamped to at least 1 ms, so the division
        // below never divides by zero or by a negative span; for example, anchor equal to next
        // gives 1.
        val interval = (sched.value.nextMs - sched.value.anchorMs).coerceAtLeast(1L)
        // Elapsed share of the current interval: with anchor 0, next 3,600,000 and now 900,000
        // this is 0.25. Once the sweep is overdue it clamps to 1, and while inactive it is always
        // 0.
        val progress = if (sched.value.active) ((now.value - sched.value.anchorMs).toFloat() / interval).coerceIn(0f, 1f) else 0f
        // Order matters: an inactive schedule reads OFF even while a sweep runs. Otherwise the
        // remaining time is nextMs minus now, and humanRemaining shows an overdue value as 0s.
        val headline = when {
            !sched.value.active -> "AUTO SWEEP OFF"
            uiState.value.isSweeping -> "AUTO-SWEEPING NOW"
            else -> "NEXT SWEEP IN  ${humanRemaining(sched.value.nextMs - now.value)}"
        }
        // The headline is green while a schedule is active and the bright variant while it is off.
        Text(
            headline,
            color = if (sched.value.active) terminalGreen else terminalGreenBright,
            fontSize = 20.sp,
            fontFamily = FontFamily.Monospace,
            fontWeight = FontWeight.Bold
        )
        // The bar switches to the caller's orange while a sweep is in progress and is green
        // otherwise.
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp),
            color = if (uiState.value.isSweeping) orange else terminalGreen,
            trackColor = terminalGreen.copy(alpha = 0.15f),
        )

        // Cadence buttons.
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The first string of each pair is both the value sent to the view model and what
            // sched.value.mode is compared with for highlighting; the second string is only the
            // visible label.
            listOf("off" to "Off", "daily" to "Daily", "6h" to "6 hours", "custom" to "Custom").forEach { (m, label) ->
                val selected = sched.value.mode == m
                Button(
                    onClick = {
                        // While no schedule runs, a new mode is only staged for confirmation.
                        when {
                            // Off is applied at once in every case, so turning the schedule off
                            // never waits for confirmation.
                            m == "off" -> viewModel.setScheduleMode(m)
                            // While no schedule is active, a non-off mode only goes into
                            // confirmMode, and the highlight does not move until something else
                            // applies it. While active, switching between modes applies directly.
                            !sched.value.active -> confirmMode.value = m
                            else -> viewModel.setScheduleMode(m)
                        }
                    },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (selected) terminalGreen else Color.Transparent,
                        contentColor = if (selected) Color.Black else terminalGreen,
                    ),
                    border = BorderStroke(1.dp, terminalGreen.copy(alpha = if (selected) 1f else 0.4f)),
                    contentPadding = PaddingValues(horizontal = 4.dp, vertical = 6.dp),
                    content = { SweepScheduleCardLabel(label) },
                )
            }
        }

        // Daily options — when does it sweep?
        if (sched.value.mode == "daily") {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    "Sweep every day at ",
                    color = terminalText,
                    fontSize = 12.sp,
                    fontFamily = FontFamily.Monospace,
                )
                // Built anew on each recomposition from the stored hour and minute; the date and
                // seconds stay at the current moment, and this instance is used only for the
                // button label.
                val pickerInstance = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, sched.value.dailyHour)
                    set(Calendar.MINUTE, sched.value.dailyMinute)
                }
                // Opens a 12-hour picker (is24HourView false) seeded with the stored time. A
                // chosen time goes straight to setScheduleParams with no confirmation, and
                // cancelling the dialog changes nothing.
                OutlinedButton(
                    onClick = {
                        TimePickerDialog(
                            context,
                            { _, hour, minute ->
                                viewModel.setScheduleParams(dailyHour = hour, dailyMinute = minute)
                            },
                            sched.value.dailyHour,
                            sched.value.dailyMinute,
                            false,
                        ).show()
                    },
                    content = { SweepScheduleTimeLabel(pickerInstance) },
                )
            }
        }

        // Custom options — how often + unit.
        if (sched.value.mode == "custom") {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                Text("Every", color = terminalText, fontSize = 12.sp, fontFamily = FontFamily.Monospace)
                // The field shows customText, which can differ from the stored value. Input keeps
                // only digits and then the first three, so typing "1a25" leaves "125" and sends
                // 125. Empty or zero text, such as "000", updates the field but sends nothing, so
                // the stored value stays as it was.
                OutlinedTextField(
                    value = customText.value,
                    onValueChange = { v ->
                        val digits = v.filter { it.isDigit() }.take(3)
                        customText.value = digits
                        digits.toIntOrNull()?.let { n ->
                            if (n > 0) viewModel.setScheduleParams(value = n)
                        }
                    },
                    modifier = Modifier.width(80.dp),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                )
                // Each unit click is sent immediately; the outline is full strength only for the
                // unit that matches sched.value.unit.
                listOf("minutes", "hours", "days").forEach { u ->
                    val selected = sched.value.unit == u
                    OutlinedButton(
                        onClick = { viewModel.setScheduleParams(unit = u) },
                        border = BorderStroke(
                            1.dp,
                            terminalGreen.copy(alpha = if (selected) 1f else 0.3f),
                        ),
                        contentPadding = PaddingValues(horizontal = 6.dp, vertical = 4.dp),
                        content = { SweepScheduleUnitLabel(selected, u) },
                    )
                }
            }
        }

        // The next-sweep line and the missing-target warning appear only while a schedule is
        // active.
        if (sched.value.active) {
            // A new formatter is built each recomposition in the default locale; in an English
            // locale this gives text like "Mon 3:05 PM".
            val fmt = java.text.SimpleDateFormat("EEE h:mm a", java.util.Locale.getDefault())
            // The percentage comes from the schedule itself, and " -> nickname" is appended only
            // when targetNickname is non-null.
            Text(
                "Next sweep: ${fmt.format(java.util.Date(sched.value.nextMs))} - ${sched.value.pct}% of each token" +
                    (targetNickname?.let { " -> $it" } ?: ""),
                color = terminalGreenBright,
                fontSize = 11.sp,
                fontFamily = FontFamily.Monospace,
            )
            // This warning depends only on hasTarget, not on whether a nickname was passed.
            if (!hasTarget) {
                Text(
                    "No Xaman wallet is picked - a scheduled sweep is skipped until you pick one.",
                    color = orange,
                    fontSize = 11.sp,
                    fontFamily = FontFamily.Monospace,
                )
            }
        }
        // Blank or whitespace-only messages are hidden; any other message shows in orange.
        message.value.takeIf { it.isNotBlank() }?.let {
            Text(it, color = orange, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
        }
        // This help text is shown in every mode, whether or not a schedule is active.
        Text(
            "Auto-sweep needs a Xaman wallet picked above - that's where the tokens go. " +
                "Runs Sweep Now with the % slider above, on its own. " +
                "While a schedule is on, a notification keeps the app running in the background, so it still fires " +
                "after you leave the app; your wallet must stay unlocked (if Android closes the app anyway, the run " +
                "is skipped, not made up). Shortest custom interval is 5 minutes.",
            color = terminalGreenBright,
            fontSize = 10.sp,
            fontFamily = FontFamily.Monospace,
        )
    }
}

/** Countdown text for the time left; an overdue (negative) time shows as "0s". */
private fun humanRemaining(ms: Long): String = VanityOdds.humanDuration(ms.coerceAtLeast(0L) / 1000)
