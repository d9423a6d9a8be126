/*
 * Turns an AMM account's XRP Ledger history into buy, sell and liquidity ticks. recent pages
 * backwards through account_tx via page, which sends each transactions[] entry through
 * tickFromItem into tickFrom. tickFrom reads balance changes from the metadata with xrpDelta and
 * tokDelta, both of which walk the flattened node list from nodes. AMMDeposit and AMMWithdraw are
 * judged by the AMM account's own deltas, while every other transaction is judged by the sender's
 * deltas. The only state carried between calls is the RPC session and the paging marker.
 */
package com.syrinix.bearcosuite.market

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syrinix.bearcosuite.net.BearcoRpc
import java.math.BigDecimal

/**
 * Trade ticks for the chart.
 *
 * Built from account_tx pages over the pool's AMM account: each transaction's
 * metadata gives the signed XRP and token deltas of the sender, which are
 * classified as buy, sell, or LP add/remove.
 */
object TradeTicks {

    /**
     * One drop. The XRP leg must move by more than this, after the fee is added back, to count as
     * a trade.
     */
    private val DUST_XRP = BigDecimal("0.000001")

    /**
     * Flattens AffectedNodes into (wrapper key, inner object) pairs. A missing array gives an
     * empty list.
     */
    private fun nodes(meta: JsonObject): List<Pair<String, JsonObject>> {
        val out = ArrayList<Pair<String, JsonObject>>()
        meta.getAsJsonArray("AffectedNodes")?.forEach { el ->
            val node = el.asJsonObject
            for (key in listOf("ModifiedNode", "CreatedNode", "DeletedNode")) {
                node.getAsJsonObject(key)?.let { out.add(key to it) }
            }
        }
        return out
    }

    /** Net XRP moved by `account` in this tx (negative = balance decreased). */
    fun xrpDelta(meta: JsonObject, account: String): BigDecimal {
        for ((nodeType, node) in nodes(meta)) {
            if (node.get("LedgerEntryType")?.asString != "AccountRoot") continue
            // Modified and deleted nodes carry FinalFields, and created nodes carry only
            // NewFields.
            val fin = node.getAsJsonObject("FinalFields") ?: node.getAsJsonObject("NewFields") ?: continue
            if (fin.get("Account")?.asString != account) continue
            val prev = node.getAsJsonObject("PreviousFields")
            val after = MarketLedger.dec(fin.get("Balance")) ?: BigDecimal.ZERO
            // A modified root without a previous Balance did not change, so zero is returned at
            // once without scanning later nodes.
            val before = when {
                nodeType == "CreatedNode" -> BigDecimal.ZERO
                prev != null && prev.has("Balance") -> MarketLedger.dec(prev.get("Balance")) ?: BigDecimal.ZERO
                else -> return BigDecimal.ZERO
            }
            // Only the first matching AccountRoot counts. Drops become XRP, so 15000000 after and
            // 25000000 before gives -10.
            return (after - before).divide(MarketLedger.MILLION, MarketLedger.MC)
        }
        return BigDecimal.ZERO
    }

    /** Net IOU token delta for `account` on the trustline with `issuer`. */
    fun tokDelta(meta: JsonObject, account: String, currency: String, issuer: String): BigDecimal {
        var total = BigDecimal.ZERO
        for ((nodeType, node) in nodes(meta)) {
            if (node.get("LedgerEntryType")?.asString != "RippleState") continue
            val fin = node.getAsJsonObject("FinalFields") ?: node.getAsJsonObject("NewFields") ?: continue
            val low = fin.getAsJsonObject("LowLimit")?.get("issuer")?.asString
            val high = fin.getAsJsonObject("HighLimit")?.get("issuer")?.asString
            // Set equality matches the trustline whichever side the account or issuer holds.
            if (setOf(low, high) != setOf(account, issuer)) continue
            val balObj = fin.getAsJsonObject("Balance") ?: continue
            if (!MarketLedger.sameCurrency(balObj.get("currency")?.asString, currency)) continue
            val after = MarketLedger.dec(balObj.get("value")) ?: BigDecimal.ZERO
            val prevBal = node.getAsJsonObject("PreviousFields")?.getAsJsonObject("Balance")
            // A modified line with no previous Balance is unchanged and is skipped.
            val before = when {
                nodeType == "CreatedNode" -> BigDecimal.ZERO
                prevBal != null -> MarketLedger.dec(prevBal.get("value")) ?: BigDecimal.ZERO
                else -> continue
            }
            // Balance is kept from the low side's view. With the issuer low, a change from -100 to
            // -150 gives -50, which flips to +50 for the high-side account.
            val sign = if (account == low) BigDecimal.ONE else BigDecimal.ONE.negate()
            total = total.add((after - before).multiply(sign))
        }
        return total
    }

