/*
 * Draws a launch price series as a stepped line chart, on two Canvases stacked in one Box. The
 * lower Canvas draws the static chart: gridlines, axis labels, high/low whiskers, the stepped line
 * with its gradient fill and glow, and the guide and tag at the latest value. The upper Canvas
 * draws the pulsing endpoint and the touch crosshair; the pulse phase and crossIdx are read only
 * there. LaunchChartGeometry maps times and values to pixels. It is rebuilt from the current size
 * in each Canvas and at the start of each gesture, so the drawing and the touch hit-testing use
 * the same mapping.
 */
package com.syrinix.bearcosuite.launches.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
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
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.chart.ui.LinePalette
import com.syrinix.bearcosuite.chart.ui.rememberChartTheme
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max

/**
 * Sets the smallest vertical span as a fraction of the middle value. For example, with a middle
 * value of 100 the span is at least 2, from 99 to 101.
 */
private const val MIN_Y_RANGE_FRAC = 0.02

private val Mono = FontFamily.Monospace

/** Pixel geometry of the chart and its coordinate mapping, built once for drawing and once per gesture. */
internal class LaunchChartGeometry(
    width: Float,
    height: Float,
    density: Float,
    series: LaunchChartSeries,
) {
    // A right gutter for the value labels and the latest-value tag, a bottom one for the time labels.
    val left = 6f * density
    val right = width - 68f * density
    val top = 20f * density
    val bottom = height - 22f * density
    /**
     * Keeps the width at 1 pixel or more, because indexAt divides by plotW.
     */
    val plotW = (right - left).coerceAtLeast(1f)
    private val plotH = (bottom - top).coerceAtLeast(1f)

    /** points must be non-empty. now may be ahead of the newest trade: the last value is carried to it. */
    val start = series.start
    /**
     * For example, with start 1000, a last trade at 1500 and now 1800, span is 800. Keeping it at
     * 1 or more means x() never divides by zero.
     */
    val span = (maxOf(series.now, series.points.last().t) - start).coerceAtLeast(1L)
    /**
     * indexAt's binary search relies on these times being in ascending order.
     */
    private val times = LongArray(series.points.size) { series.points[it].t }   // ascending

    val lo: Double
    val hi: Double

    init {
        // The whiskers are drawn too, so the range takes in each point's high and low.
        val rawMin = series.points.minOf { minOf(it.v, it.lo) }
        val rawMax = series.points.maxOf { maxOf(it.v, it.hi) }
        val range = rawMax - rawMin
        val mid = (rawMax + rawMin) / 2.0
        // For example, points between 100 and 101 give range 1 and mid 100.5. Since 1 < 2.01, lo
        // becomes 99.495 and hi becomes 101.505.
        if (mid > 0 && range < mid * MIN_Y_RANGE_FRAC) {
            // A flat chart (one trade, or tiny moves) spans 2% around its middle, so noise doesn't look dramatic.
            lo = mid - mid * MIN_Y_RANGE_FRAC / 2.0
            hi = mid + mid * MIN_Y_RANGE_FRAC / 2.0
        } else {
            // The pad is 12% of the range. Values from 90 to 110 give pad 2.4, so lo is 87.6 and
            // hi is 112.4. The fallbacks keep pad positive, so hi > lo and y() never divides by
            // zero.
            val pad = (range * 0.12).takeIf { it > 0.0 } ?: (rawMax * 0.01).takeIf { it > 0.0 } ?: 1e-9
            lo = rawMin - pad
            hi = rawMax + pad
        }
    }

    /**
     * Maps time linearly: start lands on left, and start + span lands on right.
     */
    fun x(t: Long): Float = left + ((t - start).toDouble() / span * plotW).toFloat()
    /**
     * The value axis is inverted: hi maps to top and lo maps to bottom.
     */
    fun y(v: Double): Float = top + ((1.0 - (v - lo) / (hi - lo)) * plotH).toFloat()

    /** Binary search: index of the point closest in time to pixel [px]. */
    fun indexAt(px: Float): Int {
        // Turns the pixel into a time, truncated toward zero. A touch outside the plot gives a
        // target past either end, and the search then settles on the first or last point.
        val target = start + ((px - left) / plotW * span).toLong()
        var i = 0
        var j = times.lastIndex
        // The loop narrows i and j to two neighbours around the target. With a single point it is
        // skipped and index 0 is returned.
        while (j - i > 1) {
            val m = (i + j) ushr 1
            if (times[m] < target) i = m else j = m
        }
        // Ties go to the earlier point. For example, with times 0, 10, 20 and target 14, the loop
        // stops at i=1 and j=2, and 4 <= 6 picks index 1.
        return if (abs(times[i] - target) <= abs(times[j] - target)) i else j
    }
}

