/*
 * Compose building blocks for a monospace, green-on-dark screen: labels, hint capsules, bordered
 * cards, stat grids, status pills, token logos, balance rows and trade rows. DcaCard is the shared
 * container, and StatBox, TokenBalanceRow and TradeCard all render inside it. StatGrid arranges
 * StatBoxes two to a row. TokenBalanceRow combines TokenBadge and KeepCheckbox. TokenBadge tries a
 * primary logo URL, then a fallback URL, and shows drawn initials while loading, on failure, or
 * when no URL exists. The only internal state is HintButton's dialog flag and TokenBadge's
 * fallback flag; everything else is driven by parameters from the caller.
 */
package com.syrinix.bearcosuite.dca.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import com.syrinix.bearcosuite.dca.model.Trade
import com.syrinix.bearcosuite.dca.net.tokenLogoFallbackUrl
import com.syrinix.bearcosuite.dca.net.tokenLogoUrl
import com.syrinix.bearcosuite.ui.theme.terminalAccentDim
import com.syrinix.bearcosuite.ui.theme.terminalCardBg
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalDangerBg
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalRed
import com.syrinix.bearcosuite.ui.theme.terminalText

/**
 * The text is uppercased before display, so "Balances" shows as "BALANCES". The caller's modifier
 * comes first in the chain, and this label's own top and bottom padding is appended after it.
 */
@Composable
fun SectionLabel(text: String, modifier: Modifier = Modifier, color: Color = terminalGreenBright) {
    Text(
        text = text.uppercase(),
        color = color,
        fontFamily = FontFamily.Monospace,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
        modifier = modifier.padding(top = 6.dp, bottom = 2.dp),
    )
}

/** A small clickable "HINT" capsule that opens a dialog explaining the field. */
@Composable
fun HintButton(title: String, text: String, label: String = "HINT") {
    // Each HintButton keeps its own remembered flag. It survives recomposition but resets to
    // closed if the button leaves the composition.
    var open by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(6.dp)
    Text(
        text = label,
        color = terminalOrange,
        fontFamily = FontFamily.Monospace,
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier
            .clip(shape)
            .border(BorderStroke(1.dp, terminalOrange.copy(alpha = 0.6f)), shape)
            .clickable { open = true }
            .padding(horizontal = 8.dp, vertical = 3.dp),
    )
    // The dialog is composed only while the flag is set. Dismissing outside it and pressing "Got
    // it" both clear the flag.
    if (open) {
        AlertDialog(
            onDismissRequest = { open = false },
            title = { Text(title, fontFamily = FontFamily.Monospace) },
            text = { Text(text) },
            confirmButton = { TextButton(onClick = { open = false }) { Text("Got it") } },
        )
    }
}

/** A section label with a hint capsule on the right. */
@Composable
fun HintHeader(title: String, hint: String) {
    // The weighted label takes all remaining width, which pushes the hint capsule to the right
    // edge. The same title is reused as the dialog title.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        SectionLabel(title, Modifier.weight(1f))
        HintButton(title, hint)
    }
}

/**
 * The card always fills the available width. It becomes clickable only when onClick is non-null,
 * so a null callback gives no ripple and no click semantics.
 */
@Composable
fun DcaCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    borderColor: Color = terminalCardBorder,
    contentPadding: PaddingValues = PaddingValues(14.dp),
    content: @Composable ColumnScope.() -> Unit,
) {
    // clickable is placed after fillMaxWidth so the whole card width is the touch target.
    val cardModifier = if (onClick != null) modifier.fillMaxWidth().clickable(onClick = onClick)
                       else modifier.fillMaxWidth()
    Card(
        modifier = cardModifier,
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = terminalCardBg),
        border = BorderStroke(1.dp, borderColor),
    ) {
        // Padding is applied inside the Card, so the border and background stay at the edge while
        // the content is inset. The ColumnScope receiver lets callers stack children and use
        // weight or align.
        Column(modifier = Modifier.padding(contentPadding), content = content)
    }
}

