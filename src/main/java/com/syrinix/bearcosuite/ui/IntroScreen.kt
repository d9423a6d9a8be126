/*
 * Shows a full-screen onboarding overlay that steps through a fixed list of slides on a timer and
 * then dismisses itself. IntroOverlay collects a flag from IntroState and draws nothing while it
 * is false. While it is shown, one coroutine moves index through SLIDES and waits each slide's ms,
 * and a second animation restarts whenever index changes and fills the matching progress bar over
 * that same hold. Back, SKIP, a tap anywhere, or the end of the last hold all call the same finish
 * lambda. On the final slide, SuperkeyCallout adds an animated pointer around ConduitKey in the
 * bottom-end corner.
 */
package com.syrinix.bearcosuite.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.Autorenew
import androidx.compose.material.icons.filled.CleaningServices
import androidx.compose.material.icons.filled.Dns
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material.icons.filled.TouchApp
import androidx.compose.material.icons.filled.VpnKey
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.filled.Whatshot
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.ConduitKey
import com.syrinix.bearcosuite.ui.theme.terminalBg
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalText
import kotlinx.coroutines.delay

/**
 * Slide order is the playback order, and the entries are read back as title, line, icon, color and
 * ms. The last value is the hold time in milliseconds, used both by the timer delay and by the
 * progress fill. The holds add up to 23,600 ms for a full run. The Superkey entry must stay last,
 * because the callout is keyed on SLIDES.lastIndex.
 */
private val SLIDES = listOf(
  IntroSlide(
    "Generate a new\nDCA-Bot wallet",
    "Settings > Manage accounts > + Add account",
    Icons.Filled.VpnKey,
    Color(0xFF39FF88),
    1700
  ),
  IntroSlide(
    "Transfer a small\namount of XRP to it",
    "Enough to trade with, plus the ledger reserve",
    Icons.Filled.Send,
    Color(0xFF4FD1FF),
    1600
  ),
  IntroSlide(
    "200 drops\nper trade",
    "Keeps the Bearco nodes running\nand works as an anti-spam guard.\n1 XRP = 5,000 trades.",
    Icons.Filled.Dns,
    Color(0xFFFFD84D),
    3000
  ),
  IntroSlide(
    "Set up some\nDCA buys",
    "Pick a coin, an amount, a schedule - START",
    Icons.Filled.Autorenew,
    Color(0xFF39FF88),
    1600
  ),
  IntroSlide(
    "Have fun with the\nrest of the app",
    "Tap the Superkey - eight modules",
    Icons.Filled.Apps,
    Color(0xFF2EE6C8),
    1600
  ),
  IntroSlide(
    "The Suite is Hot!",
    "Lookout, Firefinder, Launch Alerts, Scope...",
    Icons.Filled.Whatshot,
    Color(0xFFFFA630),
    1600
  ),
  IntroSlide(
    "Sync with your\nXaman wallet",
    "SuperSync matches your trustlines",
    Icons.Filled.Sync,
    Color(0xFF9B7BFF),
    1600
  ),
  IntroSlide(
    "Sweep to your\nXaman wallet",
    "Move your tokens out - now, or every day",
    Icons.Filled.CleaningServices,
    Color(0xFF9B7BFF),
    1600
  ),
  IntroSlide("Repeat", "", Icons.Filled.Replay, Color(0xFF39FF88), 1700),
  IntroSlide(
    "Never input any\nother seed here",
    "Not your Xaman seed. Not your Ledger seed. Not any other seed.\nOnly use the seeds generated in this app!!",
    Icons.Filled.Warning,
    Color(0xFFFF5C5C),
    3400
  ),
  IntroSlide(
    "The Superkey",
    "That's it, bottom right - on every page.\nTap it - the module tiles slide up. Tap a tile to go there.\nBack, or a tap outside, closes it.",
    Icons.Filled.TouchApp,
    Color(0xFF39FF88),
    4200
  )
)