/**
 * Stepped price line with a gradient fill, high/low whiskers, gridlines, a dashed guide at the latest value, a
 * pulsing amber endpoint and a touch crosshair. Shows [message] when there is no data.
 */
@Composable
fun LaunchEmberChart(
    series: LaunchChartSeries?,
    message: String,
    modifier: Modifier = Modifier,
) {
    val palette = rememberChartTheme().line
    // LaunchChartGeometry needs at least one point, so this guard must run before any geometry is
    // built.
    if (series == null || series.points.isEmpty()) {
        Box(modifier, contentAlignment = Alignment.Center) {
            Text(message, color = palette.muted, fontSize = 12.sp, fontFamily = Mono)
        }
        return
    }
    LaunchChartContent(series, modifier, palette)
}

@Composable
private fun LaunchChartContent(series: LaunchChartSeries, modifier: Modifier, palette: LinePalette) {
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current.density
    // Keyed on series, so a new series clears the crosshair instead of keeping an index from the
    // old data.
    var crossIdx by remember(series) { mutableStateOf<Int?>(null) }

    // Endpoint pulse phase, 0..1 every two seconds.
    val pulse by rememberInfiniteTransition("ember-pulse").animateFloat(
        0f, 1f,
        infiniteRepeatable(tween(2000, easing = LinearEasing)),
        label = "pulse",
    )

    Box(modifier, contentAlignment = Alignment.TopStart) {
        // The static layer is declared first, so the endpoint and crosshair layer draws on top of
        // it.
        Canvas(Modifier.fillMaxSize()) {
            drawStaticChart(LaunchChartGeometry(size.width, size.height, density, series), series, textMeasurer, density, palette)
        }
        Canvas(
            Modifier.fillMaxSize().pointerInput(series) {
                awaitEachGesture {
                    // Accepts the down event even if something else has already consumed it.
                    val down = awaitFirstDown(requireUnconsumed = false)
                    // One geometry is built per gesture, from the pointer-input size, and is
                    // reused until the finger lifts.
                    val geo = LaunchChartGeometry(size.width.toFloat(), size.height.toFloat(), density, series)
                    crossIdx = geo.indexAt(down.position.x)
                    while (true) {
                        val event = awaitPointerEvent()
                        val change = event.changes.firstOrNull { it.id == down.id }
                        // When the tracked pointer lifts or disappears, the crosshair is cleared
                        // and awaitEachGesture waits for the next down.
                        if (change == null || !change.pressed) {
                            crossIdx = null
                            return@awaitEachGesture
                        }
                        val delta = change.positionChange()
                        // Only mostly-horizontal moves are consumed.
                        if (abs(delta.x) > abs(delta.y)) change.consume()
                        crossIdx = geo.indexAt(change.position.x)
                    }
                }
            },
        ) {
            val geo = LaunchChartGeometry(size.width, size.height, density, series)
            val last = series.points.last()
            // The dot sits at the plot's right edge, where the stepped line ends after the last
            // value is carried forward.
            val px = geo.right
            val py = geo.y(last.v)
            val c = palette.amber
            // The halo grows from 5 to 12 dp and fades from alpha 0.35 to 0 over each two-second
            // cycle.
            drawCircle(c.copy(alpha = 0.35f * (1 - pulse)), (5f + pulse * 7f) * density, Offset(px, py))
            drawCircle(c, 4f * density, Offset(px, py))
            // The index is clamped as a guard before it is used to index the points.
            crossIdx?.let { drawCrosshair(geo, series, it.coerceIn(0, series.points.lastIndex), textMeasurer, density, palette) }
        }
    }
}

