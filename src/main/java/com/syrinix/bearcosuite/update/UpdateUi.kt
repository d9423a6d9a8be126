/*
 * Shows app update status from the shared AppUpdater.state flow in three places: a dismissible
 * banner, a card that is always shown, and a full-screen gate for when the state is marked
 * required. Each composable collects the same StateFlow and builds remembered callbacks that
 * launch work in its own composition coroutine scope. Rendering of the common phases is handed to
 * UpdateBody, which shows or hides notes, the Later button and up-to-date text based on inBanner.
 * The banner returns early whenever state.required is true, so in that case only the overlay
 * shows. The overlay re-checks once a minute while required, and swallows back presses and touches
 * meant for the UI behind it.
 */
package com.syrinix.bearcosuite.update

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.ui.theme.terminalBg
import com.syrinix.bearcosuite.ui.theme.terminalCardBg2
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalRed
import com.syrinix.bearcosuite.ui.theme.terminalText
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A LaunchedEffect keyed on Unit runs once each time the banner enters composition, so check is
 * called with false only on the first frame, not on every recomposition.
 */
@Composable
fun UpdateBanner() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val state by AppUpdater.state.collectAsState()
    LaunchedEffect(Unit) { AppUpdater.check(context, false) }

    // An ERROR phase counts only when info is set, because the Retry button in UpdateBody needs
    // it. An ERROR with null info shows no banner at all.
    val visible = state.phase == AppUpdater.Phase.AVAILABLE ||
        state.phase == AppUpdater.Phase.DOWNLOADING ||
        state.phase == AppUpdater.Phase.READY ||
        (state.phase == AppUpdater.Phase.ERROR && state.info != null)
    // When the update is required, ForcedUpdateOverlay covers the screen instead, so the banner
    // and the gate never appear together.
    if (!visible || state.required) return

    val orange = terminalOrange
    val colors = CardDefaults.cardColors(containerColor = terminalCardBg2)
    val border = BorderStroke(1.dp, orange)
    // Keying remember on scope and context keeps the same lambda instance across recompositions.
    // It is rebuilt only if either key changes.
    val onDownload: () -> Unit = remember(scope, context) { { scope.launch { downloadFromBanner(context) } } }
    val onInstall: () -> Unit = remember(context) { { AppUpdater.install(context) } }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp),
        colors = colors,
        border = border,
    ) {
        Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp)) {
            UpdateBody(state = state, inBanner = true, onDownload = onDownload, onInstall = onInstall)
        }
    }
}

/**
 * Unlike the banner, this card renders in every phase and also offers a manual re-check below the
 * shared body.
 */
@Composable
fun UpdateCard() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The State holder is kept alongside the delegated value because UpdateCheckLabel takes the
    // holder itself rather than a snapshot.
    val stateHolder = AppUpdater.state.collectAsState()
    val state by stateHolder
    val colors = CardDefaults.cardColors(containerColor = terminalCardBg2)
    val onDownload: () -> Unit = remember(scope, context) { { scope.launch { downloadFromCard(context) } } }
    val onInstall: () -> Unit = remember(context) { { AppUpdater.install(context) } }
    val onRecheck: () -> Unit = remember(scope, context) { { scope.launch { checkFromCard(context) } } }
    Card(modifier = Modifier.fillMaxWidth(), colors = colors) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            val mono = FontFamily.Monospace
            Text("APP UPDATES", color = terminalGreenBright, fontFamily = mono, style = MaterialTheme.typography.labelSmall)
            Text(
                "Installed: ${AppUpdater.installedName(context)} (build ${AppUpdater.installedCode(context)})",
                color = terminalText, fontFamily = mono, style = MaterialTheme.typography.bodySmall,
            )
            UpdateBody(state = state, inBanner = false, onDownload = onDownload, onInstall = onInstall)
            // The re-check button is disabled while the phase is CHECKING or DOWNLOADING, so it
            // cannot be tapped while either is in progress.
            TextButton(
                onClick = onRecheck,
                enabled = state.phase != AppUpdater.Phase.CHECKING &&
                    state.phase != AppUpdater.Phase.DOWNLOADING,
            ) { UpdateCheckLabel(stateHolder) }
        }
    }
}

