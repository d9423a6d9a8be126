/*
 * Renders a token's candlestick chart card: a header with name, last price and percent change,
 * rows of interval, theme and display toggle chips, and the chart itself. CandleChartCard gets a
 * view model keyed by issuer and currency (or by the caller's key), pushes the token into it and
 * collects its UI state. While the card is expanded, the interval is live and the lifecycle is at
 * least STARTED, it forces a refresh on a timer. All drawing is handed to the stateless
 * CandleChartCardContent, which reports each chip tap back through callbacks bound to view model
 * setters. shownValue turns the last price into the header figure, and Chip is the toggle button
 * every row shares.
 */
package com.syrinix.bearcosuite.chart.ui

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.syrinix.bearcosuite.chart.model.CandleSource
import com.syrinix.bearcosuite.chart.model.Interval
import com.syrinix.bearcosuite.chart.viewmodel.CandleChartUiState
import com.syrinix.bearcosuite.chart.viewmodel.CandleChartViewModel
import com.syrinix.bearcosuite.dca.model.Token
import kotlinx.coroutines.delay
import java.util.Locale

/** [showHeader] false leaves out the ticker/price row, for callers that title the chart themselves. */
@Composable
fun CandleChartCard(
    token: Token,
    modifier: Modifier = Modifier,
    height: Dp = 220.dp,
    viewModelKey: String? = null,
    collapsed: Boolean = true,
    collapsible: Boolean = false,
    showHeader: Boolean = true,
    viewModel: CandleChartViewModel = viewModel(
        key = viewModelKey ?: "candle-chart-${token.issuer}-${token.currency}",
    ),
) {
    val state by viewModel.uiState.collectAsState()
    // The card starts collapsed only when it is both asked to and allowed to, so a non-collapsible
    // card always opens expanded. Keying on viewModelKey resets the flag when the key changes.
    val isCollapsed = remember(viewModelKey) { mutableStateOf(collapsed && collapsible) }

    // Keyed on currency and issuer, so setToken runs once per token identity rather than on every
    // recomposition.
    LaunchedEffect(token.currency, token.issuer) {
        viewModel.setToken(token)
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Any change of interval, lifecycle owner, collapse state or token cancels the running poll
    // loop and re-evaluates. Non-live intervals and collapsed cards return early and never poll.
    LaunchedEffect(state.interval, lifecycleOwner, isCollapsed.value, token.currency, token.issuer) {
        if (!state.interval.isLive || isCollapsed.value) return@LaunchedEffect
        // repeatOnLifecycle cancels the loop when the owner drops below STARTED and restarts it on
        // return, so polling pauses while the screen is in the background.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            while (true) {
                // M1 polls every 20 s and every other live interval every 60 s. The delay comes
                // first, so the first forced refresh lands one full period after the loop starts.
                val intervalMs = if (state.interval == Interval.M1) 20_000L else 60_000L
                delay(intervalMs)
                viewModel.refresh(force = true)
            }
        }
    }

    CandleChartCardContent(
        state = state,
        modifier = modifier,
        height = height,
        collapsed = isCollapsed.value,
        collapsible = collapsible,
        showHeader = showHeader,
        onCollapsedChange = { isCollapsed.value = it },
        onIntervalSelected = viewModel::setInterval,
        onSourceSelected = viewModel::setSource,
        onShowUsdChange = viewModel::setShowUsd,
        onMovingAveragesChange = viewModel::setMovingAverages,
        onMarketCapChange = viewModel::setMarketCap,
    )
}

