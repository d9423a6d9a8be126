/*
 * Shared Compose building blocks for the market screens: a full-screen dialog sheet, titled cards,
 * tile grids, selector chips and small charts (donut, labelled bars, a buy/sell pressure bar and a
 * price dot track). MarketSheet puts MarketSheetBody inside a Dialog, and the body lays out a
 * header row and then the caller's content in one column. Charts take fractions or Tick lists that
 * the caller has already computed, and they clamp or filter their input before drawing. PriceTrack
 * colors its dots through sideColor, so a trade kind gets the same color as anywhere else
 * sideColor is used. Number text is produced by MarketLedger.short and MarketLedger.sig.
 */
package com.syrinix.bearcosuite.market.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.syrinix.bearcosuite.DeepLinkState
import com.syrinix.bearcosuite.SuiteSection
import com.syrinix.bearcosuite.market.MarketLedger
import com.syrinix.bearcosuite.market.Tick
import com.syrinix.bearcosuite.ui.theme.terminalBg
import com.syrinix.bearcosuite.ui.theme.terminalBlue
import com.syrinix.bearcosuite.ui.theme.terminalCardBg
import com.syrinix.bearcosuite.ui.theme.terminalCardBg2
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalRed
import com.syrinix.bearcosuite.ui.theme.terminalText
import java.math.BigDecimal

/** Monospace font used throughout the market UI. */
val Mono = FontFamily.Monospace

/** Muted text, for notes under a card's title. */
val Subtle = terminalGreenBright

/** Opens [address] in SCOPE, the wallet inspector: what the market screens' onScope does unless told otherwise. */
fun scopeTo(address: String) {
    // Only two pending values in DeepLinkState are written here, the address and then the section;
    // any navigation happens wherever those values are read.
    DeepLinkState.pendingInspect.value = address
    DeepLinkState.pendingSection.value = SuiteSection.SCOPE
}

// Slice palette for charts
val SLICE_COLORS = listOf(
    Color(0xFF3DA9FF), Color(0xFFFFA630), Color(0xFFB57CFF), Color(0xFF2EE6C8),
    Color(0xFFFF7EB6), Color(0xFFE6D22E), Color(0xFF7FA8FF), Color(0xFF9AD66B),
    Color(0xFF5C6B70),
)

/**
 * Only the exact strings "buy", "sell" and "lp_add" are matched; every other kind, including an
 * unknown or misspelled one, gets orange.
 */
fun sideColor(kind: String): Color = when (kind) {
    "buy" -> terminalGreen
    "sell" -> terminalRed
    "lp_add" -> terminalBlue
    else -> terminalOrange
}

/**
 * Kept in step with sideColor: every kind that is not "buy", "sell" or "lp_add" is labelled as an
 * LP removal.
 */
fun sideText(kind: String): String = when (kind) {
    "buy" -> "BUY"
    "sell" -> "SELL"
    "lp_add" -> "LP +"
    else -> "LP −"
}

/** Full-screen dialog wrapping [content] with a [title] and [subtitle]. */
@Composable
fun MarketSheet(
    title: String,
    subtitle: String,
    onDismiss: () -> Unit,
    onRefresh: (() -> Unit)? = null,
    refreshing: Boolean = false,
    scrollable: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    // A back press reaches onDismiss through onDismissRequest, the same callback the CLOSE label
    // uses.
    Dialog(
        onDismissRequest = onDismiss,
        // Full screen.
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        // This fillMaxSize only reaches the full window width because usePlatformDefaultWidth is
        // off above.
        Surface(Modifier.fillMaxSize(), color = terminalBg) {
            MarketSheetBody(scrollable, onRefresh, refreshing, onDismiss, title, subtitle, content)
        }
    }
}

