/*
 * Draws a pan-and-zoom candlestick chart in Compose and supplies text formatters for axis prices,
 * compact volumes and timestamps. The composable keeps a fractional window size and start index as
 * state. Each recomposition rounds and clamps them into a visible sublist, and that sublist plus
 * the display options go to CandleGeo, which both Canvas layers and the crosshair handler rebuild
 * for drawing and hit testing. Three pointerInput handlers share this state: long-press drag sets
 * the hovered index, pinch or horizontal drag rewrites window size and start, and double tap
 * restores the default window.
 */
package com.syrinix.bearcosuite.chart.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.chart.model.CandleSeries
import com.syrinix.bearcosuite.chart.model.DAY_MS
import com.syrinix.bearcosuite.chart.model.HOUR_MS

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

import kotlin.math.absoluteValue
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Window size on first show or after a double tap; MIN_VISIBLE is the zoom-in floor, lowered to
 * the candle count for short series.
 */
private const val DEFAULT_VISIBLE = 90
private const val MIN_VISIBLE = 8

/**
 * Pan/zoom candlestick chart over a [CandleSeries].
 */
@Composable
fun CandleChart(
    series: CandleSeries?,
    message: String,
    modifier: Modifier = Modifier,
    usdRate: Double? = null,
    showUsd: Boolean = false,
    movingAverages: Boolean = false,
    showSupply: Boolean = false,
) {
    val chartTheme = rememberChartTheme()
    // With no candles only the message is shown, so none of the state below is created.
    if (series == null || series.candles.isEmpty()) {
        Box(modifier, contentAlignment = Alignment.Center) { Text(message, color = chartTheme.muted, fontSize = 12.sp, fontFamily = androidx.compose.ui.text.font.FontFamily.Monospace) }
        return
    }
    val measurer = rememberTextMeasurer()
    val density = androidx.compose.ui.platform.LocalDensity.current.density

    val total = series.candles.size
    // State is keyed on interval and candle source, so changing either resets the window, while
    // new candles under the same keys keep it. With 200 candles this starts at visibleCounter 90
    // and start 110, showing the latest 90.
    var visibleCounter by remember(series.interval, series.candleSource) { mutableStateOf(min(total, DEFAULT_VISIBLE).toFloat()) }
    var start by remember(series.interval, series.candleSource) { mutableStateOf((total - min(total, DEFAULT_VISIBLE)).toFloat()) }
    var hover by remember(series.interval, series.candleSource) { mutableStateOf<Int?>(null) }
    val minVisible = min(MIN_VISIBLE, total)
    // Floats let small gesture steps accumulate and are rounded only here; with 5 candles both
    // minVisible and visible become 5.
    val visible = visibleCounter.roundToInt().coerceIn(minVisible, max(minVisible, total))
    // Keeps begin + visible within total: with 200 candles, 90 visible and start 130.4, begin
    // rounds to 130 and is clamped to 110.
    val begin = start.roundToInt().coerceIn(0, max(0, total - visible))
    val display = remember(series.candles, begin, visible) { series.candles.subList(begin, min(total, begin + visible)) }
    val displaySeries = remember(series, display) { series.copy(candles = display) }
    // USD needs showUsd plus either per-candle USD data or a rate; market cap needs a supply above
    // zero, with null counted as zero.
    val options = remember(series, usdRate, showUsd, movingAverages, showSupply) {
        CandleOptions(
            usd = showUsd && (series.usd.isNotEmpty() || usdRate != null),
            usdRate = usdRate,
            marketCap = showSupply && (series.supply ?: 0.0) > 0.0,
            movingAverages = movingAverages,
        )
    }

    Box(
        modifier =
            modifier
                // Long-press and drag moves the crosshair
                .pointerInput(series.interval, series.candleSource, visible, begin) {
                    detectDragGesturesAfterLongPress(
                        onDragStart = { point ->
                            hover =
                                CandleGeo(Size(size.width.toFloat(), size.height.toFloat()), density, displaySeries, options, measurer, chartTheme)
                                    .indexAt(point.x)
                        },
                        onDragEnd = { hover = null },
                        onDragCancel = { hover = null },
                        onDrag = { change, _ ->
                            change.consume()
                            hover =
                                CandleGeo(Size(size.width.toFloat(), size.height.toFloat()), density, displaySeries, options, measurer, chartTheme)
                                    .indexAt(change.position.x)
                        },
                    )
                }
                // Pinch zooms around the centroid, horizontal drag pans
                .pointerInput(series.interval, series.candleSource, total) {
                    // Each gesture runs this loop from first down until every pointer is lifted.
                    awaitEachGesture {
                        // requireUnconsumed = false lets a gesture start even if another handler
                        // already consumed the down event.
                        awaitFirstDown(requireUnconsumed = false)
                        var previous: Offset? = null
                        var previousSpan = 0f
                        while (true) {
                            val changes = awaitPointerEvent().changes.filter { it.pressed }
                            if (changes.isEmpty()) break
                            // While the crosshair is active panning is suspended, and the baseline
                            // is cleared so that ending the crosshair does not cause a jump from
                            // an old centroid.
                            if (hover != null) {
                                previous = null
                                continue
                            }
                            val centroid = changes.fold(Offset.Zero) { acc, ch -> acc + ch.position } / changes.size.toFloat()
                            // Span is the distance between the first two pressed pointers only;
                            // one finger gives 0, which rules out pinching.
                            val span = if (changes.size >= 2) (changes[0].position - changes[1].position).getDistance() else 0f
                            val prior = previous
                            // The first event after a reset only records a baseline.
                            if (prior == null) {
                                previous = centroid
                                previousSpan = span
                            } else {
                                val dx = centroid.x - prior.x
                                val dy = centroid.y - prior.y
                                val pinching = changes.size >= 2 && previousSpan > 0f && span > 0f
                                // A move must be at least 2 px and mostly horizontal, so vertical
                                // drags are left unconsumed.
                                val horizontal = dx.absoluteValue > dy.absoluteValue && dx.absoluteValue >= 2f
                                if (pinching || horizontal) {
                                    changes.forEach { it.consume() }
                                    val plotW = size.width.toFloat().coerceAtLeast(1f)
                                    val current = visibleCounter.coerceIn(minVisible.toFloat(), total.toFloat())
                                    // Each step's zoom is clamped to half or double: fingers
                                    // spreading from 100 to 150 px give factor 1.5, turning 90
                                    // visible into 60.
                                    val factor = if (pinching) (span / previousSpan).coerceIn(0.5f, 2f) else 1f
                                    val next = (current / factor).coerceIn(minVisible.toFloat(), total.toFloat())
                                    // Keeps the candle under the centroid fixed, then shifts by
                                    // the drag in candle units. With width 1000, x 500, start 110,
                                    // 90 → 60 visible and dx −100: 110 + 45 − 30 + 6 = 131, so
                                    // dragging left moves toward later candles.
                                    val anchored = start + centroid.x / plotW * current - centroid.x / plotW * next - dx / plotW * next
                                    visibleCounter = next
                                    start = anchored.coerceIn(0f, (total - next).coerceAtLeast(0f))
                                }
                                // The baseline advances on every event, so each step is measured
                                // from the previous event only.
                                previous = centroid
                                previousSpan = span
                            }
                        }
                    }
                }
                // Double tap resets the view to the latest candles
                .pointerInput(series.interval, series.candleSource, total) { detectTapGestures(onDoubleTap = {
                    visibleCounter = min(total, DEFAULT_VISIBLE).toFloat()
                    start = (total - min(total, DEFAULT_VISIBLE)).toFloat()
                }) },
        contentAlignment = Alignment.TopStart,
    ) {
        // Drawing order sets layering: grid, volume, candles, optional moving averages, then axes
        // on top.
        Canvas(Modifier.fillMaxSize()) {
            val geometry = CandleGeo(size, density, displaySeries, options, measurer, chartTheme)
            val background = chartTheme.bg
            if (background != null) {
                drawRect(background)
            }
            geometry.drawGrid(this)
            geometry.drawVolume(this)
            geometry.drawCandles(this)
            if (options.movingAverages) {
                geometry.drawMovingAverages(this)
            }
            geometry.drawAxes(this, measurer)
        }
        // hover is read only in this second layer's draw scope, so crosshair movement redraws only
        // this layer above the chart.
        Canvas(Modifier.fillMaxSize()) {
            val geometry = CandleGeo(size, density, displaySeries, options, measurer, chartTheme)
            // Clamping covers a hover index left over after the window shrank.
            hover?.coerceIn(0, display.lastIndex)?.let { geometry.drawCrosshair(this, it, measurer) }
        }
    }
}

