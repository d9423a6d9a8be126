package com.syrinix.bearcosuite.dca.net

import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.fire.net.IndexFireClient
import com.syrinix.bearcosuite.launches.net.LaunchAlertClient
import com.syrinix.bearcosuite.launches.ui.LaunchFormat
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Searches for XRPL tokens across Launch Alerts, the Bearco index and xrpscan.
 * Each source is queried concurrently and results are emitted as they arrive.
 */
class TokenSearchClient(
    private val xrpScan: XrpScanClient = XrpScanClient(),
    private val index: IndexFireClient = IndexFireClient(),
) {

    /**
     * Progressive search. [onUpdate] is invoked as each source completes, with
     * everything found so far merged and ranked -- so the caller renders a
     * useful list after the fastest source and sharpens it as the rest arrive,
     * instead of blocking on the slowest. The returned value is the final state.
     *
     * Merged results are accumulated under a mutex, so concurrent sources never
     * interleave their rows.
     */
    suspend fun search(
        query: String,
        onUpdate: (TokenSearchResult) -> Unit,
    ): TokenSearchResult {
        val needle = query.trim().removePrefix("$").uppercase()
        // A blank or "$"-only query returns at once; no source is queried and onUpdate is never
        // called.
        if (needle.isEmpty()) return TokenSearchResult(emptyList(), emptyList())
        // Matched against the trimmed raw query, not needle, because addresses are case-sensitive
        // and needle has been uppercased.
        val isAddress = ADDRESS.matches(query.trim())

        return coroutineScope {
            val lock = Mutex()
            val all = mutableListOf<Raw>()
            val warnings = mutableListOf<String>()
            var seq = 0

            // Emit the current state under the lock. Every source funnels its
            // results through here, so the UI never sees a half-merged list.
            suspend fun publish(source: String, results: List<Raw>?, warning: String?) {
                val snapshot = lock.withLock {
                    if (warning != null) warnings.add("$source: $warning")
                    if (results != null) all.addAll(results)
                    // Warnings are copied so a snapshot already handed out does not change when
                    // later sources add to the list.
                    merge(all, warnings.toList())
                }
                // Called outside the lock, so a slow callback does not hold up other sources
                // waiting to publish.
                onUpdate(snapshot)
            }

            val jobs = listOf(
                // Launch Alerts feed.
                async {
                    val results = try {
                        val cutoff = System.currentTimeMillis() - NEW_LAUNCH_WINDOW_MS
                        val launches = LaunchAlertClient.launches(limit = 200)
                        launches.mapNotNull { l ->
                            val issuer = l.issuer ?: return@mapNotNull null
                            val currency = l.currency ?: return@mapNotNull null
                            val ticker = LaunchFormat.ticker(currency)
                            val rank = rankOf(isAddress, query.trim(), needle, ticker, issuer)
                                ?: return@mapNotNull null
                            // Launches first seen within the window are flagged as new.
                            val seen = l.firstSeenAt ?: l.confirmedAt
                            val isNew = seen != null && seen > cutoff
                            val detail = buildList {
                                seen?.let { add("launched ${LaunchFormat.ago(it)}") }
                                l.confirmingTxType?.let {
                                    add("via ${if (it.contains("AMM", true)) "AMM pool" else it}")
                                }
                                (l.liquidityXrp ?: l.confirmingXrpValue)
                                    ?.takeIf { it > 0 }?.let { add("${LaunchFormat.compact(it)} XRP") }
                            }.joinToString(" · ")
                            Raw(Token("$$ticker", issuer, currency), rank, SRC_LAUNCH, isNew, detail, seq++)
                        }
                    } catch (e: Exception) {
                        if (e is CancellationException) throw e
                        // A failed source still publishes, with its warning and no rows, so the
                        // caller gets an update; returning here skips the success publish.
                        publish(SRC_LAUNCH, null, e.message ?: "unreachable")
                        return@async
                    }
                    publish(SRC_LAUNCH, results, null)
                },

                // New-token index, walked across several pages.
                async {
                    val results = try {
                        val tokens = index.fetchTokens(pages = INDEX_PAGES)
                        // An empty index response is reported as a warning rather than merged as
                        // zero rows.
                        if (tokens.isEmpty()) {
                            publish(SRC_INDEX, null, "returned nothing")
                            return@async
                        }
                        tokens.mapNotNull { t ->
                            if (t.issuer.isBlank()) return@mapNotNull null
                            // Any "$" is stripped so the token name built below carries exactly
                            // one.
                            val name = t.name.removePrefix("$").ifBlank {
                                LaunchFormat.ticker(t.currency)
                            }
                            val rank =
                                rankOf(isAddress, query.trim(), needle, name, t.issuer)
                                    ?: // The self-assigned ticker vs. the decoded currency.
                                    rankOf(isAddress, query.trim(), needle,
                                        LaunchFormat.ticker(t.currency), t.issuer)
                                    ?: return@mapNotNull null
                            Raw(Token("$$name", t.issuer, t.currency), rank, SRC_INDEX, false, "", seq++)
                        }
                    } catch (e: Exception) {
                        if (e is CancellationException) throw e
                        publish(SRC_INDEX, null, e.message ?: "unreachable")
                        return@async
                    }
                    publish(SRC_INDEX, results, null)
                },

                // Global name index. Name queries only; address queries are
                // answered by the other sources.
                async {
                    // For address queries this source publishes nothing, so onUpdate fires at most
                    // twice.
                    if (isAddress) return@async
                    val results = try {
                        xrpScan.search(query).mapIndexed { i, t ->
                            Raw(t, rankOf(
                                isAddress, query.trim(), needle, t.name.removePrefix("$"), t.issuer)
                                ?: 2, SRC_XRPSCAN, false, "", i + 100000)
                        }
                    } catch (e: Exception) {
                        if (e is CancellationException) throw e
                        publish(SRC_XRPSCAN, null, e.message ?: "unreachable")
                        return@async
                    }
                    publish(SRC_XRPSCAN, results, null)
                },
            )

            // The final merge runs only after every source has published, so it matches the last
            // snapshot sent to onUpdate.
            jobs.forEach { it.await() }
            lock.withLock { merge(all, warnings.toList()) }
        }
    }

    /**
     * Dedupe by (issuer, currency) -- the only key that distinguishes two tokens
     * with the same ticker -- keep the best match across sources, and order it.
     */
    private fun merge(all: List<Raw>, warnings: List<String>): TokenSearchResult {
        val merged = all
            // Stable order within a rank: prefer the launch feed's token over the
            // index's, then fall back to arrival order.
            .sortedBy { sourcePriority(it.source) * 1_000_000 + it.order }
            .groupBy { it.token.issuer to normalizeCurrency(it.token.currency) }
            .map { (_, rows) ->
                val token = rows.first().token
                val sources = rows.map { it.source }.distinct()
                TokenHit(
                    token = token,
                    sources = sources,
                    isNewLaunch = rows.any { it.isNew },
                    note = rows.firstNotNullOfOrNull { it.note.takeIf { n -> n.isNotBlank() } } ?: "",
                ) to rows.minOf { it.rank }
            }
            .sortedWith(
                compareBy<Pair<TokenHit, Int>>({ it.second })
                    .thenBy { !it.first.isNewLaunch },
            )
            .map { it.first }
        return TokenSearchResult(merged, warnings.toList())
    }

    private fun sourcePriority(source: String) = when (source) {
        SRC_LAUNCH -> 0
        SRC_INDEX -> 1
        else -> 2
    }

    /** 40-char hex and 3-char ticker can name the same token; compare in one form. */
    private fun normalizeCurrency(c: String): String {
        val u = c.trim().uppercase()
        // Codes of three chars or fewer go through currencyToAmmHex, so a short code and its
        // 40-char hex form can land in one group.
        return if (u.length <= 3) XrplRpcClient.currencyToAmmHex(u) else u
    }

    /**
     * 0 = exact name, 1 = name prefix, 2 = contains, null = no match.
     * An address query matches only the exact issuer, at rank 0.
     */
    private fun rankOf(
        byIssuer: Boolean,
        rawNeedle: String,
        needle: String,
        name: String,
        issuer: String,
    ): Int? {
        // Case-sensitive issuer comparison against the trimmed raw query; the name arguments are
        // ignored for address queries.
        if (byIssuer) return if (issuer == rawNeedle) 0 else null
        val upper = name.uppercase()
        return when {
            upper == needle -> 0
            upper.startsWith(needle) -> 1
            upper.contains(needle) -> 2
            else -> null
        }
    }

    private data class Raw(
        val token: Token,
        val rank: Int,
        val source: String,
        val isNew: Boolean,
        val note: String,
        val order: Int,
    )

    companion object {
        const val SRC_LAUNCH = "Launch Alerts"
        const val SRC_INDEX = "Bearco index"
        const val SRC_XRPSCAN = "xrpscan"

        internal val ADDRESS = Regex("^r[1-9A-HJ-NP-Za-km-z]{24,34}$")

        /** 7 days. */
        private const val NEW_LAUNCH_WINDOW_MS = 7L * 24 * 60 * 60 * 1000

        /** Pages of the new-token index to walk per search. */
        private const val INDEX_PAGES = 15
    }
}
