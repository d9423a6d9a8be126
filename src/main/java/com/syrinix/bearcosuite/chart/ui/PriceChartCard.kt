/*
 * Renders a token's price-history card from a PriceChartViewModel's ui state: the card passes the
 * token to the model, collects its state, and hands slices of that state down to stateless private
 * composables together with the model's setter callbacks. State flows one way, from the model to
 * Header or CollapsedBar, RangeChips, EmberPriceChart and DetailStrip; user taps flow back through
 * setRange and setShowUsd. The only local state is the collapsed flag, which picks between a
 * one-line bar and the full layout. While the selected range is live and the card is expanded, a
 * lifecycle-bound loop calls refresh on a fixed interval.
 */
package com.syrinix.bearcosuite.chart.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.syrinix.bearcosuite.chart.model.ChartRange
import com.syrinix.bearcosuite.chart.model.HistorySource
import com.syrinix.bearcosuite.chart.model.PriceHistory
import com.syrinix.bearcosuite.chart.viewmodel.PriceChartViewModel
import com.syrinix.bearcosuite.dca.model.Token
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.delay

/**
 * Embeddable Ember price-history card. Self-contained:
 * owns its [PriceChartViewModel], re-keyed when [token] changes, and
 * keeps Live ranges fresh while STARTED.
 *
 * [collapsible] lets a tap on the header collapse the card into a
 * one-line bar (token · last price · range delta) that expands it
 * again on tap. Collapse starts [startCollapsed]; the user's toggle
 * is kept until [key] changes.
 *
 * [key] namespaces the ViewModel instance; pass a per-usage value if
 * two charts could show the same token so they don't share range/USD
 * state. Default keys by issuer and currency. [showHeader] false leaves
 * out the header row, for callers that title the chart themselves.
 */