private fun DrawScope.drawStaticChart(
    g: LaunchChartGeometry,
    s: LaunchChartSeries,
    tm: TextMeasurer,
    density: Float,
    palette: LinePalette,
) {
    val axisStyle = TextStyle(color = palette.axis, fontSize = 10.sp, fontFamily = Mono)
    val lastY = g.y(s.points.last().v)
    val range = g.hi - g.lo

    for (tick in LaunchChartFormat.niceTicks(g.lo, g.hi, 4)) {
        val y = g.y(tick)
        // Skips ticks that fall more than 1 pixel outside the plot.
        if (y < g.top - 1f || y > g.bottom + 1f) continue
        drawLine(palette.grid, Offset(g.left, y), Offset(g.right, y), density)
        // Leaves out a tick label within 16 dp of the latest value, so it does not collide with
        // the value tag.
        if (abs(y - lastY) > 16f * density) {
            val r = tm.measure(LaunchChartFormat.precise(tick, range), axisStyle)
            drawText(r, topLeft = Offset(size.width - r.size.width - 4f * density, y - r.size.height / 2f))
        }
    }
    // Narrow plots get 3 time labels and wider ones get 5.
    val slots = if (g.plotW < 420f * density) 3 else 5
    for (i in 0 until slots) {
        // With 3 slots and span 1000, the labels sit at offsets 6, 335 and 664. The last slot
        // stays short of the right edge.
        val t = g.start + (g.span * (i + 0.02) / (slots + 0.04)).toLong()
        val r = tm.measure(LaunchChartFormat.time(t, g.span), axisStyle)
        // The first label is left-aligned at the plot edge and the others are centred on their
        // time.
        val x = if (i == 0) g.left else g.x(t) - r.size.width / 2f
        drawText(r, topLeft = Offset(x, size.height - r.size.height - 2f * density))
    }

    // High/low whiskers (skip zero-range samples — a flat y0..y0 line only adds noise).
    for (p in s.points) {
        if (p.hi > p.lo) {
            val x = g.x(p.t)
            drawLine(palette.amber.copy(alpha = 0.45f), Offset(x, g.y(p.hi)), Offset(x, g.y(p.lo)), density)
        }
    }

    val line = Path()   // horizontal segments (between trade timestamps) + vertical risers
    val fill = Path()   // same, plus closure down to the plot bottom
    // Each value is held flat until the next trade's time, then steps vertically to the new value.
    s.points.forEachIndexed { i, p ->
        val x = g.x(p.t)
        val y = g.y(p.v)
        if (i == 0) {
            line.moveTo(x, y)
            // The fill starts at the plot bottom, so its outline can close along the baseline.
            fill.moveTo(x, g.bottom)
            fill.lineTo(x, y)
        } else {
            val prevY = g.y(s.points[i - 1].v)
            line.lineTo(x, prevY)
            fill.lineTo(x, prevY)
            line.lineTo(x, y)
            fill.lineTo(x, y)
        }
    }
    // Carries the last value across to the right edge, which is start + span (at least now).
    line.lineTo(g.right, lastY)
    fill.lineTo(g.right, lastY)
    // Drops to the bottom; close() then runs back along the baseline to the first point.
    fill.lineTo(g.right, g.bottom)
    fill.close()

    // Area fill under the line, fading from orange at the plot top to transparent red at the plot bottom.
    drawPath(fill, Brush.verticalGradient(
        colorStops = arrayOf(
            0.00f to palette.orange.copy(alpha = 0.55f),
            0.55f to palette.red.copy(alpha = 0.18f),
            1.00f to palette.red.copy(alpha = 0f),
        ),
        startY = g.top,
        endY = g.bottom,
    ))

    // Glow passes: wide translucent strokes under the main line.
    val emberBrush = Brush.verticalGradient(listOf(palette.amber, palette.orange, palette.red), startY = g.top, endY = g.bottom)
    // The glow passes run from widest and faintest to narrowest, and the 2 dp main line is drawn
    // last.
    listOf(12f to 0.06f, 8f to 0.10f, 5f to 0.18f).forEach { (w, a) ->
        drawPath(line, brush = emberBrush, alpha = a,
            style = Stroke(w * density, cap = StrokeCap.Round, join = StrokeJoin.Round))
    }
    drawPath(line, brush = emberBrush, style = Stroke(2f * density, cap = StrokeCap.Round, join = StrokeJoin.Round))

    // Point dots are drawn only for series of 60 points or fewer.
    if (s.points.size <= 60) for (p in s.points) drawCircle(palette.amber.copy(alpha = 0.8f), 1.8f * density, Offset(g.x(p.t), g.y(p.v)))

    val guide = palette.amber.copy(alpha = 0.35f)
    drawLine(guide, Offset(g.left, lastY), Offset(g.right, lastY), density, pathEffect = PathEffect.dashPathEffect(floatArrayOf(1f * density, 3f * density)))
    val tag = tm.measure(LaunchChartFormat.precise(s.points.last().v, range),
        TextStyle(color = palette.bg, fontSize = 10.sp, fontWeight = FontWeight.Bold, fontFamily = Mono))
    // The tag is at least as wide as the right gutter minus 6 dp, and grows if the text needs more
    // room.
    val tagW = max(tag.size.width + 8f * density, size.width - g.right - 6f * density)
    val tagH = tag.size.height + 6f * density
    // The tag is right-aligned 1 dp from the canvas edge and centred vertically on the latest
    // value.
    val tagLeft = size.width - tagW - 1f * density
    drawRoundRect(palette.amber, Offset(tagLeft, lastY - tagH / 2f), Size(tagW, tagH), CornerRadius(6f * density))
    drawText(tag, topLeft = Offset(tagLeft + (tagW - tag.size.width) / 2f, lastY - tag.size.height / 2f))
}

