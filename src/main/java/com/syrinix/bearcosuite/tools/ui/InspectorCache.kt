/*
 * Keeps two separate address-keyed caches, one for wallet snapshots with save time and USD rate,
 * one for transaction items with their page. Each accessor is synchronized on the object, so calls
 * from several threads never interleave map updates.
 */
package com.syrinix.bearcosuite.tools.ui

import com.syrinix.bearcosuite.tools.net.RecentTxClient
import java.math.BigDecimal

/**
 * A tiny LRU of recent address lookups, keyed by address: the inspected wallet
 * and the recent transactions page.
 */
internal object InspectorCache {

    private const val MAX = 12

    internal class Saved(
        val savedAt: Long,
        val wallet: InspectedWallet,
        val usdPerXrp: BigDecimal?,
    )

    /**
     * The third argument true sets access order, so each get or put counts as a use and
     * removeEldestEntry drops the least recently used address once a thirteenth arrives.
     */
    private val wallets = object : LinkedHashMap<String, Saved>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Saved>?) = size > MAX
    }
    private val txs = object : LinkedHashMap<String, Pair<List<RecentTxClient.TxItem>, RecentTxClient.Page?>>(16, 0.75f, true) {
        override fun removeEldestEntry(
            eldest: MutableMap.MutableEntry<String, Pair<List<RecentTxClient.TxItem>, RecentTxClient.Page?>>?,
        ) = size > MAX
    }

    @Synchronized fun wallet(address: String): Saved? = wallets[address]
    /**
     * Entries never expire by time; only the size limit evicts them.
     */
    @Synchronized fun putWallet(address: String, w: InspectedWallet, usd: BigDecimal?) {
        wallets[address] = Saved(System.currentTimeMillis(), w, usd)
    }
    @Synchronized fun tx(address: String): Pair<List<RecentTxClient.TxItem>, RecentTxClient.Page?>? = txs[address]
    @Synchronized fun putTx(address: String, items: List<RecentTxClient.TxItem>, page: RecentTxClient.Page?) {
        txs[address] = items to page
    }
}
