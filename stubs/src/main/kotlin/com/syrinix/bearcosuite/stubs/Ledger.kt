// Stand-in for an XRP Ledger node (rippled): the open ledger, ledger closes and transaction submission.
package com.syrinix.bearcosuite.stubs

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.math.BigDecimal

/** A transaction the ledger applied: its JSON (with hash), meta and where it stands. */
class TxRecord(
    val hash: String,
    val tx: ObjectNode,
    val blob: String,
    val meta: ObjectNode,
    val result: String,
    var ledgerIndex: Long,
    var validated: Boolean = false,
    /** Ripple-epoch seconds of the ledger close. */
    var date: Long = 0,
    val accounts: Set<String>,
    val trades: List<Trade>,
)

/** One swap through a pool: what went in and out, and the pool's price (XRP per token) after it. */
class Trade(
    val token: Issue,
    val account: String,
    val buy: Boolean,
    val xrp: BigDecimal,
    val tokens: BigDecimal,
    val priceBefore: BigDecimal,
    val priceAfter: BigDecimal,
    var timeMs: Long,
    val hash: String,
)

class LedgerHeader(val index: Long, val hash: String, val closeTime: Long, val txHashes: List<String>)

/** What a submit answered. */
class Submitted(val result: String, val record: TxRecord?, val tx: ObjectNode, val applied: Boolean, val queued: Boolean = false)

class Ledger(initial: State, firstIndex: Long) {
    var open: State = initial
        private set
    var validated: State = initial.copy()
        private set
    var openIndex = firstIndex + 1
        private set
    val closedIndex get() = openIndex - 1
    val firstIndex = firstIndex
    val txs = LinkedHashMap<String, TxRecord>()
    private val openTxs = ArrayList<TxRecord>()
    private val held = ArrayList<Pair<String, ObjectNode>>()
    val headers = LinkedHashMap<Long, LedgerHeader>()
    /** Swaps of validated transactions, oldest first. */
    val trades = ArrayList<Trade>()
    /** Called with each transaction as it is applied to the open ledger (proposed) and as it validates. */
    val listeners = ArrayList<(TxRecord, Boolean) -> Unit>()
    /** Called after each ledger close. */
    val closeListeners = ArrayList<(LedgerHeader) -> Unit>()
    /** Closes of the past (data-file history) get this time instead of now. */
    var backdate: Long? = null

    init {
        headers[firstIndex] = LedgerHeader(firstIndex, Xrpl.hex(Xrpl.sha512Half(Xrpl.u32(firstIndex))), rippleNow(), emptyList())
    }

    /** The state a request's ledger_index names: "validated"/"closed" or a closed index, else the open ledger. */
    @Synchronized
    fun view(ledgerIndex: JsonNode?): Pair<State, Long> {
        val sel = ledgerIndex?.asText() ?: "current"
        return when {
            sel == "validated" || sel == "closed" -> validated to closedIndex
            // A numeric ledger_index at or below the last closed index gets the latest validated
            // state rather than that ledger's own state, which rippled would give; a number above
            // it, or any other word, gets the open ledger.
            sel.toLongOrNull() != null && sel.toLong() <= closedIndex -> validated to closedIndex
            else -> open to openIndex
        }
    }

    /** Submits a signed blob: decodes it, checks its signature and applies it to the open ledger. */
    @Synchronized
    fun submit(blob: String): Submitted {
        val tx = Xrpl.decode(blob)
        val hash = Xrpl.txHash(blob)
        tx.put("hash", hash)
        if (!Xrpl.signatureValid(tx.deepCopy().apply { remove("hash") })) throw InvalidTx("fails local checks: Invalid signature.")
        if (txs.containsKey(hash) || held.any { it.second.path("hash").asText() == hash }) {
            return Submitted("tefALREADY", txs[hash], tx, false)
        }
        val out = applyTx(tx, blob, checkAuth = true)
        // A sequence gap is answered terQUEUED and the blob is held until the account's sequence
        // catches up, where rippled answers terPRE_SEQ; held blobs are retried after each applied
        // submit and after each close.
        if (out.result == "terPRE_SEQ") {
            held.add(blob to tx)
            return Submitted("terQUEUED", null, tx, false, queued = true)
        }
        if (out.applied) retryHeld()
        return out
    }