/**
 * Picks one layout per phase. A true inBanner hides release notes and UP_TO_DATE text and adds a
 * Later button. Any phase not listed falls to else and renders nothing.
 */
@Composable
private fun UpdateBody(
    state: AppUpdater.State,
    inBanner: Boolean,
    onDownload: () -> Unit,
    onInstall: () -> Unit,
) {
    val green = terminalGreen
    val orange = terminalOrange
    val red = terminalRed
    val text = terminalText
    val mono = FontFamily.Monospace
    when (state.phase) {
        AppUpdater.Phase.AVAILABLE -> {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    val info = state.info
                    Text("Update available: ${info?.name}", color = orange, fontFamily = mono, style = MaterialTheme.typography.bodySmall)
                    // Notes appear only in the card, and only when they contain non-whitespace
                    // text.
                    if (!inBanner) info?.notes?.takeIf { it.isNotBlank() }?.let {
                        Text(it, color = text, fontFamily = mono, style = MaterialTheme.typography.labelSmall)
                    }
                }
                TextButton(onClick = onDownload) { Text("Update") }
                // Later is offered only in the banner, where it calls AppUpdater.dismiss.
                if (inBanner) TextButton(onClick = { AppUpdater.dismiss() }) { Text("Later") }
            }
        }
        AppUpdater.Phase.DOWNLOADING -> {
            Column {
                val info = state.info
                // Progress is a fraction that is scaled and truncated. For example, 0.437 times
                // 100 is 43.7, and toInt gives 43%.
                Text(
                    "Downloading ${info?.name}... ${(state.progress * 100).toInt()}%",
                    color = orange, fontFamily = mono, style = MaterialTheme.typography.bodySmall,
                )
                // The lambda form of progress reads state.progress when the indicator draws.
                LinearProgressIndicator(
                    progress = { state.progress },
                    modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                    color = green,
                )
            }
        }
        AppUpdater.Phase.READY -> {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // A blank message falls back to a default ready text.
                Text(state.message.ifBlank { "Ready to install." }, color = green, fontFamily = mono, style = MaterialTheme.typography.bodySmall, modifier = Modifier.weight(1f))
                TextButton(onClick = onInstall) { Text("Install") }
            }
        }
        AppUpdater.Phase.ERROR -> {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(state.message, color = red, fontFamily = mono, style = MaterialTheme.typography.bodySmall, modifier = Modifier.weight(1f))
                // Retry reuses the download callback, so it is shown only when there is update
                // info to download again.
                if (state.info != null) TextButton(onClick = onDownload) { Text("Retry") }
            }
        }
        AppUpdater.Phase.UP_TO_DATE -> {
            // The up-to-date message appears only in the card, never in the banner.
            if (!inBanner) Text(state.message, color = green, fontFamily = mono, style = MaterialTheme.typography.bodySmall)
        }
        else -> Unit
    }
}