@Composable
fun PriceChartCard(
    token: Token,
    modifier: Modifier = Modifier,
    height: Dp = 240.dp,
    key: String? = null,
    collapsible: Boolean = true,
    startCollapsed: Boolean = false,
    showHeader: Boolean = true,
    model: PriceChartViewModel = viewModel(key = key ?: "price-chart-${token.issuer}-${token.currency}"),
) {
    // Re-runs only when the token changes. With a caller-supplied key the same model can serve a
    // new token, and this call is what moves it over.
    LaunchedEffect(token) { model.setToken(token) }
    val state by model.uiState.collectAsState()
    // remember(key): a new key re-seeds the default.
    var collapsed by remember(key) { mutableStateOf(collapsible && startCollapsed) }

    val lifecycleOwner = LocalLifecycleOwner.current
    // History is dropped while its range differs from the selected range, so right after a range
    // switch the old range's points are not drawn under the new label. Every child composable
    // reads this filtered value, never state.history directly.
    val history = state.history?.takeIf { it.range == state.range }
    // Keyed on range, owner and collapsed, so switching to a non-live range or collapsing cancels
    // the loop, and expanding again restarts it. repeatOnLifecycle cancels the block when the
    // owner drops below STARTED and relaunches it on return.
    LaunchedEffect(state.range, lifecycleOwner, collapsed) {
        if (!state.range.isLive || collapsed) return@LaunchedEffect
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            while (true) {
                // The delay comes before the refresh, so the first refresh happens one full
                // interval after the loop starts, not immediately.
                delay(PRICE_CHART_REFRESH_INTERVAL_MS)
                model.refresh()
            }
        }
    }

    // One shape is shared by clip and border so the fill, the glow and the outline all follow the
    // same 16dp corners.
    val shape = RoundedCornerShape(16.dp)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(EmberPalette.bg)
            .drawBehind {
                // The glow's center sits below the bottom edge at 1.15 × height, so only its upper
                // fade shows. The radius floor of 1 keeps the gradient radius positive when the
                // layout has zero size.
                drawRect(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            EmberPalette.red.copy(alpha = 0.26f),
                            Color.Transparent,
                        ),
                        center = Offset(size.width / 2f, size.height * 1.15f),
                        radius = (size.maxDimension * 0.75f).coerceAtLeast(1f),
                    ),
                )
            }
            .border(1.dp, EmberPalette.border, shape)
            .padding(
                horizontal = 14.dp,
                // Tighter vertical padding when collapsed.
                vertical = if (collapsed) 8.dp else 12.dp,
            ),
    ) {
        // When collapsed, only the bar is composed: chips, chart, strip and footer leave
        // composition, and the refresh loop above is stopped.
        if (collapsed) {
            CollapsedBar(
                token = token,
                history = history,
                range = state.range,
                usdRate = state.usdRate,
                showUsd = state.showUsd,
                onClick = { collapsed = false },
            )
        } else {
            // Collapsing happens from the header and expanding from the bar. With collapsible
            // false the header gets no click handler and no ▾ marker, so the card can't be
            // collapsed.
            if (showHeader) Header(
                token = token,
                history = history,
                range = state.range,
                loading = state.isLoading,
                usdRate = state.usdRate,
                showUsd = state.showUsd,
                suffix = if (collapsible) "▾" else null,
                modifier = if (collapsible) Modifier.clickable { collapsed = true } else Modifier,
            )

            // USD can be chosen only once the model has a USD rate, and the XRP pill stays usable
            // throughout.
            RangeChips(
                range = state.range,
                onRangeSelected = model::setRange,
                usdEnabled = state.usdRate != null,
                showUsd = state.showUsd,
                onShowUsdChange = model::setShowUsd,
            )

            EmberPriceChart(
                history = history,
                message = state.message,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height),
                usdRate = state.usdRate,
                usdOverlay = state.showUsd,
            )

            DetailStrip(
                history = history,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp)
                    .height(6.dp),
            )
            // The footer appears only when history for the current range exists. Every point not
            // flagged fromNode is counted as archive: for example, 300 points with 120 from the
            // node read "300 pts · node 120 · archive 180".
            if (history != null) {
                val nodePts = history.points.count { it.fromNode }
                // Steps are taken in segment start order, so the label shows the first and last
                // segment's step, not the smallest and largest. With a single segment it shows
                // just that step, and with none the label is empty.
                val byStart = history.segments.sortedBy { it.from }
                val steps = byStart.map { it.stepMs }
                val resLabel = when {
                    steps.size > 1 -> {
                        "detail ${ChartFormat.step(steps.first())} → ${ChartFormat.step(steps.last())}"
                    }
                    steps.size == 1 -> "detail ${ChartFormat.step(steps.first())}"
                    else -> ""
                }
                Text(
                    "${history.points.size} pts · node $nodePts · archive ${history.points.size - nodePts}   $resLabel",
                    color = EmberPalette.muted,
                    fontSize = 10.sp,
                    fontFamily = FontFamily.Monospace,
                    modifier = Modifier.padding(top = 6.dp),
                )
            }
        }
    }
}

/**
 * Collapsed one-liner, same vocabulary as the expanded Header: token,
 * last price, range delta (colored by sign). Tapping anywhere expands.
 * Loading/no-data shows just the token name + affordance.
 */
@Composable
private fun CollapsedBar(
    token: Token,
    history: PriceHistory?,
    range: ChartRange,
    usdRate: Double?,
    showUsd: Boolean,
    onClick: () -> Unit,
) {
    // USD values are shown only when the user asked for USD and a rate exists. If showUsd is true
    // but the rate is still null, prices stay in XRP.
    val usd = showUsd && usdRate != null
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            token.name.uppercase(),
            color = EmberPalette.amber,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Monospace,
            maxLines = 1,
        )
        val last = history?.lastPrice
        // Both history and lastPrice must be present. Otherwise, during loading or when there is
        // no data, only the token name and the tap hint remain.
        if (history != null && last != null) {
            Spacer(Modifier.width(8.dp))
            Text(
                ChartFormat.money(last, usdRate, usd),
                color = EmberPalette.text,
                fontSize = 12.sp,
                fontFamily = FontFamily.Monospace,
                maxLines = 1,
            )
            // A missing changePct is shown as 0.0, which renders as an up arrow in the up color.
            val pct = history.changePct ?: 0.0
            Spacer(Modifier.width(6.dp))
            // Locale.US keeps a dot as the decimal separator whatever the device locale. Negative
            // values keep their own minus sign, so -2.34 reads "▼-2.3%", while 1.2 reads "▲1.2%"
            // with no plus.
            Text(
                "${if (pct >= 0) "▲" else "▼"}${"%.1f".format(java.util.Locale.US, pct)}% ${range.label}",
                color = if (pct >= 0) EmberPalette.up else EmberPalette.down,
                fontSize = 11.sp,
                fontFamily = FontFamily.Monospace,
                maxLines = 1,
            )
        }
        // The weighted spacer takes the leftover width, pushing the hint to the right edge no
        // matter how much of the price text is shown.
        Spacer(Modifier.weight(1f))
        Text(
            "Tap to open chart ▸",
            color = EmberPalette.amber,
            fontSize = 11.sp,
            fontFamily = FontFamily.Monospace,
            maxLines = 1,
        )
    }
}

