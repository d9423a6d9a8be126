/*
 * Shows a full-screen dialog that steps through a list of tokens and holds each one's daily candle
 * chart for a chosen number of seconds before moving on. One keyed CandleChartViewModel is shared
 * by the autoplay loop and the chart card, so the loop waits on the same load state the card
 * draws. Index, pause flag, hold time and progress fraction live in remembered state. Changing the
 * index, the pause flag or the speed restarts the autoplay effect, which waits for the chart,
 * fills the progress bar and then advances. The next tokens are loaded ahead in CandleRepository,
 * and the buttons edit the same state to step, pause, change speed, pick or quit.
 */
package com.syrinix.bearcosuite.chart.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import com.syrinix.bearcosuite.chart.model.Interval
import com.syrinix.bearcosuite.chart.repo.CandleRepository
import com.syrinix.bearcosuite.chart.viewmodel.CandleChartViewModel
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.ui.theme.terminalBg
import com.syrinix.bearcosuite.ui.theme.terminalBlue
import com.syrinix.bearcosuite.ui.theme.terminalCardBg
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalRed
import com.syrinix.bearcosuite.ui.theme.terminalText
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Starting hold time in seconds per chart; it equals an entry of TOUR_SPEEDS, so the first SLOWER
 * or FASTER press lands on a neighbouring step.
 */
private const val TOUR_DEFAULT_S = 1.4f
/**
 * Hold times in seconds, ascending; SLOWER moves one step right (longer) and FASTER one step left
 * (shorter), clamped at both ends.
 */
private val TOUR_SPEEDS = listOf(0.6f, 0.8f, 1.0f, 1.2f, 1.4f, 1.8f, 2.5f, 3.5f, 5.0f, 8.0f)

/**
 * Chart tour: autoplays through tokens at a set speed, driving a [CandleChartViewModel]
 * so each chart is held only after it has loaded.
 */
