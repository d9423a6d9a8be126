package com.syrinix.bearcosuite.dca

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrinix.bearcosuite.tools.net.LiveWalletWatcher
import java.math.BigDecimal
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Keeps the active account's balances up to date — the XRP balance, the reserve and every
 * token/currency balance — without a manual refresh.
 *
 * Two triggers feed one refresh path:
 *  - **Push:** a `subscribe({accounts:[activeAddress]})` websocket on one of LiveWalletWatcher's
 *    endpoints. Any transaction event for the active account triggers a refresh.
 *  - **Poll backstop:** a slow re-read while the socket is not live, so the balance is never
 *    older than a couple of minutes.
 */
object BalanceWatcher {

    private val http: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(8, TimeUnit.SECONDS)
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .pingInterval(30, TimeUnit.SECONDS)
        .build()

    private const val FALLBACK_POLL_MS = 120_000L
    private const val DEBOUNCE_MS = 1_500L   // bursts coalesce into one refresh
    private const val RETRY_MS = 5_000L
    private const val MAX_RETRY_MS = 60_000L

    private var job: Job? = null

    /** Socket is live and answering — the poll backs off while it is. */
    @Volatile private var live = false
    @Volatile private var socket: WebSocket? = null

    private var installed = false

    /**
     * Self-installing lifecycle tether: the push socket and the fallback poll run only while the
     * app is in the foreground. Observer registration must happen on the main thread; the flag
     * makes it a no-op past the first call.
     */
    fun install() {
        if (installed) return
        installed = true
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = BalanceWatcher.start()
            override fun onStop(owner: LifecycleOwner) = BalanceWatcher.stop()
        })
    }

    @Synchronized
    fun start() {
        // Repeat calls do nothing while a watch is running.
        if (job != null) return
        job = AppState.appScope.launch {
            // collectLatest cancels the watch for the previous account before starting the next
            // one.
            AppState.activeAccountId.collectLatest { address ->
                closeSocket()
                if (address.isNullOrBlank()) return@collectLatest
                watch(address)   // runs until the active account changes or we stop
            }
        }
    }

    @Synchronized
    fun stop() {
        job?.cancel()
        job = null
        closeSocket()
    }

    private fun closeSocket() {
        live = false
        runCatching { socket?.cancel() }
        socket = null
    }

    private suspend fun watch(address: String) = coroutineScope {
        // Conflated so listener threads never block or fail on send while the channel is open, and
        // repeated signals collapse into one pending refresh.
        val events = Channel<Unit>(Channel.CONFLATED)

        // Coalesce bursts into one refresh, after a short settle delay.
        launch {
            for (event in events) {
                delay(DEBOUNCE_MS)
                // Clears a signal that arrived during the settle delay, so a burst gives one
                // refresh, not two.
                events.tryReceive() // drain anything that fired during the settle
                refresh(address)
            }
        }

        // Poll backstop — only does work when the socket is down.
        launch {
            while (isActive) {
                delay(FALLBACK_POLL_MS)
                if (!live) events.trySend(Unit)
            }
        }

        // Socket loop with capped backoff.
        var attempt = 0
        var backoff = RETRY_MS
        var current: WebSocket? = null
        try {
            while (isActive) {
                // Rotates through the endpoints: with three, attempts 0, 1, 2 use each once and
                // attempt 3 wraps back to the first.
                val url = LiveWalletWatcher.ENDPOINTS[attempt % LiveWalletWatcher.ENDPOINTS.size].second
                attempt++
                val closed = CompletableDeferred<Unit>()
                val subscribedThisSession = AtomicBoolean(false)
                val ws = http.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
                    override fun onOpen(webSocket: WebSocket, response: Response) {
                        webSocket.send(
                            JsonObject().apply {
                                addProperty("id", "bal")
                                addProperty("command", "subscribe")
                                add("accounts", JsonArray().apply { add(address) })
                            }.toString()
                        )
                    }
                    override fun onMessage(webSocket: WebSocket, text: String) {
                        // Messages that are not JSON objects are ignored.
                        val json = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
                        when (json.get("type")?.asString) {
                            // Any transaction against our account — refresh.
                            "transaction" -> events.trySend(Unit)
                            "response" -> if (json.get("id")?.asString == "bal") {
                                // A refused subscribe closes the socket, so the session ends
                                // without subscribing and the backoff keeps growing.
                                if (json.get("status")?.asString == "success") {
                                    subscribedThisSession.set(true)
                                    live = true
                                    events.trySend(Unit) // refresh once the subscription is confirmed
                                } else webSocket.close(1000, "subscribe refused")
                            }
                        }
                    }
                    // complete is a no-op once already completed, so the close and failure paths
                    // may both fire.
                    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) { closed.complete(Unit) }
                    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { closed.complete(Unit) }
                })
                current = ws
                socket = ws
                closed.await()
                // Clear the shared state only if it still points at this session's socket, since
                // closeSocket or a newer session may have replaced it.
                if (socket === ws) { live = false; socket = null }
                current = null
                // A session that actually subscribed resets the backoff.
                if (subscribedThisSession.get()) { backoff = RETRY_MS }
                delay(backoff)
                backoff = (backoff * 2).coerceAtMost(MAX_RETRY_MS)
            }
        } finally {
            events.close()
            // Cancellation interrupts closed.await, so the open socket has to be torn down here.
            runCatching { current?.cancel() }
            if (current != null && socket === current) { live = false; socket = null }
        }
    }

    private suspend fun refresh(address: String) {
        try {
            val client = AppState.client.value
            val xrp = client.getAccountBalance(address)
            val tokens = client.getAccountTokenBalances(address)
            val reserve = client.getAccountReserve(address)
            // Apply only if they're still looking at this account.
            if (AppState.activeAccountId.value != address) return
            // Both empty is treated as a failed read rather than a zero balance.
            if (xrp == null && tokens.isEmpty()) return // nothing was read — keep what's shown
            withContext(Dispatchers.Main) {
                if (AppState.activeAccountId.value == address) {
                    AppState.setBalances(xrp, tokens)
                    if (reserve != null) AppState.setReserve(reserve.totalReserveXrp)
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation from collectLatest or stop propagates instead of being
            // logged as a failure.
            throw e
        } catch (e: Exception) {
            Log.w("BalanceWatcher", "refresh failed: ${e.message}")
        }
    }
}
