package com.syrinix.bearcosuite.combine.ui.components

import android.graphics.Paint
import android.graphics.RectF
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.dp
import com.syrinix.bearcosuite.R
import com.syrinix.bearcosuite.ui.theme.terminalPanelBg
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

// Animated scene of a tractor plowing through a flower field and tossing coins into
// its wagon. The artwork is built on a fixed 320x120 design canvas scaled uniformly
// to the composable's height, so every gap/offset stays the same regardless of
// device width. The driver image is [R.drawable.byte_driver].

private const val DESIGN_W = 320f
private const val DESIGN_H = 120f

// Tunables (design units / seconds; scaled per frame).
private const val TRACTOR_SPEED = 31.25f
private const val TRACTOR_START = -140f
private const val TRACTOR_END_MARGIN = 40f
private const val FLOWER_SPACING = 26f
private const val FLOWER_X0 = 20f
private const val PLOW_LEAD = 132f
private const val FLIGHT_S = 0.85f
private const val COIN_INTERVAL = 0.15f

// Wagon (coin catcher) in tractor-local design units.
private const val WAGON_L = -104f
private const val WAGON_R = -20f
private const val WAGON_TOP = 60f
private const val WAGON_BOT = 84f

// Palette.
private val STEM = Color(0xFF34D399)
private val PETAL = Color(0xFFFFD93D)
private val SEED = Color(0xFF5C4033)
private val SOIL = Color(0xFF5C4033)
private val COIN = Color(0xFFFFD93D)
private val BODY = Color(0xFF22B866)
private val BODY_DARK = Color(0xFF15814A)
private val BODY_LIGHT = Color(0xFF5BE39A)
private val OUTLINE = Color(0xFF0E5C34)

// Work-in-design-units helpers (the transform already maps design->pixels).
private fun px(x: Float, y: Float) = Offset(x, y)
private fun DrawScope.line(a: Offset, b: Offset, color: Color, w: Float) = drawLine(color, a, b, w)

/**
 * Draws field -> wagon -> tractor -> smoke -> flying-coin arcs, using
 * `R.drawable.byte_driver` as the driver in the cab. [onPass] fires once per cycle,
 * after the tractor has left past the right edge. Tap toggles play.
 */