@Composable
fun ChartTour(
    tokens: List<Token>,
    onPick: (Token) -> Unit,
    onDismiss: () -> Unit,
) {
    // This keyed model is passed to the card as `viewModel`, so autoplay polls the same state
    // the card draws.
    val model: CandleChartViewModel = viewModel(key = "chart-tour")
    val state by model.uiState.collectAsState()
    val index = remember { mutableIntStateOf(0) }
    val paused = remember { mutableStateOf(false) }
    val secs = remember { mutableFloatStateOf(TOUR_DEFAULT_S) }
    val shownFor = remember { mutableFloatStateOf(0f) }
    // Null when the list is empty or the index is out of range; each use below checks for null.
    val current = tokens.getOrNull(index.intValue)

    // Keyed on Unit, so the daily interval is set once when the tour enters composition.
    LaunchedEffect(Unit) { model.setInterval(Interval.D1) }
    // Keyed on issuer and currency, so a recomposition with the same pair does not call setToken
    // again.
    LaunchedEffect(current?.issuer, current?.currency) { current?.let { model.setToken(it) } }

    // Prefetch the next two tokens so each cut doesn't stall.
    LaunchedEffect(index.intValue) {
        // Only the positions index+1 and index+2 are loaded, and getOrNull skips those past the
        // end. Each load runs in its own child coroutine, and runCatching keeps a failed fetch
        // from cancelling the effect. A new index cancels this effect together with any loads
        // still running.
        for (i in 1..2) tokens.getOrNull(index.intValue + i)?.let {
            launch { runCatching { CandleRepository.load(it, Interval.D1) } }
        }
    }

    // Autoplay: wait (bounded) for the chart's real load, hold for `secs`, advance.
    LaunchedEffect(index.intValue, paused.value, secs.floatValue) {
        // Resets progress whenever a key changes, so a speed change during a hold restarts that
        // hold from zero.
        shownFor.floatValue = 0f
        // While paused or with no token the effect just ends; unpausing changes a key and starts
        // it again.
        if (paused.value || current == null) return@LaunchedEffect

        // Polls every 50 ms until the model reports the current token and is not loading. After 6
        // seconds it gives up and holds anyway, so a chart that never loads does not stop the
        // tour.
        withTimeoutOrNull(6_000) {
            while (true) {
                val s = model.uiState.value
                if (s.token?.issuer == current.issuer &&
                    s.token?.currency == current.currency && !s.isLoading
                ) break
                delay(50)
            }
        }
        // For example, 1.4 s gives 1400 ms; progress is elapsed/dur, sampled about every 40 ms, so
        // the bar is half full at 700 ms.
        val dur = (secs.floatValue * 1000).toLong()
        val start = System.currentTimeMillis()
        while (true) {
            val elapsed = System.currentTimeMillis() - start
            shownFor.floatValue = (elapsed.toFloat() / dur).coerceIn(0f, 1f)
            if (elapsed >= dur) break
            delay(40)
        }
        // At the last token the tour pauses instead of wrapping, and that pause turns the PLAY
        // label into RESTART.
        if (index.intValue < tokens.size - 1) index.intValue += 1 else paused.value = true
    }

    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.fillMaxSize(), color = terminalBg) {
            Column(
                Modifier.fillMaxSize().padding(10.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Top bar: title + counter
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                        Text(
                            "TOUR · DAILY CHARTS",
                            color = terminalGreenBright, fontSize = 10.sp,
                            fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace,
                        )
                        Text(
                            current?.name ?: "No tokens", color = terminalGreen, fontSize = 20.sp,
                            fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace,
                            maxLines = 1, overflow = TextOverflow.Ellipsis,
                        )
                    }
                    // 1-based position; coerceAtMost makes an empty list read "0 / 0" instead of
                    // "1 / 0".
                    Text(
                        "${(index.intValue + 1).coerceAtMost(tokens.size)} / ${tokens.size}",
                        color = terminalText, fontSize = 13.sp, fontFamily = FontFamily.Monospace,
                    )
                }

                // Progress through the current chart's display time (empty when paused).
                LinearProgressIndicator(
                    progress = { if (paused.value) 0f else shownFor.floatValue },
                    modifier = Modifier.fillMaxWidth().height(3.dp),
                    color = terminalGreen,
                    trackColor = terminalCardBg,
                )

                // Chart card for the current token, without header.
                current?.let {
                    // Receives the same model and key, so the card draws the state that the
                    // autoplay loop polls.
                    CandleChartCard(
                        it, height = 360.dp, viewModelKey = "chart-tour", showHeader = false, viewModel = model,
                    )
                }

                // Takes the leftover height, pushing the controls to the bottom.
                Spacer(Modifier.weight(1f))

                // Shown only when paused on the last token. isNotEmpty is needed because for an
                // empty list size-1 is -1, and index 0 >= -1 would be true.
                if (paused.value && index.intValue >= tokens.size - 1 && tokens.isNotEmpty()) {
                    Text(
                        "End of the list.", color = terminalGreenBright, fontSize = 12.sp,
                        fontFamily = FontFamily.Monospace,
                    )
                }

                // Speed controls
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TourButton("SLOWER", terminalBlue, Modifier.weight(1f)) {
                        // Finds the first speed at or above the current one (0.001 absorbs float
                        // error) and steps one up. For example, 1.4 is at idx 4, so the new speed
                        // is 1.8; at 8.0 it stays 8.0.
                        val idx = TOUR_SPEEDS.indexOfFirst { it >= secs.floatValue - 0.001f }.coerceAtLeast(0)
                        secs.floatValue = TOUR_SPEEDS[(idx + 1).coerceAtMost(TOUR_SPEEDS.size - 1)]
                    }
                    Text(
                        "%.1f s / chart".format(secs.floatValue), color = terminalText, fontSize = 13.sp,
                        fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace,
                    )
                    TourButton("FASTER", terminalBlue, Modifier.weight(1f)) {
                        // Finds the last speed at or below the current one and steps one down. For
                        // example, 1.4 is at idx 4, so the new speed is 1.2; at 0.6 it stays 0.6.
                        val idx = TOUR_SPEEDS.indexOfLast { it <= secs.floatValue + 0.001f }.coerceAtLeast(0)
                        secs.floatValue = TOUR_SPEEDS[(idx - 1).coerceAtLeast(0)]
                    }
                }
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Changing the index restarts the autoplay effect, so the new chart gets a
                    // full hold.
                    TourButton("◀", terminalGreenBright, Modifier.weight(0.7f), enabled = index.intValue > 0) {
                        index.intValue -= 1
                    }
                    TourButton(
                        when {
                            // Paused on the last token, the button offers a restart instead of
                            // resuming at the end.
                            paused.value -> if (index.intValue >= tokens.size - 1) "RESTART" else "PLAY"
                            else -> "PAUSE"
                        },
                        terminalGreen, Modifier.weight(1.3f),
                    ) {
                        // Rewinds before toggling, so RESTART both returns to the first token and
                        // starts playing.
                        if (paused.value && index.intValue >= tokens.size - 1) index.intValue = 0
                        paused.value = !paused.value
                    }
                    // The enabled check keeps the index from going past the last token.
                    TourButton("▶", terminalGreenBright, Modifier.weight(0.7f), enabled = index.intValue < tokens.size - 1) {
                        index.intValue += 1
                    }
                    // Passes the current token to the caller; it is disabled when there is no
                    // token.
                    TourButton("PICK", terminalOrange, Modifier.weight(1f), enabled = current != null) {
                        current?.let(onPick)
                    }
                }
                TourButton("QUIT TOUR", terminalRed, Modifier.fillMaxWidth()) { onDismiss() }
            }
        }
    }
}

@Composable
private fun TourButton(
    text: String,
    color: androidx.compose.ui.graphics.Color,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(10.dp)
    // Disabled buttons use one fixed dim colour for text, fill and border alike.
    val c = if (enabled) color else Color(0xFF2A3436)
    // The button is a Text with a 13 % alpha fill and a border in the same colour. Padding comes
    // after clickable, so the padded area is also tappable.
    Text(
        text, color = c, fontSize = 14.sp, fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.Monospace, textAlign = TextAlign.Center, maxLines = 1,
        modifier = modifier
            .clip(shape)
            .background(c.copy(alpha = 0.13f))
            .border(1.dp, c, shape)
            .clickable(enabled = enabled) { onClick() }
            .padding(vertical = 12.dp),
    )
}