private fun DrawScope.drawCrosshair(
    g: LaunchChartGeometry,
    s: LaunchChartSeries,
    idx: Int,
    tm: TextMeasurer,
    density: Float,
    palette: LinePalette,
) {
    val p = s.points[idx]
    val x = g.x(p.t)
    val y = g.y(p.v)
    // Without a first price, the point compares against itself and shows 0%.
    val o = s.first ?: p.v
    // For example, a first price of 2.0 and a value of 2.5 give +25.00%. A non-positive reference
    // gives 0.
    val delta = if (o > 0) (p.v / o - 1) * 100 else 0.0

    drawLine(palette.orange.copy(alpha = 0.6f), Offset(x, g.top), Offset(x, g.bottom), density)
    drawLine(palette.orange.copy(alpha = 0.3f), Offset(g.left, y), Offset(g.right, y), density)
    drawCircle(palette.bg, 5f * density, Offset(x, y))
    drawCircle(palette.orange, 5f * density, Offset(x, y), style = Stroke(2.5f * density))

    val bold = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = Mono)
    val small = TextStyle(fontSize = 11.sp, fontFamily = Mono)
    val lines = buildList {
        add(tm.measure(s.unitPrefix + LaunchFormat.full(p.v, 10) + s.unitSuffix, bold.copy(color = palette.text)))
        // Adds a plus sign only for non-negative values, since negative numbers already carry a
        // minus. Locale.US fixes the decimal separator.
        val pct = "%s%.2f%% vs first trade".format(Locale.US, if (delta >= 0) "+" else "", delta)
        add(tm.measure(pct, bold.copy(color = if (delta >= 0) palette.up else palette.down)))
        // The high/low line appears only when the point has a whisker, matching drawStaticChart.
        if (p.hi > p.lo) add(tm.measure(
            "H " + LaunchChartFormat.precise(p.hi, p.hi - p.lo) + "  L " + LaunchChartFormat.precise(p.lo, p.hi - p.lo),
            small.copy(color = palette.muted)))
        add(tm.measure(LaunchChartFormat.time(p.t, g.span, true), small.copy(color = palette.muted)))
    }
    val pad = 9f * density
    val gap = 3f * density
    val tw = lines.maxOf { it.size.width } + pad * 2
    val th = lines.sumOf { it.size.height } + (lines.size - 1) * gap + pad * 2
    var tx = x + 14f * density
    // The tooltip sits right of the point unless it would run past the canvas edge, in which case
    // it flips to the left.
    if (tx + tw >= size.width) tx = x - 14f * density - tw
    // max(2f, ...) keeps the upper bound at or above the lower one, so coerceIn still works when
    // the tooltip is taller than the canvas.
    val ty = (y - th / 2f).coerceIn(2f, max(2f, size.height - th - 2f))

    // Two translucent rings around the tooltip form its glow, outer first.
    listOf(6f to 0.06f, 3f to 0.12f).forEach { (e, a) ->
        drawRoundRect(palette.orange.copy(alpha = a), Offset(tx - e * density, ty - e * density),
            Size(tw + 2 * e * density, th + 2 * e * density), CornerRadius(12f * density))
    }
    drawRoundRect(palette.tooltipBg, Offset(tx, ty), Size(tw, th), CornerRadius(10f * density))
    drawRoundRect(palette.orange, Offset(tx, ty), Size(tw, th), CornerRadius(10f * density), style = Stroke(density))

    // Stacks the measured lines from the top padding, with a gap between each.
    var off = ty + pad
    for (l in lines) {
        drawText(l, topLeft = Offset(tx + pad, off))
        off += l.size.height + gap
    }
}
