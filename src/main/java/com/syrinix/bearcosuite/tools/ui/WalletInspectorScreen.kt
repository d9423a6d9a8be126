/*
 * Builds the wallet inspector as one LazyColumn driven by remembered states: input, wallet,
 * transactions, NFTs, transfer offers and dialogs. Those states are handed to inspect, loadTxs and
 * loadNfts, whose coroutines run in rememberCoroutineScope and end when the screen leaves
 * composition. The view state picks which section list is emitted. ScopeView.RECENT works without
 * a wallet, and every other view needs one. An address handed over from another screen starts an
 * inspect. Transfer offers reload when the wallet address or a tick changes, and each NFT action
 * bumps that tick when it completes. The send and notice dialogs are drawn after the list.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.DeepLinkState
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.ui.components.SectionLabel
import com.syrinix.bearcosuite.dca.ui.components.StatGrid
import com.syrinix.bearcosuite.nft.net.NftClient
import com.syrinix.bearcosuite.nft.net.NftItem
import com.syrinix.bearcosuite.nft.net.NftTransfer
import com.syrinix.bearcosuite.nft.ui.NftActions
import com.syrinix.bearcosuite.nft.ui.NftSendDialog
import com.syrinix.bearcosuite.nft.ui.runTransfer
import com.syrinix.bearcosuite.tools.net.LiveWalletWatcher
import com.syrinix.bearcosuite.tools.net.RecentTxClient
import com.syrinix.bearcosuite.ui.theme.terminalCardBg2
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalRed
import com.syrinix.bearcosuite.ui.theme.terminalText
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job

/** Transactions and NFTs the overview shows before ALL ... buttons. */
private const val OVERVIEW_TXS = 5
/**
 * Four tiles fill two rows of two.
 */
private const val OVERVIEW_NFTS = 4

/**
 * For example, a 34-character address becomes its first 6 characters, "…" and its last 4. Strings
 * of 12 characters or fewer are returned unchanged.
 */
private fun shortAddress(a: String) = if (a.length > 12) a.take(6) + "…" + a.takeLast(4) else a

/**
 * Kotlin's String.format uses the default locale here, so the decimal separator follows the
 * device. Values are rounded to six places.
 */
private fun xrpText(v: BigDecimal) = "%.6f".format(v)

/**
 * Clip comes before background so the fill takes the rounded corners. The border uses the same
 * shape.
 */
private fun Modifier.scopeCard() = fillMaxWidth()
    .clip(RoundedCornerShape(12.dp))
    .background(terminalCardBg2)
    .border(1.dp, terminalCardBorder, RoundedCornerShape(12.dp))
    .padding(12.dp)

/**
 * SCOPE: inspect any wallet, read-only. Overview (balance, tokens, recent transactions, first
 * NFTs, the live listener), then Txns, LP and NFTs in depth, and the wallets looked at lately.
 */
