/*
 * Renders the live wallet watcher as a card on the SCOPE page, plus a two-column card for
 * following a transfer between two wallets. Both cards read a LiveWalletWatcher's state flow,
 * collected as Compose state, so any change in status, window, followed lists or tape redraws
 * them. User actions go back to the caller (START, STOP or close) or straight to the watcher (add,
 * remove, extend). The paid pass runs StreamPass.buy on the composition's coroutine scope. Once
 * that returns without an error, the watcher's close time moves to the pass end. The helpers for
 * times, short addresses, card styling and tape rows serve both cards.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.dca.AddressBook
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.ui.components.IconChip
import com.syrinix.bearcosuite.dca.ui.components.SectionLabel
import com.syrinix.bearcosuite.tools.net.LiveWalletWatcher
import com.syrinix.bearcosuite.tools.net.StreamPass
import com.syrinix.bearcosuite.ui.theme.terminalCardBg2
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalRed
import com.syrinix.bearcosuite.ui.theme.terminalText
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Borrows the OVERVIEW sub-page accent, so the listener's title and buttons match that page's
 * picker button.
 */
private val liveAccent = ScopeView.OVERVIEW.accent

/**
 * Formats epoch milliseconds in the device's default time zone. Locale.US keeps day names, such as
 * the EEE in the pass note, in English. A new formatter is built on each call, so none is shared
 * between callers.
 */
private fun clock(ms: Long, pattern: String = "HH:mm"): String = SimpleDateFormat(pattern, Locale.US).format(Date(ms))

/**
 * Only strings longer than 12 characters are shortened, to the first 6, an ellipsis and the last
 * 4, so a 34-character address shows as 11 characters. A string of 12 or fewer characters comes
 * back whole, and an empty one stays empty.
 */
private fun short(address: String): String =
    if (address.length > 12) address.take(6) + "…" + address.takeLast(4) else address

/**
 * Clipping comes before the background so the fill follows the 12 dp rounded corners. The padding
 * is applied last, so it sits inside the border.
 */
private fun Modifier.liveCard() = fillMaxWidth()
    .clip(RoundedCornerShape(12.dp))
    .background(terminalCardBg2)
    .border(1.dp, terminalCardBorder, RoundedCornerShape(12.dp))
    .padding(12.dp)

/**
 * The SCOPE page's live WebSocket listener: START/STOP, its status and window, the wallets and
 * tokens it follows (added under the list), KEEP OPEN 24H (the paid pass) and the tape.
 */
