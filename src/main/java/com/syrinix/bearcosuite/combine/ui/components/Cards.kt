/*
 * Shared Compose pieces for Combine's screens: an XRP/USD toggle, a holding row inside a DcaCard,
 * a two-column stat grid and a round token badge. HoldingRow draws its icon with TokenBadge and
 * shows the XRP or USD value according to the same showUsd flag the toggle flips, so a screen
 * keeps one flag and passes it to both. TokenBadge holds the only internal state here: a per-token
 * flag that moves the image load from the primary logo URL to the fallback URL.
 */
package com.syrinix.bearcosuite.combine.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import com.syrinix.bearcosuite.combine.model.Holding
import com.syrinix.bearcosuite.combine.net.tokenLogoFallbackUrl
import com.syrinix.bearcosuite.combine.net.tokenLogoUrl
import com.syrinix.bearcosuite.combine.util.formatNum
import com.syrinix.bearcosuite.combine.util.formatUsdCompact
import com.syrinix.bearcosuite.combine.util.formatXrpCompact
import com.syrinix.bearcosuite.dca.ui.components.DcaCard
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalText

/** XRP | USD switch for the screen's values; a tap anywhere on it flips the unit. */
@Composable
fun CurrencyToggleRow(showUsd: Boolean, onToggle: () -> Unit, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(8.dp)
    // The whole row is one clickable, so a tap on either label flips the unit, even a tap on the
    // label already selected.
    Row(modifier.clip(shape).border(1.dp, terminalCardBorder, shape).clickable(onClick = onToggle)) {
        // Exactly one of the two pairs is selected; it is drawn black on a green fill, the other
        // green on transparent.
        listOf("XRP" to !showUsd, "USD" to showUsd).forEach { (label, selected) ->
            Text(
                text = label,
                color = if (selected) Color.Black else terminalGreenBright,
                fontFamily = FontFamily.Monospace,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .background(if (selected) terminalGreen else Color.Transparent)
                    .padding(horizontal = 10.dp, vertical = 5.dp),
            )
        }
    }
}

/** One holding: badge, name and balance, its value in XRP or USD and its status. */
@Composable
fun HoldingRow(holding: Holding, showUsd: Boolean, onClick: (() -> Unit)? = null, modifier: Modifier = Modifier) {
    DcaCard(modifier = modifier, onClick = onClick) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The badge here is a fixed 28 dp, with green as its placeholder colour.
            TokenBadge(holding.name, holding.issuer, holding.currency, 28.dp, terminalGreen)
            Spacer(Modifier.width(10.dp))
            // weight(1f) gives the name column the width the value column leaves, so the value
            // keeps its natural width and a long name is cut to one line with an ellipsis.
            Column(Modifier.weight(1f)) {
                Text(
                    text = holding.name,
                    color = terminalText,
                    fontFamily = FontFamily.Monospace,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(formatNum(holding.balance), color = terminalGreenBright, fontFamily = FontFamily.Monospace, fontSize = 11.sp)
            }
            Column(horizontalAlignment = Alignment.End) {
                // Both values arrive already computed on the holding; showUsd only picks which one
                // is formatted, and nothing is converted here.
                Text(
                    text = if (showUsd) formatUsdCompact(holding.valueUsd) else formatXrpCompact(holding.valueXrp),
                    color = terminalGreen,
                    fontFamily = FontFamily.Monospace,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(holding.status, color = terminalGreenBright, fontFamily = FontFamily.Monospace, fontSize = 10.sp)
            }
        }
    }
}

/** Two-per-row grid of (label, value, accent colour) cells. */
@Composable
fun StatGrid(cells: List<Triple<String, String, Color>>, modifier: Modifier = Modifier) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // chunked(2) pairs the cells in order, so an odd count leaves the last row with a single
        // cell: 5 cells give rows of 2, 2 and 1.
        cells.chunked(2).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                row.forEach { (label, value, accent) ->
                    Column(Modifier.weight(1f)) {
                        Text(label.uppercase(), color = terminalGreenBright.copy(alpha = 0.7f), fontFamily = FontFamily.Monospace, fontSize = 10.sp)
                        Text(value, color = accent, fontFamily = FontFamily.Monospace, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
}

/**
 * A token's logo from [tokenLogoUrl], then [tokenLogoFallbackUrl]; a plain circle in
 * [fallbackColor] while it loads, when both fail and when there is no logo at all.
 */
@Composable
fun TokenBadge(
    symbol: String,
    issuer: String,
    currency: String,
    size: Dp,
    fallbackColor: Color,
    modifier: Modifier = Modifier,
) {
    // Keyed on issuer and currency, so the URLs and the fallback flag are rebuilt when the badge
    // is reused for a different token, as in a scrolling list.
    val url = remember(issuer, currency) { tokenLogoUrl(currency, issuer) }
    val fallbackUrl = remember(issuer, currency) { tokenLogoFallbackUrl(currency, issuer) }
    // Starts false for each token; it is handed to TokenBadgeFallback from the error slot, and its
    // value picks the model below.
    val useFallback = remember(issuer, currency) { mutableStateOf(false) }
    // One placeholder serves three cases: no logo URL, a load in progress and a failed load.
    val circle: @Composable () -> Unit = { Box(Modifier.fillMaxSize().background(fallbackColor, CircleShape)) }
    // Clipping to a circle, together with ContentScale.Crop, turns a square logo into a filled
    // round badge.
    Box(modifier.size(size).clip(CircleShape)) {
        // With no primary URL only the circle is drawn and no request is made, so the fallback URL
        // is never tried in that case.
        if (url == null) {
            circle()
        } else {
            // The model reads useFallback.value, so when it turns true the image recomposes and
            // loads fallbackUrl; a failure with a null fallbackUrl shows only the circle.
            SubcomposeAsyncImage(
                model = if (useFallback.value) fallbackUrl else url,
                contentDescription = "$symbol logo",
                modifier = Modifier.fillMaxSize(),
                loading = { circle() },
                error = {
                    // One switch to the second source; a failing fallback settles on the circle.
                    if (!useFallback.value && fallbackUrl != null) TokenBadgeFallback(symbol, useFallback)
                    circle()
                },
                contentScale = ContentScale.Crop,
            )
        }
    }
}
