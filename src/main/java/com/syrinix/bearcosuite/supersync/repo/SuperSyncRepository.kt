package com.syrinix.bearcosuite.supersync.repo

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.net.AccountLine
import com.syrinix.bearcosuite.dca.net.XrplRpcClient
import com.syrinix.bearcosuite.dca.trading.TradingEngine
import com.syrinix.bearcosuite.supersync.model.ExternalSignEvent
import com.syrinix.bearcosuite.supersync.model.SyncDirection
import com.syrinix.bearcosuite.supersync.model.SyncLogEntry
import com.syrinix.bearcosuite.supersync.model.TrustlineSyncItem
import com.syrinix.bearcosuite.supersync.net.XummClient
import com.syrinix.bearcosuite.supersync.net.XummPayloadStatus
import com.syrinix.bearcosuite.supersync.store.SuperSyncStore
import com.syrinix.bearcosuite.supersync.store.tokenKey
import com.syrinix.bearcosuite.tools.net.RecentTxClient
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.selects.select
import java.math.BigInteger
import java.util.Locale

/**
 * Cap on items per batch; visible module-wide, unlike the private flags below.
 */
internal const val MAX_BATCH_SIZE = 8

// TrustSet flag that disables rippling on the trust line.
private const val TF_SET_NO_RIPPLE = 0x00020000

// Flag set on every inner transaction of a Batch.
private const val TF_INNER_BATCH_TXN = 0x40000000

// Outer Batch flag for atomic (all-or-nothing) execution: a rejected inner aborts the whole
// batch - one answer per sign.
private const val BATCH_FLAG_ALL_OR_NOTHING = 0x00010000

/**
 * Two sync directions, different plumbing:
 *
 *  - To the bot wallet is autonomous: the trustlines are set with the bot's own key.
 *  - To the external wallet needs the user's signature, so the TrustSet(s) are built and
 *    handed to Xaman. One trustline per sign request is the default; a single Batch
 *    transaction carrying up to 8 TrustSets is used only when the batch amendment is
 *    live on the ledger.
 */
class SuperSyncRepository(private val store: SuperSyncStore) {

    /**
     * This is re-read on every access, so calls made within one run can go to different clients if
     * AppState changes.
     */
    private val client: XrplRpcClient
        get() = AppState.client.value

    /**
     * This throws when no DCA wallet exists. Callers read it once and keep the result.
     */
    private val botWallet
        get() = AppState.wallet.value
            ?: throw IllegalStateException("No DCA wallet set up yet - set one up in the DCA tab first.")

    /** Merge trustline maps from both wallets against the baked-in token list. */
    suspend fun refresh(externalAddress: String, excludedKeys: Set<String>): List<TrustlineSyncItem> {
        val bot = botWallet
        val botLines = client.getAccountLines(bot.classicAddress).byNorm()
        val extLines = if (externalAddress.isBlank()) emptyMap()
        else client.getAccountLines(externalAddress).byNorm()

        val byKey = AppState.tokens.value.associateBy { normKey(it.currency, it.issuer) }

        // The key comes from the union of both maps, so getValue cannot miss. The bot wallet's
        // line is preferred when both wallets hold it.
        return (botLines.keys + extLines.keys).map { key ->
            val line = botLines[key] ?: extLines.getValue(key)
            // Every trustline either wallet holds is listed, not just the baked-in set.
            // Unknown ones get a placeholder name.
            val token = byKey[key]?.copy(currency = line.currency)
                ?: Token(
                    name = RecentTxClient.decodeCurrency(line.currency) + "@" + shortAddress(line.issuer),
                    issuer = line.issuer, currency = line.currency,
                )
            TrustlineSyncItem(
                token = token,
                onBot = botLines.containsKey(key),
                onExternal = extLines.containsKey(key),
                included = tokenKey(line.currency, line.issuer) !in excludedKeys,
            )
        }.sortedBy { it.token.name }
    }

    // Lines with a non-zero balance win when two lines share a normalized key.
    private fun List<AccountLine>.byNorm(): Map<String, AccountLine> {
        val map = LinkedHashMap<String, AccountLine>()
        // false sorts before true and sortedBy is stable, so non-zero balance lines come first in
        // their original order, and putIfAbsent keeps the first line seen for each key.
        for (line in sortedBy { it.balance.signum() == 0 }) {
            map.putIfAbsent(normKey(line.currency, line.issuer), line)
        }
        return map
    }

