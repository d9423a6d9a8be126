/*
 * Reads one XRPL wallet for inspection and writes what it finds into Compose states owned by the
 * screen. inspect turns the input into an address and records it in a recent list kept in
 * SharedPreferences. It then either shows the InspectorCache entry or launches readWallet followed
 * by pricing, while loadTxs and loadNfts run in their own jobs. Each loader cancels its previous
 * job and bumps a generation counter, and a result is written only while that counter still
 * matches, so the answer of a load that a newer one replaced is dropped.
 */
package com.syrinix.bearcosuite.tools.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import com.syrinix.bearcosuite.combine.net.XrplRpcClient
import com.syrinix.bearcosuite.dca.AddressBook
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.RLUSD_TOKEN
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.nft.net.NftClient
import com.syrinix.bearcosuite.tools.crypto.VanityOdds
import com.syrinix.bearcosuite.tools.net.RecentTxClient
import java.math.BigDecimal
import java.math.MathContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

/**
 * The recent wallets are stored as one newline-joined string under RECENT_KEY in this preferences
 * file. loadRecent splits it back and drops blank pieces, so a missing key gives an empty list.
 */
private const val RECENT_PREFS = "scope_recent"
private const val RECENT_KEY = "wallets"
/**
 * pushRecent keeps at most this many entries. Pushing a new address onto a full list of 12 drops
 * the last, oldest one.
 */
private const val MAX_RECENT = 12
/** NFT tiles per page. */
private const val NFT_PAGE = 10

/** The wallets inspected lately, newest first. */
internal fun loadRecent(context: Context): List<String> =
    context.getSharedPreferences(RECENT_PREFS, Context.MODE_PRIVATE).getString(RECENT_KEY, "")
        .orEmpty().split('\n').filter { it.isNotBlank() }

/**
 * apply writes to disk asynchronously. The list passed in is returned unchanged so callers can
 * hand it straight to setRecent.
 */
private fun saveRecent(context: Context, list: List<String>): List<String> {
    context.getSharedPreferences(RECENT_PREFS, Context.MODE_PRIVATE).edit().putString(RECENT_KEY, list.joinToString("\n")).apply()
    return list
}

/** Puts [addr] first in the recent list (once) and returns the list. */
internal fun pushRecent(context: Context, addr: String): List<String> =
    saveRecent(context, (listOf(addr) + loadRecent(context).filter { it != addr }).take(MAX_RECENT))

/** Drops [addr] from the recent list and returns the list. */
internal fun removeRecent(context: Context, addr: String): List<String> =
    saveRecent(context, loadRecent(context).filter { it != addr })

internal fun setRecent(state: MutableState<List<String>>, list: List<String>) {
    state.value = list
}

internal fun isNftLoading(state: MutableState<Boolean>): Boolean = state.value

/**
 * The wallet's ledger state: XRP, reserve, owner count and its trust lines. Lines the wallet
 * holds (balance ≥ 0) are its holdings; lines with a negative balance are ones it issued. An LP
 * token's code starts with 0x03.
 */
private suspend fun readWallet(address: String, tokens: List<Token>): InspectedWallet {
    val rpc = XrplRpcClient()
    // Only IllegalStateException is rewrapped. The message "actNotFound" becomes a readable
    // sentence, any other message is kept, and other exception types pass through unchanged.
    val info = try {
        rpc.accountInfo(address)
    } catch (e: IllegalStateException) {
        throw IllegalStateException(if (e.message == "actNotFound") "Account not found - it isn't activated on the ledger." else e.message)
    }
    // The reserve is worked out from the server's reserve settings for this account's owner count.
    val reserve = rpc.serverReserveInfo().totalFor(info.ownerCount)
    val lines = rpc.accountLines(address)
    // Keyed by the (currency, issuer) pair, so a line matching a loaded token reuses that Token
    // and its name.
    val known = tokens.associateBy { it.currency to it.issuer }
    // A zero balance counts as held, so such a line is listed as a holding and not as an issued
    // line.
    val holdings = lines.filter { it.balance.signum() >= 0 }.map { line ->
        val lp = line.currency.length == 40 && line.currency.startsWith("03")
        InspectedHolding(
            token = known[line.currency to line.issuer] ?: Token(if (lp) "LP" else RecentTxClient.decodeCurrency(line.currency), line.issuer, line.currency),
            balance = line.balance,
            xrpValue = null,
            isLpToken = lp,
        )
    }
    // Drops are turned into XRP by dividing by 1,000,000. For example, 25,500,000 drops gives 25.5
    // XRP, and the exact divide cannot fail because a power of ten always has a finite decimal
    // result. trustLineCount equals the number of holdings. pricing = true marks xrpValue as not
    // yet filled.
    return InspectedWallet(
        address = address,
        xrpBalance = BigDecimal(info.balanceDrops).divide(BigDecimal(1_000_000)),
        reserveXrp = reserve,
        ownerCount = info.ownerCount,
        trustLineCount = lines.size - lines.count { it.balance.signum() < 0 },
        issuedLineCount = lines.count { it.balance.signum() < 0 },
        holdings = holdings,
        pricing = true,
    )
}

