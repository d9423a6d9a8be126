package com.syrinix.bearcosuite.chart.ui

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

import com.syrinix.bearcosuite.chart.model.PriceHistory

import java.util.Locale

import kotlin.math.abs

/**
 * The Ember price chart: a Canvas-drawn value curve on a price axis × date
 * axis, with a glowing amber→ember stroke, a gradient area fill beneath,
 * ambient glow passes, a pulsing "now" dot at the live edge (most-recent
 * point), and an interactive cursor — crosshair lines, an orange-ringed
 * value dot, and a read-out colored by the delta that snaps to the nearest
 * sample. The live value sits in an amber badge on the Y axis.
 *
 * The caller decides what to show: pass history when available, otherwise
 * pass null with a human [message] — the chart renders only the message then.
 *
 * @param usdRate optional USD rate: when usdOverlay is true and a rate is
 *   present, the price labels (axis, live badge, crosshair read-out) render
 *   in USD; the curve geometry is always computed from the raw data
 *   [history] carries.
 */
@Composable
fun EmberPriceChart(
    history: PriceHistory?,
    message: String,
    modifier: Modifier = Modifier,
    usdRate: Double? = null, usdOverlay: Boolean = false,
) {
    // Every drawing path below calls points.last(), so an empty list must stop here and never
    // reach the content.
    if (history == null || history.points.isEmpty()) {
        Box(modifier, contentAlignment = Alignment.Center) {
            Text(message, color = EmberPalette.muted, fontSize = 12.sp,
                fontFamily = Mono)
        }
        return
    }
    EmberPriceChartContent(history, modifier, usdRate, usdOverlay)
}

@Composable
private fun EmberPriceChartContent(
    history: PriceHistory,
    modifier: Modifier,
    usdRate: Double? = null, usdOverlay: Boolean = false,
) {
    val measurer = rememberTextMeasurer()
    val density = LocalDensity.current.density
    // Hovered data-point index; null = no active inspection.
    var hoverIdx by remember(history) { mutableStateOf<Int?>(null) }
    // USD labels need both the toggle and a rate; with usdOverlay true but no rate, labels stay in
    // raw units.
    val usdOn = usdOverlay && usdRate != null

    // The "live" pulse: an expanding, fading ring around the newest point.
    val pulseTransition = rememberInfiniteTransition(label = "ember-pulse")
    val pulse by pulseTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(2000, easing = LinearEasing)),
        label = "pulse",
    )

    Box(modifier, contentAlignment = Alignment.TopStart) {
        // ── Static chart: grid, node line, fill, glow stroke, stroke ──
        Canvas(Modifier.fillMaxSize()) {
            // Hover and pulse state are read only in the second Canvas, so this layer is not
            // redrawn on every pulse frame or scrub.
            drawStaticChart(
                g = ChartGeometry(size.width, size.height, density, history),
                h = history,
                measurer = measurer,
                density = density,
                usdRate = usdRate,
                usd = usdOn,
            )
        }
        // ── Interactive layer: pulsing now-dot + crosshair cursor ─────
        Canvas(
            Modifier
                .fillMaxSize()
                .pointerInput(history) {
                    // Raw awaitEachGesture: the down may already be consumed,
                    // and only mostly-horizontal moves are consumed here.
                    awaitEachGesture {
                        // requireUnconsumed = false lets inspection start even when a parent has
                        // already consumed the down.
                        val down = awaitFirstDown(requireUnconsumed = false)
                        // Geometry is built once per gesture from the size at touch-down and
                        // reused for every move.
                        val geom = ChartGeometry(size.width.toFloat(),
                            size.height.toFloat(), density, history)
                        hoverIdx = geom.nearestIndex(down.position.x)
                        var change = down
                        while (true) {
                            val event = awaitPointerEvent()
                            val next = event.changes
                                .firstOrNull { it.id == down.id } ?: break
                            if (!next.pressed) break    // released
                            val move = next.positionChange()
                            // Only mostly-horizontal moves are consumed, so vertical drags stay
                            // unconsumed for an enclosing scroll.
                            if (abs(move.x) > abs(move.y)) {
                                next.consume()          // horizontal scrub
                            }
                            change = next
                            hoverIdx = geom.nearestIndex(change.position.x)
                        }
                        // Clearing on release or cancel removes the crosshair.
                        hoverIdx = null
                    }
                },
        ) {
            val g = ChartGeometry(size.width, size.height, density, history)
            val last = history.points.last()
            val nowPx = Offset(g.x(last.t), g.y(last.price))

            // Ring grows from 5dp to 12dp while fading from 0.35 alpha to 0, once every 2 s.
            drawCircle(
                color = EmberPalette.amber.copy(alpha = 0.35f * (1f - pulse)),
                radius = (pulse * 7f + 5f) * density,
                center = nowPx,
            )
            drawCircle(color = EmberPalette.amber, radius = 4f * density,
                center = nowPx)

            hoverIdx?.let { idx ->
                drawCrosshair(g, history, idx.coerceIn(0, history.points.lastIndex),
                    measurer, density, usdRate, usdOn)
            }
        }
    }
}

