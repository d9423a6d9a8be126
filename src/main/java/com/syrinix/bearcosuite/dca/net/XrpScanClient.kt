/*
 * Pages through XRPSCAN's token list in descending score order and keeps tokens whose code matches
 * a $SYMBOL query. Each match becomes a Hit carrying a rank bucket and a running arrival counter.
 * Sorting on these gives a stable result, and deduplication keeps the best-ranked earliest entry.
 * A failed request or an unparsable body ends paging, and the matches gathered so far are
 * returned.
 */
package com.syrinix.bearcosuite.dca.net

import com.google.gson.JsonParser
import com.syrinix.bearcosuite.dca.model.Token
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** Token discovery from XRPSCAN's score-ranked token directory. */
class XrpScanClient {
    private val http = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build()

    /**
     * rank is 0 for exact, 1 for prefix and 2 for contains; order is the position across all pages
     * and breaks ties within a rank.
     */
    private data class Hit(val rank: Int, val order: Int, val token: Token)

    /**
     * Resolve a $SYMBOL query against XRPSCAN's token directory, paging
     * through the score-ranked index until a short or empty page.
     * Ranking: exact code > code prefix > code contains.
     */
    suspend fun search(query: String, maxPages: Int = 20, pageSize: Int = 200): List<Token> =
        withContext(Dispatchers.IO) {
            // For example, " $solo" becomes "SOLO".
            val needle = query.trim().uppercase().removePrefix("$")
            if (needle.isEmpty()) return@withContext emptyList()
            val hits = mutableListOf<Hit>()
            var order = 0
            for (page in 0 until maxPages) {
                // For example, page 2 with pageSize 200 reads from offset 400.
                val offset = page * pageSize
                val url = "https://api.xrpscan.com/api/v1/tokens" +
                    "?limit=$pageSize&offset=$offset&sort=score&direction=desc"
                // A non-2xx reply or any exception gives null, which stops paging.
                val body = try {
                    http.newCall(Request.Builder().url(url).build()).execute().use { r ->
                        if (r.isSuccessful) r.body?.string() else null
                    }
                } catch (_: Exception) { null } ?: break
                val arr = try { JsonParser.parseString(body).asJsonArray } catch (_: Exception) { break }
                if (arr.size() == 0) break
                for (el in arr) {
                    val obj = el.asJsonObject
                    // Entries without a code or an issuer are skipped, and currency falls back to
                    // code.
                    val code = obj.get("code")?.takeIf { !it.isJsonNull }?.asString ?: continue
                    val currency = obj.get("currency")?.takeIf { !it.isJsonNull }?.asString ?: code
                    val issuer = obj.get("issuer")?.takeIf { !it.isJsonNull }?.asString ?: continue
                    val c = code.uppercase()
                    val rank = when {
                        c == needle -> 0
                        c.startsWith(needle) -> 1
                        c.contains(needle) -> 2
                        else -> continue
                    }
                    // The token name gets a "$" prefix, so code "SOLO" is stored as "$SOLO".
                    hits.add(Hit(rank, order++, Token("$$code", issuer, currency)))
                }
                // A page shorter than pageSize is taken as the last one.
                if (arr.size() < pageSize) break
            }
            // stable order: rank bucket, then API order; dedupe on {issuer,currency}
            val seen = hashSetOf<Pair<String, String>>()
            // The sort is stable, and the filter keeps only the first Hit for each issuer and
            // currency pair.
            hits.sortedWith(compareBy({ it.rank }, { it.order }))
                .filter { seen.add(it.token.issuer to it.token.currency) }
                .map { it.token }
        }
}
