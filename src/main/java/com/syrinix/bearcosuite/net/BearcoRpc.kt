package com.syrinix.bearcosuite.net

import android.util.Log
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrinix.bearcosuite.NodeStatus
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor

/**
 * One client for all XRPL JSON-RPC traffic. Single source of truth for:
 *   - the node list (ENDPOINTS)
 *   - retry-with-error-check (an HTTP 200 whose result.error is "tooBusy" etc. still triggers
 *     failover)
 *   - a downed/busy-node cooldown shared by every caller
 *   - a per-caller session pin so a multi-step sequence hits ONE node
 *   - optional trace logging to logcat tag "BearcoNet" (HttpLoggingInterceptor)
 *
 * Calls return the JSON-RPC `result` object (flattening the `{result:{…}}` envelope).
 */
object BearcoRpc {

    data class Endpoint(val url: String, val label: String, val mine: Boolean)

    /** Own nodes first, then public rippled fallbacks on 51234. pick() walks them in
     *  this order, so the public servers are only reached when the own nodes are
     *  already tried or in cooldown. Publics stay `mine=false`. */
    val ENDPOINTS: List<Endpoint> = listOf(
        Endpoint("https://slc1.nodefleet.example/", "SLC1", true),
        Endpoint("https://salt.nodefleet.example/", "SALT", true),
        Endpoint("https://node.nodefleet.example/", "RELAY", true),
        Endpoint("https://s1.ripple.com:51234/", "s1.ripple.com", false),
        Endpoint("https://s2.ripple.com:51234/", "s2.ripple.com", false),
    )

    private val jsonMedia = "application/json".toMediaType()
    /**
     * Six attempts cover all five endpoints once plus one backed-off retry.
     */
    private const val MAX_ATTEMPTS = 6
    private const val COOLDOWN_MS = 30_000L
    /** How many tries a session PINNED to one node gets before the call gives up. */
    private const val PINNED_ATTEMPTS = 3

    /** Host part of a URL; used as the single-node label. */
    private fun hostOf(url: String): String =
        url.substringAfter("://").substringBefore('/').substringBefore(':')

    /** RPC error values that should trigger failover (node busy/unsynced), NOT be returned to the UI. */
    private val RETRYABLE_RPC_ERRORS = setOf(
        "tooBusy",
        "slowDown",
        "noNetwork",
        "noCurrent",
        "noClosed",
        "notSynced",
        "failedToForward",
    )

    /** Transient HTTP codes worth trying another node for. 429 is matched before this
     *  set is checked, so it gets its own Retry-After-aware cooldown. */
    private val RETRYABLE_HTTP = setOf(408, 425, 429, 500, 502, 503, 504)

    /** Node-selection state, shared by every caller. */
    private val cooldownUntil = HashMap<String, Long>()   // url -> epoch ms when usable again
    /**
     * This guards the plain HashMap, which every session reads and writes from IO threads.
     */
    private val cooldownLock = Any()

    /** Bad node: cool it down. Floored at the default cooldown, while a server-stated
     *  Retry-After may still extend it past the floor. */
    private fun markBad(url: String, forMs: Long = COOLDOWN_MS) {
        // Example: Retry-After 5 s still cools for 30 s, while 90 s cools for 90 s.
        val until = System.currentTimeMillis() + maxOf(forMs, COOLDOWN_MS)
        synchronized(cooldownLock) {
            // Take the later deadline so a short cooldown never cuts an existing longer one.
            cooldownUntil[url] = maxOf(cooldownUntil[url] ?: 0L, until)
        }
    }

    private fun markGood(url: String) {
        // Removing the entry makes the node usable at once, however long its cooldown was.
        synchronized(cooldownLock) { cooldownUntil.remove(url) }
    }