@Composable
fun IntroOverlay() {
  // The early return below means none of the remembered state or effects exist while hidden, so
  // index starts again at 0 and the timer restarts each time the flag turns true.
  val showing by IntroState.showing.collectAsState()
  if (!showing) return
  val context = LocalContext.current
  var index by remember { mutableIntStateOf(0) }
  val finish = { IntroState.finish(context) }
  // Back skips the intro.
  BackHandler { finish() }
  // Keyed on Unit, so index changes do not restart this loop; it runs once per showing and is
  // cancelled if the overlay leaves composition before finishing.
  LaunchedEffect(Unit) {
    for (i in SLIDES.indices) {
      index = i
      delay(SLIDES[i].ms.toLong())
    }
    finish()
  }

  // index is only ever set from SLIDES.indices, so this lookup stays in range.
  val slide = SLIDES[index]
  // A single Animatable is reused for every slide, and only the active bar reads it.
  val fill = remember { Animatable(0f) }
  // A change of index cancels the running fill, snaps it back to 0, then runs linearly to 1 over
  // that slide's ms, so the bar is full about when the timer moves on; for example, 1,500 ms into
  // the 3,000 ms slide the fill is 0.5.
  LaunchedEffect(index) {
    fill.snapTo(0f)
    fill.animateTo(1f, tween(slide.ms, easing = LinearEasing))
  }

  // A tap anywhere finishes the intro, with no ripple; SKIP handles its own taps first, and the
  // callout adds no click handlers, so taps on it reach this one.
  Box(
    Modifier
      .fillMaxSize()
      .background(terminalBg)
      .clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = finish
      )
  ) {
    // Mood glow behind the slide content - recolors with the slide's accent.
    Canvas(Modifier.fillMaxSize()) {
      // The glow sits at 42% of the height, and the gradient radius equals the circle radius so it
      // fades out exactly at the edge; on a 400x800 canvas the center is (200, 336) and the radius
      // is 300.
      val center = Offset(size.width / 2f, size.height * 0.42f)
      drawCircle(
        brush = Brush.radialGradient(
          listOf(slide.color.copy(alpha = 0.22f), Color.Transparent),
          center = center,
          radius = size.minDimension * 0.75f
        ),
        radius = size.minDimension * 0.75f,
        center = center
      )
    }

    Column(
      Modifier
        .fillMaxSize()
        .statusBarsPadding()
        .navigationBarsPadding()
        .padding(horizontal = 28.dp)
    ) {
      // Top bar: brand mark + skip
      Row(Modifier.fillMaxWidth().padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) takes the free width, pushing SKIP to the end of the row.
        Text(
          "BEARCO SUITE",
          Modifier.weight(1f),
          color = terminalGreen,
          fontSize = 13.sp,
          fontWeight = FontWeight.ExtraBold,
          fontFamily = FontFamily.Monospace
        )
        // Clip and border come before clickable so the ripple follows the rounded shape; padding
        // after clickable makes the padded area part of the touch target.
        Text(
          "SKIP",
          Modifier
            .clip(RoundedCornerShape(14.dp))
            .border(1.dp, terminalGreenBright.copy(alpha = 0.5f), RoundedCornerShape(14.dp))
            .clickable { finish() }
            .padding(horizontal = 12.dp, vertical = 5.dp),
          color = terminalGreenBright,
          fontSize = 12.sp,
          fontWeight = FontWeight.Bold,
          fontFamily = FontFamily.Monospace
        )
      }

      // Slide body - slides horizontally on change.
      Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
        // The content lambda renders from its own i rather than index, so the outgoing slide keeps
        // its own data while it animates away; the entering slide starts a third of a width to the
        // right, and the exiting one leaves a third to the left, with a shorter 200 ms exit.
        AnimatedContent(
          targetState = index,
          transitionSpec = {
            (slideInHorizontally(tween(260, easing = FastOutSlowInEasing)) { it / 3 } + fadeIn(tween(220)))
              .togetherWith(slideOutHorizontally(tween(200)) { -it / 3 } + fadeOut(tween(160)))
          },
          label = "slide"
        ) { i ->
          val s = SLIDES[i]
          Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
              Modifier
                .size(132.dp)
                .clip(CircleShape)
                .background(s.color.copy(alpha = 0.12f))
                .border(2.dp, s.color, CircleShape),
              contentAlignment = Alignment.Center
            ) {
              Icon(s.icon, contentDescription = null, modifier = Modifier.size(64.dp), tint = s.color)
            }
            Spacer(Modifier.height(30.dp))
            // The label is 1-based, so index 0 shows "STEP 1 OF 11".
            Text(
              "STEP ${i + 1} OF ${SLIDES.size}",
              color = s.color,
              fontSize = 11.sp,
              fontWeight = FontWeight.Bold,
              fontFamily = FontFamily.Monospace,
              textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(10.dp))
            Text(
              s.title,
              color = terminalText,
              fontSize = 30.sp,
              fontWeight = FontWeight.ExtraBold,
              fontFamily = FontFamily.Monospace,
              textAlign = TextAlign.Center,
              lineHeight = 36.sp
            )
            // The "Repeat" slide has an empty line, so its spacer and subtitle are both skipped.
            if (s.line.isNotEmpty()) {
              Spacer(Modifier.height(14.dp))
              Text(
                s.line,
                color = terminalGreenBright,
                fontSize = 13.sp,
                fontFamily = FontFamily.Monospace,
                textAlign = TextAlign.Center,
                lineHeight = 19.sp
              )
            }
          }
        }
      }

      // Progress segments - one bar per slide; the active one fills over the slide's hold.
      Row(
        Modifier.fillMaxWidth().padding(bottom = 22.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.Top
      ) {
        // Bars before the current one are full, the current one follows fill, and later ones are
        // empty; reading fill.value here recomposes the row on each animation frame.
        SLIDES.forEachIndexed { i, _ ->
          val fraction = when {
            i < index -> 1f
            i == index -> fill.value
            else -> 0f
          }
          Box(
            Modifier
              .weight(1f)
              .height(4.dp)
              .clip(RoundedCornerShape(2.dp))
              .background(terminalGreen.copy(alpha = 0.18f))
          ) {
            // fillMaxWidth(0f) gives a zero-width inner bar, leaving only the dim track visible.
            Box(
              Modifier
                .fillMaxWidth(fraction)
                .height(4.dp)
                .background(terminalGreen)
            )
          }
        }
      }
    }

    // The callout is placed after the Column, so it draws on top of the slide body only while the
    // last slide is showing.
    if (index == SLIDES.lastIndex) SuperkeyCallout()
  }
}

