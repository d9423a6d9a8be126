/*
 * Fetches a token's market stats from a remote stats endpoint on the IO dispatcher and turns the
 * JSON "token" object into a CoinCardInfo. Each outcome, including null, is memoized per
 * issuer_currency key in a shared concurrent map. fetch checks that cache first, requests only on
 * a miss or a stale entry, and then stores whatever it got.
 */
package com.syrinix.bearcosuite.dca.ui.components

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrinix.bearcosuite.dca.model.Token
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * On-demand fetch + cache for the CoinCard stats. Keyed by "issuer_currency".
 * Results are memoized in-memory for [TTL_MS].
 */
object CoinCardClient {
    private const val BASE = "https://salt.tokenstats.example/v1"
    private const val TTL_MS = 60_000L
    /**
     * Each value pairs the wall-clock millis when it was stored with the result; a stale entry
     * stays until the next fetch for that key overwrites it.
     */
    private val cache = ConcurrentHashMap<String, Pair<Long, CoinCardInfo?>>()
    private val http =
        OkHttpClient
            .Builder()
            .callTimeout(12, TimeUnit.SECONDS)
            .build()

    suspend fun fetch(token: Token): CoinCardInfo? =
        withContext(Dispatchers.IO) {

            val key = "${token.issuer}_${token.currency}"
            val cached = cache[key]
            // An entry is fresh while younger than TTL_MS: stored at 1000 ms, a read at 60999 ms
            // is a hit and a read at 61000 ms refetches.
            if (cached != null && System.currentTimeMillis() - cached.first < TTL_MS) return@withContext cached.second

            val result =
                runCatching {
                    val request = Request.Builder()
                        .url("$BASE/token/$key?skip_metrics=1")
                        .header("User-Agent", "DcaApp-Android/1.0 (+https://tokenstats.example)")
                        .header("Accept", "application/json")
                        .build()
                    // `use` closes the response. Any exception from the call, the body read, or
                    // parsing a non-object body is caught by runCatching and becomes null.
                    http.newCall(request).execute().use { resp ->
                        if (!resp.isSuccessful) return@runCatching null
                        val root =
                            JsonParser.parseString(resp.body?.string().orEmpty()).asJsonObject
                        val t = root.getAsJsonObject("token") ?: return@runCatching null

                        val exch = t.numberField("exch")
                        val usd = t.numberField("usd")
                        // Per-unit price derived from usd / exch; never from `exch` alone.
                        val priceXrp = if (exch != null && usd != null && exch > 0.0 && usd > 0.0) usd / exch else null
                        val supply = t.numberField("supply") ?: t.numberField("amount")
                        // Supply times usd is preferred: supply 100 and usd 2 give 200. Only
                        // without them is marketcap scaled by priceXrp.
                        val mcapUsd = when {
                            supply != null && usd != null -> supply * usd
                            priceXrp != null -> t.numberField("marketcap")?.let { it * priceXrp }
                            else -> null
                        }
                        // With usd 2 and exch 4, priceXrp is 0.5, so a tvl of 1000 becomes 500.
                        val tvlUsd = priceXrp?.let { p -> t.numberField("tvl")?.let { it * p } }

                        val holders = t.get("holders")
                            ?.takeUnless { it.isJsonNull }
                            ?.let { runCatching { it.asInt }.getOrNull() }

                        // A card is built if at least one stat is known.
                        if (mcapUsd != null || tvlUsd != null || holders != null) {
                            CoinCardInfo(mcapUsd, tvlUsd, holders)
                        } else {
                            null
                        }
                    }
                }.getOrNull()
            // Negative results are cached too, so a failed token isn't retried until the TTL expires.
            cache[key] = System.currentTimeMillis() to result
            result
        }

    // Accepts both JSON numbers and numeric strings; anything else yields null.
    private fun JsonObject.numberField(k: String): Double? =
        get(k)?.takeUnless { it.isJsonNull }?.let { el ->
            runCatching { el.asDouble }.getOrNull()
        }
}