@Composable
fun LiveWatcherCard(watcher: LiveWalletWatcher?, onStart: () -> Unit, onStop: () -> Unit) {
    // This scope is tied to the composition, so a launched purchase is cancelled if the card
    // leaves the screen.
    val scope = rememberCoroutineScope()
    // Null when no watcher is passed in, and the flow is collected only when one is.
    val state = watcher?.state?.collectAsState()?.value
    val tokens by AppState.tokens.collectAsState()
    var listOpen by remember { mutableStateOf(false) }
    var entry by remember { mutableStateOf("") }
    var note by remember { mutableStateOf<String?>(null) }
    var paying by remember { mutableStateOf(false) }
    // A stopped watcher still has a state, so its last status, close time and tape stay on screen
    // while the button offers START again.
    val running = state != null && !state.stopped

    Column(Modifier.liveCard(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                "LIVE WEBSOCKET LISTENER", Modifier.weight(1f),
                color = liveAccent, fontFamily = FontFamily.Monospace, fontWeight = FontWeight.Bold, fontSize = 12.sp,
            )
            ScopeButton(if (running) "STOP" else "START", if (running) terminalRed else liveAccent, if (running) onStop else onStart)
        }
        // Without a watcher only the blurb shows. The early return skips everything below, which
        // can therefore rely on state being present.
        if (state == null) {
            Text(
                "Streams this wallet's transactions as they happen. Closes itself after 1 hour.",
                color = terminalGreenBright, fontFamily = FontFamily.Monospace, fontSize = 11.sp,
            )
            return@Column
        }
        Text(state.status, color = if (state.live) terminalGreen else terminalGreenBright, fontFamily = FontFamily.Monospace, fontSize = 11.sp)
        // Shows the watcher's end as HH:mm, worded as Closes while running and Closed after it
        // stops, with the count of received transactions.
        Text(
            "${if (running) "Closes" else "Closed"} at ${clock(state.endsAtMs)}  -  ${state.received} received",
            color = terminalGreenBright, fontFamily = FontFamily.Monospace, fontSize = 10.sp,
        )
        // Offered only while running and while the pass end is before the watcher's close time.
        // With no pass bought, activeUntilMs is 0, so the button shows. Once the watcher's
        // endsAtMs reaches the pass end, the button hides.
        if (running && StreamPass.activeUntilMs() < state.endsAtMs) {
            ScopeButton(
                if (paying) "PAYING ${StreamPass.PRICE_XRP} XRP..." else "KEEP OPEN 24H",
                terminalOrange,
                {
                    // Set before launching so the button is disabled and relabelled at once, and a
                    // second tap can't start another payment while the first waits for validation.
                    paying = true
                    note = null
                    scope.launch {
                        // Null means the pass is in force; any text is the reason it isn't. paying
                        // is reset in both cases.
                        val failed = StreamPass.buy()
                        paying = false
                        // The watcher is extended only after a successful payment. The note then
                        // gives the new end with its weekday, e.g. a pass bought on Monday at
                        // 10:00 reads open until Tue 10:00.
                        if (failed == null) watcher.extendTo(StreamPass.activeUntilMs())
                        note = failed ?: "Pass paid - open until ${clock(StreamPass.activeUntilMs(), "EEE HH:mm")}."
                    }
                },
                Modifier.fillMaxWidth(),
                enabled = !paying,
            )
        }
        // Collapsed, the toggle also sums up what is followed against the watcher's caps, e.g.
        // WALLETS 2/MAX_WALLETS. Expanded, it reads HIDE.
        ScopeButton(
            if (listOpen) "HIDE WALLETS & TOKENS"
            else "WALLETS ${state.addresses.size}/${LiveWalletWatcher.MAX_WALLETS}  -  TOKENS ${state.tokens.size}/${LiveWalletWatcher.MAX_TOKENS}",
            liveAccent, { listOpen = !listOpen }, Modifier.fillMaxWidth(),
        )
        if (listOpen) {
            // Wallets are removed by address, and tokens by their key while shown by name.
            state.addresses.forEach { a -> WatchedRow(a) { watcher.removeAddress(a) } }
            state.tokens.forEach { t -> WatchedRow(t.name) { watcher.removeToken(t.key) } }
            OutlinedTextField(
                value = entry,
                onValueChange = { entry = it; note = null },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Wallet address or token name") },
                singleLine = true,
            )
            // Matches against AppState.tokens, the loaded tokens, not the followed ones in
            // state.tokens.
            ScopeButton("ADD", liveAccent, {
                val text = entry.trim()
                // Names match ignoring case and one leading $ on either side, so $abc finds a
                // loaded token named ABC.
                val token = tokens.firstOrNull { it.name.removePrefix("$").equals(text.removePrefix("$"), ignoreCase = true) }
                // A valid address is checked first, so it is followed as a wallet even if it also
                // matches a token name. The message from addAddress or addToken becomes the note,
                // and a token is followed under its name without the $.
                note = when {
                    AddressBook.isAddress(text) -> watcher.addAddress(text)
                    token == null -> "No wallet address or loaded token by that name."
                    else -> watcher.addToken(token.name.removePrefix("$"), token.currency, token.issuer)
                }
                // Only a null note, meaning a successful add, clears the field. With any message
                // the typed text stays, so it can be corrected.
                if (note == null) entry = ""
            }, Modifier.fillMaxWidth(), enabled = entry.isNotBlank())
        }
        // Errors and confirmations share this orange line. Typing in the field or pressing KEEP
        // OPEN 24H clears it.
        note?.let { Text(it, color = terminalOrange, fontFamily = FontFamily.Monospace, fontSize = 11.sp) }
        if (state.txs.isEmpty()) {
            Text("Nothing yet - transactions appear here as they happen.", color = terminalGreenBright, fontFamily = FontFamily.Monospace, fontSize = 11.sp)
        }
        // Each row names its wallet only when more than one address is followed.
        state.txs.forEach { TapeRow(it, showWallet = state.addresses.size > 1) }
    }
}

/** One followed wallet or token, with its remove button. */
@Composable
private fun WatchedRow(text: String, onRemove: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // One line with an ellipsis, so a long address doesn't wrap the remove chip.
        Text(text, Modifier.weight(1f), color = terminalText, fontFamily = FontFamily.Monospace, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        IconChip(Icons.Filled.Close, "Remove", onRemove)
    }
}

