/*
 * Shows one token's latest-day stats in a full-width dialog and offers three actions: a full DCA
 * setup, a quick DCA setup, or adding the token to the DCA list. Four flags remembered per token
 * drive the flow. Two of them choose which child dialog is composed after the main Dialog, one
 * disables the quick button once either child reports a start, and one disables the add button
 * after adding. Missing or non-positive amounts are shown as "-".
 */
package com.syrinix.bearcosuite.fire.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.syrinix.bearcosuite.chart.ui.EmberPalette
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.fire.analysis.Lookout
import com.syrinix.bearcosuite.fire.model.FireToken
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalRed

/**
 * A popup for a single token: its current day stats plus DCA actions that
 * open [FireDcaDialog] or [QuickDcaDialog].
 *
 * @param token The token to show.
 * @param usdPerXrp The USD/XRP rate used for USD quotes, if known.
 * @param onDismiss Closes the dialog.
 */
@Composable
fun TokenTradeDialog(
    token: FireToken,
    usdPerXrp: Double?,
    onDismiss: () -> Unit,
) {
    // Because remember is keyed on token, all four flags go back to false when a different token
    // is passed in, so a new token never shows another token's "started" or "added" state.
    var showQuickDca by remember(token) { mutableStateOf(false) }
    var showFullDca by remember(token) { mutableStateOf(false) }
    // Either child dialog's onStarted sets this flag. It disables only the quick button; the full
    // setup button stays enabled.
    var dcaStarted by remember(token) { mutableStateOf(false) }
    var added by remember(token) { mutableStateOf(false) }

    // Shows "-" unless both the rate and the XRP amount are positive. For example, rate 0.5 and
    // 2.0 XRP give "$1". A price keeps its significant digits, so 0.0036 stays "$0.0036".
    fun usd(rate: Double?, xrp: Double): String =
        if (rate != null && rate > 0.0 && xrp > 0.0) "$" + FireFmt.num(xrp * rate) else "-"

    // When known is false the value is ignored and "-" is shown, so a token with no latest day
    // reads "-" rather than a 0% change.
    fun pct(v: Double, known: Boolean = true): String = if (!known) "-" else Lookout.fmtPct(v)

    // Turning off the platform default width lets the Surface stretch across the screen, inset
    // only by its 8dp horizontal padding.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        val shape = RoundedCornerShape(18.dp)
        Surface(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            shape = shape,
            color = EmberPalette.bg,
        ) {
            // The vertical scroll keeps the lower buttons reachable when the content is taller
            // than the window.
            Column(modifier = Modifier.fillMaxWidth().wrapContentHeight().verticalScroll(rememberScrollState()).padding(14.dp)) {
                // Header: symbol (jewel art if we have one) + close.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Tokens without an image skip the jewel, but the spacer below still runs, so
                    // the symbol text starts 8dp in either way.
                    if (token.hasImage) {
                        FireTokenJewel(dirName = token.dirName, sizeDp = 30f, fallback = token.displaySymbol.take(2))
                    }
                    Spacer(Modifier.size(8.dp))
                    // The weight makes this column take all spare width, which pins the close box
                    // to the right edge. A long ammName is cut to one line with an ellipsis.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(token.displaySymbol, color = EmberPalette.amber, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.Monospace)
                        Text(token.ammName, color = EmberPalette.ember, fontSize = 11.sp, fontFamily = FontFamily.Monospace, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                    // Tapping this box calls the same onDismiss as a request to dismiss the
                    // dialog.
                    Box(
                        modifier = Modifier
                            .size(30.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(EmberPalette.text.copy(alpha = 0.10f))
                            .clickable { onDismiss() },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text("x", color = EmberPalette.amber, fontSize = 13.sp, fontFamily = FontFamily.Monospace)
                    }
                }

                Spacer(Modifier.size(8.dp))

                // Current day stats.
                val day = token.latestDay
                // With no latest day the price falls back to 0.0. Both the XRP line and the usd()
                // quote then show "-".
                val priceXrp = day?.price ?: 0.0
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column {
                        Text("Price", color = EmberPalette.muted, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
                        // This line is the raw XRP price and the next is its USD quote.
                        Text(if (priceXrp > 0.0) FireFmt.num(priceXrp) + " XRP" else "-", color = EmberPalette.text, fontSize = 22.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.Monospace)
                        Text(usd(usdPerXrp, priceXrp), color = EmberPalette.muted, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
                    }
                    Spacer(Modifier.weight(1f))
                    Column(horizontalAlignment = Alignment.End) {
                        Text("Day change", color = EmberPalette.muted, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
                        // The 0.0 fallback never shows as a number. When day is null, pct gets
                        // known=false and prints "-", and changeColor picks terminalGreenBright.
                        val chg = day?.priceChange24hPct ?: 0.0
                        Text(
                            pct(chg, day != null),
                            color = changeColor(chg, day != null),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = FontFamily.Monospace,
                        )
                    }
                }

                Spacer(Modifier.size(10.dp))

                // Liquidity / volume / market cap, in the quote asset (XRP when none is set).
                val hasQuoteAsset = token.quoteAsset.isNotEmpty()
                val quoteUnit = if (hasQuoteAsset) token.quoteAsset else "XRP"
                // Null or non-positive input gives "-". With a quote asset the value is printed as
                // a number followed by the asset's name. Without one it goes through
                // FireFmt.usdToXrp with the current rate. In both cases the same value is appended
                // after a dot through Lookout.fmtUsd. Every non-empty result starts with a space.
                fun amt(d: Double?): String =
                    if (d == null || d <= 0.0) "-"
                    else if (hasQuoteAsset) " ${FireFmt.num(d)} $quoteUnit  ·  ${Lookout.fmtUsd(d)}"
                    else " ${FireFmt.usdToXrp(d, usdPerXrp)}  ·  ${Lookout.fmtUsd(d)}"
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    TradeStat("Liquidity", amt(day?.liquidityUsd))
                    // The 24h volume goes through the same formatter as the two USD-named fields,
                    // so its second part also uses Lookout.fmtUsd.
                    TradeStat("Volume (24h)", amt(day?.quoteVolume24h))
                    TradeStat("Market cap", amt(day?.marketCapUsd))
                }

                ChartButton(token)

                Spacer(Modifier.size(12.dp))

                // DCA actions.
                Text(
                    "DCA automation",
                    color = EmberPalette.muted,
                    fontSize = 10.sp,
                    fontFamily = FontFamily.Monospace,
                    letterSpacing = 0.5.sp,
                )
                Spacer(Modifier.size(6.dp))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Full setup stays enabled even after a DCA has started, so a further plan can
                    // still be opened from here.
                    Button(
                        onClick = { showFullDca = true },
                        modifier = Modifier.weight(1f),
                    ) { Text("Full DCA setup") }
                    // The label switches to "Quick DCA started" at the same moment the button is
                    // disabled, because both read dcaStarted.
                    Button(
                        onClick = { showQuickDca = true },
                        enabled = !dcaStarted,
                        modifier = Modifier.weight(1f),
                    ) {
                        Text(
                            if (dcaStarted) "Quick DCA started" else "Quick DCA",
                            fontFamily = FontFamily.Monospace, fontSize = 11.sp, maxLines = 1,
                        )
                    }
                }
                // The entry is built from the token's issuer and currency, and its name is the
                // bare name with "$" in front. After the call the button disables itself for as
                // long as this token stays shown.
                Button(
                    onClick = {
                        AppState.addCustomToken(Token(name = "$" + token.bareName, issuer = token.issuer, currency = token.currency))
                        added = true
                    },
                    enabled = !added,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(
                        if (added) "Added" else "Add to DCA list",
                        fontFamily = FontFamily.Monospace, fontSize = 11.sp, maxLines = 1,
                    )
                }
            }
        }
    }

    // The child dialogs are composed after the main Dialog, not inside it. The main dialog stays
    // open under them and closes only through its own onDismiss.
    if (showFullDca) {
        // On a successful start the child closes itself and flips dcaStarted. The main dialog
        // stays open and shows the started state.
        FireDcaDialog(token = token, onDismiss = { showFullDca = false }, onStarted = { showFullDca = false; dcaStarted = true })
    }
    if (showQuickDca) {
        // Only the quick dialog receives the USD/XRP rate; the full dialog is given just the
        // token.
        QuickDcaDialog(
            token = token,
            usdPerXrp = usdPerXrp,
            onDismiss = { showQuickDca = false },
            onStarted = { dcaStarted = true; showQuickDca = false },
        )
    }
}

/**
 * An unknown change is shown in terminalGreenBright. A known change of zero or more is green, and
 * a negative one is red; for example, -0.1 gives terminalRed and 0.0 gives terminalGreen.
 */
private fun changeColor(v: Double, known: Boolean): Color =
    if (!known) terminalGreenBright else if (v >= 0) com.syrinix.bearcosuite.ui.theme.terminalGreen
    else com.syrinix.bearcosuite.ui.theme.terminalRed

/**
 * The label is always terminalGreenBright. The value uses the color argument, which defaults to
 * terminalGreen, and all three calls here use that default.
 */
@Composable
private fun TradeStat(label: String, value: String, color: Color = terminalGreen) {
    // The label and value are centred on each other, while the row's SpaceBetween spreads the
    // three stats across the full width.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(label, color = terminalGreenBright, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
        Text(value, color = color, fontSize = 13.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
    }
}
