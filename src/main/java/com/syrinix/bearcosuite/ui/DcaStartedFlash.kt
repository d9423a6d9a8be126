package com.syrinix.bearcosuite.ui

import android.os.Build
import android.view.HapticFeedbackConstants
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.dca.AppState
import kotlin.math.hypot

// The "DCA is running now" celebration — a full-screen confirmation that fires each
// time AppState's DCA-started tick changes after this composable first appeared.
//
// Choreography (~0.7s, fire-and-forget): a bright flood covers the screen and clears,
// a ring expands from the exact center, the STARTED label pops in, then the whole
// thing fades to nothing. A haptic lands on the arrival.
private const val FLASH_MS = 700
private val FlashYellow = Color(0xFFFFE14D)
private val FlashInk = Color(0xFF0B0F10)

@Composable
fun DcaStartedFlash() {
    val tick by AppState.dcaStartedTick.collectAsState()
    val firstTick = remember { tick } // tick present at first composition — don't fire for state we ARRIVED in
    val progress = remember { Animatable(1f) } // 1 = idle, 0 → 1 = one in-app flash
    val view = LocalView.current

    LaunchedEffect(tick) {
        // LaunchedEffect also runs on first composition, so the tick present on arrival is skipped
        // here.
        if (tick == firstTick) return@LaunchedEffect
        // The arrival haptic. API 30+ has the named CONFIRM constant; below that
        // VIRTUAL_KEY is used.
        view.performHapticFeedback(
            if (Build.VERSION.SDK_INT >= 30) HapticFeedbackConstants.CONFIRM
            else HapticFeedbackConstants.VIRTUAL_KEY
        )
        // A new tick cancels the previous effect, and snapping to 0 restarts any flash already in
        // progress.
        progress.snapTo(0f)
        progress.animateTo(1f, tween(FLASH_MS, easing = LinearEasing))
    }

    // The text fades via drawText's alpha param, with the same alpha as its slab.
    val measurer = rememberTextMeasurer()
    val t = progress.value
    if (t >= 1f) return // idle — composes to NOTHING, zero idle cost / jank

    Canvas(Modifier.fillMaxSize()) {
        val screenCenter = Offset(size.width / 2f, size.height / 2f)
        // At t = 0.5, easeOut = 1 − 0.5³ = 0.875.
        val easeOut = 1f - (1f - t) * (1f - t) * (1f - t) // cubic ease-out

        // 1. START FLOOD — a bright fill over the whole screen that clears fast
        // (0.4 → 0), so it reads as a camera-flash punctuation rather than a dim.
        val flood = ((1f - t / 0.4f).coerceIn(0f, 1f))
        // Alpha is 0.9·flood², so the flood is gone by t = 0.4 (280 ms). At t = 0.2 the alpha is
        // 0.9·0.25 = 0.225.
        if (flood > 0f) drawRect(FlashYellow.copy(alpha = flood * 0.9f * flood))

        // 2. OPENING BURST — one giant ring from the exact center, expanding to the
        // screen's far corner while thinning out.
        val screenR = hypot(size.width / 2f, size.height / 2f)
        // The stroke thins from 2 px plus 26 sp at t = 0 down to 2 px at t = 1.
        drawCircle(
            color = FlashYellow.copy(alpha = (1f - t).coerceIn(0f, 1f)),
            radius = screenR * easeOut,
            center = screenCenter,
            style = Stroke(width = (2f + (1f - easeOut) * 26.sp.toPx())),
        )

        // 3. THE STAMP — yellow slab with ink type, scaling from 0.9 to 1.0, fading in
        // over the first 0.08 of the window, holding to 0.6, then fading out.
        val textIn = (t / 0.08f).coerceIn(0f, 1f)
        val textOut = if (t < 0.6f) 1f else (1f - (t - 0.6f) / 0.4f).coerceIn(0f, 1f)
        // Alpha ramps from 0 to 1 over the first 56 ms, holds until 420 ms, then falls to 0. At t
        // = 0.8 it is 0.5.
        val textAlpha = if (t < 0.08f) textIn else textOut
        val style = TextStyle(
            color = FlashInk,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Monospace,
            letterSpacing = 2.sp,
        )
        val label = "\u2713 DCA STARTED"
        val textLayout = measurer.measure(label, style)
        val settle = 0.9f + 0.1f * easeOut // 0.9 → 1.0 as the burst settles
        val padX = 22.sp.toPx()
        val padY = 12.sp.toPx()
        val boxW = (textLayout.size.width + padX * 2f) * settle
        val boxH = (textLayout.size.height + padY * 2f) * settle
        // A corner radius of half the height gives the slab fully rounded ends.
        drawRoundRect(
            FlashYellow.copy(alpha = textAlpha),
            topLeft = Offset(screenCenter.x - boxW / 2f, screenCenter.y - boxH / 2f),
            size = Size(boxW, boxH),
            cornerRadius = CornerRadius(boxH / 2f),
        )
        // Only the slab scales with settle. The text keeps its measured size, centered on the same
        // point.
        drawText(
            textLayout,
            topLeft = Offset(screenCenter.x - textLayout.size.width / 2f, screenCenter.y - textLayout.size.height / 2f),
            alpha = textAlpha,
        )
    }
}
