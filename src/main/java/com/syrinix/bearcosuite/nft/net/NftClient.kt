package com.syrinix.bearcosuite.nft.net

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Loads pages of an owner's NFT collection, combining the cached listing, locally cached tiles and
 * background tile fetches.
 */
internal object NftClient {

    // --- Data types ---
    /** One page of an owner's NFT collection. [error] is null on success, a reason otherwise. */
    internal class NftPage(val address: String, val offset: Int, val items: List<NftItem> = emptyList(),
                               val total: Int = 0, val fromCache: Boolean = false, val error: String? = null,
                               /** Items still loading in the background. */
                               val pending: Int = 0)

    internal suspend fun fetchNftPage(address: String, offset: Int, pageSize: Int): NftPage = withContext(Dispatchers.IO) {
        /**
         * Page size is held to 1..10, so a request for 0 gets 1 item and one for 50 gets 10.
         */
        val size = pageSize.coerceIn(1, 10)
        val cached = listPeek(address)               // cached listing, if any
        coroutineScope {
            // Salt lookup runs in the background only when there is no cached listing.
            val broker: Deferred<Map<String, NftItem>>? =
                if (cached != null) null else async { saltPage(address, size, offset) }
            val (_, items, fromCache) = try {
                if (cached != null) Triple(address, cached.first, cached.second)
                else walkAndStore(address)
            } catch (e: kotlinx.coroutines.CancellationException) {
                // Rethrown before the general catch so cancellation propagates instead of becoming
                // an error page.
                throw e
            } catch (e: Exception) {
                // Never leave the salt lookup running after the listing errors out.
                broker?.cancel()
                return@coroutineScope NftPage(address, offset, error = e.message ?: e.javaClass.simpleName)
            }
            // A negative offset reads from 0; an offset past the end yields an empty page. With 12
            // items and offset 20, start is 12.
            val start = offset.coerceIn(0, items.size)
            val page = items.subList(start, minOf(items.size, start + size))
            if (page.isEmpty()) {
                broker?.cancel()
                return@coroutineScope NftPage(address, start, emptyList(), items.size, fromCache)
            }

            // Local peek per tile: tiles already cached need no salt lookup or fetch.
            val hits = page.map { itemPeek(it.nftId) }
            val tiles: Map<String, NftItem>
            if (hits.all { it != null }) {
                broker?.cancel()
                tiles = emptyMap()
            } else if (broker != null) {
                tiles = broker.await()
            } else {
                // A cached listing started no background lookup, so it runs here with the clamped
                // start.
                tiles = saltPage(address, size, start)
            }

            // Misses start a background tile fetch; hits need none.
            val fallbacks = page.mapIndexed { i, item ->
                if (hits[i] != null) null else startTile(item, tiles[item.nftId.uppercase()])
            }
            // All misses share one deadline of about a second; whatever misses it is shown as still loading.
            val deadline = android.os.SystemClock.elapsedRealtime() + 1_000L
            val cards = page.mapIndexed { i, item ->
                hits[i] ?: run {
                    // Held to at least 1 ms so a late miss still gets one wait on its fetch.
                    val remaining = maxOf(deadline - android.os.SystemClock.elapsedRealtime(), 1L)
                    // Non-null here because a fetch was started for every miss.
                    withTimeoutOrNull(remaining) { fallbacks[i]!!.await() }
                        ?: item.copy(error = "Still loading - filling in shortly")
                }
            }
            // Counts by the placeholder prefix, so it must match the message set above.
            val pending = cards.count { it.error.startsWith("Still loading") }
            NftPage(address, start, cards, items.size, fromCache, pending = pending)
        }
    }

}