    /**
     * The before/after lock preview: reports the reserve increment for each address.
     */
    suspend fun reservePreview(externalAddress: String): ReservePreview {
        val bot = botWallet
        val botReserve = client.getAccountReserve(bot.classicAddress)
        // A blank external address gives a null increment rather than an error.
        val extReserve = if (externalAddress.isBlank()) null else client.getAccountReserve(externalAddress)
        return ReservePreview(
            botReserveIncXrp = botReserve?.reserveIncXrp,
            externalReserveIncXrp = extReserve?.reserveIncXrp,
        )
    }

    /**
     * Whether the batch amendment is live on the ledger; false on any error (one
     * trustline per sign request is always the fallback).
     */
    suspend fun isBatchLive(): Boolean = try {
        client.isBatchAmendmentEnabled()
    } catch (_: Throwable) { false }

    /**
     * Autonomous path, signed with the bot's own key.
     * A trustline that already exists is reported as already-existing rather than failed.
     */
    suspend fun syncToBot(
        items: List<TrustlineSyncItem>,
        onProgress: suspend (done: Int, total: Int, name: String) -> Unit = { _, _, _ -> },
    ): List<SyncLogEntry> {
        // This returns before botWallet is read, so an empty list never throws for a missing
        // wallet.
        if (items.isEmpty()) return emptyList()
        val bot = botWallet
        // The wallet is read once, so the whole run uses one wallet even if AppState changes
        // mid-run.
        val engine = TradingEngine(client, bot)
        return items.mapIndexed { i, item ->
            onProgress(i + 1, items.size, item.token.name)
            val result = engine.ensureTrustLine(item.token)
            val entry = SyncLogEntry(
                timestampMs = System.currentTimeMillis(),
                direction = SyncDirection.TO_BOT,
                tokenName = item.token.name,
                address = bot.classicAddress,
                result = result.fold(
                    onSuccess = { created -> if (created) "tesSUCCESS" else "already existed" },
                    onFailure = { "failed: ${it.message}" },
                ),
            )
            // History is written per item as it completes, not once at the end.
            store.appendHistory(entry)
            entry
        }
    }