/**
 * The expanded title row. The left column shows the token name plus an optional suffix over a
 * source line, and the right column shows the quote pair, the last price and the range change. The
 * modifier carries the collapse click, so tapping anywhere in the row collapses the card.
 */
@Composable
private fun Header(
    token: Token,
    history: PriceHistory?,
    range: ChartRange,
    loading: Boolean,
    usdRate: Double? = null,
    showUsd: Boolean = false,
    suffix: String? = null,
    modifier: Modifier = Modifier,
) {
    val usd = showUsd && usdRate != null
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                token.name.uppercase() + (if (suffix != null) "  $suffix" else ""),
                color = EmberPalette.amber,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Monospace,
                letterSpacing = 1.sp,
            )
            Text(
                when {
                    // With no history, the source line reads "loading…" while a load runs and is
                    // otherwise blank.
                    history == null -> if (loading) "loading…" else ""
                    // For node-served history, the part of servedBy before the first colon is
                    // matched against two fixed host values to add a label. Any other host, or a
                    // null servedBy, adds nothing.
                    history.source == HistorySource.NODE ->
                        "salt · chartd" + when (history.servedBy?.substringBefore(':')) {
                            "10.10.0.2" -> " · RISER"
                            "10.10.0.3" -> " · GALORE"
                            else -> ""
                        }
                    history.source == HistorySource.INDEX ->
                        "salt · index"
                    else -> "alerts · tick history"
                } + if (loading && history != null) " · updating" else "",
                color = EmberPalette.muted,
                fontSize = 11.sp,
                fontFamily = FontFamily.Monospace,
            )
        }
        Column(horizontalAlignment = Alignment.End) {
            // A leading "$" is stripped from the token name before the pair label, and the quote
            // side follows the same usd rule as the price.
            Text(
                "${token.name.removePrefix("$").uppercase()} / ${if (usd) "USD" else "XRP"}",
                color = EmberPalette.muted,
                fontSize = 10.sp,
                fontFamily = FontFamily.Monospace,
                letterSpacing = 1.sp,
            )
            val last = history?.lastPrice
            if (history != null && last != null) {
                Text(
                    ChartFormat.money(last, usdRate, usd),
                    color = EmberPalette.text,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Monospace,
                )
                val pct = history.changePct ?: 0.0
                // Positive values get an explicit "+" here, unlike the collapsed bar: 1.2 reads "▲
                // +1.20%" and -2.34 reads "▼ -2.34%".
                Text(
                    "${if (pct >= 0) "▲ +" else "▼ "}${"%.2f".format(java.util.Locale.US, pct)}%  ${range.label}",
                    color = if (pct >= 0) EmberPalette.up else EmberPalette.down,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Monospace,
                )
            }
        }
    }
}

