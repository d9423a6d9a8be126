package com.syrinix.bearcosuite.market

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.net.BearcoRpc
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * LIVE TAPE for a token's AMM pool.
 *
 * - BACKWARDS: on start the recent trades are read once, and
 *   "load more" fetches further pages. Ticks are deduplicated by
 *   hash, so a page that overlaps the tape adds nothing twice.
 *
 * - FORWARDS: a websocket subscribes to the pool account and turns
 *   each validated transaction into a tick. When the socket closes
 *   or fails it moves to the next endpoint with a "reconnecting"
 *   line and tries again after a short pause.
 */
class TradeStream(val token: Token) {

    data class State(
        val ammAccount: String     = "",
        val connecting: Boolean    = true,
        val live: Boolean          = false,
        val server: String         = "",
        val status: String         = "Finding the pool…",
        val noPool: Boolean        = false,
        val ticks: List<Tick>      = emptyList(),   // newest first
        val lastNewMs: Long        = 0L,
    )

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    private var currency = token.currency
    private var job: Job? = null
    @Volatile private var socket: WebSocket? = null

    fun start(scope: CoroutineScope) {
        // A second start is ignored until stop clears the job.
        if (job != null) return
        job = scope.launch(Dispatchers.IO) {
            val info = runCatching { MarketLedger.ammInfo(token) }.getOrNull()
            // Stop was requested during the lookup, so leave the "Paused" status alone.
            if (!isActive) return@launch
            if (info == null) {
                _state.update { it.copy(connecting = false, noPool = true,
                    status = "No XRP pool for this token") }
                return@launch
            }
            // Later lookups and the live parse use the pool's currency code rather than the
            // token's.
            currency = info.currency
            val amm = info.account
            _state.update { it.copy(ammAccount = amm, status = "Reading recent trades…") }
            runCatching { TradeTicks.recent(amm, currency, token.issuer, pages = 1, limit = 120) }
                .getOrNull()?.let { add(it, live = false) }

            var attempt = 0
            while (isActive) {
                // With two endpoints, attempts 0, 1, 2 use SLC1, RELAY, SLC1.
                val (label, url) = ENDPOINTS[attempt % ENDPOINTS.size]
                // A new deferred each attempt means late callbacks from an older socket complete
                // only their own deferred.
                val disconnected = CompletableDeferred<String>()
                _state.update { it.copy(connecting = true, live = false, server = label,
                    status = "Connecting to $label…") }
                val ws = http.newWebSocket(Request.Builder().url(url).build(),
                    listener(label, amm, disconnected))
                socket = ws
                // Blocks until the listener reports a close or failure. The finally also runs on
                // cancellation, so the socket is never left open after stop or scope cancellation.
                val reason = try { disconnected.await() } finally {
                    runCatching { ws.cancel() }
                    socket = null
                }
                // Stop was requested, so skip the "reconnecting" status and the retry.
                if (!isActive) break
                _state.update { it.copy(connecting = true, live = false,
                    status = "$label: $reason - reconnecting…") }
                attempt++
                delay(3_000)
            }
        }
    }

    fun stop() {
        job?.cancel(); job = null
        runCatching { socket?.cancel() }
        socket = null
        _state.update { it.copy(connecting = false, live = false, status = "Paused") }
    }

    /** Walk further back in time; returns how many new ticks were added. */
    suspend fun loadMore(pages: Int = 2): Int {
        val amm = _state.value.ammAccount
        if (amm.isEmpty()) return 0
        val before = runCatching { TradeTicks.recent(amm, currency, token.issuer, pages = pages + 1) }
            .getOrNull() ?: return 0
        val prevSize = _state.value.ticks.size
        add(before, live = false)
        // This can be less than the number of fresh ticks, or zero, once MAX_TICKS trims the tape.
        return _state.value.ticks.size - prevSize
    }

    // The pull-back walk: its own pinned session and marker, restarted by page 1.
    private var backSession: BearcoRpc.RpcSession? = null
    private var backMarker: JsonElement? = null
    private var backOldestMs = Long.MAX_VALUE

