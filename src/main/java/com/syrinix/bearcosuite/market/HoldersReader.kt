package com.syrinix.bearcosuite.market

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.net.BearcoRpc
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import java.math.BigDecimal

/**
 * Holder discovery for any XRPL token, straight off the ledger.
 *
 * The token's `account_lines` on the ISSUER gives every trust line with its
 * balance (negated: what that account holds); the token's AMM account is found
 * and labelled, and trade history is read from the pool and from top holders.
 */
object HoldersReader {

    /** Hard cap on account_lines pages (400 lines/page → 10k trust lines). */
    const val MAX_PAGES = 25

    const val LEDGER_CHECK_BELOW = 1000

    /** Top holders to probe for trades. */
    const val DETAIL_TOP = 30

    /** account_tx depth per top holder. */
    const val DETAIL_TX = 40

    /** account_tx pages walked on the pool itself. */
    const val POOL_TX_PAGES = 3

    /** Lifetime of a cached [ledgerHolderCount] result. 5-minute TTL. */
    private const val COUNT_TTL_MS = 5 * 60_000L

    // Token key → (read time, holder count); concurrent-safe.
    private val countCache = java.util.concurrent.ConcurrentHashMap<String, Pair<Long, Int>>()

    /**
     * The token's trust-line holders (positive balances only), with the token's AMM
     * account flagged, labelled, and the pool price as seen on-ledger.
     */
    suspend fun snapshot(
        token: Token,
        me: String = "",
        names: Map<String, String> = emptyMap(),
        progress: (String) -> Unit = {},
    ): HolderSnapshot {
        // The one endpoint is passed to every page, so the marker walk stays on it.
        val session = BearcoRpc.session()
        val holders = mutableListOf<Holder>()
        var totalLines = 0
        var marker: JsonElement? = null
        var pages = 0
        // A walk cut short by the page cap can miss holders; we say so.
        var complete = true
        do {
            val req = JsonObject().apply {
                addProperty("account", token.issuer)
                addProperty("ledger_index", "validated")   // one validated snapshot
                addProperty("limit", 400)
                if (marker != null) add("marker", marker)
            }
            val r = MarketLedger.call("account_lines", req, session)
            MarketLedger.errorOf(r)?.let { throw IllegalStateException("account_lines: $it") }
            r.getAsJsonArray("lines")?.forEach { el ->
                val o = el.asJsonObject
                if (MarketLedger.sameCurrency(o.get("currency")?.asString, token.currency)) {
                    // This counts every line in the currency, including zero and negative ones,
                    // before the balance filter.
                    totalLines++
                    val balance = MarketLedger.dec(o.get("balance")) ?: return@forEach
                    // Stored RippleState balance is from the ISSUER's view:
                    // negative = the line's account holds the token.
                    val held = balance.negate()
                    if (held.signum() > 0) {
                        val account = o.get("account")?.asString ?: ""
                        val limit = MarketLedger.dec(o.get("limit_peer")) ?: BigDecimal.ZERO
                        // Freeze flags ("freeze" = issuer side, "freeze_peer" =
                        // holder side).
                        val frozen =
                            o.get("freeze")?.let(JsonElement::getAsBoolean) == true
                                || o.get("freeze_peer")?.let(JsonElement::getAsBoolean) == true
                        holders.add(Holder(account, held, limit, frozen))
                    }
                }
            }
            // A JSON null marker is treated the same as no marker and ends the walk.
            marker = r["marker"]?.takeIf { !it.isJsonNull }
            pages++
            progress("Reading trust lines… ${"%,d".format(totalLines)}")
        } while (marker != null && pages < MAX_PAGES)
        // A leftover marker means the 25 × 400 = 10,000-line cap cut the walk short.
        if (marker != null) complete = false

        // Largest first.
        if (holders.size > 1) holders.sortByDescending(Holder::balance)
        var sum = BigDecimal.ZERO
        for (h in holders) sum = sum.add(h.balance)

        // The token's AMM, if any, and its spot price.
        val info = runCatching { MarketLedger.ammInfo(token) }.getOrNull()
        val amm = info?.account ?: ""
        var price: BigDecimal? = null
        if (info != null) {
            val amount = info.amm["amount"]
            val amount2 = info.amm["amount2"]
            // An object amount is the token side and the other side is taken as XRP, so this
            // assumes a token/XRP pool.
            val (tokSide, xrpSide) = if (amount != null && amount.isJsonObject) amount to amount2 else amount2 to amount
            val xrp = MarketLedger.amountValue(xrpSide)
            val tok = MarketLedger.amountValue(tokSide)
            // Price is XRP side over token side, so 500 XRP against 1,000,000 tokens gives 0.0005.
            // A zero token side leaves price null rather than dividing by zero.
            if (xrp != null && tok != null && tok.signum() > 0) {
                price = xrp.divide(tok, MarketLedger.MC)
            }
        }

        // Labels: pool > you > remembered name.
        for (h in holders) {
            h.label = when {
                // The pool check comes first, so the pool is never labelled YOU or by a remembered
                // name.
                h.address == amm -> "AMM POOL"
                me.isNotEmpty() && h.address == me -> "YOU"
                else -> names[h.address] ?: ""
            }
        }

        return HolderSnapshot(holders, totalLines, complete, sum, amm, price)
    }

