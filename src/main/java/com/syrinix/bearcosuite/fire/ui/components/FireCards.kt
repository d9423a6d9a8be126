/*
 * Renders the token cards for the fire lists, plus the small labels, stat cells and USD formatting
 * they share. Every card has the same three parts: a header with a rank badge, the name and holder
 * line, and one highlighted lead stat on the right; two rows of stats; and then the chart, DCA and
 * add-to-list actions. The card variants differ only in which lead stat they show and which stats
 * fill the first row. MCAP and LIQ are converted to USD through the optional usdPerXrp rate and
 * shown as "-" when no usable rate is given. The action buttons keep their own clicked and open
 * state with remember keyed on the token, so that state belongs to one card and is rebuilt when
 * the card is given a different token.
 */
package com.syrinix.bearcosuite.fire.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.fire.model.FireToken
import com.syrinix.bearcosuite.ui.theme.terminalAccentDim
import com.syrinix.bearcosuite.ui.theme.terminalCardBg2
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalRed
import com.syrinix.bearcosuite.ui.theme.terminalText

/**
 * Heading for a list section; the text is always shown uppercased, so callers can pass it in any
 * case.
 */
@Composable
fun SectionLabel(text: String, color: Color = terminalGreenBright) {
    Text(
        text.uppercase(),
        modifier = Modifier.padding(top = 6.dp, bottom = 2.dp),
        color = color,
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.Monospace,
    )
}

/**
 * General-purpose card whose lead stat is the token score to one decimal, for example 12.345 shows
 * as "12.3". When usdPerXrp is left null, the MCAP and LIQ cells both show "-".
 */