    /**
     * Page [page] (from 1, newest first) of the pool's history, for a pull back to [wall]. Empty
     * once the history ends or the pages read already reach past the wall. A ledger error throws.
     */
    suspend fun fetch(wall: Wall, page: Int): List<Tick> {
        val amm = _state.value.ammAccount
        if (amm.isEmpty()) throw IOException("the pool isn't known yet")
        if (page <= 1) {
            backSession = BearcoRpc.session(); backMarker = null; backOldestMs = Long.MAX_VALUE
        } else if (backMarker == null || backOldestMs < System.currentTimeMillis() - wall.ms) {
            return emptyList()
        }
        val r = MarketLedger.call("account_tx", JsonObject().apply {
            addProperty("account", amm)
            addProperty("ledger_index_min", -1)
            addProperty("ledger_index_max", -1)
            addProperty("limit", 200)
            addProperty("forward", false)
            backMarker?.let { add("marker", it) }
        }, backSession ?: BearcoRpc.session())
        MarketLedger.errorOf(r)?.let { throw IOException(it) }
        // The marker moves on before the page is read, so a page that can't be read is skipped.
        backMarker = r.get("marker")?.takeIf { !it.isJsonNull }
        val ticks = r.getAsJsonArray("transactions")?.mapNotNull {
            TradeTicks.tickFromItem(it.asJsonObject, currency, token.issuer, amm)
        }.orEmpty()
        ticks.minOfOrNull { it.whenMs }?.let { backOldestMs = minOf(backOldestMs, it) }
        return ticks
    }

    /** The node the pull-back walk reads from, for its messages. */
    fun name(): String = backSession?.endpoint?.label ?: "the XRPL nodes"

    internal fun add(batch: List<Tick>, live: Boolean) {
        if (batch.isEmpty()) return
        // The sort merges old and new pages by time, then keeps the newest 3000. Once the cap is
        // reached, each older page pushes out an equal number of the oldest ticks.
        _state.update { st ->
            val seen = st.ticks.mapTo(HashSet()) { it.hash }
            // Ticks with an empty hash always pass and are never deduplicated, so a hashless live
            // tick that arrives twice shows twice.
            val fresh = batch.filter { it.hash.isEmpty() || it.hash !in seen }
            // Returning the same state leaves lastNewMs alone when nothing new arrived.
            if (fresh.isEmpty()) st
            else st.copy(
                ticks = (fresh + st.ticks).sortedByDescending { it.whenMs }.take(MAX_TICKS),
                lastNewMs = if (live) System.currentTimeMillis() else st.lastNewMs,
            )
        }
    }

    private fun listener(label: String, amm: String, done: CompletableDeferred<String>) =
        object : WebSocketListener() {
            override fun onOpen(ws: WebSocket, response: Response) {
                ws.send(JsonObject().apply {
                    addProperty("id", 1)
                    addProperty("command", "subscribe")
                    add("accounts", JsonArray().apply { add(amm) })
                }.toString())
                _state.update { it.copy(connecting = false, live = true, server = label,
                    status = "LIVE · $label") }
            }

            override fun onMessage(ws: WebSocket, text: String) {
                val msg = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull()
                    ?: return
                // Only validated transaction messages become ticks. Subscription replies and other
                // types are ignored.
                if (msg.get("type")?.asString != "transaction") return
                if (msg.get("validated")?.asBoolean != true) return
                val tx = msg.getAsJsonObject("transaction") ?: msg.getAsJsonObject("tx_json") ?: return
                val meta = msg.getAsJsonObject("meta") ?: return
                val hash = msg.get("hash")?.asString ?: tx.get("hash")?.asString ?: ""
                val tick = TradeTicks.tickFrom(tx, meta, currency, token.issuer, amm, hash) ?: return
                add(listOf(tick), live = true)
            }

            override fun onClosed(ws: WebSocket, code: Int, reason: String) {
                done.complete("closed ($code)")
            }

            override fun onFailure(ws: WebSocket, t: Throwable, response: Response?) {
                // Trimmed so the reason fits the status line.
                done.complete(t.message?.take(60) ?: t.javaClass.simpleName)
            }
        }

    companion object {
        /** Tape depth cap. */
        const val MAX_TICKS = 3000

        // Rotated through in order, one step per reconnect.
        val ENDPOINTS = listOf(
            "SLC1" to "wss://slc1.tapefeed.example/ws",
            "RELAY" to "wss://node.tapefeed.example/",
        )
        /**
         * A read timeout of zero means no read timeout, so a quiet pool never drops the socket.
         * The 30-second ping is what detects a dead connection.
         */
        private val http = OkHttpClient.Builder()
            .connectTimeout(8, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .pingInterval(30, TimeUnit.SECONDS)
            .build()
    }
}
