/*
 * Renders the body of the total-value card inside a column. It shows a header row with wallet
 * progress or a success count, then a large headline and a smaller secondary line for the grand
 * total in USD and XRP, which swap places with showUsd. Below that come a progress bar, a hint or
 * a price line, and finally a four-cell stat grid. Content reads the current CombineUiState
 * through stateDelegate on each composition, while totals and result come fixed from the
 * constructor. While a combine runs, the XRP figure counts toward runningXrp, and the XRP price
 * from result turns it into USD.
 */
package com.syrinix.bearcosuite.combine.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.combine.model.CombineResult
import com.syrinix.bearcosuite.combine.model.CombineTotals
import com.syrinix.bearcosuite.combine.ui.components.StatGrid
import com.syrinix.bearcosuite.combine.util.formatNum
import com.syrinix.bearcosuite.combine.util.formatUsdCompact
import com.syrinix.bearcosuite.combine.util.formatXrpCompact
import com.syrinix.bearcosuite.combine.viewmodel.CombineUiState
import com.syrinix.bearcosuite.dca.ui.components.SectionLabel
import com.syrinix.bearcosuite.dca.ui.components.StatusPill
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalText

import java.math.BigDecimal

/**
 * Holds fixed inputs for one card. Ui state is read through the State inside Content, so a state
 * change recomposes the card without a new instance.
 */