@Composable
fun FireTokenCard(rank: Int, t: FireToken, usdPerXrp: Double? = null) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = terminalCardBg2),
        border = BorderStroke(1.dp, terminalCardBorder),
    ) {
        Column(modifier = Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                RankBadge(rank)
                Column(modifier = Modifier.padding(start = 10.dp).weight(1f)) {
                    Text(t.name, color = terminalGreen, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.titleMedium)
                    // The holder line reads like "1200 holders · verified", and the suffix is
                    // dropped for unverified tokens. The same line is repeated in every card in
                    // this file.
                    Text(
                        "${t.holders} holders" + if (t.verified) " · verified" else "",
                        color = terminalGreenBright,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Column(horizontalAlignment = Alignment.End) {
                    Text("SCORE", color = terminalGreenBright, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
                    Text(
                        "%.1f".format(t.score),
                        color = terminalOrange,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
            }
            // First stats row. The 7D cell passes hasPro7d so a token without a 7-day figure shows
            // "-" instead of a misleading +0.00%.
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                PercentStat("1H", t.pro1h)
                PercentStat("24H", t.pro24h)
                PercentStat("7D", t.pro7d, t.hasPro7d)
                PlainStat("HOLDERS", t.holders.toString())
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // Both amounts go through usdStat, which multiplies them by the XRP-to-USD rate.
                // This means marketCap is treated here as an XRP amount, just like liquidityXrp.
                PlainStat("MCAP", usdStat(t.marketCap, usdPerXrp))
                PlainStat("LIQ", usdStat(t.liquidityXrp, usdPerXrp))
            }
            // The action area is laid out in this order: chart, then the DCA row, then the
            // add-to-list button. The last two each add their own 6dp spacer above themselves.
            ChartButton(t)
            QuickDcaButton(t, usdPerXrp)
            AddToDcaTokenListButton(t)
        }
    }
}

/**
 * Card for tokens that have dropped. The lead stat is the 1H change, always in red with two
 * decimals and without a plus sign, so -12.345 shows as "-12.35%". The "%%" in the format string
 * produces a literal percent sign.
 */
@Composable
fun KnockedDownTokenCard(rank: Int, t: FireToken, usdPerXrp: Double? = null) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = terminalCardBg2),
        border = BorderStroke(1.dp, terminalCardBorder),
    ) {
        Column(modifier = Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                RankBadge(rank)
                Column(modifier = Modifier.padding(start = 10.dp).weight(1f)) {
                    Text(t.name, color = terminalGreen, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.titleMedium)
                    Text(
                        "${t.holders} holders" + if (t.verified) " · verified" else "",
                        color = terminalGreenBright,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Column(horizontalAlignment = Alignment.End) {
                    Text("1H", color = terminalGreenBright, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
                    Text(
                        "%.2f%%".format(t.pro1h),
                        color = terminalRed,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                PercentStat("1H", t.pro1h)
                // pro6h is nullable and null is replaced by 0.0, but whether a number appears at
                // all depends on hasPro6h. If hasPro6h is false the cell shows "-". If hasPro6h is
                // true while pro6h is null, the cell shows "+0.00%".
                PercentStat("6H", t.pro6h ?: 0.0, t.hasPro6h)
                PercentStat("7D", t.pro7d, t.hasPro7d)
                // This card uses its header for the 1H change, so the score moves down into the
                // stats row.
                PlainStat("SCORE", "%.1f".format(t.score))
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                PlainStat("MCAP", usdStat(t.marketCap, usdPerXrp))
                PlainStat("LIQ", usdStat(t.liquidityXrp, usdPerXrp))
            }
            ChartButton(t)
            QuickDcaButton(t, usdPerXrp)
            AddToDcaTokenListButton(t)
        }
    }
}

/**
 * Card for newly launched tokens, whose lead stat is the token age in whole days.
 */
@Composable
fun FreshTokenCard(rank: Int, t: FireToken, usdPerXrp: Double? = null) {
    // launchedAt is subtracted from the current epoch milliseconds, and 86,400,000 ms is one day.
    // A launch 36 hours ago gives 1.5, which "%.0f" rounds to "2d". A launch time in the future is
    // clamped to 0. The value is not remembered, so it only changes when the card recomposes.
    val ageDays = ((System.currentTimeMillis() - t.launchedAt) / 86_400_000.0).coerceAtLeast(0.0)
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = terminalCardBg2),
        border = BorderStroke(1.dp, terminalCardBorder),
    ) {
        Column(modifier = Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                RankBadge(rank)
                Column(modifier = Modifier.padding(start = 10.dp).weight(1f)) {
                    Text(t.name, color = terminalGreen, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.titleMedium)
                    Text(
                        "${t.holders} holders" + if (t.verified) " · verified" else "",
                        color = terminalGreenBright,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Column(horizontalAlignment = Alignment.End) {
                    Text("AGE", color = terminalGreenBright, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
                    // Any age under one day, including a clamped future launch, shows as "<1d"
                    // instead of "0d".
                    Text(
                        if (ageDays < 1.0) "<1d" else "%.0fd".format(ageDays),
                        color = terminalOrange,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                PercentStat("1H", t.pro1h)
                PercentStat("24H", t.pro24h)
                PercentStat("7D", t.pro7d, t.hasPro7d)
                PlainStat("HOLDERS", t.holders.toString())
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                PlainStat("MCAP", usdStat(t.marketCap, usdPerXrp))
                PlainStat("LIQ", usdStat(t.liquidityXrp, usdPerXrp))
            }
            ChartButton(t)
            QuickDcaButton(t, usdPerXrp)
            AddToDcaTokenListButton(t)
        }
    }
}

/**
 * Card whose lead stat is breakoutScore to one decimal. As in the knocked-down card, the regular
 * score is shown in the stats row.
 */
@Composable
fun BreakoutWatchTokenCard(rank: Int, t: FireToken, usdPerXrp: Double? = null) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = terminalCardBg2),
        border = BorderStroke(1.dp, terminalCardBorder),
    ) {
        Column(modifier = Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                RankBadge(rank)
                Column(modifier = Modifier.padding(start = 10.dp).weight(1f)) {
                    Text(t.name, color = terminalGreen, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.titleMedium)
                    Text(
                        "${t.holders} holders" + if (t.verified) " · verified" else "",
                        color = terminalGreenBright,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Column(horizontalAlignment = Alignment.End) {
                    Text("BREAKOUT", color = terminalGreenBright, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
                    Text(
                        "%.1f".format(t.breakoutScore),
                        color = terminalOrange,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                PercentStat("1H", t.pro1h)
                PercentStat("24H", t.pro24h)
                PercentStat("7D", t.pro7d, t.hasPro7d)
                PlainStat("SCORE", "%.1f".format(t.score))
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                PlainStat("MCAP", usdStat(t.marketCap, usdPerXrp))
                PlainStat("LIQ", usdStat(t.liquidityXrp, usdPerXrp))
            }
            ChartButton(t)
            QuickDcaButton(t, usdPerXrp)
            AddToDcaTokenListButton(t)
        }
    }
}

/**
 * Card whose lead stat is supplied entirely by the caller: the label, an already formatted value
 * string and its color. usdPerXrp has no default here, so callers must pass the rate or an
 * explicit null.
 */
@Composable
fun WatchlistTokenCard(
    rank: Int,
    t: FireToken,
    usdPerXrp: Double?,
    leadLabel: String,
    leadValue: String,
    leadColor: Color,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = terminalCardBg2),
        border = BorderStroke(1.dp, terminalCardBorder),
    ) {
        Column(modifier = Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                RankBadge(rank)
                Column(modifier = Modifier.padding(start = 10.dp).weight(1f)) {
                    Text(t.name, color = terminalGreen, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.titleMedium)
                    Text(
                        "${t.holders} holders" + if (t.verified) " · verified" else "",
                        color = terminalGreenBright,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Column(horizontalAlignment = Alignment.End) {
                    Text(leadLabel, color = terminalGreenBright, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
                    Text(
                        leadValue,
                        color = leadColor,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                PercentStat("1H", t.pro1h)
                PercentStat("24H", t.pro24h)
                PercentStat("7D", t.pro7d, t.hasPro7d)
                // RSI is rounded to a whole number, so 71.6 shows as "72". This is the only card
                // that shows rsi24h.
                PlainStat("RSI", "%.0f".format(t.rsi24h))
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                PlainStat("MCAP", usdStat(t.marketCap, usdPerXrp))
                PlainStat("LIQ", usdStat(t.liquidityXrp, usdPerXrp))
            }
            ChartButton(t)
            QuickDcaButton(t, usdPerXrp)
            AddToDcaTokenListButton(t)
        }
    }
}

/**
 * This is an extension on ColumnScope because the button uses align(Alignment.End), which exists
 * only inside a Column. The added flag changes only the label. Each click still calls
 * AppState.addCustomToken again. The flag resets when the token changes or the card leaves
 * composition, because remember does not survive either.
 */
@Composable
private fun ColumnScope.AddToDcaTokenListButton(t: FireToken) {
    var added by remember(t) { mutableStateOf(false) }
    Spacer(Modifier.height(6.dp))
    Button(
        onClick = {
            AppState.addCustomToken(Token(name = "$" + t.name.removePrefix("$"), issuer = t.issuer, currency = t.currency))
            added = true
        },
        modifier = Modifier.align(Alignment.End).height(26.dp),
        colors = ButtonDefaults.buttonColors(containerColor = terminalGreen, contentColor = Color.Black),
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
    ) {
        Text(
            if (added) "Added" else "Add to DCA Token List",
            fontSize = 9.sp,
            fontFamily = FontFamily.Monospace,
        )
    }
}

/**
 * Shows two buttons: DCA opens FireDcaDialog and Quick DCA opens QuickDcaDialog, and only the
 * quick dialog receives usdPerXrp. Each dialog has an open flag and a started flag, both keyed on
 * the token so they do not leak between cards.
 */
@Composable
private fun ColumnScope.QuickDcaButton(t: FireToken, usdPerXrp: Double?) {
    var quickOpen by remember(t) { mutableStateOf(false) }
    var quickStarted by remember(t) { mutableStateOf(false) }
    var dcaOpen by remember(t) { mutableStateOf(false) }
    var dcaStarted by remember(t) { mutableStateOf(false) }
    Spacer(Modifier.height(6.dp))
    // spacedBy with Alignment.End packs the two buttons against the right edge with 6dp between
    // them, instead of spreading them across the full width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.End),
        verticalAlignment = Alignment.Top,
    ) {
        Button(
            onClick = { dcaOpen = true },
            modifier = Modifier.height(26.dp),
            colors = ButtonDefaults.buttonColors(containerColor = terminalGreen, contentColor = Color.Black),
            contentPadding = PaddingValues(horizontal = 14.dp, vertical = 0.dp),
        ) {
            Text(
                if (dcaStarted) "DCA started" else "DCA",
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Monospace,
            )
        }
        Button(
            onClick = { quickOpen = true },
            modifier = Modifier.height(26.dp),
            colors = ButtonDefaults.buttonColors(containerColor = terminalOrange, contentColor = Color.Black),
            contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
        ) {
            Text(
                if (quickStarted) "Quick DCA started" else "Quick DCA",
                fontSize = 9.sp,
                fontFamily = FontFamily.Monospace,
            )
        }
    }
    // A dialog stays in composition only while its open flag is true. Dismissing it only closes
    // it. Starting it also sets the started flag, which changes the button label to "... started"
    // until the flag is reset.
    if (dcaOpen) {
        FireDcaDialog(t, onDismiss = { dcaOpen = false }, onStarted = { dcaStarted = true; dcaOpen = false })
    }
    if (quickOpen) {
        QuickDcaDialog(t, usdPerXrp, onDismiss = { quickOpen = false }, onStarted = { quickStarted = true; quickOpen = false })
    }
}

/**
 * Circular badge with a fixed 28dp size and the rank number centered in it. The background is the
 * dim accent color at 25 percent alpha.
 */
@Composable
private fun RankBadge(rank: Int) {
    Box(
        modifier = Modifier
            .size(28.dp)
            .clip(CircleShape)
            .background(terminalAccentDim.copy(alpha = 0.25f)),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            rank.toString(),
            color = terminalGreen,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Monospace,
        )
    }
}

/**
 * Signed percentage cell. When hasValue is false the value is ignored and a "-" is shown in the
 * label color. Zero and positive values get a "+" and green, and negative values are red with
 * their own minus sign. For example, 3.456 shows "+3.46%" and -0.5 shows "-0.50%".
 */
@Composable
private fun PercentStat(label: String, value: Double, hasValue: Boolean = true) {
    val color = when {
        !hasValue -> terminalGreenBright
        value >= 0 -> terminalGreen
        else -> terminalRed
    }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(label, color = terminalGreenBright, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
        Text(
            if (!hasValue) "-" else "%s%.2f%%".format(if (value >= 0) "+" else "", value),
            color = color,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Labeled cell for a value that is already formatted. Unlike PercentStat, it always uses the
 * neutral text color.
 */
@Composable
private fun PlainStat(label: String, value: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(label, color = terminalGreenBright, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
        Text(
            value,
            color = terminalText,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Returns "-" when the rate is missing, zero or negative, or when the XRP amount is zero or
 * negative, so a missing figure is never shown as "$0". Otherwise the amount is converted and
 * compacted: for example, 2,500,000 XRP at 0.5 USD per XRP gives 1,250,000, which shows as
 * "$1.25M".
 */
private fun usdStat(xrpAmount: Double, usdPerXrp: Double?): String {
    if (usdPerXrp == null || usdPerXrp <= 0.0 || xrpAmount <= 0.0) return "-"
    return formatUsdCompact(xrpAmount * usdPerXrp)
}

/**
 * Chooses a suffix by the first threshold reached, checking from billions down. 1.5e9 shows as
 * "$1.50B", 12,345 as "$12.3K" and 950 as "$950". format uses the default locale, so the decimal
 * separator may be a comma on some devices.
 */
private fun formatUsdCompact(usd: Double): String = when {
    usd >= 1_000_000_000 -> "$" + "%.2fB".format(usd / 1_000_000_000)
    usd >= 1_000_000 -> "$" + "%.2fM".format(usd / 1_000_000)
    usd >= 1_000 -> "$" + "%.1fK".format(usd / 1_000)
    else -> "$" + "%.0f".format(usd)
}
