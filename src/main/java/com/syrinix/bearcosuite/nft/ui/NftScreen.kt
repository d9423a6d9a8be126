/*
 * Lists each saved wallet's first NFTs, the offers made to and by it and a field to accept an
 * offer by ID, and runs the offer transactions started there. NftScreen flattens the wallets into
 * NftScreenItem rows and draws the cards from NftCache, which fetchNftsForAccounts fills. Each
 * action opens the send dialog or goes through runTransfer, and a success bumps refreshTick, which
 * reruns the load effect. The send, confirm and notice dialogs each show while their state holder
 * is non-null and close when it is set back to null.
 */
package com.syrinix.bearcosuite.nft.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.WalletAccount
import com.syrinix.bearcosuite.nft.net.NftItem
import com.syrinix.bearcosuite.nft.net.NftTransfer
import com.syrinix.bearcosuite.ui.theme.terminalBlue
import com.syrinix.bearcosuite.ui.theme.terminalCardBg2
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalRed
import com.syrinix.bearcosuite.ui.theme.terminalText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** One row of the NFTs tool's list: the header, then per saved wallet its NFTs, its offers and accept-by-ID. */
internal sealed class NftScreenItem(val key: String, val contentType: String) {
    /**
     * The single header row; its key has no colon, so it cannot clash with a wallet row's prefixed
     * key.
     */
    object Header : NftScreenItem("header", "header")
    /**
     * Each key embeds the account id, so a wallet with id rA yields "nfts:rA", "transfers:rA" and
     * "accept:rA"; LazyColumn needs distinct keys, so this relies on saved wallet ids being
     * distinct.
     */
    class Nfts(val account: WalletAccount) : NftScreenItem("nfts:${account.id}", "nfts")
    class Transfers(val account: WalletAccount) : NftScreenItem("transfers:${account.id}", "transfers")
    class AcceptById(val account: WalletAccount) : NftScreenItem("accept:${account.id}", "accept")
}

/** The saved wallets the tool lists. */
internal fun nftScreenAccounts(accounts: State<List<WalletAccount>>): List<WalletAccount> = accounts.value

/**
 * Sends [item] from [walletId] to [chosenWalletId] (a saved wallet's id is its address) as a free
 * offer only it can accept. [error] gets the reason when the send fails; on success the dialog
 * closes and [onSelect] gets the item.
 */
internal fun onWalletSelected(
    item: NftItem,
    onSelect: (NftItem) -> Unit,
    expanded: MutableState<Boolean>,
    walletId: String,
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    onDismiss: () -> Unit,
    dialog: MutableState<Boolean>,
    chosenWalletId: String,
) {
    // Closes the wallet menu and clears any earlier error before the send starts, so a retry
    // doesn't show the previous failure while it runs.
    expanded.value = false
    loading.value = true
    error.value = null
    scope.launch {
        // The offer goes from walletId to chosenWalletId, naming the NFT by its id and issuer.
        val o = NftTransfer.send(walletId, item.nftId, item.issuer, chosenWalletId)
        // Cleared before the outcome is checked, so the bar stops on success and failure alike.
        loading.value = false
        if (o.ok) {
            // Success hides the dialog, reports the item and closes; on failure the dialog stays
            // open with the message.
            dialog.value = false
            onSelect(item)
            onDismiss()
        } else {
            error.value = o.message
        }
    }
}

/**
 * Runs one offer transaction: [busy] while it runs, [notice] shows [progress] and then the result
 * under [title] ([okText] on success, when [onChanged] also runs).
 */
internal fun runTransfer(
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    notice: MutableState<Pair<String, String>?>,
    onChanged: () -> Unit,
    progress: String,
    title: String,
    okText: () -> String,
    op: suspend () -> NftTransfer.Outcome,
) {
    busy.value = true
    // The notice dialog opens at once with the progress text, and its title stays when the result
    // replaces that text.
    notice.value = title to progress
    scope.launch {
        // The finally clears busy whether op returns or throws.
        val o = try { op() } finally { busy.value = false }
        notice.value = title to (if (o.ok) okText() else o.message)
        // Only a success bumps the refresh, so the wallets are read again.
        if (o.ok) onChanged()
    }
}

