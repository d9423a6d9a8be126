package com.syrinix.bearcosuite.nft.net

import kotlin.coroutines.cancellation.CancellationException

/** Turn a streamed item into a tile state. A salt item that already carries art
 *  (or its own loading state) wins; everything else runs the full per-item
 *  resolver, and its failure becomes the item's error. The result is cached and
 *  the item is removed from the in-flight map. */
suspend fun resolveTile(salt: NftItem?, raw: NftItem): NftItem {
    try {
        val resolved: NftItem = when {
            // Art beats a loading state, and the raw item is resolved only when neither applies.
            salt != null && salt.image != null -> salt
            salt != null && salt.error.startsWith("Still loading") -> salt
            else -> runCatching { NftClient.resolve(raw) }.getOrElse {
                if (it is CancellationException) throw it
                // Only the exception's class name is kept, such as "IOException".
                raw.copy(error = it::class.java.simpleName)
            }
        }
        NftClient.itemPut(resolved)
        return resolved
    } finally {
        // Runs even when resolving or caching throws.
        synchronized(NftClient.inflight) { NftClient.inflight.remove(raw.nftId) }
    }
}