    /** Applies a tx JSON without a signature (the data file's history). */
    @Synchronized
    fun applyUnsigned(tx: ObjectNode): Submitted {
        val acct = open.accounts[tx.path("Account").asText()]
        if (acct != null && !tx.has("Sequence")) tx.put("Sequence", acct.sequence)
        if (!tx.has("Fee")) tx.put("Fee", BASE_FEE.toString())
        val blob = Xrpl.encode(tx)
        tx.put("hash", Xrpl.txHash(blob))
        return applyTx(tx, blob, checkAuth = false)
    }

    private fun retryHeld() {
        var progress = true
        while (progress) {
            progress = false
            val it = held.iterator()
            while (it.hasNext()) {
                val (blob, tx) = it.next()
                val lls = tx.path("LastLedgerSequence").asLong(Long.MAX_VALUE)
                if (lls < openIndex) { it.remove(); continue }
                val seq = tx.path("Sequence").asLong()
                val acct = open.accounts[tx.path("Account").asText()] ?: continue
                if (seq < acct.sequence) { it.remove(); continue }
                if (seq == acct.sequence) {
                    it.remove()
                    applyTx(tx, blob, checkAuth = true)
                    progress = true
                    break
                }
            }
        }
    }

    private fun applyTx(tx: ObjectNode, blob: String, checkAuth: Boolean): Submitted {
        val hash = tx.path("hash").asText()
        val account = tx.path("Account").asText()
        val acct = open.accounts[account] ?: return Submitted("terNO_ACCOUNT", null, tx, false)
        if (checkAuth) {
            val signer = runCatching { Xrpl.addressOfKey(tx.path("SigningPubKey").asText()) }.getOrNull()
                ?: return Submitted("temBAD_SIGNATURE", null, tx, false)
            when {
                signer == account && acct.flags and LSF_DISABLE_MASTER != 0L -> return Submitted("tefMASTER_DISABLED", null, tx, false)
                signer != account && signer != acct.regularKey -> return Submitted("tefBAD_AUTH", null, tx, false)
            }
        }
        val fee = tx.path("Fee").asText().toLongOrNull()
        if (fee == null || fee < 0) return Submitted("temBAD_FEE", null, tx, false)
        // The floor is always the fixed BASE_FEE here, while rippled's open-ledger fee rises with
        // load and queue depth, so telINSUF_FEE_P comes only from a fee below the base.
        if (fee < BASE_FEE) return Submitted("telINSUF_FEE_P", null, tx, false)
        if (tx.has("LastLedgerSequence") && tx.path("LastLedgerSequence").asLong() < openIndex) {
            return Submitted("tefMAX_LEDGER", null, tx, false)
        }
        val seq = tx.path("Sequence").asLong(-1)
        if (seq < acct.sequence) return Submitted("tefPAST_SEQ", null, tx, false)
        if (seq > acct.sequence) return Submitted("terPRE_SEQ", null, tx, false)
        if (fee > acct.balance) return Submitted("terINSUF_FEE_B", null, tx, false)

        val before = open
        val charged = before.copy()
        charged.accounts.getValue(account).apply { balance -= fee; sequence++ }
        val work = charged.copy()
        val ctx = Apply(work, tx, account, hash, openIndex)
        val code = try {
            Transactors.apply(ctx)
        } catch (e: ArithmeticException) {
            "tecINTERNAL"
        }
        val after = when {
            code == "tesSUCCESS" -> work
            code.startsWith("tec") -> charged
            else -> return Submitted(code, null, tx, false)
        }
        // TransactionIndex is the order in which transactions were applied to the open ledger;
        // rippled puts a closing ledger's transactions in canonical order, so its indices can
        // differ.
        val meta = Meta.of(before, after, code, openTxs.size)
        if (code == "tesSUCCESS") {
            if (tx.path("TransactionType").asText() == "Payment") {
                meta.set<JsonNode>("delivered_amount", ctx.delivered?.toJson() ?: tx.get("Amount"))
                if (ctx.delivered != null) meta.set<JsonNode>("DeliveredAmount", ctx.delivered!!.toJson())
            }
            ctx.offerId?.let { meta.put("offer_id", it) }
            ctx.nftId?.let { meta.put("nftoken_id", it) }
        }
        open = after
        val accounts = Meta.accounts(tx, meta)
        val rec = TxRecord(hash, tx, blob, meta, code, openIndex, accounts = accounts, trades = if (code == "tesSUCCESS") ctx.trades else emptyList())
        txs[hash] = rec
        openTxs.add(rec)
        listeners.forEach { runCatching { it(rec, false) } }
        return Submitted(code, rec, tx, true)
    }