@Composable
fun StatBox(label: String, value: String, modifier: Modifier = Modifier) {
    // The label is shown above the value, both inside a standard DcaCard, so StatGrid rows share
    // the card look.
    DcaCard(modifier = modifier) {
        Text(
            text = label.uppercase(),
            color = terminalGreenBright.copy(alpha = 0.7f),
            fontFamily = FontFamily.Monospace,
            fontSize = 10.sp,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = value,
            color = terminalText,
            fontFamily = FontFamily.Monospace,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * A rounded container with a green linear-gradient background, a
 * 1.5dp green border, and an 18/16 inner padding.
 */
@Composable
fun GradientCard(
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) {
    // clip comes before background so the gradient's corners are rounded. The border reuses the
    // same shape, and padding comes last so content sits inside the border. With no offsets given,
    // Brush.linearGradient runs from the top-left to the bottom-right corner.
    val shape = RoundedCornerShape(24.dp)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(
                Brush.linearGradient(
                    listOf(terminalGreen.copy(alpha = 0.16f), Color(0xFF17271F), Color(0xFF0B1210)),
                ),
            )
            .border(BorderStroke(1.5.dp, terminalGreen.copy(alpha = 0.4f)), shape)
            .padding(horizontal = 18.dp, vertical = 16.dp),
        horizontalAlignment = horizontalAlignment,
        content = content,
    )
}

/** Small green rounded icon button (size 30). */
@Composable
fun IconChip(
    icon: ImageVector,
    contentDescription: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clip comes before background and clickable, so both the tint and the ripple stay within the
    // rounded corners.
    Box(
        modifier = modifier
            .size(30.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(terminalGreen.copy(alpha = 0.12f))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            icon,
            contentDescription = contentDescription,
            tint = terminalGreen,
            modifier = Modifier.size(16.dp),
        )
    }
}

/** Two-per-row grid of [StatBox]es. */
@Composable
fun StatGrid(stats: List<Pair<String, String>>, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // chunked(2) splits the list into rows. For example, 5 stats give rows of sizes 2, 2 and
        // 1, and an empty list renders no rows.
        stats.chunked(2).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                // Each Pair is destructured into a label and a value, and each box gets equal
                // weight in the row.
                row.forEach { (label, value) -> StatBox(label, value, Modifier.weight(1f)) }
                // A lone last item is paired with an equally weighted Spacer, so it keeps half
                // width instead of stretching across the row.
                if (row.size == 1) Spacer(Modifier.weight(1f))
            }
        }
    }
}

@Composable
fun StatusPill(text: String, danger: Boolean = false, modifier: Modifier = Modifier) {
    // The danger flag switches both the background and the text color together. Otherwise the pill
    // is green text on the card-border color.
    val bg = if (danger) terminalDangerBg else terminalCardBorder
    val fg = if (danger) terminalRed else terminalGreen
    Surface(modifier = modifier, shape = RoundedCornerShape(20.dp), color = bg) {
        Text(
            text = text.uppercase(),
            color = fg,
            fontFamily = FontFamily.Monospace,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
        )
    }
}

/**
 * A circular `TokenBadge`: the token's logo, falling back to a gradient
 * circle with the token's initials when no logo URL exists
 * (and while it loads / on error).
 */
@Composable
fun TokenBadge(
    name: String,
    issuer: String = "",
    currency: String = "",
    size: Dp = 32.dp,
    modifier: Modifier = Modifier,
) {
    // Both URLs are recomputed only when issuer or currency change; name is not a key. A null
    // primary URL sends rendering to the initials branch below.
    val url = remember(issuer, currency) { tokenLogoUrl(currency, issuer) }
    val fallbackUrl = remember(issuer, currency) { tokenLogoFallbackUrl(currency, issuer) }
    // This flag is keyed on the same inputs, so showing a different token resets it to try the
    // primary URL first.
    var useFallback by remember(issuer, currency) { mutableStateOf(false) }

    // One lambda serves as the loading, error and no-URL content. It shows the first two
    // characters of name, uppercased: "xrp" gives "XR", and an empty name gives an empty circle.
    val initials: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.linearGradient(
                        listOf(terminalGreen, terminalAccentDim),
                    ),
                    shape = CircleShape,
                ),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = name.take(2).uppercase(),
                color = androidx.compose.ui.graphics.Color.Black,
                fontFamily = FontFamily.Monospace,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }

    // The circular clip, combined with ContentScale.Crop on the image, crops a square or
    // rectangular logo to a filled circle.
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape),
        contentAlignment = Alignment.TopStart,
    ) {
        // Only the primary URL is checked here. If it is null, the fallback URL is never tried,
        // even when one exists.
        if (url != null) {
            // Changing the model from the primary URL to the fallback URL starts a new image
            // request.
            SubcomposeAsyncImage(
                model = if (useFallback) fallbackUrl else url,
                contentDescription = "$name logo",
                modifier = Modifier.fillMaxSize(),
                loading = { initials() },
                error = {
                    if (!useFallback && fallbackUrl != null) {
                        // The flag is set from an effect, not directly in the error slot, which
                        // keeps the state write out of composition. If the fallback also fails,
                        // useFallback is already true, so no further switch happens and the
                        // initials stay.
                        LaunchedEffect(Unit) { useFallback = true }
                    }
                    initials()
                },
                contentScale = ContentScale.Crop,
            )
        } else {
            initials()
        }
    }
}

