/*
 * Draws an animated two-way sync panel with Compose: a canvas of conduits, a pulsing core,
 * spinning rings and pending counters, overlaid with a main toggle and two one-way override pills.
 * SyncCore keeps a frame-driven clock in composition state and passes it, with flags derived from
 * the counts, to drawSyncCore on every frame. The clock runs 2.2 times faster while syncing, and
 * the rings also spin faster then. All clicks go straight to the caller's lambdas, so the clock is
 * the only state held here.
 */
package com.syrinix.bearcosuite.supersync.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.ui.theme.terminalBg
import com.syrinix.bearcosuite.ui.theme.terminalCardBg2
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalRed
import kotlin.math.sin
import kotlin.math.sqrt

/** Conduit colors: amber down to Xaman, cyan up to the bot. */
val SyncToXamanColor = Color(0xFFFFA726)
val SyncToBotColor = Color(0xFF4FC3F7)

/** Rail positions along the top and bottom edges, as fractions of the width; the first three carry Xaman traffic, the rest bot traffic. */
private val TOP_X = floatArrayOf(0.07f, 0.22f, 0.38f, 0.62f, 0.78f, 0.93f)
/**
 * drawSyncCore splits both arrays at a fixed index 3, so changing how many entries they hold moves
 * rails between the two directions.
 */
private val BOTTOM_X = floatArrayOf(0.13f, 0.26f, 0.40f, 0.60f, 0.74f, 0.87f)

@Composable
fun SyncCore(
    syncing: Boolean,
    toXaman: Int,
    toBot: Int,
    inSyncCount: Int,
    enabled: Boolean,
    onSync: () -> Unit,
    onToXamanOnly: () -> Unit,
    onToBotOnly: () -> Unit,
) {
    // Holds scaled time rather than wall time; it only grows, and every animation phase is derived
    // from it.
    val timeMs = remember { mutableFloatStateOf(0f) }
    // Lets the effect keyed on Unit read the current speed without being restarted when syncing
    // changes.
    val speed = rememberUpdatedState(if (syncing) 2.2f else 1f)
    LaunchedEffect(Unit) {
        // Takes the first frame as the baseline. With frames at 1000 and 1016 ms while syncing,
        // the clock gains 16 * 2.2 = 35.2.
        var last = withFrameMillis { it }
        // Runs until SyncCore leaves composition, which cancels this coroutine.
        while (true) withFrameMillis { frame ->
            timeMs.floatValue += (frame - last) * speed.value
            last = frame
        }
    }
    val measurer = rememberTextMeasurer()
    val downOn = toXaman > 0 && enabled
    val upOn = toBot > 0 && enabled
    // This ignores enabled. With inSyncCount 3 and both counts 0 it is true; one pending item to
    // the bot makes it false.
    val inSync = inSyncCount > 0 && toXaman == 0 && toBot == 0

    Box(
        modifier = Modifier.fillMaxWidth().height(250.dp),
        contentAlignment = Alignment.Center,
    ) {
        Canvas(modifier = Modifier.matchParentSize()) {
            // Reading timeMs inside the draw lambda makes the canvas redraw on every clock tick
            // without recomposing the Box.
            drawSyncCore(timeMs.floatValue, syncing, toXaman, toBot, downOn, upOn, inSync, measurer)
        }

        // Main sync toggle.
        Text(
            text = if (syncing) "Stop Sync" else "Sync Now",
            modifier = Modifier
                .clip(RoundedCornerShape(17.dp))
                .background(
                    when {
                        // Syncing takes priority, so the button shows red and stays clickable even
                        // when enabled is false, which lets a running sync be stopped.
                        syncing -> terminalRed
                        enabled -> terminalGreen
                        else -> terminalCardBg2
                    },
                )
                .clickable(enabled = enabled || syncing, onClick = onSync)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            color = when {
                syncing -> Color(0xFF06110B)
                enabled -> Color(0xFF06110B)
                else -> terminalGreenBright
            },
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Monospace,
        )

        // Manual one-way overrides on the sides.
        SidePill(
            label = "XAMAN ONLY",
            color = SyncToXamanColor,
            active = !syncing && toXaman > 0,
            onClick = onToXamanOnly,
            modifier = Modifier.align(Alignment.CenterStart).offset(x = 2.dp, y = 40.dp),
        )
        // Unlike downOn and upOn, the pills ignore enabled: each one is active whenever no sync is
        // running and its direction has pending items.
        SidePill(
            label = "DCA ONLY",
            color = SyncToBotColor,
            active = !syncing && toBot > 0,
            onClick = onToBotOnly,
            modifier = Modifier.align(Alignment.CenterEnd).offset(x = (-2).dp, y = 40.dp),
        )
    }
}