/**
 * Locale.US keeps month names and digits fixed whatever the device locale.
 */
private val hourMinuteFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale.US)
private val monthDayFormatter = DateTimeFormatter.ofPattern("MMM d", Locale.US)
private val monthYearFormatter = DateTimeFormatter.ofPattern("MMM ''yy", Locale.US)
private val longFmt = DateTimeFormatter.ofPattern("MMM d HH:mm", Locale.US)

fun fmtAxis(
    value: Double,
    span: Double,
): String =
    when {
        // Decimals follow the span's magnitude: span 0.05 gives floor(log10) −2, so 3 decimals,
        // and span 1234 clamps to 2. A span of zero or less uses 6. Nonzero values below 1e-6
        // switch to scientific notation.
        value == 0.0 || value.absoluteValue >= 1e-6 -> {
            val decimals = if (span > 0) (-floor(log10(span)).toInt() + 1).coerceIn(2, 10) else 6
            String.format(Locale.US, "%,.${decimals}f", value)
        }
        else -> String.format(Locale.US, "%.3e", value)
    }

/**
 * Suffixes by threshold, so 1,500,000 becomes "1.5M". Values under 1000, including negatives,
 * print as whole numbers.
 */
fun compact(value: Double): String =
    when {
        value >= 1e9 -> String.format(Locale.US, "%.1fB", value / 1e9)
        value >= 1e6 -> String.format(Locale.US, "%.1fM", value / 1e6)
        value >= 1e3 -> String.format(Locale.US, "%.1fK", value / 1e3)
        else -> String.format(Locale.US, "%.0f", value)
    }

/**
 * Uses the device zone, read again on each call.
 */
private fun getCandleZone() = ZoneId.systemDefault()

fun fmtTime(
    t: Long,
    stepMs: Long,
    long: Boolean = false,
): String {
    val d = java.time.Instant.ofEpochMilli(t).atZone(getCandleZone())
    // long overrides the step. Steps under a day show HH:mm, steps under 28 days show "MMM d" (a
    // one-day step lands here), and longer steps show month and two-digit year.
    return when {
        long -> longFmt.format(d)
        stepMs < HOUR_MS -> hourMinuteFormatter.format(d)
        stepMs < DAY_MS -> hourMinuteFormatter.format(d)
        stepMs < DAY_MS * 28 -> monthDayFormatter.format(d)
        else -> monthYearFormatter.format(d)
    }
}