internal class CombineScreenGradientCardContent(
    private val totals: CombineTotals?,
    private val result: CombineResult?,
    private val showUsd: Boolean,
    private val stateDelegate: State<CombineUiState>,
) {
    @Composable
    context(_: ColumnScope)
    fun Content() {
        // Delegated read, so each access to ui sees the latest state snapshot and subscribes this
        // composable to it.
        val ui by stateDelegate
        // The headline values pulse while a combine or price refresh is running.
        val pulsing = ui.isCombining || ui.isUpdatingPrices
        // The alpha swings from 1 to 0.45 over 650 ms and back, a 1.3 s cycle. The transition
        // always runs, but the alpha is applied only while pulsing is true.
        val breathTransition = rememberInfiniteTransition(label = "combine-pulse")
        val breathAlpha by breathTransition.animateFloat(
            initialValue = 1f,
            targetValue = 0.45f,
            animationSpec = infiniteRepeatable(
                animation = tween(650, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse,
            ),
            label = "breath",
        )
        // During a combine the count follows runningXrp; otherwise it follows the grand total, or
        // 0 when no totals exist yet.
        val countTarget = if (ui.isCombining) {
            ui.runningXrp.toFloat()
        } else {
            totals?.grandTotalXrp?.toFloat() ?: 0f
        }
        // Smooths each jump of the target over 700 ms. For example, runningXrp going from 100 to
        // 400 shows intermediate values rather than a jump.
        val displayedXrp by animateFloatAsState(
            targetValue = countTarget,
            animationSpec = tween(700, easing = LinearEasing),
            label = "count-up",
        )
        // The dash appears only when there are no totals and no combine is running. During a first
        // combine the animated running value is shown instead.
        val xrpText = if (totals == null && !ui.isCombining) {
            "-"
        } else {
            formatXrpCompact(BigDecimal(displayedXrp.toDouble()))
        }
        // Four cases are checked in order. If a combine is running with no totals yet, the text is
        // "pricing...". If a combine is running with totals present, it is the displayed XRP times
        // result's price, which requires result to be non-null then: 1200 XRP at 0.5 gives 600
        // USD. With settled totals it uses the stored USD total; otherwise it shows a dash.
        val usdText = when {
            ui.isCombining && totals == null -> "pricing..."
            ui.isCombining -> formatUsdCompact(
                BigDecimal(displayedXrp.toDouble()) * result!!.xrpPriceUsd,
            )
            totals != null -> formatUsdCompact(totals.grandTotalUsd)
            else -> "-"
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SectionLabel("Total value", Modifier.weight(1f))
            // Live progress text needs a known wallet count. Without it, a finished result shows
            // its ok/requested pill, and with neither the right side stays empty.
            if (ui.isCombining && ui.progressTotal > 0) {
                Text(
                    text =
                        "${ui.progressDone} / ${ui.progressTotal} wallets",
                    fontFamily = FontFamily.Monospace,
                    color = terminalGreen,
                    fontSize = 11.sp,
                )
            } else if (result != null) {
                StatusPill(
                    text = "${result.walletsOk}/${result.walletsRequested} wallets",
                )
            }
        }

        // The headline shows the selected currency, and the line below shows the other one.
        Text(
            text = if (showUsd) {
                usdText
            } else {
                xrpText
            },
            color = terminalText,
            style = MaterialTheme.typography.headlineMedium,
            fontFamily = FontFamily.Monospace,
            modifier = Modifier.alpha(if (pulsing) breathAlpha else 1f),
        )
        Text(
            text = if (showUsd) {
                xrpText
            } else {
                usdText
            },
            color = terminalGreenBright,
            style = MaterialTheme.typography.bodyMedium,
            fontFamily = FontFamily.Monospace,
            modifier = Modifier.alpha(if (pulsing) breathAlpha else 1f),
        )
        // Determinate bar while wallet progress is known, indeterminate otherwise.
        if (ui.isCombining) {
            Spacer(modifier = Modifier.height(6.dp))
            // Fraction of wallets done, for example 3 of 12 gives 0.25. It falls back to 0 when
            // the total is 0, so it never divides by zero.
            val loaderProgress by animateFloatAsState(
                targetValue = if (ui.progressTotal > 0) {
                    ui.progressDone.toFloat() / ui.progressTotal
                } else 0f,
                label = "combine-bar",
            )
            // Once every wallet is done (12 of 12) or the count is unknown, the bar switches to
            // indeterminate while the combine is still running.
            val determinate = ui.progressTotal > 0 && ui.progressDone < ui.progressTotal
            if (determinate) {
                LinearProgressIndicator(
                    progress = { loaderProgress },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(4.dp),
                    color = terminalGreen,
                    trackColor = terminalGreen.copy(alpha = 0.15f),
                )
            } else {
                LinearProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(4.dp),
                    color = terminalGreen,
                    trackColor = terminalGreen.copy(alpha = 0.15f),
                )
            }
        } else if (totals == null) {
            // First-run hint, shown only when nothing has been combined and no combine is running.
            Text(
                text = "Add your wallets below and press COMBINE.",
                color = terminalGreenBright,
                fontSize = 11.sp,
                fontFamily = FontFamily.Monospace,
            )
        } else {
            // Reached only when totals exist outside a combine, and relies on result being
            // non-null then. It appends the last price-update text when one is set.
            Text(
                text = "XRP est. $${formatNum(result!!.xrpPriceUsd)}" +
                    ui.lastPricesUpdated?.let { "  ·  prices $it" }.orEmpty(),
                color = terminalGreenBright,
                fontSize = MaterialTheme.typography.labelSmall.fontSize,
                fontFamily = FontFamily.Monospace,
            )
        }

        Spacer(modifier = Modifier.height(10.dp))
        // Each cell is label, value and colour. Values come from the matching USD and XRP buckets
        // of totals, and a cell shows a dash when either bucket is null.
        StatGrid(
            cells = listOf(
                Triple(
                    "Available XRP",
                    statValue(showUsd, totals?.availableValueUsd, totals?.availableXrp),
                    terminalGreen,
                ),
                Triple(
                    "Reserved XRP",
                    statValue(showUsd, totals?.reserveValueUsd, totals?.reserveXrp),
                    terminalGreenBright,
                ),
                Triple(
                    "Meme coins",
                    statValue(showUsd, totals?.tokenValueUsd, totals?.tokenValueXrp),
                    terminalGreen,
                ),
                Triple(
                    "AMM pools",
                    statValue(showUsd, totals?.ammValueUsd, totals?.ammValueXrp),
                    terminalOrange,
                ),
            ),
        )
    }

    /** A stat cell's display value, or the "-" placeholder when that bucket is missing. */
    private fun statValue(showUsd: Boolean, usd: BigDecimal?, xrp: BigDecimal?): String =
        if (usd == null || xrp == null) "-" else if (showUsd) formatUsdCompact(usd) else formatXrpCompact(xrp)

}