/**
 * Draws an outlined pill that takes its accent color only when active; when inactive it is grey
 * and does not respond to clicks.
 */
@Composable
private fun SidePill(label: String, color: Color, active: Boolean, onClick: () -> Unit, modifier: Modifier) {
    val shape = RoundedCornerShape(14.dp)
    Text(
        text = label,
        modifier = modifier
            .clip(shape)
            .background(if (active) terminalBg else terminalCardBg2)
            .border(if (active) 1.5.dp else 1.dp, if (active) color else terminalCardBorder, shape)
            .clickable(enabled = active, onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 5.dp),
        color = if (active) color else Color(0xFF56625E),
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.Monospace,
    )
}

/**
 * The sign of speed sets the spin direction, and segments is how many equal arc slots the ring is
 * split into.
 */
private data class Ring(val radius: Float, val speed: Float, val stroke: Float, val segments: Int)

private fun DrawScope.drawSyncCore(
    ms: Float,
    syncing: Boolean,
    toXaman: Int,
    toBot: Int,
    downOn: Boolean,
    upOn: Boolean,
    inSync: Boolean,
    measurer: TextMeasurer,
) {
    val cx = size.width / 2f
    val cy = size.height / 2f
    val c = Offset(cx, cy)
    val r = 54f * density
    /**
     * Flow repeats every 1000 scaled ms. At ms 2350, flow is 0.35.
     */
    val flow = (ms % 1000f) / 1000f

    // Conduits: each rail runs between the canvas edge and a point just outside the core.
    fun onCore(p: Offset): Offset {
        val dx = p.x - cx
        val dy = p.y - cy
        // The distance is clamped to at least 1 so a point at the center does not divide by zero.
        // The result lies on a circle 4dp outside the core, in the direction of p.
        val d = sqrt(dx * dx + dy * dy).coerceAtLeast(1f)
        return Offset(cx + dx / d * (r + 4f * density), cy + dy / d * (r + 4f * density))
    }

    /**
     * The beam animates from start toward end, so the argument order sets which way the traffic
     * appears to flow.
     */
    fun beam(start: Offset, end: Offset, color: Color, active: Boolean) {
        if (active) {
            // Two wide, faint passes (9dp and 5dp) form a glow under the dashed core line.
            for ((w, a) in listOf(9f to 0.07f, 5f to 0.12f)) {
                drawLine(color.copy(alpha = a), start, end, strokeWidth = w * density, cap = StrokeCap.Round)
            }
            // The dash interval is 22dp, so a phase of -flow * 22dp moves the dashes one full
            // interval per flow cycle, toward end.
            drawLine(
                color.copy(alpha = 0.95f),
                start,
                end,
                strokeWidth = 2.4f * density,
                cap = StrokeCap.Round,
                pathEffect = PathEffect.dashPathEffect(
                    floatArrayOf(10f * density, 12f * density),
                    -flow * 22f * density,
                ),
            )
            for (k in 0 until 2) {
                // Two particles ride half a beam apart. At flow 0.5 they sit at 0.175 and 0.675 of
                // the way from start.
                val pos = start + (end - start) * ((flow * 0.35f + k / 2f) % 1f)
                drawCircle(
                    brush = Brush.radialGradient(
                        0f to Color.White.copy(alpha = 0.95f),
                        0.25f to color.copy(alpha = 0.9f),
                        1f to color.copy(alpha = 0f),
                        center = pos,
                        radius = 9f * density,
                    ),
                    radius = 9f * density,
                    center = pos,
                )
            }
        } else {
            // Idle rails are dim, fixed-phase dashes in green, whatever their direction.
            drawLine(
                terminalGreenBright.copy(alpha = 0.22f),
                start,
                end,
                strokeWidth = 1.6f * density,
                cap = StrokeCap.Round,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(6f * density, 10f * density), 0f),
            )
        }
    }

    for (i in TOP_X.indices) {
        val edge = Offset(TOP_X[i] * size.width, 0f)
        // The left top rails run from the edge into the core and the left bottom rails run from
        // the core out to the edge, so amber traffic always moves downward and cyan traffic
        // upward.
        if (i < 3) beam(edge, onCore(edge), SyncToXamanColor, downOn)
        else beam(onCore(edge), edge, SyncToBotColor, upOn)
    }
    for (i in BOTTOM_X.indices) {
        val edge = Offset(BOTTOM_X[i] * size.width, size.height)
        if (i < 3) beam(onCore(edge), edge, SyncToXamanColor, downOn)
        else beam(edge, onCore(edge), SyncToBotColor, upOn)
    }

    // The core: a filled circle with a pulsing aura behind it.
    val pulse = (sin(ms / 640f * Math.PI.toFloat()) * 0.5f + 0.5f)
    /**
     * sin(ms / 640 * pi) has a period of 1280 scaled ms, so the aura's alpha swings between 0.28
     * and 0.50.
     */
    drawCircle(
        brush = Brush.radialGradient(
            listOf(terminalGreen.copy(alpha = 0.28f + pulse * 0.22f), Color.Transparent),
            center = c,
            radius = r * 1.9f,
        ),
        radius = r * 1.9f,
        center = c,
    )
    drawCircle(color = terminalBg.copy(alpha = 0.92f), radius = r, center = c)
    drawCircle(color = terminalGreen.copy(alpha = 0.55f), radius = r, center = c, style = Stroke(1.5f * density))

    // Orbit rings spinning in opposite directions, faster while syncing.
    val spin = ms / (if (syncing) 8f else 22f)
    val moving = downOn || upOn
    /**
     * The inner ring (4 segments, speed 1) and outer ring (6 segments, speed -0.6) turn in
     * opposite directions. Spin divides by 8 instead of 22 while syncing, on top of the clock
     * already running faster.
     */
    val rings = listOf(Ring(r + 9f * density, 1f, 3f * density, 4), Ring(r + 17f * density, -0.6f, 1.6f * density, 6))
    for (ring in rings) {
        val seg = 360f / ring.segments
        for (s in 0 until ring.segments) {
            // The double modulo keeps the angle in [0, 360) for negative speeds. With spin 100 and
            // speed -0.6, -60 becomes 300.
            val angle = ((spin * ring.speed + s * seg) % 360f + 360f) % 360f
            val tint = when {
                inSync -> terminalGreen
                !moving -> terminalGreen
                else -> {
                    // drawArc measures angles clockwise from three o'clock, so 90..270 is the left
                    // half, the Xaman side. With seg 90 and angle 80, mid is 107, which gives
                    // amber.
                    val mid = (angle + seg * 0.30f) % 360f
                    if (mid in 90f..270f) SyncToXamanColor else SyncToBotColor
                }
            }
            // Each arc sweeps 55% of its slot, which leaves visible gaps between segments.
            drawArc(
                color = tint.copy(alpha = if (moving || inSync) 0.85f else 0.35f),
                startAngle = angle,
                sweepAngle = seg * 0.55f,
                useCenter = false,
                topLeft = Offset(cx - ring.radius, cy - ring.radius),
                size = Size(ring.radius * 2, ring.radius * 2),
                style = Stroke(width = ring.stroke, cap = StrokeCap.Round),
            )
        }
    }

    // Pending counters on the left (to Xaman) and right (to the bot) flanks.
    val labelWidth = (cx - r - 26f * density).coerceAtLeast(40f * density)
    val bold = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
    /**
     * downOn already implies toXaman > 0, so a pending count always shows; when disabled it is
     * drawn at half alpha.
     */
    if (downOn || toXaman > 0) {
        val t = measurer.measure("▼ $toXaman\nTO XAMAN", bold.copy(color = SyncToXamanColor.copy(alpha = if (downOn) 1f else 0.5f)), constraints = Constraints(maxWidth = labelWidth.toInt()))
        drawText(t, topLeft = Offset(4f * density, cy - 36f * density))
    }
    if (upOn || toBot > 0) {
        // Setting minWidth equal to maxWidth fixes the box width, so End alignment pins the text
        // to the right edge. With width 400px, density 1 and r 54, labelWidth is 200 - 54 - 26 =
        // 120.
        val t = measurer.measure("▲ $toBot\nTO DCA BOT", bold.copy(color = SyncToBotColor.copy(alpha = if (upOn) 1f else 0.5f), textAlign = TextAlign.End), constraints = Constraints(minWidth = labelWidth.toInt(), maxWidth = labelWidth.toInt()))
        drawText(t, topLeft = Offset(size.width - labelWidth - 4f * density, cy - 36f * density))
    }
    if (inSync) {
        // The label is centered horizontally 22dp below the core's edge, clear of the outer ring
        // at r + 17dp.
        val t = measurer.measure("✓  IN SYNC", bold.copy(color = terminalGreen.copy(alpha = 0.9f)))
        drawText(t, topLeft = Offset(cx - t.size.width / 2f, cy + r + 22f * density))
    }
}
