/*
 * Wraps a REST signing service over OkHttp to create payloads, read their status, cancel them and
 * poll until they resolve. Every request comes from requestBuilder with the key and secret headers
 * and runs blocking on the IO dispatcher. Errors are caught and returned as a Result or a false
 * value instead of being thrown. createPayload yields the uuid that the other calls take, and
 * waitForResolution calls getPayloadStatus repeatedly until a deadline passes.
 */
package com.syrinix.bearcosuite.supersync.net

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

/**
 * Each path given to requestBuilder is appended to this base as is, so paths must start with a
 * slash.
 */
private const val XUMM_BASE_URL = "https://xumm.app/api/v1/platform"

private const val RETURN_URL = "bearcosuite://supersync/return"

/**
 * Thin client for the public Xumm v1 Platform REST API.
 * Auth uses the API key + secret pair in request headers.
 */

/**
 * Creates payloads, polls their status, and cancels them.
 */
class XummClient(private val apiKey: String, private val apiSecret: String) {

    private val http = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    private val jsonMedia = "application/json".toMediaType()

    /**
     * The builder has no HTTP method set yet, so each caller adds post, get or delete.
     */
    private fun requestBuilder(path: String): Request.Builder =
        Request.Builder()
            .url(XUMM_BASE_URL + path)
            .header("X-API-Key", apiKey)
            .header("X-API-Secret", apiSecret)
            .header("Content-Type", "application/json")

    suspend fun createPayload(txjson: JsonObject): Result<XummPayloadCreated> =
        withContext(Dispatchers.IO) {
            runCatching {
                // "app" return_url => the wallet app deep-links back.
                val body = JsonObject().apply {
                    add("txjson", txjson)
                    add("options", JsonObject().apply {
                        addProperty("submit", true)
                        add("return_url", JsonObject().apply { addProperty("app", RETURN_URL) })
                    })
                }
                val request = requestBuilder("/payload")
                    .post(body.toString().toRequestBody(jsonMedia))
                    .build()
                http.newCall(request).execute().use { resp ->
                    val raw = resp.body?.string().orEmpty()
                    // A malformed body, or one that is not a JSON object, becomes null here and
                    // goes through the same error branch as an HTTP failure.
                    val obj = runCatching { JsonParser.parseString(raw).asJsonObject }.getOrNull()
                    if (obj == null || !resp.isSuccessful || obj.has("error")) {
                        // error throws IllegalStateException, which the outer runCatching turns
                        // into Result.failure, and the message keeps at most 300 characters of the
                        // body.
                        error("Xaman payload create failed (${resp.code}): ${raw.take(300)}")
                    }
                    val uuid = obj["uuid"]?.asString ?: error("Xaman response missing uuid: ${raw.take(300)}")
                    val next = obj.getAsJsonObject("next")
                    // If the reply lacks these fields, fallbacks are built from the uuid, so a
                    // uuid of abc gives a sign path ending /sign/abc and a QR path ending
                    // /sign/abc_q.png.
                    val followUrl = next?.get("always")?.asString ?: "https://xumm.app/sign/$uuid"
                    val qr = obj.getAsJsonObject("refs")?.get("qr_png")?.asString ?: "https://xumm.app/sign/${uuid}_q.png"
                    XummPayloadCreated(uuid, followUrl, qr)
                }
            }
        }

    suspend fun cancelPayload(uuid: String): Boolean = withContext(Dispatchers.IO) {
        runCatching {
            val request = requestBuilder("/payload/$uuid").delete().build()
            // A thrown exception, such as a network failure, gives false just as a non-success
            // reply does, so callers cannot tell the two apart.
            http.newCall(request).execute().use { resp -> resp.isSuccessful }
        }.getOrDefault(false)
    }

    /** @return the payload status, or a failure when the request fails or the response is unusable. */
    suspend fun getPayloadStatus(uuid: String): Result<XummPayloadStatus> = withContext(Dispatchers.IO) {
        runCatching {
            val request = requestBuilder("/payload/$uuid").get().build()
            http.newCall(request).execute().use { resp ->
                val raw = resp.body?.string().orEmpty()
                val obj = runCatching { JsonParser.parseString(raw).asJsonObject }.getOrNull()
                if (obj == null || !resp.isSuccessful || obj.has("error")) {
                    error("Xaman payload status failed (${resp.code}): ${raw.take(300)}")
                }
                val meta = obj.getAsJsonObject("meta")
                val response = obj.getAsJsonObject("response")
                // Missing meta flags default to false, and explicit JSON nulls in the response are
                // mapped to Kotlin null, since asString on a JsonNull would throw.
                XummPayloadStatus(
                    exists = meta?.get("exists")?.asBoolean ?: false,
                    resolved = meta?.get("resolved")?.asBoolean ?: false,
                    signed = meta?.get("signed")?.asBoolean ?: false,
                    cancelled = meta?.get("cancelled")?.asBoolean ?: false,
                    expired = meta?.get("expired")?.asBoolean ?: false,
                    txid = response?.get("txid")?.takeUnless { it.isJsonNull }?.asString,
                    dispatchedResult = response?.get("dispatched_result")?.takeUnless { it.isJsonNull }?.asString
                )
            }
        }
    }

    /** Poll [getPayloadStatus] until the payload resolves or [timeoutMs] elapses. */
    suspend fun waitForResolution(
        uuid: String,
        intervalMs: Long = 1200,
        timeoutMs: Long = 180_000
    ): XummPayloadStatus {
        val deadline = System.currentTimeMillis() + timeoutMs
        // The deadline is checked only before each request, so a poll that starts just before the
        // deadline can finish after it.
        while (System.currentTimeMillis() < deadline) {
            // A failed fetch is treated like an unresolved payload, and polling goes on. With the
            // defaults of 180000 and 1200 ms, there are at most about 150 polls, not counting
            // request time.
            val status = getPayloadStatus(uuid).getOrNull()
            if (status != null && status.resolved) return status
            delay(intervalMs)
        }
        // On timeout, the status reports expired as true and exists as true without asking the
        // server, and dispatchedResult is set to timeout.
        return XummPayloadStatus(exists = true, resolved = false, signed = false, cancelled = false, expired = true, txid = null, dispatchedResult = "timeout")
    }
}