// Range pills, then the XRP/USD toggle: amber gradient pill for the
// selection, bg-colored label; the USD pill stays disabled until a
// USD rate is known.
@Composable
private fun RangeChips(
    range: ChartRange,
    onRangeSelected: (ChartRange) -> Unit,
    usdEnabled: Boolean = false,
    showUsd: Boolean = false,
    onShowUsdChange: (Boolean) -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // One pill per ChartRange entry, in declaration order. Only the pill equal to the current
        // range gets the gradient and the bold dark label.
        ChartRange.entries.forEach { option ->
            val selected = option == range
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .then(
                        if (selected) {
                            Modifier.background(
                                brush = Brush.horizontalGradient(
                                    colors = listOf(EmberPalette.amber, EmberPalette.orange),
                                ),
                            )
                        } else {
                            Modifier
                        },
                    )
                    .clickable { onRangeSelected(option) }
                    .padding(horizontal = 10.dp, vertical = 6.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    option.label,
                    color = if (selected) EmberPalette.bg else EmberPalette.tabIdle,
                    fontSize = 12.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                    fontFamily = FontFamily.Monospace,
                )
            }
        }
        // A spacer with only end padding acts as an 8dp gap, which sits on top of the row's 4dp
        // spacing on each side.
        Spacer(Modifier.padding(end = 8.dp))
        // XRP comes first, then USD. A pill counts as selected when its flag equals showUsd, so
        // exactly one of the two is highlighted.
        listOf(false, true).forEach { useUsd ->
            val selected = useUsd == showUsd
            // XRP is always enabled, and USD is enabled only when a rate is known. A disabled pill
            // ignores taps.
            val enabled = !useUsd || usdEnabled
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .then(
                        if (selected) {
                            Modifier.background(
                                brush = Brush.horizontalGradient(
                                    colors = listOf(EmberPalette.amber, EmberPalette.orange),
                                ),
                            )
                        } else {
                            Modifier
                        },
                    )
                    .clickable(enabled = enabled) { onShowUsdChange(useUsd) }
                    .padding(horizontal = 10.dp, vertical = 6.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    if (useUsd) "USD" else "XRP",
                    color = when {
                        // Selection is checked before enablement, so the selected pill always gets
                        // the dark label.
                        selected -> EmberPalette.bg
                        enabled -> EmberPalette.tabIdle
                        else -> EmberPalette.archive
                    },
                    fontSize = 12.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                    fontFamily = FontFamily.Monospace,
                )
            }
        }
        // A trailing end-padding spacer so the last pill doesn't end flush against the scroll
        // edge.
        Spacer(Modifier.padding(end = 4.dp))
    }
}

/** One bar per detail segment, width ∝ time span; mostly node-backed
 *  segments render orange (alpha by step size), the rest in the
 *  archive color. Empty when no detail. */
@Composable
private fun DetailStrip(history: PriceHistory?, modifier: Modifier) {
    Canvas(modifier = modifier) {
        // Segments are sorted by start time so bars run left to right in time order. With null
        // history nothing is drawn.
        val segs = history?.segments?.sortedBy { it.from } ?: return@Canvas
        if (segs.isEmpty()) return@Canvas
        val gap = 2.dp.toPx()
        // The span is held at 1 ms or more so a zero or negative now-minus-start can't cause a
        // division by zero.
        val total = (history.now - history.start).coerceAtLeast(1L).toFloat()
        // There are n-1 gaps between n bars, so five segments leave the width minus 4 gaps.
        val usable = size.width - gap * (segs.size - 1)
        var x = 0f
        segs.forEach { seg ->
            val w = (((seg.to - seg.from) / total) * usable).coerceAtLeast(2f)
            // A segment counts as node-backed when at least half of it comes from the node.
            val color = if (seg.nodeShare >= 0.5) {
                // The step is capped at one day and scaled to 0..1, so alpha runs from 1.0 for
                // very fine steps down to 0.45 at a day or more. A one-hour step gives tight ≈
                // 0.042 and alpha ≈ 0.98.
                val tight = seg.stepMs.coerceAtMost(86_400_000L).toFloat() / 86_400_000f
                // Coarser detail (longer buckets) reads lighter.
                EmberPalette.orange.copy(alpha = (0.45f + (1f - tight) * 0.55f).coerceAtMost(1f))
            } else {
                EmberPalette.archive
            }
            drawRoundRect(
                color = color,
                topLeft = Offset(x, 0f),
                size = Size(w, size.height),
                cornerRadius = CornerRadius(3.dp.toPx()),
            )
            // Each bar starts after the previous bar's width plus one gap, matching the gaps
            // subtracted from usable.
            x += w + gap
        }
    }
}