@Composable
public fun TractorPlowingScene(
    modifier: Modifier = Modifier,
    onPass: (() -> Unit)? = null,
) {
    val tractor = ImageBitmap.imageResource(R.drawable.byte_driver)

    // Expose the onPass hook across recompositions without restarting the loop.
    val currentOnPass by rememberUpdatedState(onPass)

    // Animation state read only inside draw{}, so frames don't trigger recomposition.
    var elapsed by remember { mutableFloatStateOf(0f) }   // animated clock; survives pause
    // The initial 16 s matches the duration computed below for a 320-unit width.
    var cycle by remember { mutableFloatStateOf(16f) }    // seconds per cycle; synced to canvas width below
    var running by remember { mutableStateOf(true) }

    // One LaunchedEffect advances the clock every frame and emits onPass once per lap.
    // Restarted on play/pause; cancelled on leave.
    LaunchedEffect(running) {
        // While paused the effect ends at once and elapsed keeps its value, so playback resumes at
        // the same phase.
        if (!running) return@LaunchedEffect
        // Take the baseline from a fresh frame, so time spent paused is never added to elapsed.
        var last = withFrameNanos { it }
        // Start the lap counter from the clock already reached, so resuming after a pause does not
        // fire onPass again for laps counted before the pause.
        var pass = (elapsed / cycle).toInt()
        while (true) {
            val now = withFrameNanos { it }
            elapsed += (now - last) / 1e9f
            val p = (elapsed / cycle).toInt()
            // This fires once per frame at most. If one long frame jumps several laps, or cycle
            // shrinks after a resize, the skipped laps collapse into a single call.
            if (p > pass) { currentOnPass?.invoke(); pass = p }
            last = now
        }
    }

    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(100.dp)
            .background(terminalPanelBg)
            .clickable { running = !running },
    ) {
        // The whole 120-unit design height maps onto the canvas height.
        val unit = size.height / DESIGN_H            // uniform scale: 1 design unit -> pixels
        // The design width never drops below 320. On a narrow canvas the scene is not squeezed and
        // simply extends past the right edge.
        val w = max(DESIGN_W, size.width / unit)     // grow past 320u on wide screens, never shrink

        // Tractor crosses the full canvas width; keep the cycle length synced to it.
        run {
            // The tractor travels from TRACTOR_START to w + TRACTOR_END_MARGIN. With w = 320 that
            // is (40 + 320 + 140) / 31.25 = 16 s, which matches the initial cycle.
            val dur = (TRACTOR_END_MARGIN + w - TRACTOR_START) / TRACTOR_SPEED
            // Write the state only on a real change, so drawing does not store into state on every
            // frame.
            if (dur != cycle) cycle = dur
        }
        val ph = elapsed % cycle                                 // phase within the cycle
        val curX = TRACTOR_START + ph * TRACTOR_SPEED            // tractor nose, design x

        // The 14-unit margin keeps the last flower inside w. At w = 320 this gives 12 flowers, the
        // last at x = 306. max(1, ...) keeps at least one.
        val flowerCount = max(1, ((w - FLOWER_X0 - 14f) / FLOWER_SPACING).toInt() + 1)

        // Scaling about the origin keeps design (0, 0) at the canvas top-left.
        withTransform({ scale(unit, unit, Offset.Zero) }) {
            drawBackdrop(curX, w)
            drawField(curX, flowerCount)
            drawWagon(curX, ph, cycle)
            drawTractor(curX, tractor)
            drawSmoke(curX, ph)
            drawParticles(curX, ph)
        }
    }
}

/** Sky, stars, hills, and soil strips (tilled vs. ahead). */
private fun DrawScope.drawBackdrop(curX: Float, w: Float) {
    // Sky (h = 96).
    drawRect(
        brush = Brush.verticalGradient(listOf(Color(0xFF0A1517), Color(0xFF16282B)), 0f, 96f),
        topLeft = px(0f, 0f),
        size = Size(w, 96f),
    )
    // Stars (deterministic hash so they never flicker).
    val stars = (w / 18f).toInt()
    for (i in 0 until stars) {
        // Stars depend only on i and w, so they do not move between frames. sx wraps i * 53 within
        // the width, and sy stays within 6..45.
        val sx = (i * 53 % max(1, w.toInt())).toFloat()
        val sy = (6 + i * 29 % 40).toFloat()
        drawCircle(Color(255, 255, 255, 70 + i * 17 % 90), 0.9f, px(sx, sy))
    }
    // Hills: wavy silhouette above the horizon (y=96) from design x 0 to w.
    val hill = Path()
    hill.moveTo(0f, 96f)
    // The two extra segments carry the hill points past w. The final lineTo pulls the path back to
    // w before closing.
    val segs = (w / 20f).toInt() + 2
    for (i in 0..segs) {
        val hx = i * 20f
        val hy = 78f + sin(i * 0.55f) * 7f + sin(i * 1.3f) * 4f
        hill.lineTo(hx, hy)
    }
    hill.lineTo(w, 96f)
    hill.close()
    drawPath(hill, Color(0xFF12302A))
    // Soil: a far strip everywhere, a near (tilled) strip behind the tractor, with furrows.
    drawRect(Color(0xFF1E3A22), px(0f, 96f), Size(w, 30f))
    // The edge is 0 when curX is -140. Clamping at 0 keeps the tilled strip width from going
    // negative.
    val plowEdge = max(0f, curX + 140f)
    drawRect(SOIL, px(0f, 96f), Size(plowEdge, 30f))
    for (y in listOf(101f, 107f, 113f)) {
        line(px(0f, y), px(plowEdge, y), Color(0xFF44301F), 1.2f)
    }
    // Clods in the tilled band.
    val clods = (plowEdge / 14f).toInt()
    for (i in 0 until clods) {
        drawCircle(Color(0xFF7A5A3C), 0.6f, px(i * 14f + 5f, 99f + (i % 3) * 6f))
    }
}