@Composable
fun WalletInspectorScreen() {
    val context = LocalContext.current
    val focus = LocalFocusManager.current
    val clipboard = LocalClipboardManager.current
    val scope = rememberCoroutineScope()
    // knownTokens stays a State and is not delegated, because inspect reads its value when it runs
    // and not at composition.
    val knownTokens = AppState.tokens.collectAsState()
    val accounts by AppState.accounts.collectAsState()

    // remember keeps these across recompositions but not across a configuration change.
    val input = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val loading = remember { mutableStateOf(false) }
    val wallet = remember { mutableStateOf<InspectedWallet?>(null) }
    val usdPerXrp = remember { mutableStateOf<BigDecimal?>(null) }
    val showUsd = remember { mutableStateOf(false) }
    val expanded = remember { mutableStateOf<Pair<String, String>?>(null) }
    val copied = remember { mutableStateOf(false) }
    val job = remember { mutableStateOf<Job?>(null) }
    val nftJob = remember { mutableStateOf<Job?>(null) }
    // nftGen and txGen are the generation counters that let loadNfts and loadTxs ignore replaced
    // answers.
    val nftGen = remember { mutableStateOf(0) }
    val nftLoading = remember { mutableStateOf(false) }
    val nftPage = remember { mutableStateOf<NftClient.NftPage?>(null) }
    val txJob = remember { mutableStateOf<Job?>(null) }
    val txGen = remember { mutableStateOf(0) }
    val txLoading = remember { mutableStateOf(false) }
    val txError = remember { mutableStateOf<String?>(null) }
    val txExpanded = remember { mutableStateOf<String?>(null) }
    val txItems = remember { mutableStateOf<List<RecentTxClient.TxItem>>(emptyList()) }
    val txPage = remember { mutableStateOf<RecentTxClient.Page?>(null) }
    val txShown = remember { mutableStateOf(RecentTxClient.PAGE_SIZE) }
    val txStamp = remember { mutableStateOf("") }
    // Preferences are read only on first composition. After that, inspect keeps the state in step.
    val recent = remember { mutableStateOf(loadRecent(context)) }
    val cacheNote = remember { mutableStateOf<String?>(null) }
    val view = remember { mutableStateOf(ScopeView.OVERVIEW) }
    val liveWatcher = remember { mutableStateOf<LiveWalletWatcher?>(null) }
    val transfers = remember { mutableStateOf<Pair<List<NftTransfer.Offer>, List<NftTransfer.Offer>>?>(null) }
    // Bumping this re-runs the effect that loads transfer offers.
    val transfersTick = remember { mutableIntStateOf(0) }
    val busy = remember { mutableStateOf(false) }
    val notice = remember { mutableStateOf<Pair<String, String>?>(null) }
    val sending = remember { mutableStateOf<Pair<String, NftItem>?>(null) }

    // Binds every state so callers pass only the address. force keeps its default, so a cached
    // wallet is used.
    fun inspectAddress(addr: String) = inspect(
        focus, context, scope, error, input, expanded, copied, job, nftJob, nftGen, nftLoading, nftPage, txJob, txGen,
        txLoading, txError, txExpanded, wallet, usdPerXrp, txItems, txPage, recent, cacheNote, txShown, txStamp,
        knownTokens, loading, addr,
    )

    // An address handed over from another screen is inspected at once.
    val pending by DeepLinkState.pendingInspect.collectAsState()
    // Clearing the pending value re-runs this effect. The run then returns early on null, so an
    // address is inspected only once.
    LaunchedEffect(pending) {
        val addr = pending ?: return@LaunchedEffect
        DeepLinkState.pendingInspect.value = null
        view.value = ScopeView.OVERVIEW
        inspectAddress(addr)
    }
    // Keyed on Unit, so the effect is set up once. LiveWatcherDisposable supplies what runs on
    // dispose.
    DisposableEffect(Unit) { LiveWatcherDisposable(liveWatcher) }

    val w = wallet.value
    // The offers are cleared first so one wallet's offers never show under another. Any failure
    // leaves null.
    LaunchedEffect(w?.address, transfersTick.intValue) {
        transfers.value = null
        val addr = w?.address ?: return@LaunchedEffect
        transfers.value = runCatching { NftTransfer.incoming(addr) to NftTransfer.outgoing(addr) }.getOrNull()
    }
    val onChanged = { transfersTick.intValue += 1 }
    // The actions are built once per scope. Their lambdas read state when they are called, and
    // nameOf reads AppState.accounts directly.
    val actions = remember(scope) {
        NftActions(
            send = { from, item -> sending.value = from to item },
            accept = { address, offer ->
                runTransfer(scope, busy, notice, onChanged, "Accepting NFT…", "Accept NFT", { "NFT received." }) {
                    NftTransfer.accept(address, offer.offerId)
                }
            },
            decline = { address, offer ->
                runTransfer(scope, busy, notice, onChanged, "Declining the offer…", "Decline NFT", { "Offer declined." }) {
                    NftTransfer.cancel(address, listOf(offer.offerId))
                }
            },
            cancel = { address, offer ->
                runTransfer(scope, busy, notice, onChanged, "Cancelling the send…", "Cancel send", { "Send cancelled." }) {
                    NftTransfer.cancel(address, listOf(offer.offerId))
                }
            },
            acceptById = { address, id ->
                runTransfer(scope, busy, notice, onChanged, "Accepting NFT…", "Accept NFT", { "NFT received." }) {
                    // A hand-entered id is trimmed before it is accepted.
                    NftTransfer.accept(address, id.trim())
                }
            },
            nameOf = { address -> AppState.accounts.value.firstOrNull { it.id == address }?.name ?: shortAddress(address) },
        )
    }
    // True when the inspected wallet is one of the app's own accounts. It is passed to the NFT
    // rows.
    val isSelf = w != null && accounts.any { it.id == w.address }

    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        item {
            Text(
                "Inspect any wallet on the ledger - read-only.",
                color = terminalGreenBright, fontFamily = FontFamily.Monospace, fontSize = 11.sp,
            )
        }
        item { WalletInputItem(input, { inspectAddress(it) }, clipboard, error) }
        item {
            WalletInspectorInspectRow(
                focus, input, context, scope, knownTokens, w, loading, error, expanded, copied, job, nftJob, nftGen,
                nftLoading, nftPage, txJob, txGen, txLoading, txError, txExpanded, wallet, usdPerXrp, txItems, txPage,
                recent, cacheNote, txShown, txStamp,
            )
        }
        // The error line sits above the view buttons, so it shows in every view.
        error.value?.let { msg -> item { MessageTextItem(msg) } }
        item { ScopeButtonsItem(view, txExpanded) }

        // The recent view is built before any wallet check, so it works with no wallet loaded.
        if (view.value == ScopeView.RECENT) {
            item { SectionLabel("Recent wallets") }
            if (recent.value.isEmpty()) item { Hint("No wallets inspected yet.") }
            val list = recent.value
            // Rows are keyed by address, so entries must be distinct. pushRecent removes any
            // earlier copy of the address it adds.
            items(list.size, key = { list[it] }) { i ->
                WalletRowContent(
                    list, w, focus, input, context, scope, knownTokens, loading, error, expanded, copied, job, nftJob,
                    nftGen, nftLoading, nftPage, txJob, txGen, txLoading, txError, txExpanded, wallet, usdPerXrp, txItems,
                    txPage, recent, cacheNote, txShown, txStamp, i,
                )
            }
        } else if (w == null) {
            // With no wallet, the hint shows whether a read is underway.
            item { Hint(if (loading.value) "Reading the wallet..." else "Enter a wallet address, or a loaded token's name to inspect its issuer.") }
        } else {
            // The cache note shows above every wallet view until a fresh read clears it.
            cacheNote.value?.let { item { CacheNoteItem(cacheNote) } }
            when (view.value) {
                ScopeView.OVERVIEW -> overview(w, usdPerXrp, showUsd, copied, expanded, clipboard::setText, liveWatcher, scope,
                    txItems, txPage, txLoading, txError, txExpanded, txJob, txGen, txShown, txStamp, view, nftPage, nftLoading, isSelf, actions)
                ScopeView.TX -> {
                    item { RecentTxHeaderItem(scope, w, txLoading, txJob, txGen, txError, txPage, txItems, txShown, txStamp) }
                    // txShown caps how many loaded rows appear. loadTxs and inspect reset it to
                    // one page.
                    val shownTx = txItems.value.take(txShown.value)
                    items(shownTx.size) { TxRow(shownTx[it], txExpanded) }
                    // An error takes the place of the empty message. The footer appears whenever
                    // there are rows.
                    if (txError.value != null) item { RecentTxErrorItem(shownTx, txError) }
                    else if (shownTx.isEmpty()) item { EmptyTxMessage(txLoading, txPage) }
                    if (shownTx.isNotEmpty()) {
                        item { TxListFooter(shownTx, scope, w, txStamp, txItems, txShown, txPage, txLoading, txJob, txGen, txError) }
                    }
                }
                ScopeView.LP -> {
                    // Unpriced LP holdings count as zero for both the order and the total. For
                    // example, values 3, null and 1.5 sort as 3, 1.5, null and sum to 4.5.
                    val lps = w.holdings.filter { it.isLpToken }.sortedByDescending { it.xrpValue ?: BigDecimal.ZERO }
                    val lpTotal = lps.fold(BigDecimal.ZERO) { acc, h -> acc + (h.xrpValue ?: BigDecimal.ZERO) }
                    item { LpSectionLabel(lps, lpTotal, showUsd, usdPerXrp) }
                    items(lps.size, key = { "lp" + lps[it].token.currency + lps[it].token.issuer }) { i ->
                        HoldingRowContent(lps, w, showUsd, usdPerXrp, expanded, i)
                    }
                }
                ScopeView.NFTS -> {
                    item { NftSectionLabel(nftPage, nftLoading) }
                    val page = nftPage.value
                    if (page == null) item { Hint("Loading NFTs...") }
                    else {
                        if (page.error != null) item { NftErrorItem(page) }
                        // Tiles are laid out two per row. For example, 5 items give rows of 2, 2
                        // and 1.
                        val rows = page.items.chunked(2)
                        items(rows.size) { i -> WalletInspectorRowContent(rows, isSelf, actions, w, i) }
                        if (page.pending > 0) item { PendingNftLoadingText(page) }
                        item { NftPagingRow(page, scope, w, nftLoading, nftJob, nftGen, nftPage) }
                    }
                    // Transfer offers are listed even while the NFT page is still null.
                    item { TransfersItem(w, actions, transfers) }
                }
                // This branch only exists so the when covers every ScopeView, because RECENT is
                // handled above.
                ScopeView.RECENT -> Unit
            }
        }
    }

    // Setting sending opens the dialog. After a send, the notice is shown and the offers reload.
    sending.value?.let { (from, item) ->
        NftSendDialog(from, item, AppState.accounts.value, scope,
            onSent = { notice.value = "Send NFT" to "Offer made - it's the other wallet's to accept."; onChanged() },
            onDismiss = { sending.value = null })
    }
    // Either dismissing or pressing OK clears the notice, which closes the dialog.
    notice.value?.let { (title, text) ->
        AlertDialog(
            onDismissRequest = { notice.value = null },
            confirmButton = { TextButton(onClick = { notice.value = null }) { Text("OK", color = terminalGreen, fontFamily = FontFamily.Monospace) } },
            title = { Text(title, color = terminalGreen, fontFamily = FontFamily.Monospace) },
            text = { Text(text, color = terminalText, fontFamily = FontFamily.Monospace, fontSize = 12.sp) },
        )
    }
}

