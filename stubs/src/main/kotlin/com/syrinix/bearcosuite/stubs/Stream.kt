// Stand-in for an XRP Ledger node (rippled): its WebSocket API (commands, subscribe/unsubscribe and the streams).
package com.syrinix.bearcosuite.stubs

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import org.eclipse.jetty.websocket.api.Callback
import org.eclipse.jetty.websocket.api.Session
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketClose
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketMessage
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketOpen
import org.eclipse.jetty.websocket.api.annotations.WebSocket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/** All open WebSocket sessions; pushes each transaction to the sessions subscribed to it. */
class StreamHub(private val ledger: Ledger, private val rpc: Rpc) {
    private val sockets = ConcurrentHashMap.newKeySet<StreamSocket>()

    init {
        ledger.listeners.add { rec, validated -> publish(rec, validated) }
        ledger.closeListeners.add { h -> ledgerClosed(h) }
    }

    fun add(s: StreamSocket) = sockets.add(s)
    fun remove(s: StreamSocket) = sockets.remove(s)

    private fun txMessage(rec: TxRecord, validated: Boolean): ObjectNode {
        // engine_result_message is filled with the result code itself in this stub, whereas
        // rippled sends a human-readable explanation of the result there.
        val m = obj().put("type", "transaction")
            .put("engine_result", rec.result).put("engine_result_code", rpc.resultCode(rec.result))
            .put("engine_result_message", rec.result)
        val t = rec.tx.deepCopy()
        if (validated) {
            t.put("date", rec.date)
            m.put("ledger_hash", ledger.headers[rec.ledgerIndex]?.hash).put("ledger_index", rec.ledgerIndex)
            m.set<JsonNode>("meta", rec.meta)
            m.put("status", "closed")
        } else {
            m.put("ledger_current_index", rec.ledgerIndex).put("status", "proposed")
        }
        m.set<JsonNode>("transaction", t)
        m.put("validated", validated)
        return m
    }

    private fun publish(rec: TxRecord, validated: Boolean) {
        val text by lazy { JSON.writeValueAsString(txMessage(rec, validated)) }
        for (s in sockets) {
            val wanted = if (validated) {
                s.transactions || s.accounts.any { it in rec.accounts }
            } else {
                s.transactionsProposed || s.proposed.any { it in rec.accounts }
            }
            if (wanted) s.send(text)
        }
    }

    private fun ledgerClosed(h: LedgerHeader) {
        val text by lazy {
            JSON.writeValueAsString(
                obj().put("type", "ledgerClosed").put("fee_base", BASE_FEE).put("ledger_hash", h.hash)
                    .put("ledger_index", h.index).put("ledger_time", h.closeTime).put("reserve_base", RESERVE_BASE)
                    .put("reserve_inc", RESERVE_INC).put("txn_count", h.txHashes.size)
                    .put("validated_ledgers", "${ledger.firstIndex}-${h.index}"),
            )
        }
        sockets.filter { it.ledgerStream }.forEach { it.send(text) }
    }

    /** Answers one WebSocket command. */
    fun command(s: StreamSocket, msg: ObjectNode): ObjectNode {
        val cmd = msg.path("command").asText("")
        val reply = when (cmd) {
            "subscribe", "unsubscribe" -> subscribe(s, msg, cmd == "subscribe")
            else -> rpc.call(cmd, msg.deepCopy().apply { remove("command"); remove("id") })
        }
        val out = obj()
        msg.get("id")?.let { out.set<JsonNode>("id", it) }
        if (reply.path("status").asText() == "error") {
            reply.fields().forEach { (k, v) -> out.set<JsonNode>(k, v) }
        } else {
            reply.remove("status")
            out.set<JsonNode>("result", reply)
            out.put("status", "success")
        }
        return out.put("type", "response")
    }

    private fun subscribe(s: StreamSocket, msg: ObjectNode, on: Boolean): ObjectNode {
        val accounts = msg.path("accounts").map { it.asText() }
        val proposed = msg.path("accounts_proposed").map { it.asText() }
        if ((accounts + proposed).any { !Xrpl.isAddress(it) }) {
            return rpc.error("actMalformed", msg)
        }
        val streams = msg.path("streams").map { it.asText() }
        // All nine stream names are accepted here, but this stub only ever publishes to the
        // transactions, transactions_proposed and ledger streams and to account subscriptions.
        // Rippled also pushes validation, manifest, server, consensus, peer status and book change
        // messages to their subscribers.
        val known = setOf("transactions", "transactions_proposed", "ledger", "validations", "manifests", "peer_status", "consensus", "server", "book_changes")
        if (streams.any { it !in known }) return rpc.error("malformedStream", msg, "Stream malformed.")
        val result = obj()
        if (on) {
            s.accounts.addAll(accounts)
            s.proposed.addAll(proposed)
            if ("transactions" in streams) s.transactions = true
            if ("transactions_proposed" in streams) s.transactionsProposed = true
            if ("ledger" in streams) {
                s.ledgerStream = true
                val h = ledger.headers[ledger.closedIndex]!!
                result.put("fee_base", BASE_FEE).put("ledger_hash", h.hash).put("ledger_index", h.index)
                    .put("ledger_time", h.closeTime).put("reserve_base", RESERVE_BASE).put("reserve_inc", RESERVE_INC)
                    .put("validated_ledgers", "${ledger.firstIndex}-${h.index}")
            }
            // Books are only checked for well-formed issues and are never recorded, so no order
            // book updates follow, and offers is always an empty array. Rippled returns the book's
            // current offers when a snapshot is asked for and streams later changes.
            if (msg.path("books").isArray) {
                for (b in msg.path("books")) {
                    val gets = Issue.parse(b.get("taker_gets"))
                    val pays = Issue.parse(b.get("taker_pays"))
                    if (gets == null || pays == null) return rpc.error("malformedRequest", msg, "Book malformed.")
                }
                result.putArray("offers")
            }
        } else {
            s.accounts.removeAll(accounts.toSet())
            s.proposed.removeAll(proposed.toSet())
            if ("transactions" in streams) s.transactions = false
            if ("transactions_proposed" in streams) s.transactionsProposed = false
            if ("ledger" in streams) s.ledgerStream = false
        }
        return result
    }
}

/** One client's WebSocket session and what it subscribed to. */
@WebSocket
class StreamSocket(private val hub: StreamHub, private val onActivity: () -> Unit) {
    @Volatile private var session: Session? = null
    val accounts: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val proposed: MutableSet<String> = ConcurrentHashMap.newKeySet()
    @Volatile var transactions = false
    @Volatile var transactionsProposed = false
    @Volatile var ledgerStream = false

    @OnWebSocketOpen
    fun onOpen(s: Session) {
        session = s
        hub.add(this)
    }

    @OnWebSocketMessage
    fun onText(text: String) {
        onActivity()
        val msg = runCatching { JSON.readTree(text) as ObjectNode }.getOrNull()
        val reply = if (msg == null) {
            obj().put("error", "invalid_json").put("status", "error").put("type", "response")
        } else {
            hub.command(this, msg)
        }
        send(JSON.writeValueAsString(reply))
    }

    @OnWebSocketClose
    fun onClose(code: Int, reason: String?) {
        hub.remove(this)
    }

    @Synchronized
    fun send(text: String) {
        val s = session ?: return
        if (!s.isOpen) return
        val done = Callback.Completable()
        s.sendText(text, done)
        runCatching { done.get(5, TimeUnit.SECONDS) }
    }
}