/**
 * The NFTs tool: the first NFTs of every saved wallet (tap one to send it), the offers made to
 * each wallet (accept or decline) and its own pending sends (cancel), and accept by offer ID.
 */
@Composable
fun NftScreen() {
    val accounts = AppState.accounts.collectAsState()
    val scope = rememberCoroutineScope()
    // Counts refreshes; each increase reruns the load effect, and 0 means no refresh since this
    // screen entered composition.
    val refreshTick = remember { mutableIntStateOf(0) }
    val busy = remember { mutableStateOf(false) }
    // Title and text of the message dialog; null hides it.
    val notice = remember { mutableStateOf<Pair<String, String>?>(null) }
    val confirm = remember { mutableStateOf<NftConfirm?>(null) }
    // The wallet address to send from and the NFT picked; non-null opens the send dialog.
    val sending = remember { mutableStateOf<Pair<String, NftItem>?>(null) }

    // Reruns on a refresh or when the saved wallets change.
    LaunchedEffect(refreshTick.intValue, accounts.value) {
        val ids = accounts.value.map { it.id }
        // Coming back to the tool shows what was read for the same wallets; REFRESH reads again.
        if (refreshTick.intValue == 0 && NftCache.loadedFor == ids) return@LaunchedEffect
        // Recorded before the read, so a later entry with the same ordered id list, e.g. [a, b]
        // again but not [b, a], reuses the cache while refreshTick is still 0.
        NftCache.loadedFor = ids
        fetchNftsForAccounts(accounts)
    }

    // The transaction results and the send dialog call this to have the wallets read again.
    val onChanged = { refreshTick.intValue += 1 }
    // A saved wallet's name when the address is one, else the address itself: over 12 characters
    // it becomes its first 6, an ellipsis and its last 4, so a 34-character address shows as 11
    // characters; 12 or fewer stay whole.
    val nameOf = { address: String ->
        accounts.value.firstOrNull { it.id == address }?.name
            ?: if (address.length > 12) address.take(6) + "…" + address.takeLast(4) else address
    }
    // The callbacks the cards call; each gets the address of the wallet its row belongs to.
    val actions = NftActions(
        send = { from, item -> sending.value = from to item },
        accept = { address, offer ->
            runTransfer(scope, busy, notice, onChanged, "Accepting NFT…", "Accept NFT", { "NFT received." }) {
                NftTransfer.accept(address, offer.offerId)
            }
        },
        // Declining is cancelling the offer: the ledger lets the wallet it was made to cancel it.
        decline = { address, offer ->
            runTransfer(scope, busy, notice, onChanged, "Declining the offer…", "Decline NFT", { "Offer declined." }) {
                // Decline and cancel make the same call with a one-offer list and differ only in
                // their texts.
                NftTransfer.cancel(address, listOf(offer.offerId))
            }
        },
        cancel = { address, offer ->
            runTransfer(scope, busy, notice, onChanged, "Cancelling the send…", "Cancel send", { "Send cancelled." }) {
                NftTransfer.cancel(address, listOf(offer.offerId))
            }
        },
        acceptById = { address, id ->
            val offerId = id.trim()
            if (!NftTransfer.isValidOfferId(offerId)) notice.value = "Accept NFT" to "An offer ID is 64 hex characters."
            else scope.launch { acceptOffer(offerId, address, nameOf, notice, scope, busy, onChanged, confirm) }
        },
        nameOf = nameOf,
    )

    // One header row, then three rows per saved wallet, so two wallets give seven rows.
    val list = listOf<NftScreenItem>(NftScreenItem.Header) + nftScreenAccounts(accounts).flatMap {
        listOf(NftScreenItem.Nfts(it), NftScreenItem.Transfers(it), NftScreenItem.AcceptById(it))
    }
    Column(Modifier.fillMaxSize()) {
        // Outside the LazyColumn, so the bar stays in view however far the list is scrolled.
        if (busy.value) LinearProgressIndicator(Modifier.fillMaxWidth(), color = terminalGreen)
        LazyColumn(
            Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            items(
                list.size,
                key = NftScreenItemKey({ (it as NftScreenItem).key }, list),
                contentType = NftScreenItemContentType({ it.contentType }, list),
            ) { i ->
                when (val row = list[i]) {
                    NftScreenItem.Header -> NftScreenRefreshItem(refreshTick)(this)
                    is NftScreenItem.Nfts -> WalletNftsCard(row.account, actions)
                    is NftScreenItem.Transfers -> Card {
                        // The wallet's transfers may still be null before they are read;
                        // TransfersSection gets whatever the cache holds.
                        TransfersSection(row.account.id, NftCache.transfers[row.account.id], false, actions)
                    }
                    is NftScreenItem.AcceptById -> AcceptByIdRow(row.account, actions)
                }
            }
            // With no wallets the list holds only the header, so this note follows it.
            if (accounts.value.isEmpty()) item { Text("No saved wallets yet - add one on the DCA tab.", color = terminalGreenBright, fontFamily = FontFamily.Monospace, fontSize = 12.sp) }
        }
    }

    // onSent posts the notice and rereads; the dialog's own success path calls onDismiss after it,
    // which clears sending.
    sending.value?.let { (from, item) ->
        NftSendDialog(from, item, accounts.value, scope,
            onSent = { notice.value = "Send NFT" to "Offer made - it's the other wallet's to accept."; onChanged() },
            onDismiss = { sending.value = null })
    }
    // Both buttons clear confirm before running their callback, so a callback can set a new
    // confirm without it being wiped.
    confirm.value?.let { c ->
        AlertDialog(onDismissRequest = { confirm.value = null },
            confirmButton = { TextButton(onClick = { confirm.value = null; c.onYes() }) { Text(c.yes, color = terminalGreen, fontFamily = FontFamily.Monospace) } },
            dismissButton = { TextButton(onClick = { confirm.value = null; c.onNo?.invoke() }) { Text(c.no, color = terminalGreenBright, fontFamily = FontFamily.Monospace) } },
            title = { Text(c.title, color = terminalGreen, fontFamily = FontFamily.Monospace) },
            text = { Text(c.text, color = terminalText, fontFamily = FontFamily.Monospace, fontSize = 12.sp) })
    }
    // Closing the notice only clears it; the result it reports has already taken effect.
    notice.value?.let { (title, text) ->
        AlertDialog(onDismissRequest = { notice.value = null },
            confirmButton = { TextButton(onClick = { notice.value = null }) { Text("OK", color = terminalGreen, fontFamily = FontFamily.Monospace) } },
            title = { Text(title, color = terminalGreen, fontFamily = FontFamily.Monospace) },
            text = { Text(text, color = terminalText, fontFamily = FontFamily.Monospace, fontSize = 12.sp) })
    }
}

