package com.syrinix.bearcosuite.dca

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.service.DcaRequest
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Remembers executing DCA jobs and how many of their chunks have been placed, so the
 * remaining chunks can be picked up again later. [progress] records each placed chunk.
 *
 * Entries are kept as a JSON list in the `interrupted_dca` SharedPreferences.
 */
object InterruptedDca {

    private const val PREFS = "interrupted_dca"
    private const val KEY = "entries"

    /**
     * Example: totalAmount 10 in 3 chunks with done 1 gives remainingAmount 6.666666666666666666,
     * from 10/3 at 30 places times 2, floored to 18. chunks must be non-zero or the divide throws.
     */
    data class Entry(
        val id: String,
        val accountId: String,
        val token: Token,
        val side: String,
        val totalAmount: BigDecimal, // original order size, before any chunks filled
        val chunks: Int,
        val intervalSeconds: Double,
        val slippagePct: Double,
        val done: Int,               // chunks already placed
        val savedAt: Long,
    ) {
        /** Whole chunks not yet placed. */
        val remainingChunks: Int get() = (chunks - done).coerceAtLeast(0)

        /** The portion of [totalAmount] this entry still has to place: the remaining
         *  chunks' worth (`chunkSize * remainingChunks`), never the whole original order. */
        val remainingAmount: BigDecimal
            get() = totalAmount
                .divide(BigDecimal(chunks), 30, RoundingMode.HALF_UP)
                .multiply(BigDecimal(remainingChunks))
                .setScale(18, RoundingMode.DOWN)   // floor to 18 decimal places
                .stripTrailingZeros()
    }

    private var prefs: SharedPreferences? = null
    private val gson = Gson()
    private val entries = LinkedHashMap<String, Entry>()

    @Synchronized
    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // Clearing first lets a repeated init reload from disk instead of merging into what is
        // held.
        entries.clear()
        prefs?.getString(KEY, null)?.let { raw ->
            runCatching {
                val type = object : TypeToken<List<Entry>>() {}.type
                // If the stored list repeats an id, the last entry wins. Unparseable JSON leaves
                // the store empty.
                gson.fromJson<List<Entry>>(raw, type)?.forEach { entries[it.id] = it }
            }
        }
    }

    @Synchronized
    fun all(): List<Entry> = entries.values.filter { it.remainingChunks > 0 }.sortedBy { it.savedAt }

    @Synchronized
    fun save(request: DcaRequest) {
        if (!request.execute) return                  // only executing requests are remembered
        // Saving an id that already exists replaces it and resets done to 0.
        entries[request.id] = Entry(
            request.id, request.accountId, request.token, request.side,
            request.totalAmount, request.chunks, request.intervalSeconds,
            request.slippagePct, done = 0, savedAt = System.currentTimeMillis(),
        )
        persist()
    }

    /** Records that [done] chunks of [id] have been placed. Monotonic — a stale callback
     *  racing a newer one never un-does it. */
    @Synchronized
    fun progress(id: String, done: Int) {
        // Progress for an id never saved, such as a non-executing request, is ignored.
        val entry = entries[id] ?: return
        if (done <= entry.done) return
        entries[id] = entry.copy(done = done)
        persist()
    }

    @Synchronized
    fun remove(id: String) {
        if (entries.remove(id) != null) persist()
    }

    private fun persist() {
        runCatching {
            // This does nothing before init. apply() writes asynchronously, and failures are
            // dropped.
            prefs?.edit()?.putString(KEY, gson.toJson(entries.values.toList()))?.apply()
        }
    }
}
