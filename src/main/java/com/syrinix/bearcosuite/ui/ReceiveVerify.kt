package com.syrinix.bearcosuite.ui

import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.tools.net.RecentTxClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Verification state for an incoming payment shown on the Receive surface.
 *
 * Flow for one payment to one destination:
 *   1. begin()  — start the emission window and a recent-tx lookup for a
 *      baseline of earlier transactions.
 *   2. landed()  — after the minimum window has elapsed, re-read recent-tx for
 *      the given hash and move the run to LANDED with ledger/validation time.
 *   3. failed()  — move the run to FAILED with a reason, then clear it.
 *
 * Observers read [run]; every state change is published through it.
 */
object ReceiveVerify {
    const val TRAVEL_MS = 6500
    private const val WINDOW_AFTER_MS = 1000L
    private const val MIN_WINDOW_MS = 1500L
    private const val LOOKUP_MS = 3000L
    private const val LINGER_MS = 1400L
    private const val FAIL_LINGER_MS = 2600L

    enum class Phase { SNAKE, WINDOW, LANDED, FAILED }

    class Run(
        val id: Long,
        val destination: String,
        val amountLabel: String,
        val senderLabel: String,
        val phase: Phase,
        val prior: List<RecentTxClient.TxItem>? = null,   // baseline, null until the lookup finishes
        val ledger: Long? = null,                         // confirmed ledger once landed
        val validatedAt: Long? = null,
        val failure: String = "",
    ) { fun with(
        phase: Phase = this.phase,
        prior: List<RecentTxClient.TxItem>? = this.prior,
        ledger: Long? = this.ledger,
        validatedAt: Long? = this.validatedAt,
        failure: String = this.failure,
    ) = Run(id, destination, amountLabel, senderLabel, phase, prior, ledger, validatedAt, failure) }

    private val _run = MutableStateFlow<Run?>(null)
    val run: StateFlow<Run?> = _run

    private var timer: Job? = null
    private var priorJob: Job? = null
    private var startedAt = 0L
    private var seq = 0L

    /**
     * Begin verification for one payment. Starts the emission window and fires
     * the baseline lookup (bounded by LOOKUP_MS — a slow/failed lookup just
     * leaves prior empty, it does NOT abort).
     */
    fun begin(destination: String, amountLabel: String, senderLabel: String): Long {
        // A new payment replaces any earlier run and its pending jobs.
        timer?.cancel(); priorJob?.cancel()
        val my = ++seq
        startedAt = System.currentTimeMillis()
        _run.value = Run(my, destination, "+$amountLabel", senderLabel, Phase.SNAKE)
        // The id check stops a timer from an older run touching a newer one; only SNAKE moves to
        // WINDOW.
        timer = AppState.appScope.launch { delay(WINDOW_AFTER_MS); _run.value?.takeIf { it.id == my && it.phase == Phase.SNAKE }?.let { _run.value = it.with(phase = Phase.WINDOW) } }
        priorJob = AppState.appScope.launch {
            val baseline = withTimeoutOrNull(LOOKUP_MS) {
                // Cancellation is rethrown so the timeout and cancel() still stop the lookup; any
                // other error becomes null, leaving an empty baseline.
                try { RecentTxClient.first(destination, 6).items } catch (e: CancellationException) { throw e } catch (_: Exception) { null }
            } ?: emptyList()
            // Drops a result that arrives after a newer begin(); keeps at most two baseline items.
            _run.value?.takeIf { it.id == my }?.let { _run.value = it.with(prior = baseline.take(2)) }
        }
        return my
    }

    /**
     * The payment for [id] arrived: look up [txHash] in recent-tx, wait until the
     * minimum window has elapsed, then mark the run LANDED and clear it after
     * LINGER_MS.
     */
    fun landed(id: Long, txHash: String?, destination: String) {
        // Calls for a stale or cleared id are ignored.
        _run.value?.takeIf { it.id == id } ?: return
        timer?.cancel()
        timer = AppState.appScope.launch {
            var found: List<RecentTxClient.TxItem>? = null
            val matched = txHash?.let { withTimeoutOrNull(LOOKUP_MS) {
                try { RecentTxClient.first(destination, 6).also { found = it.items }.items.firstOrNull { t -> t.hash.equals(txHash, ignoreCase = true) } }
                catch (e: CancellationException) { throw e } catch (_: Exception) { null }
            } }
            // Keep the run visible for at least the emission window plus the minimum window.
            val remaining = WINDOW_AFTER_MS + MIN_WINDOW_MS - (System.currentTimeMillis() - startedAt)
            // Enforces 2500 ms from begin(); at 900 ms elapsed this waits 1600 ms, and at 2500 ms
            // or more it does not wait.
            if (remaining > 0) delay(remaining)
            val live = _run.value?.takeIf { it.id == id } ?: return@launch
            // Stops a late baseline lookup from overwriting prior after the run has LANDED.
            priorJob?.cancel()
            // Prefers the fresh lookup minus the landed hash, then the earlier baseline, then an
            // empty list.
            val newOne = found?.filter { !it.hash.equals(txHash, ignoreCase = true) }?.take(2) ?: live.prior ?: emptyList()
            _run.value = live.with(phase = Phase.LANDED, prior = newOne, ledger = matched?.ledger,
                validatedAt = matched?.timeMs ?: System.currentTimeMillis())
            delay(LINGER_MS)
            // Clears only if no newer run has replaced this one.
            _run.value?.let { if (it.id == id) _run.value = null }
        }
    }

    /** Mark run [id] as FAILED with [why], then clear it after FAIL_LINGER_MS. */
    fun failed(id: Long, why: String) {
        val cur = _run.value?.takeIf { it.id == id } ?: return
        // Stops a pending landed() job from moving this run to LANDED.
        timer?.cancel()
        _run.value = cur.with(phase = Phase.FAILED, failure = why)
        timer = AppState.appScope.launch { delay(FAIL_LINGER_MS); _run.value?.let { if (it.id == id) _run.value = null } }
    }

    /** Cancel any in-flight work and clear the run. */
    fun dismiss() { timer?.cancel(); priorJob?.cancel(); _run.value = null }
}