    /** Closes the open ledger: its transactions validate, and a new open ledger starts. */
    @Synchronized
    fun close(): LedgerHeader {
        // The close time is the wall clock in Ripple-epoch seconds (or the backdate), not rounded
        // to a close-time resolution as rippled's close times are.
        val closeTime = backdate ?: rippleNow()
        val index = openIndex
        for (rec in openTxs) {
            rec.validated = true
            rec.date = closeTime
            rec.trades.forEach { it.timeMs = (closeTime + RIPPLE_EPOCH) * 1000 }
            trades.addAll(rec.trades)
        }
        // The ledger hash covers only the index, the close time and the transaction hashes, not
        // rippled's full header, so it does not match the hash rippled would compute.
        val header = LedgerHeader(
            index,
            Xrpl.hex(Xrpl.sha512Half(Xrpl.u32(index), Xrpl.u32(closeTime), *openTxs.map { Xrpl.unhex(it.hash) }.toTypedArray())),
            closeTime,
            openTxs.map { it.hash },
        )
        headers[index] = header
        val done = ArrayList(openTxs)
        openTxs.clear()
        validated = open.copy()
        openIndex++
        held.removeAll { it.second.path("LastLedgerSequence").asLong(Long.MAX_VALUE) < openIndex }
        retryHeld()
        done.forEach { rec -> listeners.forEach { runCatching { it(rec, true) } } }
        closeListeners.forEach { runCatching { it(header) } }
        return header
    }

    /** Validated transactions touching [account], newest first. */
    @Synchronized
    fun txsOf(account: String): List<TxRecord> =
        txs.values.filter { it.validated && account in it.accounts }.reversed()
}

class InvalidTx(message: String) : Exception(message)

/** The transaction metadata: which objects the transaction created, changed or deleted. */
object Meta {
    private val skip = setOf("LedgerEntryType", "index")

    fun of(before: State, after: State, result: String, txIndex: Int): ObjectNode {
        val a = before.changedEntries(after)
        val b = after.changedEntries(before)
        val nodes = NODES.arrayNode()
        for (key in (a.keys + b.keys).sorted()) {
            val old = a[key]
            val new = b[key]
            if (old != null && new != null && old == new) continue
            val type = (new ?: old)!!.path("LedgerEntryType").asText()
            val node = obj().put("LedgerEntryType", type).put("LedgerIndex", key)
            when {
                old == null -> {
                    node.set<ObjectNode>("NewFields", fields(new!!))
                    nodes.add(obj().set<ObjectNode>("CreatedNode", node))
                }
                new == null -> {
                    node.set<ObjectNode>("FinalFields", fields(old))
                    nodes.add(obj().set<ObjectNode>("DeletedNode", node))
                }
                else -> {
                    node.set<ObjectNode>("FinalFields", fields(new))
                    val prev = obj()
                    old.fields().forEach { (k, v) -> if (k !in skip && new.get(k) != v) prev.set<JsonNode>(k, v) }
                    if (!prev.isEmpty) node.set<ObjectNode>("PreviousFields", prev)
                    nodes.add(obj().set<ObjectNode>("ModifiedNode", node))
                }
            }
        }
        return obj().also {
            it.set<ObjectNode>("AffectedNodes", nodes)
            it.put("TransactionIndex", txIndex)
            it.put("TransactionResult", result)
        }
    }

    private fun fields(e: ObjectNode) = e.deepCopy().apply { skip.forEach { remove(it) } }

    /** Every account a transaction names or whose objects it touched. */
    fun accounts(tx: ObjectNode, meta: ObjectNode): Set<String> {
        val s = HashSet<String>()
        listOf("Account", "Destination", "Owner").forEach { k -> tx.path(k).asText(null)?.let { s.add(it) } }
        tx.path("LimitAmount").path("issuer").asText(null)?.let { s.add(it) }
        for (n in meta.path("AffectedNodes")) {
            val inner = n.elements().next()
            val f = inner.path("FinalFields").takeIf { !it.isMissingNode } ?: inner.path("NewFields")
            listOf("Account", "Owner").forEach { k -> f.path(k).asText(null)?.let { s.add(it) } }
            f.path("LowLimit").path("issuer").asText(null)?.let { s.add(it) }
            f.path("HighLimit").path("issuer").asText(null)?.let { s.add(it) }
        }
        return s.filter { Xrpl.isAddress(it) && it != ACCOUNT_ONE }.toSet()
    }
}