    /**
     * Walks the token's AMM account history and routes each real trade tick into
     * its holder's counters.
     * @return pool transactions scanned (stops early on an error reply).
     */
    suspend fun poolActivity(snap: HolderSnapshot, token: Token, pages: Int = POOL_TX_PAGES): Int {
        if (snap.ammAccount.isEmpty()) return 0
        val byAddress = snap.holders.associateBy(Holder::address)
        val session = BearcoRpc.session()
        var n = 0
        var marker: JsonElement? = null
        // With the defaults, at most 3 × 200 = 600 pool transactions are scanned.
        repeat(pages) {
            val req = JsonObject().apply {
                addProperty("account", snap.ammAccount)
                addProperty("ledger_index_min", -1)
                addProperty("ledger_index_max", -1)
                addProperty("limit", 200)
                addProperty("forward", false)
                if (marker != null) add("marker", marker)
            }
            val r = MarketLedger.call("account_tx", req, session)
            // On an error reply, ticks already recorded on earlier pages stay in place.
            if (r.has("error")) return n
            r.getAsJsonArray("transactions")?.forEach { el ->
                n++
                TradeTicks.tickFromItem(el.asJsonObject, token.currency, token.issuer, snap.ammAccount)?.let { tick ->
                    if (tick.isTrade) byAddress[tick.account]?.record(tick)
                }
            }
            // No marker means history is exhausted, so the walk stops early.
            marker = r["marker"]?.takeIf { !it.isJsonNull } ?: return n
        }
        return n
    }

    /**
     * The holder's XRP balance, plus trade detail from its OWN account history
     * (up to [DETAIL_TX] most recent transactions it sent).
     */
    suspend fun detail(h: Holder, token: Token, amm: String) {
        val info = MarketLedger.call("account_info", JsonObject().apply {
            addProperty("account", h.address)
            addProperty("ledger_index", "validated")
        })
        MarketLedger.dec(info.getAsJsonObject("account_data")?.get("Balance"))?.let {
            // Balance is in drops, so 25,000,000 drops becomes 25 XRP.
            h.xrpBalance = it.divide(MarketLedger.MILLION, MarketLedger.MC)
        }
        // The pool gets its XRP balance but is still marked read.
        if (h.address == amm) { h.detailRead = true; return }   // the pool itself gets no trade scan
        val r = MarketLedger.call("account_tx", JsonObject().apply {
            addProperty("account", h.address)
            addProperty("ledger_index_min", -1)
            addProperty("ledger_index_max", -1)
            addProperty("limit", DETAIL_TX)
            addProperty("forward", false)
        })
        r.getAsJsonArray("transactions")?.forEach { el ->
            val item = el.asJsonObject
            // The reply carries the transaction under either field name.
            val tx = item.getAsJsonObject("tx") ?: item.getAsJsonObject("tx_json")
            // Only transactions the holder sent are scanned, so incoming transfers add no ticks.
            if (tx?.get("Account")?.asString == h.address) {
                TradeTicks.tickFromItem(item, token.currency, token.issuer, amm)?.let { tick ->
                    if (tick.isTrade) h.record(tick)
                }
            }
        }
        h.detailRead = true
    }

    /**
     * Details for the top [top] holders, probed with bounded parallelism.
     * @return how many holders were probed.
     */
    suspend fun details(snap: HolderSnapshot, token: Token, top: Int = DETAIL_TOP): Int = coroutineScope {
        // At most 4 holders are probed at once.
        val gate = Semaphore(4)
        val targets = snap.holders.take(top)
        targets.map { h ->
            async {
                // runCatching keeps one failing holder from cancelling its siblings in
                // coroutineScope; that holder's detailRead stays unset.
                gate.withPermit { runCatching { detail(h, token, snap.ammAccount) } }
            }
        }.awaitAll()
        // The count includes holders whose probe failed.
        targets.size
    }

    /**
     * Token-wide holder count: trust lines to the issuer in this currency with a
     * non-zero balance, the token's AMM account excluded. Walks at most
     * [maxPages] pages; null on an error reply or when the cap is hit.
     * Results are cached for [COUNT_TTL_MS].
     */
    suspend fun ledgerHolderCount(token: Token, maxPages: Int = 8): Int? {
        val key = "${token.currency}:${token.issuer}"
        // Entries older than the TTL are recomputed and then overwritten; none are removed.
        countCache[key]?.let { (at, count) ->
            if (System.currentTimeMillis() - at < COUNT_TTL_MS) return count
        }
        // If the AMM lookup fails, no line is excluded as the pool.
        val amm = runCatching { MarketLedger.ammAccountFor(token) }.getOrDefault("")
        val session = BearcoRpc.session()
        var marker: JsonElement? = null
        var count = 0
        var pages = 0
        while (pages < maxPages) {
            val req = JsonObject().apply {
                addProperty("account", token.issuer)
                addProperty("ledger_index", "validated")
                addProperty("limit", 400)
                if (marker != null) add("marker", marker)
            }
            val r = MarketLedger.call("account_lines", req, session)
            if (r.has("error")) return null
            r.getAsJsonArray("lines")?.forEach { el ->
                val o = el.asJsonObject
                if (MarketLedger.sameCurrency(o.get("currency")?.asString, token.currency) &&
                    o.get("account")?.asString != amm
                ) {
                    val balance = MarketLedger.dec(o.get("balance")) ?: BigDecimal.ZERO
                    // This counts any non-zero balance, either sign, so it can differ from the
                    // positive-only holders that snapshot keeps.
                    if (balance.signum() != 0) count++
                }
            }
            marker = r["marker"]?.takeIf { !it.isJsonNull }
            // The cache is written only after a full walk, so capped or failed counts are
            // recomputed on every call.
            if (marker == null) {
                countCache[key] = System.currentTimeMillis() to count
                return count
            }
            pages++
        }
        // Reaching maxPages (8 × 400 = 3,200 lines by default) returns null, not a partial count.
        return null
    }
}