/** Growing flowers: stalk, leaf, and a 10-petal head with seed center. Gone once plowed. */
private fun DrawScope.drawField(curX: Float, flowerCount: Int) {
    for (i in 0 until flowerCount) {
        val fx = FLOWER_X0 + i * FLOWER_SPACING
        // A flower disappears once the tractor nose plus PLOW_LEAD reaches its x.
        if (curX + PLOW_LEAD >= fx) continue // tractor already past: stalk harvested
        // stalk
        line(px(fx, 99f), px(fx, 86f), STEM, 2f)
        // leaf
        val leaf = Path()
        leaf.moveTo(fx, 94f)
        leaf.quadraticBezierTo(fx + 7f, 88f, fx + 9f, 92f)
        leaf.quadraticBezierTo(fx + 5f, 96f, fx, 94f)
        drawPath(leaf, Color(0xFF2FBF86))
        // flower: 10 alternating petals + seed center
        for (p in 0 until 10) {
            val a = p * PI.toFloat() / 5f
            val r = 5.2f
            val big = p % 2 == 1
            val c = if (big) PETAL else Color(0xFFFFC107)
            drawCircle(c, 2.6f, px(fx + cos(a) * r, 79f + sin(a) * r))
        }
        drawCircle(SEED, 3.4f, px(fx, 79f))
        drawCircle(Color(0xFF7A5232), 1.1f, px(fx - 0.8f, 78.2f))
    }
}

/** Coin: radial fill, white rim and a white two-stroke glyph. */
private fun DrawScope.coin(c: Offset, r: Float = 5f) {
    drawCircle(Brush.radialGradient(listOf(Color(0xFF3A3A3A), Color(0xFF050505)), px(c.x - 0.3f * r, c.y - 0.3f * r), 1.5f * r), r - 0.4f, c)
    drawCircle(Color.White, r - 0.4f, c, style = Stroke(maxOf(0.8f, r * 0.16f)))
    val s = 0.8f * r // glyph scale
    val top = Path().apply {
        moveTo(c.x - s * 0.62f, c.y - s * 0.56f)
        cubicTo(c.x - s * 0.32f, c.y - s * 0.56f, c.x - s * 0.16f, c.y - s * 0.32f, c.x, c.y - s * 0.13f)
        cubicTo(c.x + s * 0.16f, c.y - s * 0.32f, c.x + s * 0.32f, c.y - s * 0.56f, c.x + s * 0.62f, c.y - s * 0.56f)
    }
    val bot = Path().apply {
        moveTo(c.x - s * 0.62f, c.y + s * 0.56f)
        cubicTo(c.x - s * 0.32f, c.y + s * 0.56f, c.x - s * 0.16f, c.y + s * 0.32f, c.x, c.y + s * 0.13f)
        cubicTo(c.x + s * 0.16f, c.y + s * 0.32f, c.x + s * 0.32f, c.y + s * 0.56f, c.x + s * 0.62f, c.y + s * 0.56f)
    }
    val sw = Stroke(width = maxOf(0.7f, 0.2f * r), cap = StrokeCap.Round)
    drawPath(top, Color.White, style = sw)
    drawPath(bot, Color.White, style = sw)
}

/** Wheel with four spokes rolling with [tx]. */
private fun DrawScope.wheel(c: Offset, r: Float, tx: Float) {
    drawCircle(Color(0xFF1B2224), r, c)
    drawCircle(Color(0xFF0B0F10), r, c, style = Stroke(2f))
    drawCircle(Color(0xFF3A4649), r - 2.6f, c, style = Stroke(1f))
    // Angle equals distance over radius, so the wheel turns as if rolling without slipping. Wheels
    // of different sizes given the same tx spin at different rates.
    val ang = tx / r
    for (i in 0 until 4) {
        val a = ang + i * PI.toFloat() / 2f // tie to the same angle so spokes roll with the body
        line(c, px(c.x + cos(a) * (r - 3f), c.y + sin(a) * (r - 3f)), Color(0xFF9FB3AD), 1.3f)
    }
    drawCircle(COIN, 2.2f, c)
}