    /** Classify one account_tx transaction into a Tick, or null for junk/failed. */
    fun tickFrom(
        tx: JsonObject?,
        meta: JsonObject?,
        currency: String,
        issuer: String,
        amm: String = "",
        hash: String = "",
        fallbackDateS: Long? = null,
    ): Tick? {
        if (tx == null || meta == null) return null
        val result = meta.get("TransactionResult")?.asString
        // A missing result is not treated as a failure.
        if (result != null && result != "tesSUCCESS") return null
        val account = tx.get("Account")?.asString.orEmpty()
        // The issuer's own transactions are never ticks.
        if (account.isEmpty() || account == issuer) return null

        val date = if (tx.has("date") && !tx.get("date").isJsonNull) tx.get("date").asLong
        else fallbackDateS
        // Ripple-epoch seconds are shifted to Unix milliseconds. With no date, the current time is
        // used.
        val tsMs = if (date != null) (date + MarketLedger.RIPPLE_EPOCH_S) * 1000 else System.currentTimeMillis()
        // A hash given by the caller wins over the one inside tx.
        val h = hash.ifEmpty { tx.get("hash")?.asString.orEmpty() }
        val ttype = tx.get("TransactionType")?.asString

        // AMM LP deposit / withdraw → liquidity tick.
        if (amm.isNotEmpty() && (ttype == "AMMDeposit" || ttype == "AMMWithdraw")) {
            val xrp = xrpDelta(meta, amm)
            val tok = tokDelta(meta, amm, currency, issuer)
            return when {
                // Deltas are the pool's own, so a deposit raises them. Any positive leg is checked
                // first, so mixed signs count as lp_add.
                xrp.signum() > 0 || tok.signum() > 0 ->
                    Tick("lp_add", xrp.abs(), tok.abs(), account, h, tsMs)
                xrp.signum() < 0 || tok.signum() < 0 ->
                    Tick("lp_remove", xrp.abs(), tok.abs(), account, h, tsMs)
                else -> null
            }
        }

        // Network fee in XRP, added back so the XRP leg reflects only the trade.
        val feeXrp = (MarketLedger.dec(tx.get("Fee")) ?: BigDecimal.ZERO)
            .divide(MarketLedger.MILLION, MarketLedger.MC)
        // The fee is added back, so -10.000012 XRP with a 12-drop fee nets to -10.
        val netXrp = xrpDelta(meta, account).add(feeXrp)
        val tokD = tokDelta(meta, account, currency, issuer)
        return when {
            // Token up with XRP down is a buy, and the reverse is a sell. Token-only moves or
            // same-direction legs give null.
            tokD.signum() > 0 && netXrp < DUST_XRP.negate() ->
                Tick("buy", netXrp.negate(), tokD, account, h, tsMs)
            tokD.signum() < 0 && netXrp > DUST_XRP ->
                Tick("sell", netXrp, tokD.negate(), account, h, tsMs)
            else -> null
        }
    }

    /** Adapt one account_tx `transactions[]` entry. */
    fun tickFromItem(item: JsonObject, currency: String, issuer: String, amm: String): Tick? {
        // The entry may carry tx or tx_json.
        val tx = item.getAsJsonObject("tx") ?: item.getAsJsonObject("tx_json")
        val meta = item.get("meta")?.takeIf { it.isJsonObject }?.asJsonObject
        val h = item.get("hash")?.asString ?: tx?.get("hash")?.asString ?: ""
        // The entry-level date is used only when tx itself has no date.
        val date = item.get("date")?.takeIf { !it.isJsonNull }?.asLong
        return tickFrom(tx, meta, currency, issuer, amm, h, date)
    }

    /**
     * One page of the AMM account's history, plus the marker for the next
     * page. Newest first (forward: false).
     */
    suspend fun page(
        session: BearcoRpc.RpcSession,
        amm: String,
        currency: String,
        issuer: String,
        limit: Int = 200,
        marker: JsonElement? = null,
    ): Pair<List<Tick>, JsonElement?> {
        val p = JsonObject().apply {
            addProperty("account", amm)
            // Using -1 for both bounds asks for the server's full available ledger range.
            addProperty("ledger_index_min", -1)
            addProperty("ledger_index_max", -1)
            addProperty("limit", limit)
            addProperty("forward", false)
            if (marker != null) add("marker", marker)
        }
        val r = MarketLedger.call("account_tx", p, session)
        // An error aborts the whole recent call rather than returning a partial list.
        MarketLedger.errorOf(r)?.let { throw IllegalStateException(it) }
        val ticks = ArrayList<Tick>()
        r.getAsJsonArray("transactions")?.forEach { el ->
            tickFromItem(el.asJsonObject, currency, issuer, amm)?.let { ticks.add(it) }
        }
        // A JSON null marker is treated the same as no marker, which marks the last page.
        val next = r.get("marker")?.takeIf { !it.isJsonNull }
        return ticks to next
    }

    /**
     * Newest ticks from up to [pages] pages of the AMM account's history,
     * stopping early when no further marker is returned.
     */
    suspend fun recent(
        amm: String,
        currency: String,
        issuer: String,
        pages: Int = 1,
        limit: Int = 200,
    ): List<Tick> {
        val session = BearcoRpc.session()
        val ticks = ArrayList<Tick>()
        var marker: JsonElement? = null
        // With zero pages the result is empty. Fewer than pages times limit ticks can come back,
        // since unclassified entries are dropped.
        repeat(pages) {
            val (got, next) = page(session, amm, currency, issuer, limit, marker)
            ticks.addAll(got)
            marker = next ?: return ticks
        }
        return ticks
    }
}