    /**
     * Signed path: build TrustSet(s) for [externalAddress] and have them signed via Xaman.
     * Items for issuers Xaman has already refused (609) are skipped without burning a sign
     * request; a batch whose payload creation fails is split in half and retried.
     * Refused issuers are remembered across runs. When the batch amendment is live,
     * chunks of up to 8 go out as one Batch transaction each.
     * Returns history entries for everything attempted plus the skipped ones.
     */
    suspend fun syncToExternal(
        externalAddress: String,
        items: List<TrustlineSyncItem>,
        xumm: XummClient,
        onEvent: suspend (ExternalSignEvent) -> Unit,
        trace: (String) -> Unit = {},
        skipRequests: Channel<Unit>? = null,
    ): List<SyncLogEntry> {
        // This returns before any ledger or Xaman call.
        if (items.isEmpty()) return emptyList()
        // Batching only takes effect where Batch actually exists on the ledger.
        val batchLive = try {
            client.isBatchAmendmentEnabled()
        } catch (_: Throwable) { false }
        trace(if (batchLive) "Batch amendment live - up to 8 trustlines per sign request"
              else "Batch not live - one trustline per sign request")
        // This is a snapshot taken once. Issuers refused during this run do not skip later items
        // in the same run.
        val refused = store.refusedIssuers.first()
        val (doomed, viable) = items.partition { it.token.issuer in refused }
        val skipped = doomed.map {
            trace("${it.token.name}: Xaman has refused this issuer before - skipped")
            failureEntry(externalAddress, it.token.name, "skipped - Xaman blocks this token's issuer (refused earlier with error 609)")
            .also { e -> store.appendHistory(e) }
        }
        // Skipped entries always come first in the result, whatever the input order.
        return skipped + buildList {
            val queue = ArrayDeque(
                if (batchLive && viable.size > 1) viable.chunked(MAX_BATCH_SIZE) else viable.map { listOf(it) }
            )
            while (queue.isNotEmpty()) {
                val chunk = queue.removeFirst()
                // Flush stale skip signals so one leftover tap can't skip a fresh request.
                skipRequests?.let { ch -> while (ch.tryReceive().isSuccess) { /* drain */ } }
                trace("preparing ${chunk.joinToString { it.token.name }}")
                onEvent(ExternalSignEvent.Preparing)
                // A chunk of one, such as the ninth item of nine, is sent as a plain TrustSet.
                val asBatch = batchLive && chunk.size > 1
                val txjson = if (asBatch) buildBatchTxjson(externalAddress, chunk.map { it.token })
                             else buildSingleTrustSetTxjson(chunk.first().token)
                val t0 = System.currentTimeMillis()
                val payloadResult = xumm.createPayload(txjson)
                val payload = payloadResult.getOrNull()
                val createErr = payloadResult.exceptionOrNull()
                trace(if (payload != null)
                    "payload ${payload.uuid.take(8)} created in ${System.currentTimeMillis() - t0} ms"
                else "payload create FAILED after ${System.currentTimeMillis() - t0} ms: ${createErr?.message?.take(160)}")
                if (payload == null) {
                    // A 609 refusal is recognised only by this text appearing in the error
                    // message.
                    val refused609 = createErr?.message?.contains("\"code\":609") == true
                    if (asBatch) {
                        val half = chunk.size / 2
                        trace("batch refused - splitting into $half + ${chunk.size - half} and retrying")
                        queue.addFirst(chunk.drop(half))
                        // The second half is pushed first, so the first half runs next and the
                        // original order is kept. For example, 8 splits into 4 + 4, and 5 splits
                        // into 2 + 3. Halving ends at single items, which take the non-batch path.
                        // Only at that point is a 609 recorded as a refused issuer.
                        queue.addFirst(chunk.take(half))
                    } else {
                        for (item in chunk) {
                            if (refused609) store.addRefusedIssuer(item.token.issuer)
                            add(failureEntry(externalAddress, item.token.name,
                                if (refused609) "refused by Xaman (609) - Xaman blocks this token's issuer, so it cannot be added through Xaman"
                                else "payload create failed"
                            ).also { e -> store.appendHistory(e) })
                        }
                    }
                    // On creation failure nothing is shown for signing, and the loop moves to the
                    // next chunk.
                    continue
                }

                onEvent(ExternalSignEvent.Ready(payload.uuid, payload.signUrl, payload.qrPngUrl,
                    tokenNames = chunk.map { it.token.name }))
                trace("ready ${payload.uuid.take(8)} - waiting for signature")
                val status = if (skipRequests == null) {
                    xumm.waitForResolution(payload.uuid)
                } else {
                    // Whichever comes first: the resolution, or a skip request (null).
                    coroutineScope {
                        // The wait runs as a child so a skip can cancel it. Without the cancel,
                        // coroutineScope would not return until the resolution arrived anyway.
                        val resolution = async { xumm.waitForResolution(payload.uuid) }
                        select<XummPayloadStatus?> {
                            resolution.onAwait { it }
                            skipRequests.onReceive {
                                resolution.cancel()
                                null
                            }
                        }
                    }
                }
                if (status != null) {
                    // signed is checked first, so a signed status is reported as signed even if
                    // other flags are also set.
                    val result = when {
                        // A signed payload with no reported ledger result is still logged, but as
                        // pending confirmation.
                        status.signed -> status.dispatchedResult ?: "signed in Xaman - ledger result not reported yet, check the wallet"
                        status.cancelled -> "rejected in Xaman"
                        // An expired status with a "timeout" result is uncertain, so it is
                        // reported as such rather than as a definite expiry.
                        status.expired && status.dispatchedResult == "timeout" ->
                            "no answer in 3 min - check Xaman / the wallet before retrying"
                        status.expired -> "sign request expired"
                        else -> "unresolved"
                    }
                    trace("resolved ${payload.uuid.take(8)}: signed=${status.signed} cancelled=${status.cancelled} expired=${status.expired} ${status.dispatchedResult ?: ""}")
                    // Every token in the chunk gets the same result, because one signature covers
                    // the whole chunk.
                    for (item in chunk) {
                        add(SyncLogEntry(System.currentTimeMillis(), SyncDirection.TO_EXTERNAL, item.token.name,
                            externalAddress, result, viaBatch = asBatch).also { e -> store.appendHistory(e) })
                    }
                } else {
                    trace("skipped ${payload.uuid.take(8)}")
                    for (item in chunk) {
                        add(failureEntry(externalAddress, item.token.name, "skipped by you").also { e -> store.appendHistory(e) })
                    }
                }
            }
        }
    }

