package com.syrinix.bearcosuite.launches.net

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.syrinix.bearcosuite.launches.model.HistoryResponse
import com.syrinix.bearcosuite.launches.model.Launch
import com.syrinix.bearcosuite.launches.model.LaunchesResponse
import com.syrinix.bearcosuite.launches.model.TokenDetailResponse
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Launch Alerts server hookup — no accounts, no auth. Plain OkHttp + Gson; every call
 * runs on the IO dispatcher and throws IOException on HTTP errors.
 */
object LaunchAlertClient {

    /** Hosted Launch Alerts server. */
    const val BASE_URL = "https://alerts.launches.example/"

    private val http = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(25, TimeUnit.SECONDS)
        .build()
    private val gson = Gson()
    private val JSON = "application/json".toMediaType()

    private suspend fun <T> get(
        url: HttpUrl,
        type: Class<T>,
    ): T = withContext(Dispatchers.IO) {
        val req = Request.Builder()
            .url(url)
            .header("Accept", "application/json")
            .build()
        // use closes the response even when the status check throws.
        http.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) throw IOException("Launch Alerts server: HTTP ${resp.code}")
            val body = resp.body?.string().orEmpty()
            // Gson returns null for an empty body, so a missing or blank reply ends up here
            // instead of yielding null.
            gson.fromJson(body, type) ?: throw IOException("Launch Alerts server sent an empty reply")
        }
    }

    // ---- API -------------------------------------------------------------

    /**
     * Launches the server reports, keeping only valid ones and deduped by tokenKey
     * (first occurrence wins).
     */
    suspend fun launches(limit: Int = 100): List<Launch> {
        val r = get(
            url { addPathSegment("launches").addQueryParameter("limit", limit.toString()) },
            LaunchesResponse::class.java,
        )
        // Filtering runs before deduping, so an invalid entry never hides a later valid one with
        // the same tokenKey.
        return r.launches.orEmpty()
            .filter { it.isValid() }
            .distinctBy { it.tokenKey }
    }

    /**
     * One token's detail from the server. Throws on HTTP errors, including 404.
     */
    suspend fun token(issuer: String, currency: String): TokenDetailResponse =
        get(
            url { addPathSegment("tokens").addPathSegment(issuer).addPathSegment(currency) },
            TokenDetailResponse::class.java,
        )

    /**
     * Server-side price history for one token, limited to maxPoints points.
     */
    suspend fun history(issuer: String, currency: String, maxPoints: Int = 1500): HistoryResponse =
        get(
            url {
                // addPathSegment percent-encodes each value, so an issuer or currency containing a
                // slash stays one segment.
                addPathSegment("tokens").addPathSegment(issuer).addPathSegment(currency)
                    .addPathSegment("history")
                    .addQueryParameter("maxPoints", maxPoints.toString())
            },
            HistoryResponse::class.java,
        )

    /**
     * Registers this phone's FCM token with the server so it can push launch
     * alerts to this install.
     */
    suspend fun registerDevice(fcmToken: String) {
        withContext(Dispatchers.IO) {
            val body = JsonObject().apply { addProperty("fcmToken", fcmToken) }
                .toString().toRequestBody(JSON)
            // addPathSegments splits on the slash, giving two segments.
            val req = Request.Builder()
                .url(url { addPathSegments("devices/register") })
                .post(body)
                .build()
            // Only the status matters. use releases the unread body.
            http.newCall(req).execute().use { resp: Response ->
                if (!resp.isSuccessful) throw IOException("Register failed: HTTP ${resp.code}")
            }
        }
    }

    private fun url(block: HttpUrl.Builder.() -> Unit): HttpUrl {
        // BASE_URL ends with a slash, so its path has an empty last segment that OkHttp replaces
        // with the first added segment. This gives /launches, not //launches.
        val b = BASE_URL.toHttpUrl().newBuilder()
        b.block()
        return b.build()
    }
}