/** The overview page: the wallet's figures, its tokens, the live listener, its newest transactions and first NFTs. */
private fun LazyListScope.overview(
    w: InspectedWallet,
    usdPerXrp: MutableState<BigDecimal?>,
    showUsd: MutableState<Boolean>,
    copied: MutableState<Boolean>,
    expanded: MutableState<Pair<String, String>?>,
    copy: (AnnotatedString) -> Unit,
    liveWatcher: MutableState<LiveWalletWatcher?>,
    scope: kotlinx.coroutines.CoroutineScope,
    txItems: MutableState<List<RecentTxClient.TxItem>>,
    txPage: MutableState<RecentTxClient.Page?>,
    txLoading: MutableState<Boolean>,
    txError: MutableState<String?>,
    txExpanded: MutableState<String?>,
    txJob: MutableState<Job?>,
    txGen: MutableState<Int>,
    txShown: MutableState<Int>,
    txStamp: MutableState<String>,
    view: MutableState<ScopeView>,
    nftPage: MutableState<NftClient.NftPage?>,
    nftLoading: MutableState<Boolean>,
    isSelf: Boolean,
    actions: NftActions,
) {
    // SummaryCard and LiveWatcherItem come first and are followed by the non-LP tokens. LP
    // holdings only appear in the LP view.
    item { SummaryCard(w, usdPerXrp, showUsd, copied, copy) }
    item { LiveWatcherItem(w, scope, liveWatcher) }
    val tokens = w.holdings.filter { !it.isLpToken }
    item { SectionLabel(if (tokens.isEmpty()) "No tokens" else "Tokens - ${tokens.size}") }
    // Keys combine currency and issuer, which identify a trust line.
    items(tokens.size, key = { "tok" + tokens[it].token.currency + tokens[it].token.issuer }) { i ->
        HoldingRowContent(tokens, w, showUsd, usdPerXrp, expanded, i)
    }
    item { RecentTxHeaderItem(scope, w, txLoading, txJob, txGen, txError, txPage, txItems, txShown, txStamp) }
    // Only the first five loaded transactions appear here, whatever txShown holds.
    val firstTx = txItems.value.take(OVERVIEW_TXS)
    items(firstTx.size) { TxRow(firstTx[it], txExpanded) }
    // The ALL button appears only when there are rows and no error.
    if (txError.value != null) item { RecentTxErrorItem(firstTx, txError) }
    else if (firstTx.isEmpty()) item { EmptyTxMessage(txLoading, txPage) }
    else item { WalletInspectorAllTxButton(view) }
    item { NftSectionLabelItem(nftPage, nftLoading) }
    val page = nftPage.value
    if (page != null) {
        if (page.error != null) item { NftErrorItem(page) }
        // Taking four before chunking gives at most two rows.
        val rows = page.items.take(OVERVIEW_NFTS).chunked(2)
        items(rows.size) { i -> WalletInspectorRowContent(rows, isSelf, actions, w, i) }
        // The show-all link appears only when the wallet has more NFTs than the overview shows.
        if (page.total > OVERVIEW_NFTS) item { NftShowAllItem(page, view) }
    }
}