/** Wagon body + landed coins + bars + wheels, positioned relative to the tractor. */
private fun DrawScope.drawWagon(tx: Float, ph: Float, totalS: Float) {
    val L = tx + WAGON_L
    val R = tx + WAGON_R
    val T = WAGON_TOP
    val B = WAGON_BOT
    // hitch + tongue
    line(px(R, 80f), px(tx + 8f, 78f), Color(0xFF8A9A96), 2.5f)
    // body (trapezoid, slight top flare)
    val body = Path().apply {
        moveTo(L - 3f, T); lineTo(R + 3f, T); lineTo(R - 3f, B); lineTo(L + 3f, B); close()
    }
    drawPath(body, Brush.verticalGradient(listOf(Color(30, 70, 60, 150), Color(15, 40, 36, 190)), T, B))
    drawPath(body, Color(0xFFCFE9DD), style = Stroke(1.6f))
    // landed coins stack up inside as the cycle progresses
    val flightCoins = 30
    val span = max(1f, totalS - 2f)
    // Coins start landing after one flight time and fill over span seconds. With totalS = 16, span
    // is 14, so ph = 7.85 gives 0.5, which is 15 coins. The wagon is full from ph = 14.85 on.
    val cycleT = (ph - FLIGHT_S) / span
    val landPro = minOf(1f, maxOf(0f, cycleT))
    val landed = (landPro * flightCoins).toInt()
    for (i in 0 until landed) {
        val row = i / 8
        // Eight coins per row, 9.4 units apart, and odd rows shift 4.5 to stagger. Row 0 ends at L
        // + 73.8, so every coin fits.
        val cx = L + 8f + (i % 8) * 9.4f + if (row % 2 == 1) 4.5f else 0f
        val cy = 78f - row * 5.6f
        // Only the 8th coin of an odd row lands at L + 78.3, past R - 6 = L + 78, so it is
        // dropped.
        if (cx > R - 6f) continue // clip inside wagon
        coin(px(cx, cy), 4.6f)
    }
    // side bars + wheels
    line(px(L - 4f, T), px(R + 4f, T), BODY_LIGHT, 2.4f)
    for (bp in listOf(0.33f, 0.66f)) {
        val bx = L + (R - L) * bp
        line(px(bx, T + 2f), px(bx, B - 1f), BODY, 1f)
    }
    listOf(L + 20f, R - 16f).forEach { wx -> wheel(px(wx, 88f), 9f, tx) }
}

