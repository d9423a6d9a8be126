package com.syrinix.bearcosuite.dca

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syrinix.bearcosuite.dca.model.Trade
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Per-account trade logs persisted to app-internal storage. One JSON file per account as
 * a list of `Trade` objects, written with a debounce on a single background thread so a
 * burst of changes collapses into one disk write. Storage failures are swallowed.
 */
object TradeLogStore {
    private var dir: File? = null
    private val gson = Gson()
    /**
     * One thread runs writes and deletes for every account in submission order.
     */
    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "trade-log-writer").apply { isDaemon = true } }
    private val pending = ConcurrentHashMap<String, List<Trade>>()
    /**
     * Holds accounts with a write task queued, so each account has at most one task waiting.
     */
    private val scheduled = ConcurrentHashMap.newKeySet<String>()

    fun init(context: Context) {
        dir = File(context.applicationContext.filesDir, "trade_logs").apply { mkdirs() }
    }

    private fun fileFor(accountId: String): File? =
        dir?.let { File(it, "${accountId.replace(Regex("[^A-Za-z0-9_-]"), "_")}.json") }

    /** Last-written trades; an entry must have a token and a status to be kept. */
    fun load(accountId: String): List<Trade> {
        val file = fileFor(accountId) ?: return emptyList()
        if (!file.exists()) return emptyList()
        return runCatching {
            val type = object : TypeToken<List<Trade>>() {}.type
            gson.fromJson<List<Trade>>(file.readText(), type)
                .orEmpty()
                .filter { it.token != null && it.status != null }
        }.getOrDefault(emptyList())
    }

    /** Queues a write of [trades] for [accountId]; bursts collapse into one disk write. */
    fun save(accountId: String, trades: List<Trade>) {
        // Saves made before init are dropped.
        if (dir == null) return
        pending[accountId] = trades
        if (!scheduled.add(accountId)) return // a write for this account is already queued
        executor.execute {
            try {
                // Saves arriving during this 400 ms only replace pending, so only the newest list
                // is written.
                Thread.sleep(400) // let the burst settle
            } catch (e: Throwable) {
            }
            // This is cleared before taking pending, so a later save schedules a new write instead
            // of being lost.
            scheduled.remove(accountId)
            val latest = pending.remove(accountId) ?: return@execute
            write(accountId, latest)
        }
    }

    /** Drops an account's stored trade log — both the file and any write still pending
     *  for it. The delete runs on the same single-thread executor as [save]. */
    fun delete(accountId: String) {
        // A queued save task then finds nothing pending and skips its write before this delete
        // runs.
        pending.remove(accountId)
        executor.execute {
            try {
                fileFor(accountId)?.delete()
            } catch (e: Throwable) {
            }
        }
    }

    private fun write(accountId: String, trades: List<Trade>) {
        val file = fileFor(accountId) ?: return
        try {
            val tmp = File(file.parentFile, file.name + ".tmp")
            tmp.writeText(gson.toJson(trades))
            if (!tmp.renameTo(file)) { // swap in the temp file so a crash mid-write can't truncate the log
                file.delete()
                tmp.renameTo(file)
            }
        } catch (e: Throwable) {
        }
    }
}
