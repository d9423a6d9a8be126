/*
 * Shows a one-row stats strip for a token: market cap, liquidity, holder count, and optionally an
 * amount held. A LaunchedEffect keyed on issuer and currency loads the figures into remembered
 * state, and the row reads that state on each recomposition. usdCompact shortens dollar amounts,
 * and CoinStat draws each label above its value.
 */
package com.syrinix.bearcosuite.dca.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.market.HoldersReader
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalText

/**
 * Chooses the suffix from the absolute value, so negative amounts shrink the same way. For
 * example, 1234567 becomes "$1.23M". String.format uses the default locale, so the decimal
 * separator can differ.
 */
private fun usdCompact(v: Double?): String {
    if (v == null) return "-"
    val abs = kotlin.math.abs(v)
    val body = when {
        abs >= 1_000_000_000 -> String.format("%.2fB", v / 1_000_000_000)
        abs >= 1_000_000 -> String.format("%.2fM", v / 1_000_000)
        abs >= 1_000 -> String.format("%.1fK", v / 1_000)
        else -> String.format("%.0f", v)
    }
    return "$$body"
}

/** Terminal-style coin stats card: MCAP · LIQ · HOLDERS (· HELD when a holding is given).
 *  The API figures are shown first; when the API holder count is below 1000 it is then checked against
 *  the ledger (`HoldersReader`) and replaced by that count if it differs.
 *  Pass [onHoldersClick] to make HOLDERS tappable. */
@Composable
fun CoinInfoCard(token: Token, modifier: Modifier = Modifier, held: String? = null, onHoldersClick: (() -> Unit)? = null) {
    // Both states are keyed on the token, so switching tokens discards the old figures and loading
    // flag rather than showing them for the new coin.
    val info = remember(token.issuer, token.currency) { mutableStateOf<CoinCardInfo?>(null) }
    val loaded = remember(token.issuer, token.currency) { mutableStateOf(false) }
    LaunchedEffect(token.issuer, token.currency) {
        loaded.value = false
        info.value = CoinCardClient.fetch(token)
        // This flag is set only after the fetch finishes, so a null result shows "-" instead of
        // the loading ellipsis.
        loaded.value = true
        // Reconcile the holder count against the ledger when the API count is below 1000.
        val est = info.value?.holders
        if (est != null && est < 1000) {
            // Any exception from the ledger read becomes null, and the API count then stays.
            val exact = runCatching { HoldersReader.ledgerHolderCount(token) }.getOrNull()
            if (exact != null && exact != est) info.value = info.value?.copy(holders = exact)
        }
    }
    // The ellipsis means still loading, and the dash means loaded with no value.
    val placeholder = if (loaded.value) "-" else "…"
    Row(
        modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CoinStat("MCAP", info.value?.mcapUsd?.let { usdCompact(it) } ?: placeholder)
        CoinStat("LIQ", info.value?.liqUsd?.let { usdCompact(it) } ?: placeholder)
        CoinStat("HOLDERS" + if (onHoldersClick != null) " ›" else "",
            info.value?.holders?.let { "%,d".format(it) } ?: placeholder, onClick = onHoldersClick)
        if (held != null) CoinStat("HELD", held, color = terminalText)
    }
}

@Composable
private fun CoinStat(label: String, value: String, color: Color = terminalGreen, onClick: (() -> Unit)? = null) {
    // The column is tappable only when a handler is passed, so the other stats ignore taps.
    Column(
        modifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(label, color = terminalGreenBright, fontSize = 8.sp, fontFamily = FontFamily.Monospace)
        // maxLines = 1 keeps a long value from wrapping and changing the row's height.
        Text(value, color = color, fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace, maxLines = 1)
    }
}