/** Tractor: rolling rear wheel, hood, cab with driver bitmap, roof, exhaust stack, front wheel, headlight, plow. */
private fun DrawScope.drawTractor(tx: Float, trImg: ImageBitmap) {
    val frontWheelX = 104f  // front (steer) wheel
    val rearWheelX = 30f   // rear (drive) wheel
    val tY = 70f
    // rear wheel (big)
    val rear = px(rearWheelX + tx, tY)
    drawCircle(Color(0xFF161C1E), 26f, rear)
    drawCircle(Color(0xFF0B0F10), 26f, rear, style = Stroke(2f))
    val ang = tx / 26f
    for (i in 0 until 14) {
        val a = ang + i * 2f * PI.toFloat() / 14f // tie to the same angle so it rotates with the body
        line(px(rear.x + cos(a) * 23f, rear.y + sin(a) * 23f), px(rear.x + cos(a) * 26f, rear.y + sin(a) * 26f), Color(0xFF2C3538), 3f)
    }
    drawCircle(BODY, 14f, rear)
    drawCircle(BODY_DARK, 14f, rear, style = Stroke(1.4f))
    for (j in 0 until 5) {
        val a = ang + j * 2f * PI.toFloat() / 5f
        line(rear, px(rear.x + cos(a) * 13f, rear.y + sin(a) * 13f), BODY_LIGHT, 1.2f)
    }
    drawCircle(Color(0xFFE8F5EF), 3.2f, rear)
    // hood
    val hoodBackX = 52f + tx        // chassis back edge
    val body = Path().apply {
        moveTo(hoodBackX, 56f); lineTo(108f + tx, 56f); quadraticBezierTo(116f + tx, 56f, 116f + tx, 64f); lineTo(116f + tx, 80f); lineTo(hoodBackX, 80f); close()
    }
    drawPath(body, Brush.verticalGradient(0f to BODY_LIGHT, 0.25f to BODY, 1f to BODY_DARK, startY = 56f, endY = 80f))
    drawPath(body, OUTLINE, style = Stroke(1.2f))
    // grill slats
    for (s in listOf(62f, 66f, 70f, 74f)) line(px(108f + tx, s), px(115f + tx, s), OUTLINE, 1.2f)
    // hood seam + logo dot
    val hoodSeamX = 68f + tx
    line(px(hoodSeamX, 58f), px(hoodSeamX, 78f), BODY_DARK, 1f)
    drawCircle(COIN, 3.2f, px(88f + tx, 68f))

    // cab body around the window
    val cabL = 22f + tx; val cabR = 56f + tx; val cabTop = 34f; val cabBot = 74f
    val cabBody = Path().apply { moveTo(cabL, cabBot); lineTo(cabL, cabTop); lineTo(cabR, cabTop); lineTo(cabR, cabBot); close() }
    drawPath(cabBody, BODY_DARK)
    drawPath(cabBody, OUTLINE, style = Stroke(1.4f))

    // cab window: glass gradient first, then the driver bitmap on top of it
    val winL = 25f + tx; val winR = 53f + tx; val winTop = 36f; val winBot = 64f
    val cabFrame = Path().apply {
        moveTo(winL, winTop); lineTo(winR, winTop); lineTo(winR, winBot); lineTo(winL, winBot); close()
    }
    drawPath(cabFrame, Brush.verticalGradient(listOf(Color(0xFF9FE8FF), Color(0xFF3E8CA8)), winTop, winBot))

    // driver bitmap, clipped to the window frame
    drawIntoCanvas { canvas ->
        canvas.save()
        // The clip is popped by restore below. Without it, everything drawn afterward would be
        // confined to the cab window.
        canvas.clipPath(cabFrame)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val frameCx = 39f + tx
        // The destination rectangle extends below the window bottom (70.6 vs 64). The clip trims
        // that overflow.
        val dest = RectF(frameCx - 14.5f, 35f, frameCx + 14.5f, 70.6f)
        // The native canvas already carries the design-to-pixel scale, so dest is given in design
        // units.
        canvas.nativeCanvas.drawBitmap(trImg.asAndroidBitmap(), null, dest, paint)
        canvas.restore()
    }
    // The frame is stroked after the bitmap, so the outline stays visible over it.
    drawPath(cabFrame, Color(0xFFCFE9DD), style = Stroke(1f))  // thin frame reads over the model

    // canopy roof
    val roofX = 16f + tx; val roofY = 28f; val roofW = 46f; val roofH = 7f
    drawRoundRect(color = BODY_LIGHT, topLeft = px(roofX, roofY), size = Size(roofW, roofH), cornerRadius = CornerRadius(3f, 3f))
    drawRoundRect(color = OUTLINE, topLeft = px(roofX, roofY), size = Size(roofW, roofH), cornerRadius = CornerRadius(3f, 3f), style = Stroke(1.2f))
    // exhaust stack + cap
    val mastX = 96f + tx; val mastY = 38f
    drawRect(Color(0xFF59666A), px(mastX, mastY), Size(5f, 18f))
    drawRect(Color(0xFF2A3335), px(mastX, mastY), Size(5f, 18f), style = Stroke(1f))
    drawRect(Color(0xFF2A3335), px(94.5f + tx, 35f), Size(8f, 4f))

    // front wheel
    wheel(px(frontWheelX + tx, 82f), 14f, tx)
    // headlight beam + plow
    run {
        val nx = 116f + tx // nose
        val ny = 62f
        run {
            val ex = 170f + tx
            val cone = Path().apply {
                moveTo(nx, ny); lineTo(ex, ny - 10f); lineTo(ex, ny + 22f); close()
            }
            drawPath(cone, Brush.horizontalGradient(listOf(Color(255, 240, 150, 90), Color(255, 240, 150, 0)), nx, ex))
        }
        drawCircle(Color(0xFFFFF6B0), 3f, px(115f + tx, ny))
        // plow arm
        line(px(114f + tx, 74f), px(128f + tx, 86f), Color(0xFF8A9A96), 3f)
        // plow shares
        listOf(126f + tx, tx + 136f).forEach { sx ->
            val s = Path().apply { moveTo(sx, 84f); lineTo(sx + 9f, 84f); lineTo(sx + 14f, 99f); quadraticBezierTo(sx + 4f, 99f, sx, 90f); close() }
            drawPath(s, Color(0xFFB8C6C2))
            drawPath(s, Color(0xFF5E6B6F), style = Stroke(1f))
        }
    }
}

