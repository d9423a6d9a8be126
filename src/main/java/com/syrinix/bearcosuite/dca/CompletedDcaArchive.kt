package com.syrinix.bearcosuite.dca

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syrinix.bearcosuite.dca.model.DcaJob
import com.syrinix.bearcosuite.dca.model.Trade
import java.math.BigDecimal

/**
 * History of jobs that left the active queue - either finished naturally or discarded
 * from the Interrupted list.
 *
 * Capped to the most recent [MAX] entries so prefs don't grow unbounded. When over the cap,
 * the entry with the oldest end time is dropped on insert.
 */
object CompletedDcaArchive {

    private const val PREFS = "completed_dca_archive"
    private const val KEY = "entries"
    private const val MAX = 300

    private val gson = Gson()
    private var prefs: SharedPreferences? = null
    private val entries = ArrayList<Entry>()

    data class Entry(
        val id: String,
        val accountId: String,
        val tokenName: String,
        val side: String,
        val planned: Int,
        val done: Int,
        val plannedAmount: String,   // job's total amount, trailing zeros stripped
        val spent: String,            // XRP (buy side) / token (sell side)
        val got: String,              // token (buy side) / XRP (sell side)
        val startedAt: Long,
        val endedAt: Long,
        val note: String, // job status, or the interrupted-discard note
    ) {
        // A job with zero planned chunks never counts as complete, even with nothing left to do.
        val complete: Boolean get() = planned > 0 && done >= planned
    }

    @Synchronized
    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // Clearing first means a second init reloads rather than duplicates.
        entries.clear()
        // Unreadable or mismatched JSON is swallowed, so the archive starts empty and the next
        // persist overwrites the stored value.
        prefs?.getString(KEY, null)?.let { json ->
            runCatching {
                // The TypeToken keeps the element type, which a plain List class would lose to
                // erasure.
                val type = object : TypeToken<List<Entry>>() {}.type
                gson.fromJson<List<Entry>>(json, type)?.let { entries.addAll(it) }
            }
        }
    }

    /**
     * Returns a sorted copy, newest end time first, so insertion order in entries does not matter.
     */
    @Synchronized fun all(): List<Entry> = entries.sortedByDescending { it.endedAt }
    @Synchronized fun clear() { entries.clear(); persist() }

    /** Remove one entry by id. */
    @Synchronized
    fun remove(id: String) {
        if (entries.removeAll { it.id == id }) persist()
    }

    /**
     * Record a job that just finished naturally. Collects execution totals from the successful
     * trades of this job. On the buy side `spent` is the summed `xrpValue` and `got` the summed
     * `amount`; on the sell side it is the other way round.
     */
    @Synchronized
    fun record(accountId: String, job: DcaJob, trades: List<Trade>) {
        // Only this job's successful trades count. For example, buy trades with amount 10 and 5
        // and xrpValue 2 and 1 give spent "3" and got "15".
        val mine = trades.filter { it.jobId == job.id && it.status == "success" }
        val isBuy = job.side == "buy"
        val amountTotal = mine.fold(BigDecimal.ZERO) { acc, t -> acc + t.amount }
        val xrpValueTotal = mine.fold(BigDecimal.ZERO) { acc, t -> acc + t.xrpValue }
        put(
            Entry(
                id = job.id,
                accountId = accountId,
                tokenName = job.token.name,
                side = job.side,
                planned = job.chunks,
                done = job.current.coerceAtMost(job.chunks),
                plannedAmount = job.totalAmount.stripTrailingZeros().toPlainString(),
                spent = (if (isBuy) xrpValueTotal else amountTotal).stripTrailingZeros().toPlainString(),
                got = (if (isBuy) amountTotal else xrpValueTotal).stripTrailingZeros().toPlainString(),
                startedAt = job.startedAtMillis,
                endedAt = System.currentTimeMillis(),
                note = job.status,
            )
        )
    }

    /** Record an interrupted job the user explicitly discarded. No execution data, just metadata. */
    @Synchronized
    fun recordInterrupted(e: InterruptedDca.Entry) {
        put(
            Entry(
                id = e.id,
                accountId = e.accountId,
                tokenName = e.token.name,
                side = e.side,
                planned = e.chunks,
                done = e.done.coerceAtMost(e.chunks),
                plannedAmount = e.totalAmount.stripTrailingZeros().toPlainString(),
                spent = "",
                got = "",
                startedAt = e.savedAt,
                endedAt = System.currentTimeMillis(),
                note = "Interrupted (app was closed) and discarded",
            )
        )
    }

    private fun put(e: Entry) {
        // Same id replaces rather than appends (idempotent if recorded twice).
        entries.removeAll { it.id == e.id }
        entries.add(e)
        // Trim the entry with the oldest end time while over the cap.
        while (entries.size > MAX) entries.remove(entries.minByOrNull { it.endedAt })
        persist()
    }

    private fun persist() {
        // Until init sets prefs, changes stay in memory only and are lost on restart.
        prefs?.edit()?.putString(KEY, gson.toJson(entries))?.apply()
    }
}
