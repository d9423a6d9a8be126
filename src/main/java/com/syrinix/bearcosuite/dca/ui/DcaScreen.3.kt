package com.syrinix.bearcosuite.dca.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.syrinix.bearcosuite.dca.model.DcaJob
import com.syrinix.bearcosuite.dca.ui.components.DcaCard
import com.syrinix.bearcosuite.dca.ui.components.StatusPill
import com.syrinix.bearcosuite.ui.theme.terminalCardBg2
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalText
import kotlinx.coroutines.delay

@Composable
private fun DcaJobRow(
    job: DcaJob,
    onStop: () -> Unit,
    onClick: () -> Unit,
) {
    // Ticks once per second while the job runs, then settles on a final timestamp.
    val now by produceState(System.currentTimeMillis(), job.id, job.running) {
        while (job.running) {
            value = System.currentTimeMillis()
            delay(1000L)
        }
        // Runs once more after the job stops, so progress freezes at the stop time instead of the
        // last tick.
        value = System.currentTimeMillis()
    }
    // Clamped so a start time later than the device clock never gives negative progress.
    val elapsed = ((now - job.startedAtMillis) / 1000.0).coerceAtLeast(0.0)
    // A zero or negative duration would divide by zero, so the bar shows empty while running and
    // full once stopped.
    val timeProgress = if (job.totalDurationSeconds <= 0.0) {
        if (job.running) 0f else 1f
    } else {
        (elapsed / job.totalDurationSeconds).toFloat().coerceIn(0f, 1f)
    }
    DcaCard(
        onClick = onClick,
    ) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // Weight keeps room for the Stop button or Done pill beside long names.
            Column(Modifier.weight(1f)) {
                Text("${job.token.name} · ${job.side}", color = terminalText, fontFamily = FontFamily.Monospace)
                Text("${job.current}/${job.chunks} · ${job.status}", color = terminalGreenBright, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
            }
            if (job.running) TextButton(onClick = onStop) { Text("Stop") } else StatusPill("Done", terminal = false)
        }
        Spacer(Modifier.height(6.dp))
        LinearProgressIndicator(
            progress = { timeProgress },
            modifier = Modifier.fillMaxWidth().height(4.dp).clip(RoundedCornerShape(2.dp)),
            color = terminalGreen,
            trackColor = terminalCardBg2,
        )
        Spacer(Modifier.height(2.dp))
        // toInt truncates, so 0.999 shows 99% rather than rounding up to 100%.
        Text("${(timeProgress * 100).toInt()}% of time elapsed", color = terminalGreenBright, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
    }
}