/**
 * Everything that does NOT change on hover: the value-axis gridlines +
 * right-edge price labels, the time-axis labels, the boundary line where
 * cache data gives way to node data, the gradient fill, the three glow
 * passes and the stroke, and the anchored live value badge.
 */
private fun DrawScope.drawStaticChart(
    g: ChartGeometry,
    h: PriceHistory,
    measurer: TextMeasurer,
    density: Float,
    usdRate: Double? = null, usd: Boolean = false,
) {
    val axisStyle = TextStyle(color = EmberPalette.axis, fontSize = 10.sp,
        fontFamily = Mono)
    val last = h.points.last()
    val nowPy = g.y(last.price)

    // ── Grid rows + right-edge price labels ──
    for (value in ChartFormat.niceTicks(g.lo, g.hi, 4)) {
        val py = g.y(value)
        // Ticks more than 1px outside the plot area are skipped; the 1px allows for float rounding
        // at the edges.
        if (py < g.top - 1f || py > g.bottom + 1f) continue
        drawLine(EmberPalette.grid, Offset(g.left, py), Offset(g.right, py),
            strokeWidth = density)
        // Skip a label too close to the live badge.
        if (kotlin.math.abs(py - nowPy) > 16f * density) {
            val label = measurer.measure(
                if (usd) "$" + ChartFormat.axisPrice(ChartFormat.convert(
                        value, usdRate, true), (g.hi - g.lo) * (usdRate ?: 1.0))
                else ChartFormat.axisPrice(value, g.hi - g.lo), style = axisStyle,
            )
            drawText(label, topLeft = Offset(size.width - label.size.width -
                4 * density, py - label.size.height / 2f))
        }
    }

    // ── Time axis labels ──
    val ticks = if (g.plotW < 420f * density) 3 else 5
    for (i in 0 until ticks) {
        // Ticks sit at (0.02 + i) / (ticks + 0.04) of the span: with 5 ticks, about 0.4%, 20%,
        // 40%, 60% and 80%. The last label never reaches the right edge.
        val t = g.start + (g.span * (0.02 + i) / (ticks + 0.04)).toLong()
        val label = measurer.measure(ChartFormat.time(t, g.span), style = axisStyle)
        // The first label is left-aligned to the plot so it cannot overhang the left edge; the
        // others are centred on their time.
        val tx = if (i == 0) g.left
                 else (g.x(t) - label.size.width / 2f)
        drawText(label, topLeft = Offset(tx, size.height - label.size.height -
            2f * density))
    }

    // ── Cache↔node window boundary ──
    val boundary = h.points.firstOrNull { it.fromNode }
    // The boundary is drawn only when the series starts with cache data and later switches to node
    // data. All-node or all-cache history gets no line.
    if (boundary != null && !h.points.first().fromNode) {
        val bx = g.x(boundary.t)
        drawLine(
            color = EmberPalette.orange.copy(alpha = 0.55f),
            start = Offset(bx, g.top - 6f * density),
            end = Offset(bx, g.bottom),
            strokeWidth = density,
            pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(3f * density, 4f * density)),
        )
        val nodeLabel = measurer.measure(
            "NODE ▸",
            style = TextStyle(color = EmberPalette.orange, fontSize = 10.sp,
                fontWeight = FontWeight.Bold, fontFamily = Mono,
                letterSpacing = 1.sp),
        )
        // minOf pulls the label back so it never runs past the plot's right edge.
        drawText(nodeLabel, topLeft = Offset(
            minOf(bx + 5f * density, g.right - nodeLabel.size.width),
            g.top - nodeLabel.size.height - 1f * density))
    }

    // ── Curve geometry ──
    val line = Path()
    val fill = Path()
    h.points.forEachIndexed { i, p ->
        val px = g.x(p.t)
        val py = g.y(p.price)
        if (i == 0) {
            line.moveTo(px, py)
            // The fill starts on the baseline under the first point, so its left side is a
            // vertical edge down from the curve.
            fill.moveTo(px, g.bottom)
            fill.lineTo(px, py)
        } else {
            line.lineTo(px, py)
            fill.lineTo(px, py)
        }
    }
    // Dropping to the baseline under the last point and closing encloses exactly the area between
    // curve and baseline.
    fill.lineTo(g.x(last.t), g.bottom)
    fill.close()

    // ── Gradient area fill ──
    drawPath(
        path = fill,
        brush = Brush.verticalGradient(
            0.0f to EmberPalette.orange.copy(alpha = 0.55f),
            0.55f to EmberPalette.red.copy(alpha = 0.18f),
            1.0f to EmberPalette.red.copy(alpha = 0f),
            startY = g.top,
            endY = g.bottom,
        ),
    )

    // ── Ambient glow + crisp stroke (three soft passes before the line) ──
    val lineBrush = Brush.verticalGradient(
        listOf(EmberPalette.amber, EmberPalette.orange, EmberPalette.red),
        startY = g.top,
        endY = g.bottom,
    )
    // Wide, faint passes are drawn first and narrower, stronger ones on top, ending with the 2dp
    // stroke, which gives a soft halo around a crisp line.
    listOf(12f to 0.06f, 8f to 0.10f, 5f to 0.18f).forEach { (w, alpha) ->
        drawPath(line, brush = lineBrush, alpha = alpha,
            style = Stroke(width = w * density, cap = StrokeCap.Round,
                join = StrokeJoin.Round))
    }
    drawPath(line, brush = lineBrush,
        style = Stroke(width = 2f * density, cap = StrokeCap.Round,
            join = StrokeJoin.Round))

    // ── Live level rule ──
    drawLine(
        color = EmberPalette.amber.copy(alpha = 0.35f),
        start = Offset(g.left, nowPy),
        end = Offset(g.right, nowPy),
        strokeWidth = density,
        pathEffect = PathEffect.dashPathEffect(
            floatArrayOf(1f * density, 3f * density)),
    )
    val priceBadge = measurer.measure(
        ChartFormat.money(last.price, usdRate, usd),
        style = TextStyle(color = EmberPalette.bg, fontSize = 10.sp,
            fontWeight = FontWeight.Bold, fontFamily = Mono),
    )
    // The badge is at least as wide as the right gutter minus 6dp, so it covers the axis label
    // column, and it grows when the price text is wider.
    val badgeW = maxOf(priceBadge.size.width + 8f * density,
        (size.width - g.right) - 6f * density)
    val badgeH = priceBadge.size.height + 6f * density
    // Right-aligned 1dp in from the canvas edge and vertically centred on the live level.
    val badgeLeft = size.width - badgeW - 1f * density
    drawRoundRect(
        color = EmberPalette.amber,
        topLeft = Offset(badgeLeft, nowPy - badgeH / 2f),
        size = Size(badgeW, badgeH),
        cornerRadius = CornerRadius(6f * density),
    )
    drawText(priceBadge, topLeft = Offset(
        badgeLeft + (badgeW - priceBadge.size.width) / 2f,
        nowPy - priceBadge.size.height / 2f))
}

