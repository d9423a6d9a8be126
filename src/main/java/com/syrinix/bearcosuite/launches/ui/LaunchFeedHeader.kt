/*
 * Renders the header item of the launch feed from two observed states. The push status drives a
 * switch and a colored label, and the list state supplies the last update time and any error.
 * Because both State values are read inside Content, the header recomposes when either changes.
 */
package com.syrinix.bearcosuite.launches.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.launches.push.LaunchPush
import com.syrinix.bearcosuite.launches.viewmodel.LaunchListState
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalRed
import java.util.Date

/**
 * Status/meta row above the list: the push-notification switch, then the push status, the last update time and
 * any error.
 */
internal class LaunchFeedHeader(
    private val mono: GenericFontFamily,
    private val pushStatus: State<LaunchPush.Status>,
    private val state: State<LaunchListState>
) {
    @Composable
    fun LazyItemScope.Content() {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            val context = LocalContext.current
            // The switch is disabled only when push is not configured; in every other status the
            // user can toggle it.
            val configured = pushStatus.value != LaunchPush.Status.NOT_CONFIGURED
            // Checked means configured and not OFF, so REGISTERING, REGISTERED and FAILED all show
            // the switch on; toggling it off and on is how FAILED is retried, as its label says.
            val enabled = configured && pushStatus.value != LaunchPush.Status.OFF
            // The change handler is remembered per context, so the Switch keeps the same callback
            // instance across recompositions.
            Switch(
                checked = enabled,
                onCheckedChange = remember(context) { { on: Boolean -> LaunchPush.setEnabled(context, on) } },
                enabled = configured
            )
            val pushLabel =
                when (pushStatus.value) {
                    LaunchPush.Status.NOT_CONFIGURED -> "push not set up"
                    LaunchPush.Status.OFF -> "push notifications: OFF"
                    LaunchPush.Status.REGISTERING -> "push notifications: connecting"
                    LaunchPush.Status.REGISTERED -> "push notifications: ON"
                    LaunchPush.Status.FAILED -> "push notifications: failed (retry by toggling)"
                }
            // Red marks the two statuses in which push is not working, FAILED and NOT_CONFIGURED;
            // the other three are green.
            val pushColor =
                if (pushStatus.value == LaunchPush.Status.FAILED ||
                    pushStatus.value == LaunchPush.Status.NOT_CONFIGURED)
                    terminalRed
                else
                    terminalGreenBright
            Text(
                text = pushLabel,
                color = pushColor,
                fontSize = 11.sp,
                fontFamily = mono
            )
            // Shown only once the list state has an update time; Date reads the value as epoch
            // milliseconds.
            state.value.updatedAt?.let {
                Text(
                    text = "updated ${timeFmt.format(Date(it))}",
                    color = terminalGreenBright,
                    fontSize = 11.sp,
                    fontFamily = mono
                )
            }
        }
        // Emitted only when the list state carries an error, as a second element of the item after
        // the status row.
        state.value.error?.let {
            Text(
                text = it,
                color = terminalRed,
                fontFamily = mono,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(top = 6.dp)
            )
        }
    }
}