/** Address (with copy), XRP balance and the figures around it; the XRP/USD switch. */
@Composable
private fun SummaryCard(
    w: InspectedWallet,
    usdPerXrp: MutableState<BigDecimal?>,
    showUsd: MutableState<Boolean>,
    copied: MutableState<Boolean>,
    copy: (AnnotatedString) -> Unit,
) {
    // This sums the priced holdings in XRP, with unpriced ones treated as zero.
    val held = w.holdings.fold(BigDecimal.ZERO) { acc, h -> acc + (h.xrpValue ?: BigDecimal.ZERO) }
    val usd = usdPerXrp.value
    // USD is used only when the switch is on and a rate exists. For example, 10 XRP at 2 USD per
    // XRP gives "$20.00", and otherwise it reads "10.000000 XRP".
    fun value(xrp: BigDecimal) = if (showUsd.value && usd != null) "$" + "%.2f".format(xrp * usd) else xrpText(xrp) + " XRP"
    Column(Modifier.scopeCard(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(w.address, Modifier.weight(1f), color = terminalText, fontFamily = FontFamily.Monospace, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // COPIED stays until inspect resets copied.
            ScopeButton(if (copied.value) "COPIED" else "COPY", ScopeView.OVERVIEW.accent, { copy(AnnotatedString(w.address)); copied.value = true })
        }
        Text(xrpText(w.xrpBalance) + " XRP", color = terminalGreen, fontFamily = FontFamily.Monospace, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        // Reserve and Owner count show "-" when the value is null. Holdings and Total show "..."
        // while pricing runs.
        StatGrid(
            listOf(
                "Reserve" to (w.reserveXrp?.let { xrpText(it) + " XRP" } ?: "-"),
                "Owner count" to (w.ownerCount?.toString() ?: "-"),
                "Trust lines" to w.trustLineCount.toString(),
                "Issued lines" to w.issuedLineCount.toString(),
                "Holdings" to if (w.pricing) "..." else value(held),
                "Total" to if (w.pricing) "..." else value(w.xrpBalance + held),
            ),
        )
        // The switch appears only when a USD rate was found.
        if (usd != null) {
            ScopeButton(if (showUsd.value) "SHOW XRP" else "SHOW USD", ScopeView.OVERVIEW.accent, { showUsd.value = !showUsd.value })
        }
    }
}

/** One transaction; a tap opens its details (one row at a time). */
@Composable
private fun TxRow(tx: RecentTxClient.TxItem, txExpanded: MutableState<String?>) {
    // Only one hash is held, so opening a row closes any other.
    val open = txExpanded.value == tx.hash
    // The click handler is remembered for each transaction and state, so a new lambda is not made
    // on every recomposition.
    val onClick = remember(tx, txExpanded) { ToggleTxExpanded(tx, txExpanded) }
    // Non-negative amounts get a "+" and trailing zeros are stripped. An empty issuer means XRP,
    // so a delta of -12.500 gives "-12.5 XRP".
    fun change(c: RecentTxClient.Change) =
        (if (c.delta.signum() >= 0) "+" else "") + c.delta.stripTrailingZeros().toPlainString() + " " +
            (if (c.issuer.isEmpty()) "XRP" else RecentTxClient.decodeCurrency(c.currency))
    // The headline amount is the change with the largest absolute delta. A transaction with no
    // changes shows none.
    val main = tx.changes.maxByOrNull { it.delta.abs() }
    Column(
        Modifier.scopeCard().clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(tx.label.uppercase(), color = if (tx.success) terminalGreen else terminalRed, fontFamily = FontFamily.Monospace, fontSize = 11.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.width(6.dp))
            Text(shortAddress(tx.counterparty), Modifier.weight(1f), color = terminalGreenBright, fontFamily = FontFamily.Monospace, fontSize = 10.sp, maxLines = 1)
            main?.let { Text(change(it), color = if (it.delta.signum() < 0) terminalRed else terminalText, fontFamily = FontFamily.Monospace, fontSize = 11.sp) }
        }
        // Dates use US month names. A failed transaction adds its result code after the time, and
        // a missing time leaves only that.
        Text(
            (tx.timeMs?.let { SimpleDateFormat("MMM d HH:mm", Locale.US).format(Date(it)) } ?: "") +
                if (tx.success) "" else "  ${tx.result}",
            color = terminalGreenBright, fontFamily = FontFamily.Monospace, fontSize = 9.sp,
        )
        // The details list every change, not only the headline one.
        if (open) {
            listOf(
                "Type: ${tx.type}",
                "Result: ${tx.result}",
                "Hash: ${tx.hash}",
                "Ledger: ${tx.ledger ?: "-"}",
                "Fee: ${tx.feeXrp?.toPlainString() ?: "-"} XRP",
            ).plus(tx.changes.map { "Change: ${change(it)}" }).forEach {
                Text(it, color = terminalText, fontFamily = FontFamily.Monospace, fontSize = 10.sp)
            }
        }
    }
}

/**
 * Plain hint text used for the empty and loading messages.
 */
@Composable
private fun Hint(text: String) {
    Text(text, color = terminalGreenBright, fontFamily = FontFamily.Monospace, fontSize = 12.sp, modifier = Modifier.padding(vertical = 4.dp))
}