@Composable
private fun Card(content: @Composable () -> Unit) {
    // The clip and the border use the same 12 dp corner, so the background and outline line up.
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(terminalCardBg2)
            .border(1.dp, terminalCardBorder, RoundedCornerShape(12.dp)).padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) { content() }
}

/** A saved wallet's first NFTs, read into [NftCache]; tapping one opens the send dialog. */
@Composable
private fun WalletNftsCard(account: WalletAccount, actions: NftActions) {
    Card {
        Text(account.name, color = terminalGreen, fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
        Text(account.id, color = terminalGreenBright, fontSize = 9.sp, fontFamily = FontFamily.Monospace)
        // Null until this wallet's read has filled the cache.
        val r = NftCache.results[account.id]
        // Checked in order: not read yet, read with an error, read but empty, then the tiles.
        when {
            r == null -> Text("Reading NFTs…", color = terminalGreenBright, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
            r.error.isNotEmpty() -> Text(r.error, color = terminalRed, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
            r.nfts.isEmpty() -> Text("No NFTs in this wallet.", color = terminalGreenBright, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
            else -> {
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    r.nfts.forEach { nft -> NftTile(nft, { actions.send(account.id, nft) }, Modifier.weight(1f)) }
                    // With one NFT the spacer takes the second weight, so the tile fills half the
                    // row instead of all of it.
                    if (r.nfts.size == 1) Spacer(Modifier.weight(1f))
                }
                // more adds a pointer to SCOPE for the NFTs beyond these.
                Text("Tap an NFT to SEND it." + if (r.more) " More in SCOPE." else "", color = terminalGreenBright,
                    fontSize = 10.sp, fontFamily = FontFamily.Monospace)
            }
        }
    }
}

/** Accept an offer made to [account] by typing (or pasting) its ID. */
@Composable
private fun AcceptByIdRow(account: WalletAccount, actions: NftActions) {
    // Each AcceptById row keeps its own text, since each is a separate item of the list.
    val id = remember { mutableStateOf("") }
    Row(verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(id.value, { id.value = it }, Modifier.weight(1f), singleLine = true,
            label = { Text("Offer ID to accept into ${account.name}") })
        // Enabled as soon as anything is typed; trimming and the ID check happen in acceptById.
        TextButton(onClick = { actions.acceptById(account.id, id.value) }, enabled = id.value.isNotBlank()) {
            Text("ACCEPT BY ID", color = terminalBlue, fontFamily = FontFamily.Monospace)
        }
    }
}

/** Where to send [item] from [from]: one of the other saved wallets, or any address typed in. */
@Composable
internal fun NftSendDialog(
    from: String,
    item: NftItem,
    accounts: List<WalletAccount>,
    scope: CoroutineScope,
    onSent: (NftItem) -> Unit,
    onDismiss: () -> Unit,
) {
    val expanded = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    // Set false after a successful send, which hides the dialog at once through the early return
    // below.
    val dialog = remember { mutableStateOf(true) }
    val typed = remember { mutableStateOf("") }
    // pick takes the destination address; both the wallet menu and SEND go through it.
    val pick = NftScreenWalletSelected(item, onSent, expanded, from, scope, loading, error, onDismiss, dialog)
    if (!dialog.value) return
    AlertDialog(onDismissRequest = onDismiss,
        title = { Text("Send ${item.name.ifEmpty { item.shortId }}", color = terminalGreen, fontFamily = FontFamily.Monospace) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("A free offer that only the address you pick can accept. The NFT stays here until it does.",
                    color = terminalGreenBright, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
                Box {
                    TextButton(onClick = { expanded.value = true }) { Text("TO ONE OF MY WALLETS ▾", color = terminalBlue, fontFamily = FontFamily.Monospace) }
                    DropdownMenu(expanded.value, { expanded.value = false }) {
                        // The sending wallet is left out of the menu.
                        accounts.filter { it.id != from }.forEach { a ->
                            DropdownMenuItem(text = { Text(a.name, fontFamily = FontFamily.Monospace) }, onClick = { pick(a.id) })
                        }
                    }
                }
                // Trimmed as typed, so spaces around a pasted address don't fail the address check
                // that enables SEND.
                OutlinedTextField(typed.value, { typed.value = it.trim() }, singleLine = true, label = { Text("or any XRPL address") })
                if (loading.value) LinearProgressIndicator(Modifier.fillMaxWidth(), color = terminalGreen)
                // The failure message of the last send; cleared when a new send starts.
                error.value?.let { Text(it, color = terminalOrange, fontSize = 11.sp, fontFamily = FontFamily.Monospace) }
            }
        },
        confirmButton = {
            TextButton(onClick = { pick(typed.value) }, enabled = !loading.value && NftTransfer.isValidAddress(typed.value)) {
                Text("SEND", color = terminalGreen, fontFamily = FontFamily.Monospace)
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("CLOSE", color = terminalGreenBright, fontFamily = FontFamily.Monospace) } })
}
