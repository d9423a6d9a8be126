package com.syrinix.bearcosuite.chart.repo

import com.syrinix.bearcosuite.chart.model.ChartRange
import com.syrinix.bearcosuite.chart.model.PriceHistory
import com.syrinix.bearcosuite.chart.net.PriceHistoryClient
import com.syrinix.bearcosuite.dca.model.Token
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * In-memory cache of price history per token and range.
 *
 * Cache TTL is per-range ([ChartRange.cacheTtlMs]).
 */
object PriceHistoryRepository {

    private data class Key(val currency: String, val issuer: String, val range: ChartRange)
    private data class Entry(val history: PriceHistory, val expiresAt: Long)

    private val client = PriceHistoryClient()
    private val mutex = Mutex()

    // Simple LRU so memory stays bounded.
    private val cache = object : LinkedHashMap<Key, Entry>(32, 0.75f, true) {
        /**
         * Access order means reads refresh recency. The 33rd insert evicts the least recently read
         * entry.
         */
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Key, Entry>?): Boolean =
            size > MAX_ENTRIES
    }

    suspend fun load(token: Token, range: ChartRange, force: Boolean = false): PriceHistory? {
        // Currency is uppercased so case variants share one entry.
        val key = Key(token.currency.uppercase(), token.issuer, range)
        if (!force) {
            mutex.withLock {
                // Expired entries stay in the map so a failed fetch can still return them.
                cache[key]?.takeIf { it.expiresAt > System.currentTimeMillis() }?.let {
                    return it.history
                }
            }
        }
        // Fetch runs outside the lock so a slow request never blocks other loads. Two concurrent
        // misses may both fetch, and the later write wins.
        val fresh = client.fetch(token, range)
        if (fresh != null) {
            mutex.withLock {
                cache[key] = Entry(fresh, System.currentTimeMillis() + range.cacheTtlMs)
            }
            return fresh
        }
        // Fetch failed — fall back to last cached copy if we have one, even if stale.
        return mutex.withLock { cache[key]?.history }
    }

    private const val MAX_ENTRIES = 32
}
