package com.syrinix.bearcosuite.scout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.scout.ScoutFeed
import com.syrinix.bearcosuite.scout.Sighting
import com.syrinix.bearcosuite.scout.SightingKind
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import kotlinx.coroutines.delay

/**
 * The Scout's conduit board: a header row (hidden when [compact]) and two
 * continuously drifting ticker lanes.
 *
 * Tap a chip to open its sighting; the SPYGLASS chip calls [onSpyglass].
 * Each lane's contents are refreshed at most every 15 seconds.
 */
@Composable
fun ScoutTicker(
    board: ScoutFeed.Board,
    active: Boolean,
    compact: Boolean,
    onSighting: (Sighting) -> Unit,
    onSpyglass: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A fast poll must not shuffle the board underneath the reader's
    // eye — the contents hold still.
    val top = board.top.settled()
    // Each settled() call keeps its own held state, tied to its call position. Both calls must
    // stay unconditional.
    val bottom = board.bottom.settled()
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(3.dp),
    ) {
        if (!compact) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("CONDUIT", color = terminalOrange, fontSize = 11.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
                // IDLE gives an empty label, which hides the status text below.
                val (dot, label) = when (board.live) {
                    ScoutFeed.Live.LIVE -> terminalGreen to "LIVE LEDGER"
                    ScoutFeed.Live.CONNECTING -> terminalOrange to "CONNECTING"
                    ScoutFeed.Live.UNAVAILABLE -> terminalGreenBright to "INDEX ONLY"
                    ScoutFeed.Live.IDLE -> terminalGreenBright to ""
                }
                if (label.isNotEmpty()) {
                    Text("● $label", color = dot, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
                }
                // The weighted spacer pushes SPYGLASS to the end of the row.
                Spacer(Modifier.weight(1f))
                Text(
                    "SPYGLASS",
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .border(1.dp, terminalGreen.copy(alpha = 0.6f), RoundedCornerShape(6.dp))
                        .clickable(onClick = onSpyglass)
                        .padding(horizontal = 10.dp, vertical = 3.dp),
                    color = terminalGreen, fontSize = 11.sp, fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Monospace,
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(Color(0xFF05080A))
                .border(1.dp, terminalGreen.copy(alpha = 0.35f), RoundedCornerShape(10.dp))
                .padding(vertical = 3.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // Lanes drift faster while active.
            Lane(top, "scanning the market…", if (active) 360f else 55f, compact, onSighting)
            Lane(bottom, "waiting for the ledger…", if (active) 200f else 24f, compact, onSighting)
        }
    }
}

/**
 * Holds this list steady, adopting the latest value at most every 15
 * seconds and only when it has changed. While the held list is empty the
 * live list shows through.
 */
@Composable
private fun List<Sighting>.settled(): List<Sighting> {
    // There is no key here, so the held list changes only through the 15-second loop below.
    val held = remember { mutableStateOf(this) }
    val latest = rememberUpdatedState(this)
    LaunchedEffect(Unit) {
        while (true) {
            delay(15_000)
            // The list is replaced only when the new one differs by equality, so an unchanged poll
            // causes no recomposition.
            if (held.value != latest.value) held.value = latest.value
        }
    }
    // Until the held list is non-empty, every new value shows straight away instead of waiting up
    // to 15 seconds.
    return if (held.value.isNotEmpty()) held.value else this
}

/**
 * An endless LazyRow that drifts by [speed] dp per second. Touching the
 * lane pauses the drift, which resumes 1.2 seconds after release. An
 * empty list rolls [placeholder] instead of chips.
 */
@Composable
private fun Lane(
    items: List<Sighting>,
    placeholder: String,
    speed: Float,
    compact: Boolean,
    onSighting: (Sighting) -> Unit,
) {
    val listState = rememberLazyListState()
    val density = LocalDensity.current
    // The effect is launched once, so it reads speed through this state and picks up a new speed
    // without restarting.
    val speedState = rememberUpdatedState(speed)
    // True while a finger is on the lane; pauses the drift.
    val interacting = remember { mutableStateOf(false) }
    // Time of the last release; the drift waits 1.2 seconds after it.
    val releasedAt = remember { mutableStateOf(0L) }
    // True while the drift itself is scrolling, so its own scroll is not
    // mistaken for the reader's; any other scroll in progress is left alone.
    val driving = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        var last = withFrameNanos { it }
        while (true) {
            val now = withFrameNanos { it }
            // Frame times are in nanoseconds, so this is seconds since the last frame. At 60 fps,
            // elapsed ≈ 0.0167 s, and 55 dp/s at density 2.75 scrolls about 2.5 px this frame.
            val elapsed = (now - last) / 1_000_000_000f
            // The drift yields to a finger, to any scroll it did not start itself, and to the 1.2
            // second pause after release.
            if (!interacting.value && (!listState.isScrollInProgress || driving.value) &&
                System.currentTimeMillis() - releasedAt.value >= 1_200L &&
                elapsed > 0f && elapsed < 0.25f
            ) {
                // This is set before the scroll and cleared in finally, so a cancelled or failed
                // scroll cannot leave it stuck true.
                driving.value = true
                try {
                    listState.scrollBy(speedState.value * density.density * elapsed)
                } finally {
                    driving.value = false
                }
            }
            // This runs on paused frames too, so time spent paused is never counted once the drift
            // resumes.
            last = now
        }
    }
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .height(if (compact) 22.dp else 30.dp)
            .pointerInput(Unit) {
                // A grab is noticed on the Initial pass (before the
                // LazyRow consumes the scroll) and held until all
                // fingers lift.
                awaitEachGesture {
                    // With requireUnconsumed = false, a touch counts even when another handler has
                    // already consumed it.
                    awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
                    interacting.value = true
                    var event = awaitPointerEvent(PointerEventPass.Initial)
                    // The loop waits until no pointer is pressed, so with several fingers the
                    // pause lasts until the last one lifts.
                    while (event.changes.any { it.pressed }) {
                        event = awaitPointerEvent(PointerEventPass.Initial)
                    }
                    interacting.value = false
                    // This uses wall-clock time because the drift loop compares it with
                    // System.currentTimeMillis().
                    releasedAt.value = System.currentTimeMillis()
                }
            },
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (items.isEmpty()) {
            // The empty board must keep the tape rolling.
            items(Int.MAX_VALUE) { i ->
                Text(
                    text = placeholder,
                    modifier = Modifier.padding(horizontal = 10.dp),
                    color = terminalGreenBright.copy(alpha = 0.45f),
                    fontSize = if (compact) 10.sp else 12.sp,
                    fontFamily = FontFamily.Monospace,
                    softWrap = false,
                    maxLines = 1,
                )
            }
        } else {
            // Cycle the sightings so a short list can never run out.
            items(Int.MAX_VALUE) { i ->
                val sighting = items[i % items.size]
                SightingChip(sighting, compact) { onSighting(sighting) }
            }
        }
    }
}