    private fun failureEntry(address: String, tokenName: String, message: String) = SyncLogEntry(
        timestampMs = System.currentTimeMillis(),
        direction = SyncDirection.TO_EXTERNAL,
        tokenName = tokenName,
        address = address,
        result = message,
    )

    // TrustSet with tfSetNoRipple (0x00020000).
    private fun buildSingleTrustSetTxjson(token: Token): JsonObject = JsonObject().apply {
        addProperty("TransactionType", "TrustSet")
        addProperty("Flags", TF_SET_NO_RIPPLE)
        add("LimitAmount", JsonObject().apply {
            addProperty("currency", token.currency)
            addProperty("issuer", token.issuer)
            addProperty("value", DEFAULT_TRUSTLINE_LIMIT)
        })
    }

    /**
     * A Batch transaction whose RawTransactions are TrustSets for [externalAddress], the
     * account that signs the outer transaction.
     */
    private suspend fun buildBatchTxjson(externalAddress: String, tokens: List<Token>): JsonObject {
        // Account info is fetched for each batch, so every batch starts from the sequence the
        // ledger reports at that moment.
        val info = client.getAccountInfo(externalAddress)
        // Current base fee (10 drops if the lookup fails) times the inner count + 2.
        val fee = runCatching { client.getFeeDrops() }.getOrDefault(BigInteger.TEN)
            .multiply(BigInteger.valueOf((tokens.size + 2).toLong()))
        // Inner TrustSets carry tfInnerBatchTxn together with tfSetNoRipple.
        val innerFlags = TF_INNER_BATCH_TXN or TF_SET_NO_RIPPLE
        // Inner txs stay unsigned with Fee "0" and an empty SigningPubKey, per XLS-0056.
        val raw = JsonArray().apply {
            tokens.forEachIndexed { i, token ->
                add(JsonObject().apply {
                    add("RawTransaction", JsonObject().apply {
                        addProperty("TransactionType", "TrustSet")
                        addProperty("Account", externalAddress)
                        // Inner sequences follow the outer one: sequence+1, +2, ...
                        addProperty("Sequence", info.sequence + 1L + i)
                        addProperty("Fee", "0")
                        addProperty("SigningPubKey", "")
                        addProperty("Flags", innerFlags)
                        add("LimitAmount", JsonObject().apply {
                            addProperty("currency", token.currency)
                            addProperty("issuer", token.issuer)
                            addProperty("value", DEFAULT_TRUSTLINE_LIMIT)
                        })
                    })
                })
            }
        }
        return JsonObject().apply {
            addProperty("TransactionType", "Batch")
            addProperty("Account", externalAddress)
            addProperty("Sequence", info.sequence)
            addProperty("Fee", fee.toString())
            addProperty("Flags", BATCH_FLAG_ALL_OR_NOTHING)
            add("RawTransactions", raw)
        }
    }

    // 1-3 character codes are hex-encoded and right-padded to 40 characters; others are upper-cased.
    private fun normKey(currency: String, issuer: String): String {
        // For example, "USD" becomes "555344" padded with zeros to 40 characters, so it matches
        // the same code written in hex. An empty currency has length 0, so it falls through and
        // stays empty.
        val code = if (currency.length in 1..3) {
            currency.toByteArray(Charsets.US_ASCII)
                .joinToString("") { String.format("%02X", it) }
                .padEnd(40, '0')
        } else {
            currency.uppercase(Locale.ROOT)
        }
        return "$code|$issuer"
    }

    /**
     * Addresses of 10 characters or fewer are returned unchanged.
     */
    private fun shortAddress(address: String): String =
        if (address.length > 10) address.take(6) + "\u2026" + address.takeLast(4) else address

    companion object {
        // Trustline limit used for every TrustSet built here.
        private const val DEFAULT_TRUSTLINE_LIMIT = "1000000000000000"
    }
}