/** The sheet's inside: title and subtitle with REFRESH (when [onRefresh] is set) and CLOSE, then [content]. */
@Composable
private fun MarketSheetBody(
    scrollable: Boolean,
    onRefresh: (() -> Unit)?,
    refreshing: Boolean,
    onDismiss: () -> Unit,
    title: String,
    subtitle: String,
    content: @Composable ColumnScope.() -> Unit,
) {
    // statusBarsPadding keeps the header below the status bar, since the dialog covers the whole
    // screen.
    Column(Modifier.fillMaxSize().statusBarsPadding().padding(12.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title all the space left over, which pins REFRESH and CLOSE to
            // the right edge; a long title is cut to one line with an ellipsis.
            Text(title, color = terminalGreen, fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = Mono,
                maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f))
            if (onRefresh != null) {
                // While refreshing is true the label becomes "…" and the click is disabled, so
                // repeated taps cannot call onRefresh again until the caller clears the flag.
                Text(if (refreshing) "…" else "REFRESH", color = terminalBlue, fontSize = 11.sp, fontFamily = Mono,
                    modifier = Modifier.clickable(enabled = !refreshing, onClick = onRefresh).padding(8.dp))
            }
            Text("CLOSE", color = terminalGreenBright, fontSize = 11.sp, fontFamily = Mono,
                modifier = Modifier.clickable(onClick = onDismiss).padding(8.dp))
        }
        // An empty subtitle is skipped, so no blank line sits under the title.
        if (subtitle.isNotEmpty()) Dim(subtitle, size = 9)
        Spacer(Modifier.height(6.dp))
        // With scrollable false the column gets no verticalScroll, so taller content is clipped
        // unless it scrolls itself; Compose does not allow a vertically scrolling child of
        // unbounded height inside a verticalScroll, and this flag lets such content opt out.
        Column(
            (if (scrollable) Modifier.verticalScroll(rememberScrollState()) else Modifier).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = content,
        )
    }
}

// --- Small reusable charts ---------------------------------------------------------------------

/** A compact titled panel with an optional [trailing] header slot. */
@Composable
fun MarketCard(
    title: String,
    modifier: Modifier = Modifier,
    trailing: (@Composable RowScope.() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // One shape is shared by clip and border, so the background and the outline follow the same
    // rounded corners; clip comes before background so the fill is rounded too.
    val shape = RoundedCornerShape(12.dp)
    Column(
        modifier
            .fillMaxWidth()
            .clip(shape)
            .background(terminalCardBg)
            .border(1.dp, terminalCardBorder, shape)
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                title,
                color = terminalGreenBright,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Mono,
                modifier = Modifier.weight(1f),
            )
            // trailing runs in the header Row's scope, so it can use weight or alignment, and the
            // title's weight pushes it to the right.
            trailing?.invoke(this)
        }
        content()
    }
}