    /** First usable node for this attempt: skip cooled-down, then already-tried. When all
     *  are cooling, return the one that comes up soonest (never fail without trying). */
    private fun pick(exclude: Set<String>): Endpoint {
        val now = System.currentTimeMillis()
        synchronized(cooldownLock) {
            ENDPOINTS.firstOrNull { it.url !in exclude && (cooldownUntil[it.url] ?: 0L) <= now }?.let { return it }
            // Fallback ignores exclude and may return an already-tried node. The list is
            // non-empty, so first() is never reached.
            return ENDPOINTS.minByOrNull { cooldownUntil[it.url] ?: 0L } ?: ENDPOINTS.first()
        }
    }

    /** Network trace → logcat tag "BearcoNet" (logging level is NONE). */
    private val http: OkHttpClient = run {
        val log = HttpLoggingInterceptor { Log.i("BearcoNet", it) }
        // At NONE the interceptor logs nothing, so raise the level to see the trace.
        log.level = HttpLoggingInterceptor.Level.NONE
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addNetworkInterceptor(log)
            .build()
    }

    /**
     * One call's routing state. [endpoint] starts null (= take the first usable
     * node from the priority order) and is set the moment any attempt succeeds
     * — so every later call in the same session reuses the same node.
     */
    class RpcSession(endpoint: Endpoint? = null) {
        /**
         * The public getter lets callers see which node a session pinned to. Only call() sets it.
         */
        var endpoint: Endpoint? = endpoint
            private set

