/*
 * Works out the pixel geometry of a candlestick chart and draws its layers onto a Compose
 * DrawScope. The init block scans every candle's scaled low and high to fix the padded price range
 * lo..hi, and sizes the right axis from the widest tick label. The plot and volume bands are
 * worked out after init because they depend on axisWidth. Prices go through value for market-cap
 * and USD scaling before y maps them into the plot band, while x and slot place candles left to
 * right by index. Each draw method reads this shared state, and later calls paint over earlier
 * ones.
 */
package com.syrinix.bearcosuite.chart.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.chart.model.CandleSeries
import com.syrinix.bearcosuite.chart.model.movingAverage

import kotlin.math.abs

/**
 * Geometry / formatting helpers for the candlestick canvas, in pixel space.
 */
internal class CandleGeo(
    val size: Size,
    val density: Float,
    val series: CandleSeries,
    val opts: CandleOptions,
    measurer: TextMeasurer,
    val theme: ChartTheme = ChartThemeStore.current,
) {
    private val candles = series.candles
    private val padTop = 6f * density
    private val padBottom = 18f * density
    private val padLeft = 4f * density
    private val hasVolume = series.hasVolume

    // Transformed Y domain (with padding), computed once.
    private val lo: Double
    private val hi: Double

    // Right price axis: reserve width sized from the longest tick label.
    val axisWidth: Float

    /**
     * The min and max start at opposite extremes, so with no candles m stays above M and the range
     * falls back to 0..1. A non-flat range gets 6% padding on each side, so low 100 and high 150
     * give lo 97 and hi 153. A flat series gets 2% of |M|, with a tiny floor, which keeps hi above
     * lo.
     */
    init {
        var m = Double.MAX_VALUE; var M = -Double.MAX_VALUE
        for (c in candles) { m = minOf(m, value(c.low, c.t)); M = maxOf(M, value(c.high, c.t)) }
        if (m > M) { m = 0.0; M = 1.0 }
        val pad = if (M > m) (M - m) * 0.06 else maxOf(abs(M) * 0.02, 1e-12)
        lo = m - pad; hi = M + pad
        val longestLabel = ChartFormat.niceTicks(lo, hi, 5).maxOfOrNull { fmtAxis(it, hi - lo).length } ?: 8
        // For example, a longest label of 8 characters gives (8 × 6.2 + 10) = 59.6 dp.
        axisWidth = (longestLabel * 6.2f + 10f) * density  // approx mono-9 glyph width + gutter
    }

    /**
     * With volume, the volume band takes 22% of the padded height. Without it, a 12 dp strip is
     * left, which drawAxes uses for the no-volume notice. The price plot ends above this band, and
     * the bars start 4 dp lower.
     */
    private val volumeHeight = if (hasVolume) (size.height - padTop - padBottom) * 0.22f else 12f * density
    private val plotLeft = padLeft
    private val plotRight = size.width - axisWidth
    private val plotTop = padTop
    private val plotBottom = size.height - padBottom - volumeHeight
    private val volTop = plotBottom + 4f * density
    private val volBottom = size.height - padBottom

    /**
     * The two scalings stack. Supply is applied first, then the USD rate, taken from the series at
     * time t, else opts.usdRate, else 1.0. Callers pass raw prices through here before y, so axes,
     * candles and averages stay in the same units.
     */
    fun value(p: Double, t: Long): Double {
        var v = p
        if (opts.marketCap) v *= (series.supply ?: 1.0)
        if (opts.usd) v *= (series.usdAt(t) ?: opts.usdRate ?: 1.0)
        return v
    }

    /**
     * The plot width is split evenly per candle, with at least 1 px per slot. With no candles it
     * divides by 1. For example, 600 px across 100 candles gives a 6 px slot and a body of 4.08
     * px, clamped to 1–14 dp.
     */
    val slot: Float get() = ((plotRight - plotLeft) / maxOf(1, candles.size)).coerceAtLeast(1f)
    val bodyWidth: Float get() = (slot * 0.68f).coerceIn(1f * density, 14f * density)

    /**
     * Centres each candle in its slot.
     */
    fun x(i: Int): Float = plotLeft + (i + 0.5f) * slot
    /**
     * Maps lo to plotBottom and hi to plotTop, clamping values outside the range to those edges.
     * With lo 97 and hi 153, a value of 125 gives t = 0.5, which is mid-plot.
     */
    fun y(v: Double): Float {
        if (hi <= lo) return (plotTop + plotBottom) / 2f
        val t = ((v - lo) / (hi - lo)).coerceIn(0.0, 1.0)
        return plotBottom - t.toFloat() * (plotBottom - plotTop)
    }
    /**
     * Inverts x by truncating to a slot, so any pixel in a slot maps to that candle.
     */
    fun indexAt(px: Float): Int = ((px - plotLeft) / slot).toInt().coerceIn(0, candles.lastIndex)

    /**
     * Draws grid lines at the same ticks that drawAxes labels, skipping any that fall outside the
     * plot. The closing line at plotBottom divides price from volume.
     */
    fun drawGrid(scope: DrawScope) {
        for (v in ChartFormat.niceTicks(lo, hi, 5)) {
            val py = y(v)
            if (py < plotTop || py > plotBottom) continue
            scope.drawLine(
                color = theme.grid, start = Offset(plotLeft, py), end = Offset(plotRight, py),
                strokeWidth = 1f,
            )
        }
        scope.drawLine(theme.border, Offset(plotLeft, plotBottom), Offset(plotRight, plotBottom), strokeWidth = 1f)
    }

    /**
     * Draws each candle as a wick from high to low plus a body between open and close. When glow
     * is on, up candles first get a wide translucent halo under the wick and body.
     */
    fun drawCandles(scope: DrawScope) {
        val lineW = maxOf(1f, scope.density)
        val bg = theme.bg ?: EmberPalette.bg
        val gw = maxOf(1.5f, 1.1f * scope.density)
        for (i in candles.indices) {
            val c = candles[i]
            val cx = x(i)
            val color = if (c.isUp) theme.up else theme.down
            val wickTop = y(value(c.high, c.t))
            val wickBot = y(value(c.low, c.t))
            val o = y(value(c.open, c.t)); val cl = y(value(c.close, c.t))
            // The minimum height of one density unit keeps open == close candles visible as a thin
            // bar.
            val bodyTop = minOf(o, cl); val bodyH = maxOf(abs(cl - o), scope.density)
            val tl = Offset(cx - bodyWidth / 2f, bodyTop); val sz = Size(bodyWidth, bodyH)
            val hollow = (theme.hollowUp && c.isUp) || (theme.hollowDown && !c.isUp)
            if (theme.glow && c.isUp) {
                val halo = color.copy(alpha = 0.14f)
                scope.drawLine(halo, Offset(cx, wickTop), Offset(cx, wickBot), strokeWidth = lineW * 4f, cap = StrokeCap.Round)
                scope.drawRect(halo, tl, sz, style = Stroke(gw * 3f))
            }
            scope.drawLine(color, Offset(cx, wickTop), Offset(cx, wickBot), strokeWidth = lineW)
            // A hollow body is filled with the background to cover the wick, then outlined in the
            // candle colour.
            if (hollow) { scope.drawRect(bg, tl, sz); scope.drawRect(color, tl, sz, style = Stroke(gw)) }
            else scope.drawRect(color, tl, sz)
        }
    }

    fun drawVolume(scope: DrawScope) {
        if (!hasVolume) return
        // Bars are scaled against the largest volume. If there are no volumes, or the max is ≤ 0,
        // nothing is drawn, which also avoids dividing by zero. Candles with null volume get no
        // bar.
        val maxV = candles.mapNotNull { it.volume }.maxOrNull() ?: return
        if (maxV <= 0.0) return
        val bw = bodyWidth
        val span = (volBottom - volTop)
        for (i in candles.indices) {
            val v = candles[i].volume ?: continue
            val h = ((v / maxV).toFloat() * span)
            val base = if (candles[i].isUp) theme.up else theme.down
            // A volTint of 1 or more uses the plain up/down colour. Anything lower mixes it with
            // ChartThemes.VOL_BASE by volTint.
            val tinted = if (theme.volTint >= 1f) base
                         else ChartThemes.mix(ChartThemes.VOL_BASE, base, theme.volTint)
            scope.drawRect(tinted.copy(alpha = theme.volAlpha), Offset(x(i) - bw / 2f, volBottom - h), Size(bw, h))
        }
    }

    /**
     * Draws 20-, 50- and 200-period averages, skipping any period longer than the series. A null
     * average resets prev, so the line breaks instead of bridging gaps. Averages come from raw
     * candle prices and are scaled through value at each candle's time.
     */
    fun drawMovingAverages(scope: DrawScope) {
        val maW = (if (theme.glow) 1.2f else 1.5f) * scope.density
        val maAlpha = if (theme.glow) 0.7f else 1.0f
        val ma = listOf(20 to theme.ma20, 50 to theme.ma50, 200 to theme.ma200)
        for ((n, col) in ma) {
            val color = col.copy(alpha = maAlpha)
            if (candles.size < n) continue
            val averages = movingAverage(candles, n)
            var prev: Offset? = null
            for (i in candles.indices) {
                val v = averages[i]
                if (v == null) { prev = null; continue }
                val pt = Offset(x(i), y(value(v, candles[i].t)))
                prev?.let { scope.drawLine(color, it, pt, strokeWidth = maW, cap = StrokeCap.Round) }
                prev = pt
            }
        }
    }

    fun drawAxes(scope: DrawScope, measurer: TextMeasurer) {
        val range = hi - lo
        val labelStyle = TextStyle(color = theme.axis, fontSize = 9.sp, fontFamily = FontFamily.Monospace)
        for (v in ChartFormat.niceTicks(lo, hi, 5)) {
            val py = y(v); if (py < plotTop || py > plotBottom) continue
            val m = measurer.measure(fmtAxis(v, range), labelStyle)
            // Labels sit just right of the plot and are centred on their tick.
            scope.drawText(m, topLeft = Offset(plotRight + 4f * scope.density, py - m.size.height / 2f))
        }
        // Spaces time labels about 46 dp apart. For example, density 2 and a 6 px slot give 92 / 6
        // → 15 + 1 = every 16th candle.
        val stride = maxOf(1, ((46f * scope.density) / slot).toInt() + 1)
        // Walking back from the newest candle means the newest one gets a label whenever it fits.
        // Labels that would cross the plot edges are skipped.
        var i = candles.lastIndex
        while (i >= 0) {
            val m = measurer.measure(fmtTime(candles[i].t, series.interval.approxStepMs), labelStyle)
            val lx = x(i) - m.size.width / 2f
            if (lx > plotLeft && lx + m.size.width < plotRight)
                scope.drawText(m, topLeft = Offset(lx, scope.size.height - padBottom + 3f * scope.density))
            i -= stride
        }
        if (!hasVolume) {
            val m = measurer.measure("VOL  no volume data for this token / timeframe",
                TextStyle(color = theme.muted, fontSize = 8.sp, fontFamily = FontFamily.Monospace))
            scope.drawText(m, topLeft = Offset(plotLeft + 2f * scope.density, volTop))
        }
    }

    /**
     * idx must be a valid candle index, as indexAt returns. The dashed line spans both the price
     * and volume bands.
     */
    fun drawCrosshair(scope: DrawScope, idx: Int, measurer: TextMeasurer) {
        val c = candles[idx]
        val cx = x(idx)
        scope.drawLine(theme.axis.copy(alpha = 0.7f), Offset(cx, plotTop), Offset(cx, volBottom),
            strokeWidth = 1f, pathEffect = PathEffect.dashPathEffect(floatArrayOf(4f * scope.density, 4f * scope.density)))
        val range = hi - lo
        val text = buildString {
            append(fmtTime(c.t, series.interval.approxStepMs, true))
            append("  O ").append(fmtAxis(value(c.open, c.t), range))
            append("  H ").append(fmtAxis(value(c.high, c.t), range))
            append("  L ").append(fmtAxis(value(c.low, c.t), range))
            append("  C ").append(fmtAxis(value(c.close, c.t), range))
            c.volume?.let { append("  V ").append(compact(it)) }
        }
        val tm = measurer.measure(text, TextStyle(
            color = if (c.isUp) theme.up else theme.down,
            fontSize = 9.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Monospace))
        var bx = cx - tm.size.width / 2f
        // Centres the readout over the candle but keeps it inside the plot. If the text is wider
        // than the plot, maxOf pins it to plotLeft.
        bx = bx.coerceIn(plotLeft, maxOf(plotLeft, plotRight - tm.size.width))
        scope.drawRect(theme.line.tooltipBg, Offset(bx - 3f * scope.density, plotTop - 1f * scope.density),
            Size(tm.size.width + 6f * scope.density, tm.size.height + 2f * scope.density))
        scope.drawText(tm, topLeft = Offset(bx, plotTop))
    }
}
