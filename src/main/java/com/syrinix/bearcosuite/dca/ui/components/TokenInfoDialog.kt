/*
 * Shows a token's issuer and market figures, either inside an alert dialog or embedded in another
 * layout. TokenInfoDialog only wraps TokenInfoDetails. TokenInfoDetails starts an index lookup by
 * token name whenever the token changes, then shows rows through DetailRow for one of three
 * states: loading, not found, or loaded. A failed lookup looks the same to the user as a token
 * missing from the index.
 */
package com.syrinix.bearcosuite.dca.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.fire.model.FireToken
import com.syrinix.bearcosuite.fire.net.IndexFireClient
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalRed
import com.syrinix.bearcosuite.ui.theme.terminalText

/**
 * Dialog version of [TokenInfoDetails].
 */
@Composable
fun TokenInfoDialog(token: Token, onDismiss: () -> Unit) {
    // Tapping outside and pressing close both call onDismiss, so the caller decides when the
    // dialog goes away.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("close") } },
        title = {
            Text(token.name, fontFamily = FontFamily.Monospace)
        },
        text = { TokenInfoDetails(token) },
    )
}

/**
 * Just the facts about a token: who issues it and market data (best-effort
 * from the index). Tapping the issuer address copies it to the clipboard.
 */
@Composable
fun TokenInfoDetails(
    token: Token,
    modifier: Modifier = Modifier,
    spacing: Dp = 8.dp,
    showNote: Boolean = true,
) {
    val clipboard = LocalClipboardManager.current
    // These three states are keyed on the token, so passing a different token starts again from a
    // blank loading state instead of briefly showing the previous token's data.
    var info by remember(token) { mutableStateOf<FireToken?>(null) }
    var loading by remember(token) { mutableStateOf(true) }
    var notFound by remember(token) { mutableStateOf(false) }

    LaunchedEffect(token) {
        loading = true
        notFound = false
        // A thrown exception and a null result both become null here, which the next line turns
        // into the not-found state.
        info = runCatching { IndexFireClient().findToken(token.name) }.getOrNull()
        notFound = info == null
        loading = false
    }

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(spacing)) {
        // A blank issuer is shown as the native asset and gets no click handler, so there is
        // nothing to copy.
        DetailRow(
            label = "Issuer",
            value = token.issuer.ifBlank { "Native asset (XRP)" },
            onClick = if (token.issuer.isNotBlank()) {
                { clipboard.setText(AnnotatedString(token.issuer)) }
            } else {
                null
            },
        )

        // Order matters: notFound is false while loading, and the info branch is reached only once
        // loading has finished with a result.
        when {
            loading -> DetailRow("Market data", "loading...")
            notFound -> DetailRow("Market data", "not available (not in the Bearco index yet)")
            info != null -> {
                val t = info!!
                // USD per XRP comes from the ratio of the two prices; for example, priceUsd 0.5
                // and priceXrp 2 give 0.25, and it stays null if either price is zero or negative.
                val xrpUsd = if (t.priceXrp > 0 && t.priceUsd > 0) t.priceUsd / t.priceXrp else null
                // Zero or negative values show as "-"; otherwise "%,.0f" rounds the value and
                // groups thousands in the default locale, so 1234567.8 becomes "1,234,568".
                DetailRow("Market cap", if (t.marketCap > 0) "%,.0f".format(t.marketCap) else "-")
                DetailRow(
                    "24h change", t.pro24h.pct,
                    if (t.pro24h >= 0) terminalGreen else terminalRed,
                )
                DetailRow(
                    "7d change",
                    if (t.hasPro7d) t.pro7d.pct else "-",
                    when {
                        // Without 7-day data the dash is drawn in the label colour rather than
                        // green or red.
                        !t.hasPro7d -> terminalGreenBright
                        t.pro7d >= 0 -> terminalGreen
                        else -> terminalRed
                    },
                )
                DetailRow(
                    "Liquidity", when {
                        t.liquidityXrp <= 0 -> "-"
                        // Liquidity is converted to USD when a rate exists; for example, 10000 XRP
                        // at 0.25 shows "$2,500". Otherwise it is shown in XRP.
                        xrpUsd != null -> "$" + "%,.0f".format(t.liquidityXrp * xrpUsd)
                        else -> "%,.0f XRP".format(t.liquidityXrp)
                    },
                )
                DetailRow("Holders", if (t.holders > 0) t.holders.toString() else "-")
                DetailRow("Trustlines", if (t.trustlines > 0) t.trustlines.toString() else "-")
                // Unverified tokens get no row at all rather than a "no" value.
                if (t.verified) DetailRow("Verified", "yes")
            }
        }

        if (showNote) {
            Spacer(Modifier.height(4.dp))
            Text(
                "Market data from the Bearco index on salt. Tap the issuer address to copy it.",
                color = terminalGreenBright.copy(alpha = 0.6f),
                fontSize = 9.sp,
                fontFamily = FontFamily.Monospace,
            )
        }
    }
}

@Composable
private fun DetailRow(
    label: String,
    value: String,
    color: Color = terminalText,
    onClick: (() -> Unit)? = null,
) {
    // The click modifier is added only when a handler exists, so rows that cannot be copied get no
    // click behaviour.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            label,
            color = terminalGreenBright,
            fontSize = 11.sp,
            fontFamily = FontFamily.Monospace,
            modifier = Modifier.width(90.dp),
        )
        Spacer(Modifier.width(8.dp))
        Text(
            value,
            color = color,
            fontSize = 11.sp,
            fontFamily = FontFamily.Monospace,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.End,
        )
    }
}

/**
 * Adds a sign and two decimals; for example, 3.456 gives "+3.46%", -1.2 gives "-1.20%", and zero
 * counts as positive, giving "+0.00%".
 */
private val Double.pct: String get() = "${if (this >= 0) "+" else ""}${"%.2f".format(this)}%"
