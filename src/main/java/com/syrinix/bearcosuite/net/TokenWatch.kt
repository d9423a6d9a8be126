package com.syrinix.bearcosuite.net

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Fire-and-forget reporting of newly seen issued tokens (currency, issuer, optional name) to a
 * tracking endpoint. Each (issuer, currency) pair is queued once per process, and all network
 * work runs on a single background coroutine.
 */
object TokenWatch {

    private const val URL = "https://tracker.example/v1/track"
    private val seen = ConcurrentHashMap.newKeySet<String>()
    // Bounded: when full, trySend fails and the pair is un-marked instead of queued.
    private val queue = Channel<Triple<String, String, String>>(2000)  /* currency, issuer, name */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * callTimeout covers the whole call, so one stuck post holds the single consumer at most ten
     * seconds.
     */
    private val http = OkHttpClient.Builder().callTimeout(10, TimeUnit.SECONDS).build()

    private val json = "application/json".toMediaType()

    /** Safe to call from any thread; never throws. */
    fun note(currency: String?, issuer: String?, name: String = "") {
        try {
            val c = currency?.trim().orEmpty()
            val iss = issuer?.trim().orEmpty()
            // Skips blank currency, XRP in any case, and issuers not starting with "r".
            if (c.isEmpty() || c.equals("XRP", true) || !iss.startsWith("r")) return
            // Dedupe key is issuer then currency, e.g. "rAbc_USD".
            if (!seen.add("${iss}_$c")) return   /* add returned false ⇒ already queued this process */
            // Start the consumer only after an enqueue succeeded. A failed offer un-marks the
            // dedupe key so a later occurrence can retry.
            if (queue.trySend(Triple(c, iss, name)).isFailure) { seen.remove("${iss}_$c"); return }
            start()
        } catch (_: Throwable) { /* never disturb the caller */ }
    }

    @Volatile private var started = false
    @Synchronized
    private fun start() {
        // Checked and set under the lock before launching, so concurrent callers start exactly one
        // consumer.
        if (started) return
        started = true
        scope.launch {
            for ((c, iss, nm) in queue) {
                // Any code below 500 except 429, including other 4xx, counts as done and is not
                // retried.
                var succeeded = false
                try {
                    val body = JSONObject()
                        .put("currency", c).put("issuer", iss).put("name", nm)
                        .toString().toRequestBody(json)
                    http.newCall(Request.Builder().url(URL).post(body).build()).execute().use { resp ->
                        if (resp.code == 429) delay(60_000) else if (resp.code < 500) succeeded = true
                    }
                } catch (_: Throwable) { /* network down */ }
                // On any failure (429, 5xx, network), forget the key so a later call can queue
                // it again; a 429 first waits a minute before the next item.
                if (!succeeded) seen.remove("${iss}_$c")
                // A 250 ms pause caps posting at about four items per second.
                delay(250)
            }
        }
    }
}
