package com.syrinix.bearcosuite.nft.net

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrinix.bearcosuite.net.BearcoRpc
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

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
                               val pending: Int = 0) {
        /** The listing stopped at [MAX_LIST], so the wallet may hold more than can be browsed. */
        val totalCapped: Boolean get() = total >= MAX_LIST
    }

    /** The most NFTs one listing walks. */
    const val MAX_LIST = 2000

    // Listings by owner, and resolved tiles by upper-case NFTokenID, for this run of the app.
    private val lists = ConcurrentHashMap<String, List<NftItem>>()
    private val items = ConcurrentHashMap<String, NftItem>()

    /** Tile fetches still running, by NFTokenID; also the lock around itself. */
    val inflight = HashMap<String, Deferred<NftItem>>()
    private val tileScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val http = OkHttpClient.Builder().callTimeout(10L, TimeUnit.SECONDS).build()

    /** Where an ipfs:// link is read from, in the order tried. */
    private val IPFS_GATEWAYS = listOf("https://ipfs.io/ipfs/", "https://cloudflare-ipfs.com/ipfs/")

    /** The stored listing of [address] with its from-cache flag, or null when none is stored. */
    fun listPeek(address: String): Pair<List<NftItem>, Boolean>? = lists[address]?.let { it to true }

    /**
     * Walks [address]'s account_nfts pages (up to [MAX_LIST] NFTs) on one node and stores the
     * listing. A ledger error throws, with "Account not activated" for an unfunded address.
     */
    suspend fun walkAndStore(address: String): Triple<String, List<NftItem>, Boolean> {
        val session = BearcoRpc.session()
        val out = ArrayList<NftItem>()
        var marker: JsonElement? = null
        do {
            val r = session.call("account_nfts", JsonObject().apply {
                addProperty("account", address)
                addProperty("ledger_index", "validated")
                addProperty("limit", 400)
                marker?.let { add("marker", it) }
            })
            r.get("error")?.takeIf { it.isJsonPrimitive }?.asString?.let { err ->
                throw IllegalStateException(if (err == "actNotFound") "Account not activated"
                    else r.get("error_message")?.takeIf { it.isJsonPrimitive }?.asString ?: err)
            }
            r.getAsJsonArray("account_nfts")?.forEach { if (it.isJsonObject) out += itemOf(it.asJsonObject) }
            marker = r.get("marker")?.takeIf { !it.isJsonNull }
        } while (marker != null && out.size < MAX_LIST)
        val list = out.take(MAX_LIST)
        lists[address] = list
        return Triple(address, list, false)
    }

    /** One account_nfts entry as an item; missing fields read as "" or 0. */
    private fun itemOf(o: JsonObject): NftItem {
        fun s(k: String) = o.get(k)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
        fun n(k: String) = o.get(k)?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L
        return NftItem(nftId = s("NFTokenID"), issuer = s("Issuer"), taxon = n("NFTokenTaxon"),
            serial = n("nft_serial"), uri = decodeUri(s("URI")))
    }

    /**
     * Resolved tiles of a page from the salt NFT index, keyed by upper-case NFTokenID. No salt
     * NFT index is named in the app, so it has none: the tiles are resolved from the ledger's URIs.
     */
    suspend fun saltPage(address: String, size: Int, offset: Int): Map<String, NftItem> = emptyMap()

    /** A wallet's first [limit] NFTs from the salt NFT index; null (none named), so the ledger is read. */
    suspend fun fromSalt(address: String, name: String, limit: Int): WalletNfts? = null

    /** The locally cached tile of [nftId], if one was resolved. */
    fun itemPeek(nftId: String): NftItem? = items[nftId.uppercase()]

    fun itemPut(item: NftItem) {
        items[item.nftId.uppercase()] = item
    }

    /** The background fetch of [item]'s tile, joining one already running for the same NFT. */
    fun startTile(item: NftItem, salt: NftItem?): Deferred<NftItem> {
        val d = synchronized(inflight) {
            inflight[item.nftId] ?: tileScope.async(start = CoroutineStart.LAZY) { resolveTile(salt, item) }
                .also { inflight[item.nftId] = it }
        }
        d.start()
        return d
    }

    /** The hex URI field of an NFT as text; anything that isn't hex is returned as it is. */
    fun decodeUri(hex: String): String {
        if (hex.length % 2 != 0 || !hex.all { it in '0'..'9' || it.uppercaseChar() in 'A'..'F' }) return hex
        return String(ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }, Charsets.UTF_8)
    }

    /** The https links a URI can be read from: ipfs:// through the gateways, http(s) as it is. */
    private fun links(uri: String): List<String> = when {
        uri.startsWith("ipfs://") -> uri.removePrefix("ipfs://").removePrefix("ipfs/").let { cid -> IPFS_GATEWAYS.map { it + cid } }
        uri.startsWith("https://") || uri.startsWith("http://") -> listOf(uri)
        else -> emptyList()
    }

    /**
     * Reads [item]'s metadata from its URI: its name, and its image as links to load the art from.
     * A URI that is itself an image is the art. When nothing can be read, the error says so.
     */
    suspend fun resolve(item: NftItem): NftItem = withContext(Dispatchers.IO) {
        val from = links(item.uri)
        if (from.isEmpty()) return@withContext item
        for (url in from) {
            val read = runCatching {
                http.newCall(Request.Builder().url(url).build()).execute().use { resp ->
                    if (!resp.isSuccessful) return@use null
                    if (resp.body?.contentType()?.type == "image") return@use item.copy(image = url, imageUrl = url, imageUrls = from)
                    val meta = JsonParser.parseString(resp.body?.string().orEmpty()).asJsonObject
                    fun s(k: String) = meta.get(k)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
                    val art = links(s("image").ifEmpty { s("image_url") })
                    item.copy(name = s("name"), image = art.firstOrNull(), imageUrl = art.firstOrNull().orEmpty(), imageUrls = art)
                }
            }.getOrNull()
            if (read != null) return@withContext read
        }
        item.copy(error = "Couldn't read its metadata")
    }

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
