package com.syrinix.bearcosuite.fire.net

import com.google.gson.JsonParser
import com.syrinix.bearcosuite.fire.model.FireToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * On-device client for the Salt token index.
 */
class IndexFireClient {

    private val http = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build()

    companion object {
        private const val BASE         = "https://salt.tokenindex.example/v1"
        private const val USER_AGENT   = "BearCoSuite-Android/1.0 (+https://tokenindex.example)"
        private const val PAGE_SIZE    = 100

        /** Max pages to fetch for the full index. */
        private const val ALL_MAX_PAGES = 25
        private const val ALL_PAGE_SIZE = 200  // page size for the full index

        /** Cache lifetime — 3 minutes. */
        private const val ALL_TTL_MS   = 3 * 60 * 1000L

        // Shared by every instance. The two fields are written separately, so a reader may briefly
        // see a new list with the old timestamp.
        @Volatile private var allCache:   List<FireToken>? = null
        @Volatile private var allCacheAt: Long = 0L
    }

    /**
     * Fetches up to `pages` × PAGE_SIZE tokens from Salt, sorted by 24h volume descending.
     * Stops at the first failed, empty or short page and returns what was collected.
     */
    suspend fun fetchTokens(pages: Int = 3): List<FireToken> = withContext(Dispatchers.IO) {
        val collected = mutableListOf<FireToken>()
        for (page in 0 until pages) {
            // Page 2 requests start=200.
            val url = "$BASE/tokens?start=${page * PAGE_SIZE}&limit=$PAGE_SIZE&sort=vol24hxrp&order=desc"
            val batch = fetchPage(url)
            if (batch.isEmpty()) break
            collected.addAll(batch)
            // A short page marks the end of the index, which saves one empty request.
            if (batch.size < PAGE_SIZE) break
            if (page + 1 < pages) delay(150)
        }
        collected
    }

    /**
     * Full index: fetches up to [ALL_MAX_PAGES] pages of [ALL_PAGE_SIZE] tokens sorted by
     * volume desc. A non-empty result is cached for [ALL_TTL_MS].
     */
    suspend fun fetchAll(forceRefresh: Boolean = false): List<FireToken> =
        withContext(Dispatchers.IO) {
            val now = System.currentTimeMillis()
            if (!forceRefresh) {
                // An empty cached list is never served. Entries expire after 180000 ms.
                allCache?.let { cached ->
                    if (now - allCacheAt <= ALL_TTL_MS && cached.isNotEmpty()) return@withContext cached
                }
            }
            val collected = mutableListOf<FireToken>()
            for (page in 0 until ALL_MAX_PAGES) {
                // Page 3 requests start=600. At most 25 × 200 = 5000 tokens are fetched.
                val url = "$BASE/tokens?start=${page * ALL_PAGE_SIZE}" +
                    "&limit=$ALL_PAGE_SIZE&sort=vol24hxrp&order=desc"
                val batch = fetchPage(url)
                if (batch.isEmpty()) break
                collected.addAll(batch)
                if (batch.size < ALL_PAGE_SIZE) break
                delay(100)
            }
            // A failed or empty fetch leaves the previous cache in place.
            if (collected.isNotEmpty()) {
                allCache   = collected
                allCacheAt = System.currentTimeMillis()
            }
            collected
        }

    /** Find an exact-name (or currency-code) match within the first [maxPages] pages. */
    suspend fun findToken(bareName: String, maxPages: Int = 30): FireToken? {
        // "$Fuzzy" and "Fuzzy" match, because both sides drop a leading "$".
        val needle = bareName.removePrefix("$")
        // Nothing is cached here. The default scans up to 30 × 100 = 3000 tokens per call.
        return fetchTokens(pages = maxPages).firstOrNull {
            it.name.removePrefix("$").equals(needle, ignoreCase = true) ||
            it.currency.equals(needle, ignoreCase = true)
        }
    }

    /** Fetches one page of tokens; returns an empty list on any failure. */
    private fun fetchPage(url: String): List<FireToken> {
        val req = Request.Builder()
            .url(url)
            .header("User-Agent", USER_AGENT)
            .header("Accept", "application/json")
            .build()
        return try {
            http.newCall(req).execute().use { resp ->
                if (!resp.isSuccessful) return emptyList()
                val body = resp.body?.string() ?: ""
                val root = runCatching { JsonParser.parseString(body) }.getOrNull()
                    ?: return emptyList()
                val arr = root.takeIf { it.isJsonObject }?.asJsonObject
                    ?.get("tokens")?.takeIf { it.isJsonArray }?.asJsonArray
                    ?: return emptyList()
                // A malformed entry is dropped alone and the rest of the page is kept.
                arr.mapNotNull { el ->
                    if (!el.isJsonObject) null
                    else runCatching { FireToken.fromJson(el.asJsonObject) }.getOrNull()
                }
            }
        } catch (e: Exception) {
            emptyList()
        }
    }
}
