package com.syrinix.bearcosuite.chart.net

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.syrinix.bearcosuite.dca.model.Token
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * chartd's tracker registry: a token registered here is indexed by chartd, which then serves its
 * candles. [event] says why ("open": a chart was opened, "scan": a list was scanned). Never throws.
 */
object TokenTrackClient {
    const val CHARTD_TRACK_URL = "https://charts.example/chart/v1/track"

    private val http = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    /** True when chartd accepted the token. */
    suspend fun track(token: Token, event: String): Boolean = trackAll(listOf(token), event)

    /** Registers [tokens] in one request: `{"event", "tokens": [{"currency", "issuer", "name"}]}`. */
    suspend fun trackAll(tokens: List<Token>, event: String): Boolean = withContext(Dispatchers.IO) {
        if (tokens.isEmpty()) return@withContext false
        val list = JsonArray()
        tokens.forEach { t ->
            list.add(JsonObject().apply {
                addProperty("currency", t.currency); addProperty("issuer", t.issuer); addProperty("name", t.name)
            })
        }
        val body = JsonObject().apply { addProperty("event", event); add("tokens", list) }
            .toString().toRequestBody("application/json".toMediaType())
        try {
            http.newCall(Request.Builder().url(CHARTD_TRACK_URL).post(body).build()).execute()
                .use { it.isSuccessful }
        } catch (_: Exception) {
            false
        }
    }
}