/**
 * Last-slide callout: a wiggling, bobbing Conduit Key with radar ping rings rippling out,
 * and a bobbing "TAP THIS" label whose arrow points down at the key.
 */
@Composable
private fun BoxScope.SuperkeyCallout() {
  val accent = Color(0xFF2BFF7A)
  // One infinite transition drives three independent values for as long as the callout stays
  // composed.
  val transition = rememberInfiniteTransition("superkey-callout")
  // Start and target are both 0; the keyframes give a damped swing in degrees (±9 down to ±3) over
  // the first 760 ms, then rest until 1,400 ms, so the key shakes once and pauses in each cycle.
  val wiggle by transition.animateFloat(
    initialValue = 0f,
    targetValue = 0f,
    animationSpec = infiniteRepeatable(
      keyframes {
        durationMillis = 1400
        0f at 0
        -9f at 120
        9f at 260
        -7f at 400
        6f at 520
        -3f at 640
        0f at 760
        0f at 1400
      }
    ),
    label = "wiggle"
  )
  // Runs 0 to 1 linearly every 1,300 ms, then jumps back to 0, giving each ring its expansion
  // phase.
  val ring by transition.animateFloat(
    initialValue = 0f,
    targetValue = 1f,
    animationSpec = infiniteRepeatable(tween(1300, easing = LinearEasing), RepeatMode.Restart),
    label = "ring"
  )
  // Goes 0 to 1 and back with Reverse, each leg 700 ms, so one full bob lasts 1,400 ms, the same
  // as the wiggle cycle; it lifts the label by up to 6 dp and scales the key by up to 4%.
  val bob by transition.animateFloat(
    initialValue = 0f,
    targetValue = 1f,
    animationSpec = infiniteRepeatable(tween(700, easing = FastOutSlowInEasing), RepeatMode.Reverse),
    label = "bob"
  )

  // Host box in the bottom-end corner; the ping rings and the key both sit in it.
  val anchor = Modifier
    .align(Alignment.BottomEnd)
    .navigationBarsPadding()
    .padding(end = 16.dp, bottom = 88.dp)
    .size(width = 110.dp, height = 52.dp)

  // Label + arrowhead above the key, bobbing.
  Column(
    Modifier
      .align(Alignment.BottomEnd)
      .navigationBarsPadding()
      .padding(end = 34.dp, bottom = 150.dp + (bob * 6).dp),
    horizontalAlignment = Alignment.End
  ) {
    // The label sits 150 dp above the navigation bar, above the 88 dp anchor box, so the arrow
    // below it points down toward the key.
    Text(
      "TAP THIS",
      Modifier
        .clip(RoundedCornerShape(10.dp))
        .background(accent.copy(alpha = 0.14f))
        .border(1.dp, accent, RoundedCornerShape(10.dp))
        .padding(horizontal = 12.dp, vertical = 6.dp),
      color = accent,
      fontSize = 15.sp,
      fontWeight = FontWeight.ExtraBold,
      fontFamily = FontFamily.Monospace
    )
    Text(
      "↘",
      Modifier.padding(end = 6.dp),
      color = accent,
      fontSize = 30.sp,
      fontWeight = FontWeight.ExtraBold,
      fontFamily = FontFamily.Monospace
    )
  }

  // Radar ping rings around the key.
  Box(anchor) {
    Canvas(Modifier.fillMaxSize()) {
      // With the 110x52 dp anchor, the origin lands at about (84 dp, 26 dp); it must match the
      // TransformOrigin below, or the rings will not be centred on the point the key rotates
      // around.
      val origin = Offset(size.width * 0.764f, size.height / 2f) // = the wiggle pivot
      // The two rings are half a cycle apart and wrap with % 1; at ring = 0.7 their phases are 0.7
      // and 0.2. Each ring grows from 0.5 to 1.8 times the box height (26 to about 94 dp) while
      // its alpha falls from 0.45 to 0.
      repeat(2) { i ->
        val f = (ring + i * 0.5f) % 1f
        drawCircle(
          color = accent.copy(alpha = (1f - f) * 0.45f),
          radius = size.height * (0.5f + f * 1.3f),
          center = origin,
          style = Stroke(3.dp.toPx())
        )
      }
    }
  }
  // The key itself, wiggling and pulsing with the bob.
  Box(anchor.graphicsLayer {
    // Uses the same 0.764 / 0.5 pivot as the ring origin; wiggle rotates the layer in degrees, and
    // the scale ranges from 1.0 to 1.04 with bob.
    transformOrigin = TransformOrigin(0.764f, 0.5f)
    rotationZ = wiggle
    val s = 1f + bob * 0.04f
    scaleX = s
    scaleY = s
  }) {
    // ConduitKey is drawn inside the transformed layer, so it receives the rotation and scale
    // without any changes of its own.
    ConduitKey()
  }
}