/** Upward smoke puffs from the exhaust top. */
private fun DrawScope.drawSmoke(tx: Float, ph: Float) {
    val rise = 20f // design: rise by ~20 units as it ages
    for (i in 0 until 5) {
        // Five puffs are phase-shifted by 0.22, which is 1.1 / 5, so they stay evenly spaced. Each
        // one restarts small and opaque when its age wraps at 1.1.
        val age = (ph * 1.3f + i * 0.22f) % 1.1f
        val r = 2.5f + age * 5f
        val a = 1f - age / 1.1f
        drawCircle(Color(190, 205, 200, (90 * a).toInt()), r, px(tx + 98f - age * 22f, 33f - rise * age))
    }
}

/** Coins spawn in sequence at the stack top, arc back into the wagon, and sparkle on landing. */
private fun DrawScope.drawParticles(tx: Float, ph: Float) {
    val sx = 98.5f        // launch x, tractor-local
    val sy = 33f
    val drop = 35f        // net descent from launch to landing
    val arc = 136f        // upward bulge of the toss
    val cap = 6
    // i is the newest coin spawned. FLIGHT_S is 0.85 s and COIN_INTERVAL is 0.15 s, so any coin
    // more than 6 intervals old has landed. Looking back cap = 6 coins therefore covers every coin
    // in the air.
    val i = (ph / COIN_INTERVAL).toInt()
    val lo = maxOf(0, i - cap)
    for (k in lo..i) {
        val age = ph - k * COIN_INTERVAL
        if (age < 0f || age > FLIGHT_S) continue
        val t = age / FLIGHT_S
        // Landing x runs from -90 to -35, tractor-local, which stays inside the wagon's -104..-20.
        val landX = -90f + ((k * 37) % 56)           // landing x inside the wagon, tractor-local
        val x = tx + (sx + (landX - sx) * t)
        // A straight line from y 33 to y 68 (drop), minus a parabola that is zero at both ends.
        // The peak is near t ≈ 0.37, at y ≈ 14, which is upward on the canvas.
        val y = sy + drop * t - arc * t * (1f - t)
        coin(px(x, y), 4.6f)
        // Sparkles show only in the last 7% of the flight, just above the landing height of 68.
        if (t > 0.93f) {
            val spark = Color(255, 255, 255, 170)
            line(px(tx + landX - 5f, 68f), px(tx + landX - 8f, 64f), spark, 1f)
            line(px(tx + landX + 5f, 68f), px(tx + landX + 8f, 64f), spark, 1f)
        }
    }
}
