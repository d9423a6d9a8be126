package com.syrinix.bearcosuite.tools.net

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.net.BearcoRpc
import java.math.BigDecimal

/**
 * Recent on-ledger activity for an account, via `account_tx`. Pages follow the
 * ledger's [Page.marker], and each tx's changes are read straight from
 * `meta.AffectedNodes`.
 */
object RecentTxClient {

    data class Change(val currency: String, val issuer: String, val delta: BigDecimal)

    data class TxItem(
        val hash: String,
        val type: String,
        val label: String,
        val counterparty: String,
        val changes: List<Change>,
        val result: String,
        val success: Boolean,
        val timeMs: Long?,
        val feeXrp: BigDecimal?,
        val ledger: Long?,
    )

    /**
     * One page. [session] is reused by [next] so that [marker] can be continued from.
     * On error, [error] holds a message; an account with no history (`actNotFound`)
     * comes back as an empty page with no error.
     */
    class Page(
        val items: List<TxItem>,
        val marker: JsonElement?,
        val session: BearcoRpc.RpcSession?,
        val error: String = "",
    ) {
        val hasMore: Boolean get() = marker != null && error.isEmpty()
    }

    const val PAGE_SIZE = 15

    /** Seconds from the Unix epoch to the Ripple epoch (2000-01-01). */
    private const val RIPPLE_EPOCH_OFFSET_S = 946_684_800L

    private val DROPS = BigDecimal(1_000_000)

    /** First page: starts a fresh RPC session and fetches [limit]. */
    suspend fun first(address: String, limit: Int = 30): Page =
        fetch(address, BearcoRpc.session(), marker = null, limit = limit)

    /** Next page: reuses [prev]'s session and picks up at its marker. */
    suspend fun next(address: String, prev: Page, limit: Int = 30): Page {
        // Without a session, the error page is returned, so its hasMore is false.
        val s = prev.session
            ?: return Page(emptyList(), null, null, error = "no session to continue from")
        return fetch(address, s, prev.marker, limit)
    }

    private suspend fun fetch(
        address: String,
        s: BearcoRpc.RpcSession,
        marker: JsonElement?,
        limit: Int,
    ): Page {
        val req = JsonObject().apply {
            addProperty("account", address)
            addProperty("limit", limit)
            addProperty("forward", false)          // newest first
            // -1 on both bounds asks for the full range of ledgers the server has.
            addProperty("ledger_index_min", -1)
            addProperty("ledger_index_max", -1)
            if (marker != null) add("marker", marker)
        }
        val r = s.callOrError("account_tx", req)
        if (r.has("error")) {
            val err = r["error"].asString
            // A never-funded account has no transactions yet — not a failure, just empty.
            return Page(emptyList(), null, s, error = if (err == "actNotFound") "" else "account_tx failed: $err")
        }
        val txs = r.getAsJsonArray("transactions") ?: return Page(emptyList(), null, s)
        val items = ArrayList<TxItem>()
        // An entry that throws while parsing is dropped, so a page can hold fewer than limit
        // items. The marker still continues past it.
        for (elem in txs) runCatching { parse(elem.asJsonObject, address) }.getOrNull()?.let { items.add(it) }
        // A JSON null marker counts as the end, so hasMore is false.
        val nextMarker = r.get("marker")?.takeIf { !it.isJsonNull }
        return Page(items, nextMarker, s)
    }

    /**
     * A readable token code from the 160-bit ledger currency (hex): its bytes with
     * leading and trailing zeros stripped, if they are printable ASCII; otherwise the
     * first hex digits, shortened. Codes that aren't 40 characters come back as is.
     */
    internal fun decodeCurrency(currency: String): String {
        if (currency.length != 40) return currency
        val b = runCatching {
            currency.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        }.getOrNull() ?: return currency.take(8) + "…"
        val trimmed = b.dropWhile { it == 0.toByte() }.dropLastWhile { it == 0.toByte() }.toByteArray()
        val ascii = String(trimmed, Charsets.UTF_8)
        // A result that is blank or has non-printable characters falls back to the hex prefix.
        return if (ascii.isNotBlank() && ascii.all { it.code in 32..126 }) ascii else currency.take(8) + "…"
    }

    /**
     * A missing, object or array value gives "" rather than throwing.
     */
    private fun str(o: JsonObject, k: String): String = o[k]?.takeIf { it.isJsonPrimitive }?.asString ?: ""