@Composable
private fun SightingChip(sighting: Sighting, compact: Boolean, onClick: () -> Unit) {
    // NEW and POOL share the same color.
    val color = when (sighting.kind) {
        SightingKind.UP -> Color(0xFF39FF88)
        SightingKind.DOWN -> Color(0xFFFF5C5C)
        SightingKind.VOLUME -> Color(0xFF3DA9FF)
        SightingKind.PRESSURE -> Color(0xFFB28DFF)
        SightingKind.NEW -> Color(0xFFFFD93D)
        SightingKind.WHALE -> Color(0xFF2EE6C8)
        SightingKind.OFFER -> Color(0xFFFFA630)
        SightingKind.POOL -> Color(0xFFFFD93D)
        SightingKind.HYPER -> Color(0xFFFF5C9E)
        SightingKind.MOVE -> Color(0xFF8FA39D)
    }
    // The 50 here is a percentage, which gives the chip pill-shaped ends.
    val shape = RoundedCornerShape(50)
    Text(
        text = sighting.text,
        modifier = Modifier
            .clip(shape)
            .background(color.copy(alpha = 0.12f))
            .border(1.dp, color.copy(alpha = 0.6f), shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = if (compact) 1.dp else 4.dp),
        color = color,
        fontSize = if (compact) 10.sp else 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.Monospace,
        softWrap = false,
        maxLines = 1,
    )
}
