/*
 * Shows one launched token's detail page, built from a LaunchTokenState that the caller owns and
 * refreshes. LaunchTokenPage draws the top bar and chooses between a spinner, an error panel with
 * Retry, or TokenBody. TokenBody turns the state's history points into a chart series through
 * pointsFor, using the price mode from the state. Mode chips report the user's choice through
 * onModeChange and change nothing locally. The line-or-candle style is local state kept per token,
 * and candles use a per-token CandleChartViewModel whose interval is set from the token's age.
 */
package com.syrinix.bearcosuite.launches.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.syrinix.bearcosuite.chart.model.Interval
import com.syrinix.bearcosuite.chart.ui.CandleChartCard
import com.syrinix.bearcosuite.chart.ui.EmberPalette
import com.syrinix.bearcosuite.chart.ui.rememberChartTheme
import com.syrinix.bearcosuite.chart.ui.ThemeChips
import com.syrinix.bearcosuite.chart.viewmodel.CandleChartViewModel
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.ui.components.DcaCard
import com.syrinix.bearcosuite.dca.ui.components.SectionLabel
import com.syrinix.bearcosuite.dca.ui.components.StatGrid
import com.syrinix.bearcosuite.launches.model.HistoryPoint
import com.syrinix.bearcosuite.launches.model.PriceMode
import com.syrinix.bearcosuite.launches.model.TokenSummary
import com.syrinix.bearcosuite.launches.viewmodel.LaunchTokenState
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalRed
import com.syrinix.bearcosuite.ui.theme.terminalText
import java.util.Locale

/** Minimum token age in minutes before the AUTO style switches to candles. */
private const val LINE_PHASE_MINUTES = 30.0

/** Token detail page: header, price chart (line or candles), trade actions,
 *  holders, stats and addresses. */
@Composable
fun LaunchTokenPage(
    currency: String,
    state: LaunchTokenState,
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    onModeChange: (PriceMode) -> Unit,
) {
    val mono = FontFamily.Monospace
    // Null both when no detail has arrived and when the detail carries no token; the when below
    // treats both the same way.
    val token = state.detail?.token

    Column(Modifier.fillMaxSize()) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.Filled.ArrowBack, contentDescription = "Back", tint = terminalGreen)
            }
            Text(
                LaunchFormat.ticker(currency).uppercase(),
                modifier = Modifier.weight(1f),
                color = terminalGreen, fontSize = 18.sp, fontWeight = FontWeight.Bold,
                fontFamily = mono,
            )
            IconButton(onClick = onRefresh) {
                Icon(Icons.Filled.Refresh, contentDescription = "Refresh", tint = terminalGreen)
            }
        }

        Box(Modifier.fillMaxSize()) {
            // The order matters: the spinner appears only while loading with nothing to show. A
            // refresh of an already loaded token keeps the body on screen instead of blanking it.
            when {
                state.isLoading && token == null ->
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = terminalGreen)
                // Reached when loading has finished without a token. A null error becomes an empty
                // red line under the message, and Retry calls the same callback as the refresh
                // icon.
                token == null -> Column(
                    Modifier.align(Alignment.Center).padding(32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text("Couldn't load this token", color = terminalText, fontFamily = mono)
                    Text(state.error.orEmpty(), color = terminalRed, fontSize = 11.sp, fontFamily = mono)
                    Button(
                        onClick = onRefresh, modifier = Modifier.padding(top = 16.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = terminalGreen, contentColor = Color.Black),
                    ) { Text("Retry", fontFamily = mono) }
                }
                else -> TokenBody(token, state, onModeChange)
            }
        }
    }
}

/** Scales each trade price into the unit of the selected mode; points missing
 *  the needed supply or USD rate are dropped. */
internal fun pointsFor(points: List<HistoryPoint>, mode: PriceMode): List<LaunchChartPoint> =
    points.mapNotNull { p ->
        val factor = when (mode) {
            // Each mode picks a multiplier. XrpMcap and Usd need one nullable field, and UsdMcap
            // needs both, so a point lacking any needed field is skipped rather than plotted as
            // zero.
            PriceMode.Xrp -> 1.0
            PriceMode.XrpMcap -> p.s ?: return@mapNotNull null
            PriceMode.Usd -> p.u ?: return@mapNotNull null
            PriceMode.UsdMcap -> {
                val s = p.s ?: return@mapNotNull null
                val u = p.u ?: return@mapNotNull null
                s * u
            }
        }
        // Example: p = 0.002, s = 1,000,000, no hi or lo, mode XrpMcap gives a factor of 1,000,000
        // and a point at 2000 with high and low also 2000. Adding u = 0.5 in UsdMcap gives 1000
        // instead.
        LaunchChartPoint(p.t, p.p * factor, (p.hi ?: p.p) * factor, (p.lo ?: p.p) * factor)
    }