/**
 * Crosshair cursor: vertical/horizontal guides to data point [index],
 * a value dot, and a floating read-out (price, delta against the open,
 * time).
 */
private fun DrawScope.drawCrosshair(
    g: ChartGeometry,
    h: PriceHistory,
    index: Int,
    measurer: TextMeasurer,
    density: Float,
    usdRate: Double? = null, usd: Boolean = false,
) {
    val cp = h.points[index]
    val px = g.x(cp.t)
    val py = g.y(cp.price)
    drawLine(EmberPalette.orange.copy(alpha = 0.60f),
        Offset(px, g.top), Offset(px, g.bottom), strokeWidth = density)
    drawLine(EmberPalette.orange.copy(alpha = 0.30f),
        Offset(g.left, py), Offset(g.right, py), strokeWidth = density)
    drawCircle(EmberPalette.bg, 5f * density, Offset(px, py))
    drawCircle(EmberPalette.orange, 5f * density, Offset(px, py),
        style = Stroke(width = 2.5f * density))
    // Without an open price the hovered price is its own reference, so the delta reads +0.00%.
    val open = h.openPrice ?: cp.price
    // The guard avoids dividing by a zero or negative open. Example: open 100, price 103 → +3.00%;
    // price 97 → -3.00%.
    val delta = if (open > 0) (cp.price / open - 1) * 100 else 0.0
    val text = buildString {
        append(ChartFormat.money(cp.price, usdRate, usd))
        append("  ")
        // Negatives already carry a minus from the format, so only a sign for zero or above is
        // added.
        append(if (delta >= 0) "+" else "")
        // Locale.US keeps a dot as the decimal separator on every device locale.
        append(String.format(Locale.US, "%.2f%%", delta))
        append("  ")
        append(ChartFormat.time(cp.t, g.span, long = true))
    }
    val read = measurer.measure(
        text,
        style = TextStyle(
            color = if (delta >= 0) EmberPalette.up else EmberPalette.down,
            fontSize = 10.sp, fontWeight = FontWeight.Bold, fontFamily = Mono),
    )
    // The read-out stays pinned at the top-left of the plot rather than following the cursor, and
    // the 0.85 backdrop keeps it legible over the curve.
    drawRoundRect(
        color = EmberPalette.bg.copy(alpha = 0.85f),
        topLeft = Offset(g.left, 0f),
        size = Size(read.size.width + 6f * density, read.size.height + 6f * density),
        cornerRadius = CornerRadius(4f * density),
    )
    drawText(read, topLeft = Offset(g.left + 3f * density, 3f * density))
}

private const val MIN_Y_RANGE_FRAC = 0.02

/** Monospace font for every chart label. */
private val Mono = FontFamily.Monospace
