package com.syrinix.bearcosuite.scout

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrinix.bearcosuite.fire.model.FireToken
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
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
 * The screener's live engine. One shared transaction stream feeds the token
 * universe through [Scout]; every screener surface reads the same [board].
 *
 * Endpoints are tried in the order listed, with failover: a connection that
 * delivers no transaction within [SILENT_MS] counts as failed and the loop
 * moves to the next endpoint. When every endpoint has failed in a row, the
 * engine reports [Live.UNAVAILABLE], holds two minutes, and walks again.
 */
object ScoutFeed {

    /** Snapshot of the screener board: top and bottom sightings plus the
     *  connection state. */
    data class Board(
        val top: List<Sighting> = emptyList(),
        val bottom: List<Sighting> = emptyList(),
        val live: Live = Live.IDLE,
    )

    enum class Live { IDLE, CONNECTING, LIVE, UNAVAILABLE }

    private val scout = Scout()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val client = OkHttpClient.Builder()
        .connectTimeout(8, TimeUnit.SECONDS)
        .readTimeout(0, TimeUnit.MILLISECONDS)   // stream is push; pings handle liveness
        .pingInterval(30, TimeUnit.SECONDS)
        .build()

    // Failover order — first entry is tried first; the failover walk rotates
    // in the order listed.
    private val ENDPOINTS = listOf(
        "SLC1" to "wss://slc1.scout-feed.example/ws",
        "RELAY" to "wss://node.scout-feed.example/",
    )

    private val _board = MutableStateFlow(Board())
    val board: StateFlow<Board> = _board.asStateFlow()
    @Volatile private var liveState: Live = Live.IDLE

    private var users = 0
    private var job: Job? = null
    private var stopJob: Job? = null

    /** Fold the token universe into the scout and republish the board. */
    fun updateUniverse(tokens: List<FireToken>) {
        scout.updateUniverse(tokens)
        publish()
    }

    /** A screener surface became visible. Starts the stream on first user. */
    @Synchronized
    fun acquire() {
        users++
        stopJob?.cancel(); stopJob = null
        if (job == null) {
            job = scope.launch { runLoop() }
        }
    }

    /** A screener surface went away. Actual teardown is deferred by a grace
     *  period so a quick return doesn't reconnect the socket. */
    @Synchronized
    fun release() {
        // Clamped so an unmatched release cannot push the count below zero and leave the next
        // acquire's count off by one.
        users = (users - 1).coerceAtLeast(0)
        // Only one teardown timer runs at a time; further releases during the grace period reuse
        // it.
        if (users <= 0 && stopJob == null) {
            stopJob = scope.launch {
                delay(GRACE_MS)
                synchronized(this@ScoutFeed) {
                    // Re-checked under the lock, because an acquire that lands after the delay
                    // resumes must keep the stream running.
                    if (users == 0) { job?.cancel(); job = null; setLive(Live.IDLE) }
                    stopJob = null
                }
            }
        }
    }

    private suspend fun runLoop() {
        var endpointIdx = 0
        var dead = 0
        // When the job is cancelled, the loop exits through the cancellation thrown by delay or
        // session.
        while (scope.isActive) {
            setLive(Live.CONNECTING)
            // The index only ever grows, and the modulo wraps it. With two endpoints, index 2 is
            // SLC1 again.
            val url = ENDPOINTS[endpointIdx % ENDPOINTS.size].second
            val delivered = session(url)
            if (delivered) {
                // The session delivered and then ended: reconnect to the
                // same endpoint after a short pause.
                dead = 0
                // This drops the state from LIVE while the loop pauses before reconnecting.
                setLive(Live.CONNECTING)
                delay(2_000)
            } else {
                dead++
                endpointIdx++
                // Move on to the next endpoint. Only after every endpoint
                // failed in a row do we say unavailable, hold two minutes,
                // and walk again.
                if (dead >= ENDPOINTS.size) {
                    setLive(Live.UNAVAILABLE)
                    delay(RETRY_ALL_FAILED_MS)
                    // Resetting only the failure count lets the next walk start wherever the
                    // rotation stands.
                    dead = 0
                } else {
                    delay(1_000)
                }
            }
        }
    }

    /** One connection attempt. Returns once the socket closes or fails, or
     *  once the silence window passes without a transaction; the result tells
     *  whether any transaction arrived. */
    private suspend fun session(url: String): Boolean {
        val done = CompletableDeferred<Unit>()
        // Set once a transaction message arrives; a session without one
        // counts as a failure so the loop rotates to the next endpoint.
        val delivered = AtomicBoolean(false)
        val ws = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                val sub = JsonObject()
                sub.addProperty("id", "scout")
                sub.addProperty("command", "subscribe")
                sub.add("streams", JsonArray().apply { add("transactions") })
                webSocket.send(sub.toString())
            }
            override fun onMessage(webSocket: WebSocket, text: String) {
                val obj = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
                // An unsuccessful subscribe ack closes the session so the
                // loop rotates to the next endpoint.
                val id = obj.get("id")?.asString
                if (id == "scout") {
                    // A failed ack ends the session. It counts as a failure unless a transaction
                    // already arrived.
                    if (obj.get("status")?.asString != "success") done.complete(Unit)
                    return
                }
                if (obj.get("type")?.asString != "transaction") return   // other streams: ignore, don't count
                // Only the first transaction of each session switches the state to LIVE.
                if (delivered.compareAndSet(false, true)) {
                    setLive(Live.LIVE)   // first transaction → the grid turns on
                }
                // A message the scout cannot fold is dropped. The board is republished only when
                // some sighting moved.
                val moved = runCatching { scout.feed(obj) }.getOrDefault(emptyList())
                if (moved.isNotEmpty()) publish()
            }
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) { done.complete(Unit) }
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { done.complete(Unit) }
        })
        // Watchdog: if the silence window elapses with no transaction, close
        // the socket and return failure so the failover loop moves on.
        val startedAt = System.currentTimeMillis()
        try {
            while (scope.isActive && !done.isCompleted) {
                delay(500)
                // Polled every 500 ms, so an endpoint that stays silent is abandoned after about
                // 15 to 15.5 seconds. Once any transaction arrives, the watchdog stops applying
                // and the session lasts until the socket closes.
                if (!delivered.get() && System.currentTimeMillis() - startedAt > SILENT_MS) break
            }
        } finally {
            // Runs on every exit, including cancellation from teardown, so the socket never
            // outlives its session.
            runCatching { ws.cancel() }
        }
        return delivered.get()
    }

    private fun publish() {
        val (top, bottom) = scout.board()
        // Carries the current connection state, so a board republish never reverts it.
        _board.update { Board(top, bottom, liveState) }
    }

    private fun setLive(live: Live) {
        if (liveState == live) return
        liveState = live
        _board.update { it.copy(live = live) }
    }

    private const val GRACE_MS = 60_000L
    private const val RETRY_ALL_FAILED_MS = 120_000L
    private const val SILENT_MS = 15_000L   // longest wait for a first transaction before the endpoint counts as failed
}