@Composable
fun CandleChartCardContent(
    state: CandleChartUiState,
    modifier: Modifier = Modifier,
    height: Dp = 220.dp,
    collapsed: Boolean = false,
    collapsible: Boolean = true,
    showHeader: Boolean = true,
    onCollapsedChange: (Boolean) -> Unit = {},
    onIntervalSelected: (Interval) -> Unit = {},
    onSourceSelected: (CandleSource) -> Unit = {},
    onShowUsdChange: (Boolean) -> Unit = {},
    onMovingAveragesChange: (Boolean) -> Unit = {},
    onMarketCapChange: (Boolean) -> Unit = {},
) {
    val token = state.token
    val series = state.series
    // USD is offered when either a rate is known or the series carries a non-empty usd list. A
    // null series or null list counts as having no list.
    val usdAvailable = state.usdRate != null || series?.usd?.isNotEmpty() == true

    val theme = rememberChartTheme()

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(EmberPalette.bg)
            .drawBehind {
                // The glow's centre sits below the bottom edge, so only its upper rim tints the
                // card. For example, a 300×200 card gives centre (150, 230) and radius 225.
                val center = Offset(x = size.width / 2f, y = size.height * 1.15f)
                // Clamped to at least 1 so a zero-sized layout still yields a positive gradient
                // radius.
                val radius = (size.maxDimension * 0.75f).coerceAtLeast(1f)
                drawRect(
                    brush = Brush.radialGradient(
                        colors = listOf(EmberPalette.red.copy(alpha = 0.26f), Color.Transparent),
                        center = center,
                        radius = radius,
                    ),
                )
            }
            .border(1.dp, EmberPalette.border, RoundedCornerShape(16.dp))
            .padding(horizontal = 14.dp, vertical = if (collapsed) 8.dp else 12.dp),
    ) {
        // Header: ticker + price
        if (showHeader) Row(
            modifier = Modifier.then(
                if (collapsible) Modifier.clickable {
                    onCollapsedChange(!collapsed)
                } else {
                    Modifier
                },
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = token?.name ?: "",
                color = EmberPalette.amber,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Monospace,
            )
            Spacer(Modifier.width(10.dp))
            val lastPrice = series?.lastPrice
            // The header price needs both a series and a last price. The last candle's timestamp
            // is passed so the USD conversion uses the rate at that moment.
            if (series != null && lastPrice != null) {
                val shown = shownValue(state, lastPrice, series.candles.last().t)
                // The dollar sign appears only when USD is both requested and available.
                val prefix = if (state.showUsd && usdAvailable) "$" else ""
                // fmtAxis gets 2% of the value as its second argument, with the value clamped to
                // at least 1e-12 so zero or negative values still pass a positive number. For
                // example, 0.5 passes 0.01.
                Text(
                    text = prefix + fmtAxis(shown, shown.coerceAtLeast(1e-12) * 0.02),
                    color = EmberPalette.text,
                    fontSize = 14.sp,
                    fontFamily = FontFamily.Monospace,
                )
                Spacer(Modifier.width(8.dp))
                val pct = series.changePct
                if (pct != null) {
                    // A change of exactly zero counts as up. Locale.US fixes the decimal point and
                    // %+ forces a sign, so 1.234 shows as "▲ +1.23%".
                    val arrow = if (pct >= 0) "▲ " else "▼ "
                    Text(
                        text = arrow + "%+.2f%%".format(Locale.US, pct),
                        color = if (pct >= 0) theme.up else theme.down,
                        fontSize = 12.sp,
                        fontFamily = FontFamily.Monospace,
                    )
                }
            }
            if (collapsible) {
                Spacer(Modifier.width(8.dp))
                Text(
                    text = if (collapsed) "▸" else "▾",
                    color = EmberPalette.tabIdle,
                    fontSize = 12.sp,
                    fontFamily = FontFamily.Monospace,
                )
            }
        }
        // A collapsed card stops after the header, skipping the chips and the chart.
        if (collapsed) return@Column

        Spacer(Modifier.height(8.dp))

        // Interval chips followed by theme chips
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // One chip per Interval entry, in declaration order, with only the current interval
            // highlighted.
            Interval.entries.forEach { iv ->
                Chip(
                    label = iv.label,
                    selected = state.interval == iv,
                    onClick = { onIntervalSelected(iv) },
                )
            }
            Spacer(Modifier.width(8.dp))
            // ThemeChips receives a slot so its options render with the same Chip styling as the
            // intervals.
            ThemeChips { label, selected, onClick ->
                Chip(label = label, selected = selected, onClick = onClick)
            }
        }

        Spacer(Modifier.height(6.dp))

        // Toggles row: MA | XRP / USD | PRICE / MCAP
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Chip(
                label = "MA",
                selected = state.showMovingAverages,
                onClick = { onMovingAveragesChange(!state.showMovingAverages) },
            )
            Chip(
                label = "XRP",
                selected = !state.showUsd,
                onClick = { onShowUsdChange(false) },
            )
            // Disabled when no USD data exists, which blocks the tap but leaves any earlier
            // selection in state.
            Chip(
                label = "USD",
                selected = state.showUsd,
                enabled = usdAvailable,
                onClick = { onShowUsdChange(true) },
            )
            Chip(
                label = "PRICE",
                selected = !state.marketCap,
                onClick = { onMarketCapChange(false) },
            )
            Chip(
                label = "MCAP",
                selected = state.marketCap,
                enabled = state.canShowMarketCap,
                onClick = { onMarketCapChange(true) },
            )
        }

        Spacer(Modifier.height(8.dp))

        CandleChart(
            series = series,
            message = if (state.isLoading && series == null) "Loading…" else state.message,
            modifier = Modifier.fillMaxWidth().height(height),
            usdRate = state.usdRate,
            showUsd = state.showUsd,
            movingAverages = state.showMovingAverages,
            showSupply = state.marketCap,
        )
    }
}

/**
 * Market cap mode multiplies by supply, or by 1.0 when supply is unknown. USD mode then multiplies
 * by the series rate at t, falling back to usdRate and then to 1.0. For example, price 0.002 with
 * supply 1e6 gives 2000, and a rate of 0.5 turns that into 1000.
 */
private fun shownValue(state: CandleChartUiState, price: Double, t: Long): Double {
    val series = state.series
    var value = if (state.marketCap) price * (series?.supply ?: 1.0) else price
    if (state.showUsd) {
        value *= series?.usdAt(t) ?: state.usdRate ?: 1.0
    }
    return value
}

@Composable
internal fun Chip(
    label: String,
    selected: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Disabled chips are transparent with no border. Selected chips are filled amber with no
    // border. Unselected enabled chips are transparent with a border.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .background(
                if (!enabled) Color.Transparent
                else if (selected) EmberPalette.amber
                else Color.Transparent,
            )
            .then(
                if (!selected && enabled) {
                    Modifier.border(1.dp, EmberPalette.border, RoundedCornerShape(6.dp))
                } else {
                    Modifier
                },
            )
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 9.dp, vertical = 5.dp),
    ) {
        // Selected labels use the background colour so they read against the amber fill. Disabled
        // labels reuse the border colour.
        Text(
            text = label,
            color = if (!enabled) EmberPalette.border
            else if (selected) EmberPalette.bg
            else EmberPalette.tabIdle,
            fontSize = 11.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            fontFamily = FontFamily.Monospace,
        )
    }
}