// Full-screen forced update gate. Locks app use until installed; NOT dismissible by back.
@Composable
fun ForcedUpdateOverlay() {
    // Both effects below are declared before the early return on required. This way the remembered
    // floor is applied, and the polling effect exists, even while nothing is required yet.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val stateHolder = AppUpdater.state.collectAsState()
    val state by stateHolder

    // Apply the remembered update floor on first composition
    LaunchedEffect(Unit) { AppUpdater.applyRememberedFloor(context) }

    // Keep re-checking every minute while the update is required.
    val forced = state.required
    // Keying on forced restarts the effect when required flips. The loop reads
    // AppUpdater.state.value on each pass instead of the captured state, so it sees the latest
    // phase and stops once required turns false. It calls check only from IDLE or ERROR, so an
    // in-flight check, a download or a READY install is left alone. For example, ERROR at 0s
    // triggers a check, while DOWNLOADING at 60s is skipped.
    LaunchedEffect(forced) {
        while (AppUpdater.state.value.required) {
            val phase = AppUpdater.state.value.phase
            if (phase == AppUpdater.Phase.IDLE || phase == AppUpdater.Phase.ERROR) {
                AppUpdater.check(context, true)
            }
            // delay suspends in a cancellable way, so leaving composition or a change of key
            // cancels the loop between checks.
            delay(60_000)
        }
    }

    // The early return comes after the effects, which keeps them in composition when nothing is
    // required.
    if (!state.required) return
    val red = terminalRed
    val green = terminalGreen
    val orange = terminalOrange
    val text = terminalText
    val mono = FontFamily.Monospace

    BackHandler {} // swallow back; no escape
    // A clickable with no indication and an empty onClick consumes taps without visual feedback,
    // so input cannot reach the UI drawn underneath.
    val interaction = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(terminalBg)
            .clickable(
                interactionSource = interaction,
                indication = null,
                onClick = {},
            ),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(28.dp)
                .border(2.dp, red, RoundedCornerShape(14.dp))
                .background(red.copy(alpha = 0.08f), RoundedCornerShape(14.dp))
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                imageVector = Icons.Filled.Warning,
                contentDescription = null,
                modifier = Modifier.size(56.dp),
                tint = red,
            )
            Spacer(Modifier.height(12.dp))
            Text(
                text = "SECURITY UPDATE REQUIRED",
                color = red,
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = mono,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(10.dp))
            Text(
                text = "Install the update to carry on. Your wallets and settings stay exactly as they are.",
                color = text,
                fontSize = 13.sp,
                fontFamily = mono,
                textAlign = TextAlign.Center,
                lineHeight = 19.sp,
            )
            Spacer(Modifier.height(18.dp))
            // DOWNLOADING, READY and CHECKING each get their own view. Every other phase,
            // including IDLE, AVAILABLE and ERROR, reaches the else branch with a single action
            // button.
            when (state.phase) {
                AppUpdater.Phase.DOWNLOADING -> {
                    val info = state.info
                    Text(
                        text = "Downloading ${info?.name}... ${(state.progress * 100).toInt()}%",
                        color = orange,
                        fontSize = 12.sp,
                        fontFamily = mono,
                    )
                    LinearProgressIndicator(
                        progress = { state.progress },
                        modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                        color = green,
                    )
                }
                AppUpdater.Phase.READY -> {
                    Text(
                        text = state.message.ifBlank { "Ready to install." },
                        color = green,
                        fontSize = 12.sp,
                        fontFamily = mono,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(8.dp))
                    Button(
                        onClick = { AppUpdater.install(context) },
                        colors = ButtonDefaults.buttonColors(containerColor = green, contentColor = Color.Black),
                    ) { Text("INSTALL", fontWeight = FontWeight.Bold, fontFamily = mono) }
                }
                AppUpdater.Phase.CHECKING -> {
                    Text(
                        text = "Checking for the update...",
                        color = terminalGreenBright,
                        fontSize = 12.sp,
                        fontFamily = mono,
                    )
                }
                else -> {
                    // The error message is shown above the button only for ERROR. Other phases in
                    // this branch show just the button.
                    if (state.phase == AppUpdater.Phase.ERROR) {
                        Text(
                            text = state.message,
                            color = red,
                            fontSize = 12.sp,
                            fontFamily = mono,
                            textAlign = TextAlign.Center,
                        )
                        Spacer(Modifier.height(8.dp))
                    }
                    // The label depends only on info: null gives TRY AGAIN, otherwise UPDATE NOW.
                    // Both launch forcedUpdateAction in the overlay's scope with the State holder.
                    Button(
                        onClick = { scope.launch { forcedUpdateAction(context, stateHolder) } },
                        colors = ButtonDefaults.buttonColors(containerColor = red, contentColor = Color.White),
                    ) { Text(if (state.info == null) "TRY AGAIN" else "UPDATE NOW", fontWeight = FontWeight.Bold, fontFamily = mono) }
                }
            }
        }
    }
}