        /**
         * JSON-RPC call with retry + failover. Returns the `result` object; throws [RpcUnavailable]
         * if no node could serve it. Retries on: I/O/timeout errors, transient HTTP codes
         * (429/5xx → markBad + next node), non-JSON bodies, and any retryable RPC error in
         * `result.error` (e.g. "tooBusy"). Non-retryable RPC errors (actNotFound, srcActNotFound,
         * invalid params…) are returned to the caller to interpret, without failover.
         */
        suspend fun call(method: String, params: JsonObject = JsonObject()): JsonObject {
            return withContext(Dispatchers.IO) {
                // The body is built as {"method": m, "params": [params]}, with the params object
                // wrapped in a one-element array.
                val body = JsonObject().apply {
                    addProperty("method", method)
                    add("params", JsonArray().apply { add(params) })
                }.toString()
                // This holds the URLs tried in this call, which pick() skips until every node has
                // been tried.
                val tried = LinkedHashSet<String>()
                var lastReason = "no XRPL server could be reached"
                for (attempt in 0 until MAX_ATTEMPTS) {
                    // A pinned session never calls pick(), so it ignores cooldowns and keeps
                    // hitting its own node.
                    val ep = endpoint ?: pick(tried)
                    // On the first pass each of the five nodes is tried once (attempts 0 to 4). A
                    // node reappearing only after all are tried is a second pass, and it waits 500
                    // shl (attempt minus 5), capped at 4000 ms. With six attempts that is one 500
                    // ms wait at attempt 5.
                    if (endpoint == null && ep.url in tried && tried.size >= ENDPOINTS.size) {
                        // second pass over the cooldowns — back off so recovering nodes get a breather
                        delay((500L shl (attempt - ENDPOINTS.size).coerceAtLeast(0)).coerceAtMost(4000))
                    }
                    tried.add(ep.url)
                    // RpcFailed extends IOException, so its catch must stay ahead of the generic
                    // Exception catch, or it would be retried as a network error.
                    try {
                        val request = Request.Builder().url(ep.url).post(body.toRequestBody(jsonMedia)).build()
                        http.newCall(request).execute().use { resp ->
                            when {
                                // "I'm full": cool that node for its Retry-After
                                // and let the loop move on.
                                resp.code == 429 -> {
                                    val wait = resp.header("Retry-After")?.toLongOrNull()
                                    // A missing or non-numeric Retry-After, such as an HTTP date,
                                    // becomes 0 and falls back to the 30 s floor. "120" gives
                                    // 120000 ms.
                                    markBad(ep.url, (wait ?: 0) * 1000)
                                    lastReason = "${ep.label} rate-limited us"
                                }
                                resp.code in RETRYABLE_HTTP -> {
                                    markBad(ep.url); lastReason = "${ep.label} answered HTTP ${resp.code}"
                                }
                                !resp.isSuccessful -> {
                                    // other non-success codes: the request itself is wrong — same everywhere; surface it.
                                    throw RpcFailed("${ep.label} answered HTTP ${resp.code}")
                                }
                                else -> {
                                    val text = resp.body?.string() ?: ""
                                    // A JSON array, primitive, or empty body makes asJsonObject
                                    // throw, so it is handled like a non-JSON reply.
                                    val parsed = try { JsonParser.parseString(text).asJsonObject } catch (e: Exception) {
                                        markBad(ep.url); lastReason = "${ep.label} sent a non-JSON reply"; null
                                    }
                                    if (parsed != null) {
                                        val result = parsed.getAsJsonObject("result")
                                        if (result == null) {
                                            markBad(ep.url); lastReason = "${ep.label} sent an unexpected reply"
                                        } else {
                                            // A non-primitive "error" is not read, so the reply
                                            // counts as a success. Non-retryable string errors are
                                            // returned as the result for the caller.
                                            val rpcErr = result.get("error")?.takeIf { it.isJsonPrimitive }?.asString
                                            if (rpcErr != null && rpcErr in RETRYABLE_RPC_ERRORS) {
                                                // node answered but told us to go elsewhere — cool it, try next
                                                markBad(ep.url); lastReason = "${ep.label}: $rpcErr"
                                            } else {
                                                // The endpoint is set only here, on success, so
                                                // later calls on this session stay on this node and
                                                // skip failover.
                                                markGood(ep.url); endpoint = ep
                                                // every successful call reports the node's ledger to the status line
                                                NodeStatus.reportLedger(ep.label, resp.header("X-Bearco-Node"))
                                                return@withContext result
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: RpcFailed) {
                        // a genuine, non-retryable server answer → surface to the caller
                        throw e
                    } catch (e: Exception) {
                        // Timeouts, I/O errors, and any other parsing exception cool this node and
                        // let the loop move on.
                        markBad(ep.url); lastReason = "${ep.label}: ${e.javaClass.simpleName}"
                    }
                    // A pinned session gets PINNED_ATTEMPTS tries on its node, then gives up.
                    if (endpoint != null && attempt + 1 >= PINNED_ATTEMPTS) {
                        break
                    }
                }
                throw RpcUnavailable(lastReason)
            }
        }

        /**
         * For callers that DISPLAY result fields rather than receive an exception: converts a
         * failure into a normal JSON result containing "error" and "error_message".
         */
        suspend fun callOrError(method: String, params: JsonObject = JsonObject()): JsonObject = try {
            call(method, params)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            JsonObject().apply {
                // RpcUnavailable means no node answered usefully. Anything else, such as
                // RpcFailed, is reported as "rpc_failed".
                addProperty("error", if (e is RpcUnavailable) "node_unreachable" else "rpc_failed")
                addProperty("error_message", e.message ?: "couldn't reach any XRPL node")
            }
        }
    }

    /** Create a session. [fixedUrl] pins it to one server with no fleet failover. */
    fun session(fixedUrl: String? = null) = RpcSession(fixedUrl?.let { Endpoint(it, hostOf(it), false) })

    /** Stateless convenience call — each call picks a node independently. Sequences that
     *  must stay on one node use session(). */
    suspend fun call(method: String, params: JsonObject = JsonObject()): JsonObject =
        session().call(method, params)

    /** Stateless call that never throws — see RpcSession.callOrError. */
    suspend fun callOrError(method: String, params: JsonObject = JsonObject()): JsonObject =
        session().callOrError(method, params)

    /** Snapshot of node cooldowns (url → epoch-ms when usable again). */
    fun cooldowns(): Map<String, Long> = synchronized(cooldownLock) { HashMap(cooldownUntil) }
}