/** One tape row: what happened, with whom, the amounts, and whether it has validated. */
@Composable
private fun TapeRow(tx: LiveWalletWatcher.LiveTx, showWallet: Boolean = false, labelOverride: String? = null) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        Column(Modifier.weight(1f)) {
            // Shows the label, or labelOverride when given, in capitals, followed by the shortened
            // counterparty when there is one. Red marks a non-empty result other than tesSUCCESS;
            // an empty result is drawn as normal.
            Text(
                (labelOverride ?: tx.label).uppercase() + if (tx.counterparty.isNotEmpty()) "  ${short(tx.counterparty)}" else "",
                color = if (tx.result.isEmpty() || tx.result == "tesSUCCESS") terminalText else terminalRed,
                fontFamily = FontFamily.Monospace, fontSize = 11.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis,
            )
            // Amounts are joined with two spaces, and the line is left out when there are none.
            if (tx.amounts.isNotEmpty()) Text(tx.amounts.joinToString("  "), color = terminalGreen, fontFamily = FontFamily.Monospace, fontSize = 11.sp)
            // The wallet line appears only when the caller asks for it and the row carries a
            // wallet.
            if (showWallet && tx.wallet.isNotEmpty()) Text("on ${short(tx.wallet)}", color = terminalGreenBright, fontFamily = FontFamily.Monospace, fontSize = 9.sp)
        }
        Spacer(Modifier.width(6.dp))
        Column(horizontalAlignment = Alignment.End) {
            Text(clock(tx.timeMs, "HH:mm:ss"), color = terminalGreenBright, fontFamily = FontFamily.Monospace, fontSize = 9.sp)
            // The right column shows the time to the second and whether the transaction has
            // validated, in orange while pending.
            Text(if (tx.validated) "validated" else "pending", color = if (tx.validated) terminalGreen else terminalOrange, fontFamily = FontFamily.Monospace, fontSize = 9.sp)
        }
    }
}

/**
 * A two-column tape for a transfer between two wallets: takeoffs from [originAddress] on the left,
 * landings at [destinationAddress] on the right, both from [takeoffsWatcher] (which follows both).
 */
@Composable
fun LiveDualWatcherCard(
    takeoffsWatcher: LiveWalletWatcher,
    originAddress: String,
    destinationAddress: String,
    originLabel: String,
    destinationLabel: String,
    onClose: () -> Unit,
) {
    // One watcher follows both wallets, so both columns are filtered from the same tape.
    val state by takeoffsWatcher.state.collectAsState()
    // A payment between the two is tagged with its sender, so it lands on the right by its
    // destination.
    val takeoffs = state.txs.filter { it.wallet == originAddress }
    // A destination-tagged row counts whatever its label. An origin-tagged row counts only if it
    // is labelled Sent with the destination as counterparty, and it then also stays in the
    // takeoffs column.
    val landings = state.txs.filter {
        it.wallet == destinationAddress || (it.wallet == originAddress && it.label == "Sent" && it.counterparty == destinationAddress)
    }
    Column(Modifier.liveCard(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(state.status, Modifier.weight(1f), color = if (state.live) terminalGreen else terminalGreenBright, fontFamily = FontFamily.Monospace, fontSize = 11.sp)
            IconChip(Icons.Filled.Close, "Close", onClose)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
            Column(Modifier.weight(1f)) {
                SectionLabel("Takeoffs - $originLabel")
                Text(short(originAddress), color = terminalGreenBright, fontFamily = FontFamily.Monospace, fontSize = 9.sp)
                // A dash marks an empty column.
                if (takeoffs.isEmpty()) Text("-", color = terminalGreenBright, fontFamily = FontFamily.Monospace, fontSize = 11.sp)
                takeoffs.forEach { TapeRow(it) }
            }
            Column(Modifier.weight(1f)) {
                SectionLabel("Landings - $destinationLabel")
                Text(short(destinationAddress), color = terminalGreenBright, fontFamily = FontFamily.Monospace, fontSize = 9.sp)
                if (landings.isEmpty()) Text("-", color = terminalGreenBright, fontFamily = FontFamily.Monospace, fontSize = 11.sp)
                // Origin-tagged rows here are the sender's Sent entries and are relabelled Landed.
                // Destination-tagged rows keep their own label.
                landings.forEach { TapeRow(it, labelOverride = if (it.wallet == originAddress) "Landed" else null) }
            }
        }
    }
}
