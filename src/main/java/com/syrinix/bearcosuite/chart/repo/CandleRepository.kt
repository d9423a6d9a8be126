package com.syrinix.bearcosuite.chart.repo

import com.syrinix.bearcosuite.chart.model.CandleSeries
import com.syrinix.bearcosuite.chart.model.CandleSource
import com.syrinix.bearcosuite.chart.model.Interval
import com.syrinix.bearcosuite.chart.net.CandleClient
import com.syrinix.bearcosuite.dca.model.Token
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.LinkedHashMap

/**
 * In-memory candle cache: holds a handful of (token, interval, source)
 * series, evicting the least recently used once full.
 *
 * If the upstream request fails, [load] falls back to the most recent
 * series for that key regardless of age (stale-but-present beats empty);
 * it returns null only when nothing was cached for that key.
 */
object CandleRepository {

    private data class Key(
        val currency: String,
        val issuer: String,
        val interval: Interval,
        val source: CandleSource,
    )

    private data class Entry(val series: CandleSeries, val expiresAt: Long)

    private const val MAX_ENTRIES = 48

    private val client = CandleClient()
    private val mutex = Mutex()

    /**
     * Access order is on, so every get moves the key to the newest end. Reads therefore change the
     * map and also go through the mutex. At most 48 entries are kept.
     */
    private val cache = object : LinkedHashMap<Key, Entry>(MAX_ENTRIES, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Key, Entry>?): Boolean =
            size > MAX_ENTRIES
    }

    suspend fun load(
        token: Token,
        interval: Interval,
        source: CandleSource = CandleSource.DEFAULT,
        force: Boolean = false,
    ): CandleSeries? {
        // Currency is uppercased so case variants share one entry; issuer is used as given.
        val key = Key(token.currency.uppercase(), token.issuer, interval, source)

        // Force skips only the fresh-cache check. A failed fetch still falls back to the cached
        // series.
        if (!force) {
            val cached = mutex.withLock { cache[key] }
            if (cached != null && cached.expiresAt > System.currentTimeMillis()) {
                return cached.series
            }
        }

        // Fetching happens outside the lock so a slow request doesn't block other keys. Concurrent
        // misses may both fetch, and the last write wins.
        val fresh = client.fetch(token, interval, source = source)
        if (fresh != null) {
            mutex.withLock {
                cache[key] = Entry(fresh, System.currentTimeMillis() + interval.cacheTtlMs)
            }
            return fresh
        }

        // Fall back to whatever was cached, even if expired — stale beats empty.
        return mutex.withLock { cache[key]?.series }
    }

    /** Clear the cache. */
    fun clear() {
        runBlocking { mutex.withLock { cache.clear() } }
    }
}