/** Lays out [tiles] in rows of [columns], padding short rows with spacers. */
@Composable
fun TileGrid(tiles: List<TileData>, columns: Int = 2) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // chunked splits the tiles into rows, e.g. 5 tiles with columns = 2 give rows of 2, 2 and
        // 1; an empty list draws nothing, and columns must be positive or chunked throws.
        tiles.chunked(columns).forEach { row ->
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top,
            ) {
                row.forEach { t ->
                    Tile(t, Modifier.weight(1f))
                }
                // Each missing slot gets a spacer of equal weight, so the single tile in a 1-tile
                // row stays half wide instead of stretching across the row.
                repeat(columns - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

/**
 * The tile shows its label, then its value in the tile's own color, then the sub line only when it
 * is not empty; label and value are held to one line.
 */
@Composable
fun Tile(t: TileData, modifier: Modifier = Modifier) {
    Column(
        modifier
            .clip(RoundedCornerShape(8.dp))
            .background(terminalCardBg2)
            .padding(horizontal = 8.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(t.label, color = terminalGreenBright, fontSize = 8.sp, fontFamily = Mono, maxLines = 1)
        Text(
            t.value,
            color = t.color,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Mono,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        if (t.sub.isNotEmpty()) {
            Text(t.sub, color = terminalGreenBright, fontSize = 9.sp, fontFamily = Mono, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

/** Donut chart: [shares] of 0..1 with colors; [title] and [subtitle] drawn in the hole. */
@Composable
fun Donut(
    shares: List<Pair<Float, Color>>,
    diameter: Dp = 128.dp,
    title: String = "",
    subtitle: String = "",
) {
    Box(Modifier.size(diameter), contentAlignment = Alignment.Center) {
        Canvas(Modifier.fillMaxSize()) {
            // The ring thickness is 18% of the smaller side, e.g. about 23dp for the default
            // 128dp.
            val stroke = size.minDimension * 0.18f
            val inset = stroke / 2
            // A stroke is centered on its path, so the arc is inset by half the stroke on each
            // side; that keeps the ring's outer edge on the box edge instead of clipped.
            val arcSize = Size(size.width - stroke, size.height - stroke)
            // Slices start at the top and run clockwise.
            var start = -90f
            // Full background ring; shows through where the shares sum to less than 1.
            drawArc(
                color = Color(0xFF2A3436),
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = false,
                topLeft = Offset(inset, inset),
                size = arcSize,
                style = Stroke(width = stroke),
            )
            // Small gap after every drawn slice.
            val gapDeg = 0.6f
            shares.forEach { (share, color) ->
                val sweep = share.coerceIn(0f, 1f) * 360f
                // Slices of 0.3° or less are not drawn, and each drawn slice is shortened by the
                // gap, e.g. 90° is drawn as 89.4°.
                if (sweep > 0.3f) {
                    drawArc(
                        color = color,
                        startAngle = start,
                        sweepAngle = sweep - gapDeg,
                        useCenter = false,
                        topLeft = Offset(inset, inset),
                        size = arcSize,
                        style = Stroke(width = stroke),
                    )
                }
                // start advances even for a skipped slice, so the slices after it keep their true
                // angles.
                start += sweep
            }
        }
        // The Box's contentAlignment centers this text column in the hole.
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
            if (title.isNotEmpty()) Text(title, color = terminalText, fontSize = 13.sp, fontWeight = FontWeight.Bold, fontFamily = Mono)
            if (subtitle.isNotEmpty()) Text(subtitle, color = terminalGreenBright, fontSize = 8.sp, fontFamily = Mono)
        }
    }
}

/** One horizontal bar with a label column on the left and a value column on the right.
 *  Track = rail, fill = colored [fraction]. Clickable when [onClick] is set. */
@Composable
fun BarRow(
    label: String,
    fraction: Float,
    value: String,
    color: Color,
    labelWidth: Dp = 64.dp,
    onClick: (() -> Unit)? = null,
) {
    // clickable is added only when onClick is set, so rows without it get no ripple and no click
    // handling.
    Row(
        (if (onClick != null) Modifier.fillMaxWidth().clickable { onClick() } else Modifier.fillMaxWidth())
            .padding(vertical = 1.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, color = terminalText, fontSize = 10.sp, fontFamily = Mono, maxLines = 1,
            overflow = TextOverflow.Ellipsis, modifier = Modifier.width(labelWidth))
        Box(
            Modifier.weight(1f).height(10.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(Color(0xFF2A3436)),
        ) {
            // The fill width is the clamped fraction of the track, e.g. 0.4 fills 40%; the clip on
            // the parent track rounds the fill's left end.
            Box(
                Modifier.fillMaxWidth(fraction.coerceIn(0f, 1f)).height(10.dp).background(color),
            )
        }
        // The value column has a fixed width, like the label column, so the tracks in stacked rows
        // start and end at the same x.
        Text(value, color = terminalGreenBright, fontSize = 10.sp, fontFamily = Mono, maxLines = 1,
            modifier = Modifier.padding(start = 6.dp).width(78.dp))
    }
}

/** A selector chip (outlined, fills when active). When [colorBorder] is false the chip uses the
 *  plain card border color and is not clickable. */
@Composable
fun Chip(text: String, active: Boolean, color: Color = terminalGreen, colorBorder: Boolean = true, onClick: () -> Unit) {
    val shape = RoundedCornerShape(8.dp)
    // This one color serves as the outline, the inactive text and the active fill; when
    // colorBorder is false the color argument is ignored.
    val border = if (colorBorder) color else terminalCardBorder
    // An active chip shows black text on a solid fill; an inactive one shows text in the border
    // color over a tint of it at 10% alpha.
    Text(
        text,
        color = if (active) Color.Black else border,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Mono,
        maxLines = 1,
        modifier = Modifier
            .clip(shape)
            .background(if (active) border else border.copy(alpha = 0.10f))
            .border(1.dp, border, shape)
            .clickable(enabled = colorBorder, onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 6.dp),
    )
}

/** Buy against sell volume in XRP: one bar split green | red, with both figures under it. */
@Composable
fun PressureBar(buyXrp: Double, sellXrp: Double) {
    // Example: buy 30 and sell 10 give a buy share of 0.75, shown as BUY 75% and 25% SELL.
    val total = buyXrp + sellXrp
    // With no volume at all the bar is an even split.
    val buyShare = if (total > 0) (buyXrp / total).toFloat() else 0.5f
    Row(Modifier.fillMaxWidth().height(12.dp).clip(RoundedCornerShape(6.dp))) {
        // Compose weights must be positive, so the green part is left out when buyShare is 0 and
        // the red part when it is 1.
        if (buyShare > 0f) Box(Modifier.weight(buyShare).fillMaxHeight().background(terminalGreen))
        if (buyShare < 1f) Box(Modifier.weight(1f - buyShare).fillMaxHeight().background(terminalRed))
    }
    Row(Modifier.fillMaxWidth()) {
        // Percentages are rounded to whole numbers by %.0f; the XRP amounts go through
        // BigDecimal(Double) before MarketLedger.short formats them.
        Text("BUY %.0f%% · %s XRP".format(buyShare * 100, MarketLedger.short(BigDecimal(buyXrp))),
            color = terminalGreen, fontSize = 10.sp, fontFamily = Mono, modifier = Modifier.weight(1f))
        Text("%s XRP · %.0f%% SELL".format(MarketLedger.short(BigDecimal(sellXrp)), (1f - buyShare) * 100),
            color = terminalRed, fontSize = 10.sp, fontFamily = Mono)
    }
}

/** Each trade as a dot at its price, oldest on the left; the dot grows with its XRP size. */
@Composable
fun PriceTrack(trades: List<Tick>) {
    // Trades without a price are dropped; each remaining point keeps its time, its price as a
    // Double and the Tick itself.
    val pts = trades.mapNotNull { t -> t.price?.let { Triple(t.whenMs, it.toDouble(), t) } }
    // With fewer than two priced trades there is no range to scale against, so a note is shown and
    // nothing else, not even the low/high row, is drawn.
    if (pts.size < 2) { Dim("Too few trades for a price track.", size = 9); return }
    val t0 = pts.minOf { it.first }; val t1 = pts.maxOf { it.first }
    val lo = pts.minOf { it.second }; val hi = pts.maxOf { it.second }
    // The floor of 1e-9 keeps the radius division finite when every trade has zero XRP.
    val maxXrp = pts.maxOf { it.third.xrp.toDouble() }.coerceAtLeast(1e-9)
    Canvas(Modifier.fillMaxWidth().height(110.dp).padding(vertical = 6.dp)) {
        pts.forEach { (whenMs, price, t) ->
            val x = if (t1 > t0) (whenMs - t0).toFloat() / (t1 - t0) * size.width else size.width / 2
            // Canvas y grows downward, so the price fraction is subtracted from the height to put
            // high prices at the top; equal prices put every dot on the middle line.
            val y = if (hi > lo) size.height - ((price - lo) / (hi - lo)).toFloat() * size.height else size.height / 2
            // The radius grows with the square root, so dot area tracks XRP size: the largest
            // trade gets 10px, a quarter of it gets 6px and zero gets 2px.
            val r = 2f + 8f * Math.sqrt(t.xrp.toDouble() / maxXrp).toFloat()
            drawCircle(sideColor(t.kind).copy(alpha = 0.8f), radius = r, center = Offset(x, y))
        }
    }
    Row(Modifier.fillMaxWidth()) {
        // The labels give the lowest and highest price among the priced trades, which are the
        // bottom and top of the chart's y range.
        Dim("low ${MarketLedger.sig(BigDecimal(lo))}", size = 8); Spacer(Modifier.weight(1f)); Dim("high ${MarketLedger.sig(BigDecimal(hi))}", size = 8)
    }
}

/**
 * Plain one-style text for notes and labels: monospace, in sp taken from size, colored
 * terminalGreenBright unless a color is given.
 */
@Composable
fun Dim(text: String, color: Color = terminalGreenBright, size: Int = 10) {
    Text(text, color = color, fontSize = size.sp, fontFamily = Mono)
}