    /** Turn one `account_tx` entry into our row, or null if it has no tx or no hash. */
    internal fun parse(entry: JsonObject, address: String): TxItem? {
        val tx = entry["tx"]?.asJsonObject ?: entry["tx_json"]?.asJsonObject ?: return null
        val meta = entry["meta"]?.asJsonObject ?: entry["metaData"]?.asJsonObject
        val type = str(tx, "TransactionType")
        val hash = str(tx, "hash").ifEmpty { str(entry, "hash") }
        if (hash.isEmpty()) return null
        val result = meta?.let { str(it, "TransactionResult") } ?: ""
        val from = str(tx, "Account")
        val to = str(tx, "Destination")
        val isFrom = from == address

        // The token a trustline concerns, named from our token list when we can.
        val limit = tx.getAsJsonObject("LimitAmount")
        val limitCurrency = limit?.let { str(it, "currency") } ?: ""
        val limitIssuer = limit?.let { str(it, "issuer") } ?: ""
        // The currency code matches case-insensitively, but the issuer must match exactly.
        val token = if (limit != null) AppState.tokens.value
            .firstOrNull { it.currency.equals(limitCurrency, true) && it.issuer == limitIssuer }
            ?.name?.removePrefix("$") ?: decodeCurrency(limitCurrency) else ""
        // Defaults to ONE when there is no LimitAmount, so isZero only holds for an explicit zero
        // limit.
        val limitValue = limit?.let { str(it, "value").toBigDecimalOrNull() } ?: BigDecimal.ONE
        val isZero = limitValue.signum() == 0   // TrustSet with value 0 cancels a trustline

        val (label, counter) = when {
            // This must be checked before "Sent", because a self-payment also matches isFrom.
            type == "Payment" && isFrom && to == address -> "Swap" to ""   // self-payment = a swap
            type == "Payment" && isFrom -> "Sent" to to
            type == "Payment" && to == address -> "Received" to from
            type == "OfferCreate" || type == "OfferCancel" -> "Offer" to ""
            type == "TrustSet" -> (if (isZero) "Trustline off" else "Trustline") to token
            type.startsWith("AMM") -> "AMM" to ""
            type.startsWith("NFToken") -> "NFT" to ""
            else -> type to ""
        }

        // The fee in XRP. For txs we sent it's added back to our XRP change, so that
        // change shows only what moved apart from the fee.
        val fee = str(tx, "Fee").toBigDecimalOrNull()?.divide(DROPS)

        // Ripple-epoch seconds from the tx or the entry, turned into Unix millis.
        val rippleTime = tx["date"]?.takeIf { it.isJsonPrimitive }?.asLong
            ?: entry["date"]?.takeIf { it.isJsonPrimitive }?.asLong
        // Example: a Ripple time of 0 gives 946,684,800,000 ms.
        val timeMs = rippleTime?.let { (it + RIPPLE_EPOCH_OFFSET_S) * 1000 }

        // The fee is only added back for txs we sent. When someone else sent the tx, the fee was
        // not paid from our balance.
        val changes = if (meta != null) changesFor(meta, address, if (isFrom) fee else null) else emptyList()
        return TxItem(
            hash = hash, type = type, label = label, counterparty = counter, changes = changes,
            result = result, success = result == "tesSUCCESS",
            timeMs = timeMs,
            feeXrp = fee,
            ledger = tx["ledger_index"]?.takeIf { it.isJsonPrimitive }?.asLong
                ?: entry["ledger_index"]?.takeIf { it.isJsonPrimitive }?.asLong,
        )
    }

    /**
     * Walk `meta.AffectedNodes`; for each node that is us and a funds-holder, the signed
     * change = FinalFields.Balance − (PreviousFields.Balance, or 0 if the node was
     * created this tx). [feeAddBack] adds the fee back into XRP for txs we sent.
     */
    internal fun changesFor(meta: JsonObject, address: String, feeAddBack: BigDecimal?): List<Change> {
        val nodes = meta.getAsJsonArray("AffectedNodes") ?: return emptyList()
        val out = ArrayList<Change>()
        for (elem in nodes) {
            val inner = elem.asJsonObject
            val node = inner["ModifiedNode"]?.asJsonObject ?: inner["DeletedNode"]?.asJsonObject
                ?: inner["CreatedNode"]?.asJsonObject ?: continue
            // A created node has no PreviousFields, so its whole final balance counts as the
            // change.
            val created = inner.has("CreatedNode")
            // Created nodes carry NewFields instead of FinalFields.
            val final = node["FinalFields"]?.asJsonObject ?: node["NewFields"]?.asJsonObject ?: continue
            val prev = node["PreviousFields"]?.asJsonObject
            when (str(node, "LedgerEntryType")) {
                "AccountRoot" -> {
                    // AccountRoot nodes of other accounts are ignored.
                    if (str(final, "Account") != address) continue
                    val fin = str(final, "Balance").toBigDecimalOrNull() ?: continue
                    val prevBal = if (created) BigDecimal.ZERO
                    else str(prev ?: continue, "Balance").toBigDecimalOrNull() ?: continue
                    // Dividing by 10^6 always terminates, so the exact BigDecimal divide never
                    // throws. A 12-drop change gives 0.000012.
                    var d = fin.subtract(prevBal).divide(DROPS)
                    // Example: we send 5 XRP with a 12-drop fee. The balance moves by −5.000012,
                    // and adding the fee back gives −5.
                    if (feeAddBack != null) d = d.add(feeAddBack)
                    if (d.signum() != 0) out.add(Change("XRP", "", d))
                }
                "RippleState" -> {
                    val low = final["LowLimit"]?.asJsonObject
                    val lowIss = low?.let { str(it, "issuer") } ?: ""
                    val highIss = final["HighLimit"]?.asJsonObject?.let { str(it, "issuer") } ?: ""
                    // Trustlines where we are neither the low nor the high side are ignored.
                    if (address != lowIss && address != highIss) continue
                    val finObj = final["Balance"]?.asJsonObject ?: continue
                    val code = str(finObj, "currency")
                    val fin = str(finObj, "value").toBigDecimalOrNull() ?: continue
                    val prevBal = if (created) BigDecimal.ZERO
                    else {
                        str((prev ?: continue).get("Balance")?.asJsonObject ?: continue, "value")
                            .toBigDecimalOrNull() ?: continue
                    }
                    // The Balance is always from the LOW account's perspective; invert for us.
                    val signed = if (address == lowIss) BigDecimal.ONE else BigDecimal.ONE.negate()
                    val d = fin.subtract(prevBal).multiply(signed)
                    if (d.signum() != 0) out.add(Change(code, if (address == lowIss) highIss else lowIss, d))
                }
            }
        }
        return out
    }
}