/**
 * Gives the token's own live figure for the mode. A null result lets the headline fall back to the
 * last chart point.
 */
private fun currentFor(token: TokenSummary, mode: PriceMode): Double? = when (mode) {
    PriceMode.Xrp -> token.priceXrp
    PriceMode.XrpMcap -> token.marketCapXrp
    PriceMode.Usd -> token.priceUsd
    PriceMode.UsdMcap -> token.marketCapUsd
}

/**
 * Price modes format with 6 as the precision argument, and market-cap modes use the compact form.
 * Only the two USD modes get a leading "$".
 */
private fun headline(mode: PriceMode, value: Double?): String = when (mode) {
    PriceMode.Xrp -> LaunchFormat.price(value, 6)
    PriceMode.XrpMcap -> LaunchFormat.compact(value)
    PriceMode.Usd -> "$" + LaunchFormat.price(value, 6)
    PriceMode.UsdMcap -> "$" + LaunchFormat.compact(value)
}

@Composable
private fun TokenBody(
    token: com.syrinix.bearcosuite.launches.model.TokenSummary,
    state: LaunchTokenState,
    onModeChange: (PriceMode) -> Unit,
) {
    val mono = FontFamily.Monospace
    val mode = state.mode
    // Without history the list is empty and the count is 0. An empty list makes series null, and
    // the chart then shows one of its empty-state messages.
    val points = state.history?.points ?: emptyList()
    val tradeCount = state.history?.totalTrades ?: 0

    // Recomputed only when points, mode or first trade time change. The end time is the clock
    // value at that moment and stays fixed until one of those keys changes. The start falls back
    // to the first point's time when the token has no first trade time. Each mode gets exactly one
    // of the "$" prefix or the " XRP" suffix.
    val series = remember(points, mode, token.firstTradeAt) {
        val pts = pointsFor(points, mode)
        if (pts.isEmpty()) null
        else LaunchChartSeries(
            pts,
            token.firstTradeAt ?: pts.first().t,
            System.currentTimeMillis(),
            if (mode == PriceMode.Usd || mode == PriceMode.UsdMcap) "$" else "",
            if (mode == PriceMode.Xrp || mode == PriceMode.XrpMcap) " XRP" else "",
        )
    }

    // Plain remember keyed by issuer and currency, so opening another token resets the style to
    // AUTO. The string values must match the chip labels and the comparisons below.
    var chartStyle by remember(token.issuer, token.currency) { mutableStateOf("AUTO") }
    // Token age in minutes. Example: a first trade 45 minutes ago gives 45.0, which is at least
    // 30, so AUTO shows candles. An unknown first trade time gives null, and AUTO then stays on
    // the line chart.
    val ageMin = token.firstTradeAt?.let { (System.currentTimeMillis() - it) / 60000.0 }
    // AUTO shows the line chart until the token is old enough for candles.
    val useCandles = chartStyle == "CANDLES" ||
        (chartStyle == "AUTO" && ageMin != null && ageMin >= LINE_PHASE_MINUTES)

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Clicking a chip stores its label as chartStyle, and the recomposition re-evaluates
            // useCandles.
            listOf("AUTO", "LINE", "CANDLES").forEach { style ->
                val selected = chartStyle == style
                Box(
                    Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .then(
                            if (selected) Modifier.background(
                                Brush.horizontalGradient(listOf(EmberPalette.amber, EmberPalette.orange))
                            ) else Modifier
                        )
                        .clickable { chartStyle = style }
                        .padding(horizontal = 10.dp, vertical = 5.dp),
                ) {
                    Text(
                        style,
                        color = if (selected) EmberPalette.bg else EmberPalette.tabIdle,
                        fontSize = 11.sp,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                        fontFamily = mono,
                    )
                }
            }
            // The hint is shown only in AUTO mode. The "30 min" wording is fixed text and must be
            // changed by hand if LINE_PHASE_MINUTES changes.
            Text(
                if (chartStyle == "AUTO") (if (useCandles) "candles" else "line first, candles after 30 min") else "",
                color = EmberPalette.muted, fontSize = 10.sp, fontFamily = mono,
            )
        }

        if (useCandles) {
            // Remembered per issuer and currency so the card receives a stable Token. Missing
            // issuer or currency become empty strings.
            val candleToken = remember(token.issuer, token.currency) {
                Token(
                    LaunchFormat.ticker(token.currency ?: "").uppercase(),
                    token.issuer ?: "",
                    token.currency ?: "",
                )
            }
            // The key is per token so each token gets its own candle view model. The same string
            // is passed as viewModelKey below, and the two must stay equal.
            val candleVm: CandleChartViewModel =
                viewModel(key = "launch-candles-${token.issuer}-${token.currency}")
            // Pick the candle interval from the token's age in minutes.
            LaunchedEffect(candleVm) {
                // An unknown age counts as 0 and selects M5. Examples: 200 minutes gives M30, 3000
                // gives H1, and 20000 gives H4. The effect is keyed on the view model, so it runs
                // again whenever the candle branch re-enters composition, for example after
                // switching back from LINE. It does not run again merely because the token has
                // aged while the chart is shown.
                val age = ageMin ?: 0.0
                candleVm.setInterval(
                    when {
                        age < 180.0 -> Interval.M5
                        age < 2880.0 -> Interval.M30
                        age < 14400.0 -> Interval.H1
                        else -> Interval.H4
                    }
                )
            }
            // The same view model instance is passed in explicitly, and the key string is built
            // the same way as above.
            CandleChartCard(
                token = candleToken,
                viewModelKey = "launch-candles-${token.issuer}-${token.currency}",
                showHeader = false,
                viewModel = candleVm,
            )
        } else {
            // Colours come from the current chart theme, which the theme chips further down can
            // change.
            val palette = rememberChartTheme().line
            val shape = RoundedCornerShape(16.dp)
            // The glow's radius is kept at least 1, so the gradient stays valid while the card has
            // zero size before layout.
            Column(
                Modifier
                    .fillMaxWidth()
                    .clip(shape)
                    .background(palette.bg)
                    .drawBehind {
                        // Red glow centred below the card's bottom edge.
                        drawRect(
                            Brush.radialGradient(
                                listOf(palette.red.copy(alpha = 0.26f), Color.Transparent),
                                center = Offset(size.width / 2f, size.height * 1.15f),
                                radius = (size.maxDimension * 0.75f).coerceAtLeast(1f),
                            )
                        )
                    }
                    .border(1.dp, palette.border, shape)
                    .padding(horizontal = 14.dp, vertical = 12.dp),
            ) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                    Column(Modifier.weight(1f)) {
                        Text(
                            LaunchFormat.ticker(token.currency ?: "").uppercase(),
                            color = EmberPalette.amber, fontSize = 15.sp, fontWeight = FontWeight.Bold,
                            fontFamily = mono, letterSpacing = 1.sp,
                        )
                        // The backfilling suffix is added only when the flag is exactly true; null
                        // counts as not backfilling.
                        Text(
                            "alerts · trades" + if (token.backfilling == true) " · backfilling" else "",
                            color = palette.muted, fontSize = 11.sp, fontFamily = mono,
                        )
                    }
                    Column(horizontalAlignment = Alignment.End) {
                        // Prefers the token's live value. Without one it uses the newest chart
                        // point, and it is null when there is also no series.
                        val current = currentFor(token, mode) ?: series?.last
                        Text(
                            headline(mode, current),
                            color = palette.text, fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = mono,
                        )
                        val first = series?.first
                        // Example: a first point of 0.001 and a current value of 0.0025 give (2.5
                        // − 1) × 100 = 150, shown as "▲ +150.00%". A current value of 0.0005 gives
                        // −50, and the format's own minus sign yields "▼ -50.00%". A first value
                        // at or below zero hides the line, which avoids division by zero.
                        val change = if (first != null && current != null && first > 0.0) {
                            (current / first - 1) * 100
                        } else null
                        if (change != null) {
                            Text(
                                String.format(
                                    Locale.US, "%s%.2f%%  since launch",
                                    if (change >= 0.0) "▲ +" else "▼ ", change,
                                ),
                                color = if (change >= 0.0) palette.up else palette.down,
                                fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = mono,
                            )
                        }
                    }
                }

                Row(
                    Modifier.fillMaxWidth().padding(vertical = 10.dp).horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // One chip per PriceMode entry. Selection follows state.mode, so a chip lights
                    // up only after the caller has applied onModeChange and passed in new state.
                    PriceMode.entries.forEach { p ->
                        val selected = p == mode
                        Box(
                            Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .then(
                                    if (selected) Modifier.background(
                                        Brush.horizontalGradient(listOf(palette.amber, palette.orange))
                                    ) else Modifier
                                )
                                .clickable { onModeChange(p) }
                                .padding(horizontal = 10.dp, vertical = 6.dp),
                        ) {
                            Text(
                                p.label,
                                color = if (selected) palette.bg else palette.tabIdle,
                                fontSize = 12.sp,
                                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                                fontFamily = mono,
                            )
                        }
                    }
                    Spacer(Modifier.width(8.dp))
                    // ThemeChips supplies each chip's label, selected flag and click action. This
                    // lambda only draws them in the same style as the mode chips.
                    ThemeChips { label, selected, onClick ->
                        Box(
                            Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .then(
                                    if (selected) Modifier.background(
                                        Brush.horizontalGradient(listOf(palette.amber, palette.orange))
                                    ) else Modifier
                                )
                                .clickable { onClick() }
                                .padding(horizontal = 10.dp, vertical = 6.dp),
                        ) {
                            Text(
                                label,
                                color = if (selected) palette.bg else palette.tabIdle,
                                fontSize = 12.sp,
                                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                                fontFamily = mono,
                            )
                        }
                    }
                }

                // Backfilling takes precedence. Otherwise a non-XRP mode with recorded trades but
                // no series means pointsFor dropped every point for lacking the needed fields.
                // Example: Usd mode with 12 trades and no u values shows the second message.
                LaunchEmberChart(
                    series,
                    when {
                        token.backfilling == true -> "loading trades from the Ridgeback node…"
                        mode != PriceMode.Xrp && tradeCount > 0 -> "waiting on supply / XRP-USD data"
                        else -> "no trades recorded yet"
                    },
                    modifier = Modifier.fillMaxWidth().height(260.dp),
                )
                // The count comes from the history's totalTrades and not from the number of
                // plotted points.
                Text(
                    "$tradeCount trades since launch · step line = exact trade prices · drag for detail",
                    modifier = Modifier.padding(top = 6.dp),
                    color = palette.muted, fontSize = 10.sp, fontFamily = mono,
                )
            }
        }

        // Shown under either chart style. A missing issuer or currency is passed as an empty
        // string.
        LaunchTradeActions(token.issuer ?: "", token.currency ?: "", token.xrpUsd)

        DcaCard {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text("WALLETS HOLDING", color = terminalGreenBright, fontSize = 11.sp,
                        fontWeight = FontWeight.Bold, fontFamily = mono)
                    Text("excludes the AMM pool · updated ${LaunchFormat.ago(token.holdersUpdatedAt)}",
                        color = terminalGreenBright.copy(alpha = 0.7f), fontSize = 10.sp, fontFamily = mono)
                }
                // The US locale groups thousands, so 12345 prints as "12,345". An unknown holder
                // count shows a dash.
                Text(
                    token.holders?.let { "%,d".format(Locale.US, it) } ?: "—",
                    color = terminalGreen, fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFamily = mono,
                )
            }
        }

        SectionLabel("Stats")
        // These figures always show every unit, whatever mode the chart is in.
        StatGrid(listOf(
            "Price XRP" to LaunchFormat.price(token.priceXrp, 6),
            "Price USD" to "$" + LaunchFormat.price(token.priceUsd, 6),
            "Mcap XRP" to LaunchFormat.compact(token.marketCapXrp),
            "Mcap USD" to "$" + LaunchFormat.compact(token.marketCapUsd),
            "Liquidity XRP" to LaunchFormat.compact(token.liquidityXrp),
            "Liquidity USD" to "$" + LaunchFormat.compact(token.liquidityUsd),
            "Supply" to LaunchFormat.compact(token.supply),
            "XRP / USD" to "$" + LaunchFormat.full(token.xrpUsd, 5),
            "First trade" to (token.firstTradeAt?.let { LaunchFormat.dateTime(it) } ?: "—"),
            "First price XRP" to LaunchFormat.price(token.firstPriceXrp, 6),
        ))

        SectionLabel("Addresses")
        DcaCard {
            // Makes the address selectable so it can be copied.
            SelectionContainer { AddressLine("Issuer", token.issuer) }
        }

        Text(
            "All data from Launch Alerts (alerts.example), which reads the Ridgeback node",
            modifier = Modifier.padding(bottom = 16.dp),
            color = terminalGreenBright, fontSize = 10.sp, fontFamily = mono,
        )
    }
}

@Composable
private fun AddressLine(label: String, value: String?) {
    // Nothing is drawn for a null or blank address, so the Addresses card can be empty.
    if (value.isNullOrBlank()) return
    Column {
        Text(label.uppercase(), color = terminalGreenBright.copy(alpha = 0.7f),
            fontSize = 10.sp, fontFamily = FontFamily.Monospace)
        Text(value, color = terminalText, fontSize = 12.sp, fontFamily = FontFamily.Monospace)
    }
}