/**
 * Inspects [address] (or the issuer of the loaded token of that name): puts it first in the
 * recent list, shows what [InspectorCache] holds for it unless [force], else reads the wallet,
 * then prices its holdings (XRP and USD through the pools); its transactions and NFTs load
 * alongside.
 */
internal fun inspect(
    focus: FocusManager,
    context: Context,
    scope: CoroutineScope,
    error: MutableState<String?>,
    input: MutableState<String>,
    expanded: MutableState<Pair<String, String>?>,
    copied: MutableState<Boolean>,
    job: MutableState<Job?>,
    nftJob: MutableState<Job?>,
    nftGen: MutableState<Int>,
    nftLoading: MutableState<Boolean>,
    nftPage: MutableState<NftClient.NftPage?>,
    txJob: MutableState<Job?>,
    txGen: MutableState<Int>,
    txLoading: MutableState<Boolean>,
    txError: MutableState<String?>,
    txExpanded: MutableState<String?>,
    wallet: MutableState<InspectedWallet?>,
    usdPerXrp: MutableState<BigDecimal?>,
    txItems: MutableState<List<RecentTxClient.TxItem>>,
    txPage: MutableState<RecentTxClient.Page?>,
    recent: MutableState<List<String>>,
    cacheNote: MutableState<String?>,
    txShown: MutableState<Int>,
    txStamp: MutableState<String>,
    knownTokens: State<List<Token>>,
    loading: MutableState<Boolean>,
    address: String,
    force: Boolean = false,
) {
    // For a token name, case and a leading "$" are ignored on both sides, so "$rlusd" matches a
    // token named "RLUSD". The first token with a non-blank issuer wins.
    val text = address.trim()
    val addr = if (AddressBook.isAddress(text)) text
    else knownTokens.value.firstOrNull { it.issuer.isNotBlank() && it.name.removePrefix("$").equals(text.removePrefix("$"), ignoreCase = true) }?.issuer
    if (addr == null) {
        error.value = "Not an XRPL address (r...) or the name of a loaded token."
        return
    }
    focus.clearFocus()
    input.value = addr
    error.value = null
    expanded.value = null
    copied.value = false
    txExpanded.value = null
    // The previous wallet job is cancelled before anything new starts, so it cannot overwrite the
    // new wallet. Its finally block skips the loading flag because it is no longer active.
    job.value?.cancel()
    // The address moves to the front of the recent list even when the cached copy is shown.
    setRecent(recent, pushRecent(context, addr))

    val saved = if (force) null else InspectorCache.wallet(addr)
    if (saved != null) {
        wallet.value = saved.wallet
        usdPerXrp.value = saved.usdPerXrp
        // The age in milliseconds is turned into whole seconds for humanDuration.
        cacheNote.value = "Shown from ${VanityOdds.humanDuration((System.currentTimeMillis() - saved.savedAt) / 1000)} ago"
        loading.value = false
        val txs = InspectorCache.tx(addr)
        if (txs != null) {
            // Cancelling and bumping txGen makes any in-flight transaction load discard its answer
            // before the cached list is put in place. txShown goes back to one page.
            txJob.value?.cancel()
            txGen.value += 1
            txLoading.value = false
            txError.value = null
            txItems.value = txs.first
            txPage.value = txs.second
            txShown.value = RecentTxClient.PAGE_SIZE
        } else {
            loadTxs(scope, txJob, txGen, txLoading, txError, txPage, txItems, txShown, txStamp, addr, reset = true)
        }
        // NFTs are always fetched again from offset 0, even on a cache hit.
        loadNfts(scope, nftJob, nftGen, nftLoading, nftPage, addr, 0)
        return
    }

    cacheNote.value = null
    // A refresh keeps the wallet on screen while it reloads; another wallet clears it.
    if (wallet.value?.address != addr) wallet.value = null
    loading.value = true
    loadTxs(scope, txJob, txGen, txLoading, txError, txPage, txItems, txShown, txStamp, addr, reset = true)
    loadNfts(scope, nftJob, nftGen, nftLoading, nftPage, addr, 0)
    // The job is kept so the next inspect can cancel it.
    job.value = scope.launch {
        try {
            val read = readWallet(addr, knownTokens.value)
            wallet.value = read
            // The loading flag drops as soon as the ledger figures are in. Pricing goes on while
            // wallet.pricing stays true.
            loading.value = false
            val rpc = XrplRpcClient()
            // USD per XRP is the inverse of RLUSD's price in XRP.
            val usd = runCatching { rpc.getAmmPrice(RLUSD_TOKEN.currency, RLUSD_TOKEN.issuer) }.getOrNull()
                ?.takeIf { it.signum() > 0 }?.let { BigDecimal.ONE.divide(it, MathContext(50)) }
            // A failed or non-positive price leaves null, which hides the USD switch on the
            // screen. For example, 1 RLUSD = 0.5 XRP gives 2 USD per XRP.
            usdPerXrp.value = usd
            val known = knownTokens.value.associateBy { it.currency to it.issuer }
            // coroutineScope returns only after every pricing child has finished. A Semaphore with
            // four permits is handed to priceHoldings.
            val priced = coroutineScope { priceHoldings(read, Semaphore(4), rpc, known, AppState.client.value) }
            // Holdings are sorted by XRP value, biggest first, with unpriced ones treated as zero.
            val done = read.copy(holdings = priced.sortedByDescending { it.xrpValue ?: BigDecimal.ZERO }, pricing = false)
            wallet.value = done
            // The cache is written only after pricing has completed, so a failed read or price
            // leaves no entry.
            InspectorCache.putWallet(addr, done, usd)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a superseded job is not reported as an error.
            throw e
        } catch (e: Exception) {
            error.value = e.message ?: "Couldn't read this wallet."
            // If the wallet was already shown, clearing pricing stops the summary from showing
            // "..." forever.
            wallet.value?.let { if (it.pricing) wallet.value = it.copy(pricing = false) }
        } finally {
            // A cancelled job leaves the flag to the newer inspect that replaced it.
            if (isActive) loading.value = false
        }
    }
}