@Composable
fun TokenBalanceRow(
    name: String,
    amount: String,
    xrpValue: String? = null,
    issuer: String = "",
    currency: String = "",
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    keepChecked: Boolean? = null,
    onKeepToggle: (() -> Unit)? = null,
    expandedContent: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // When expandedContent is supplied, only the header row is clickable and the card itself is
    // not. Taps inside the expanded content therefore do not fire onClick.
    val isExpanded = expandedContent != null
    // The border turns green only when keepChecked is true. Both null and false give the default
    // border.
    DcaCard(
        modifier = modifier,
        onClick = if (isExpanded) null else onClick,
        borderColor = if (keepChecked == true) terminalGreen.copy(alpha = 0.5f)
        else terminalCardBorder,
    ) {
        Row(
            modifier = if (isExpanded && onClick != null) Modifier.fillMaxWidth().clickable(onClick = onClick) else Modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TokenBadge(name = name, issuer = issuer, currency = currency)
            Spacer(Modifier.width(10.dp))
            // The weighted name/amount column pushes the value text and the checkbox to the right
            // end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = name,
                    color = terminalText,
                    fontFamily = FontFamily.Monospace,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = amount,
                    color = terminalGreenBright,
                    fontFamily = FontFamily.Monospace,
                    fontSize = 11.sp,
                )
            }
            if (xrpValue != null) {
                Text(
                    text = xrpValue,
                    color = terminalGreen,
                    fontFamily = FontFamily.Monospace,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            // The checkbox appears only when a toggle callback is given, and a null keepChecked is
            // drawn as unchecked.
            if (onKeepToggle != null) {
                Spacer(Modifier.width(12.dp))
                KeepCheckbox(checked = keepChecked == true, onToggle = onKeepToggle)
            }
        }
        // The expanded content is invoked with the card's ColumnScope, so it renders below the
        // header row inside the same padded card.
        expandedContent?.invoke(this)
    }
}

/** Small boxed green checkbox with a "KEEP" label. */
@Composable
fun KeepCheckbox(checked: Boolean, onToggle: () -> Unit) {
    // The whole column, box and label together, is the tap target. No state is held here: the
    // caller owns checked and must flip it in onToggle.
    Column(
        modifier = Modifier.clickable(onClick = onToggle),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val shape = RoundedCornerShape(4.dp)
        Box(
            modifier = Modifier
                .size(20.dp)
                .clip(shape)
                .background(if (checked) terminalGreen else Color.Transparent)
                .border(BorderStroke(1.5.dp, if (checked) terminalGreen else terminalGreenBright), shape),
            contentAlignment = Alignment.Center,
        ) {
            // When checked, the box is filled green with a black check icon. When unchecked, it is
            // transparent with a brighter border and a dimmer label.
            if (checked) {
                Icon(
                    Icons.Filled.Check,
                    contentDescription = "Kept",
                    tint = Color.Black,
                    modifier = Modifier.size(12.dp),
                )
            }
        }
        Spacer(Modifier.height(3.dp))
        Text(
            text = "KEEP",
            color = if (checked) terminalGreen else terminalGreenBright.copy(alpha = 0.65f),
            fontFamily = FontFamily.Monospace,
            fontSize = 8.5.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

@Composable
fun TradeCard(
    trade: Trade,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    highlighted: Boolean = false,
) {
    // A highlighted trade gets an orange border; otherwise it uses the standard card border.
    DcaCard(
        modifier = modifier,
        onClick = onClick,
        borderColor = if (highlighted) terminalOrange else terminalCardBorder,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Column {
                // The side is uppercased and joined to the token, so side "buy" and token "ABC"
                // read "BUY · ABC".
                Text(
                    text = "${trade.side.uppercase()} · ${trade.token}",
                    color = terminalText,
                    fontFamily = FontFamily.Monospace,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The node is appended only when it is non-null, so time "T" with node "n1" reads
                // "T · via n1", and a null node leaves just "T".
                Text(
                    text = trade.time + (trade.node?.let { " · via $it" } ?: ""),
                    color = terminalGreenBright.copy(alpha = 0.6f),
                    fontFamily = FontFamily.Monospace,
                    fontSize = 10.sp,
                )
            }
            Column(horizontalAlignment = Alignment.End) {
                // toPlainString shows the amount without exponent notation, so a value such as
                // 1E+3 displays as 1000.
                Text(
                    text = trade.amount.toPlainString(),
                    color = terminalGreen,
                    fontFamily = FontFamily.Monospace,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The comparison is exact and case-sensitive: only "success" is green, and any
                // other status, including "Success", is red.
                Text(
                    text = trade.status,
                    color = if (trade.status == "success") terminalGreen else terminalRed,
                    fontFamily = FontFamily.Monospace,
                    fontSize = 10.sp,
                )
            }
        }
        // The transaction line appears only when a hash exists. It is kept to one line and ends in
        // an ellipsis when too long.
        if (trade.txHash != null) {
            Spacer(Modifier.height(4.dp))
            Text(
                text = "tx: ${trade.txHash}",
                color = terminalGreenBright.copy(alpha = 0.5f),
                fontFamily = FontFamily.Monospace,
                fontSize = 9.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