/**
 * Loads [address]'s transactions: with [reset] the newest batch, else the batch after [txPage],
 * added to the list ([append]) or in its place. [txGen] drops the answer of a load that a newer
 * one replaced.
 */
internal fun loadTxs(
    scope: CoroutineScope,
    txJob: MutableState<Job?>,
    txGen: MutableState<Int>,
    txLoading: MutableState<Boolean>,
    txError: MutableState<String?>,
    txPage: MutableState<RecentTxClient.Page?>,
    txItems: MutableState<List<RecentTxClient.TxItem>>,
    txShown: MutableState<Int>,
    txStamp: MutableState<String>,
    address: String,
    reset: Boolean = false,
    append: Boolean = true,
) {
    val prev = txPage.value
    // A request for a next batch does nothing when there is no page to continue from.
    if (!reset && prev == null) return
    txJob.value?.cancel()
    // The new generation is stored before launch. Any older job that is still running then finds a
    // mismatch and writes nothing.
    val gen = txGen.value + 1
    txGen.value = gen
    txLoading.value = true
    txError.value = null
    // A reset empties the list at once, so the old wallet's transactions are not shown while
    // loading.
    if (reset) {
        txItems.value = emptyList()
        txPage.value = null
        txShown.value = RecentTxClient.PAGE_SIZE
    }
    txJob.value = scope.launch {
        try {
            val page = if (reset || prev == null) RecentTxClient.first(address) else RecentTxClient.next(address, prev)
            if (txGen.value != gen) return@launch
            // A page error is reported and the list and page are left as they were.
            if (page.error.isNotEmpty()) {
                txError.value = page.error
            } else {
                // For example, 25 items plus a next page of 25 gives 50. With reset or append =
                // false the page replaces the list.
                txItems.value = if (append && !reset) txItems.value + page.items else page.items
                txPage.value = page
                txStamp.value = SimpleDateFormat("HH:mm:ss", Locale.US).format(Date())
                // The cache holds the whole list built so far, not only the last page.
                InspectorCache.putTx(address, txItems.value, page)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (txGen.value == gen) txError.value = e.message ?: "couldn't reach the ledger"
        } finally {
            // Only the current generation clears the flag, because a replaced job must not hide
            // the newer load's spinner.
            if (txGen.value == gen) txLoading.value = false
        }
    }
}

/**
 * Loads the page of [address]'s NFTs at [offset]. Tiles still resolving show as loading, and the
 * page is read again until they have filled in.
 */
internal fun loadNfts(
    scope: CoroutineScope,
    nftJob: MutableState<Job?>,
    nftGen: MutableState<Int>,
    nftLoading: MutableState<Boolean>,
    nftPage: MutableState<NftClient.NftPage?>,
    address: String,
    offset: Int,
) {
    nftJob.value?.cancel()
    val gen = nftGen.value + 1
    nftGen.value = gen
    nftLoading.value = true
    // A different address clears the page. The same address keeps its tiles visible while the page
    // reloads.
    if (nftPage.value?.address != address) nftPage.value = null
    nftJob.value = scope.launch {
        try {
            var page = NftClient.fetchNftPage(address, offset, NFT_PAGE)
            if (nftGen.value != gen) return@launch
            nftPage.value = page
            // The spinner stops after the first read. Later polls for pending tiles update the
            // page without it.
            nftLoading.value = false
            var tries = 0
            // The post-increment allows at most 10 re-reads, 1.5 s apart, so about 15 s of
            // polling.
            while (page.pending > 0 && tries++ < 10) {
                delay(1_500)
                page = NftClient.fetchNftPage(address, offset, NFT_PAGE)
                if (nftGen.value != gen) return@launch
                nftPage.value = page
            }
        } finally {
            if (nftGen.value == gen) nftLoading.value = false
        }
    }
}
