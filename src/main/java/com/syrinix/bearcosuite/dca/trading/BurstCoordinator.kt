package com.syrinix.bearcosuite.dca.trading

import com.syrinix.bearcosuite.dca.crypto.XrplSigner
import java.math.BigInteger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Pools concurrent buys and sends them as one pipelined burst via [TradingEngine.submitPipelined].
 *
 * Submitters never send directly: each concurrent `submit` only enqueues a Ticket and awaits its
 * result; a short-lived "leader" coroutine drains the queue, sends one pipelined burst, and
 * completes every waiter. Only the queue handling is under the mutex — the network I/O is
 * outside it.
 */
internal class BurstCoordinator(val engine: TradingEngine) {
    class Ticket(
        val tokenKey: Pair<String, String>,
        val sign: (sequence: Long, fee: BigInteger, lastLedger: Long) -> XrplSigner.SignedTx,
    ) {
        val result: CompletableDeferred<TradingEngine.PipeResult> = CompletableDeferred()
        // Set when the originating coroutine was cancelled (bot stopped). Checked by the burst
        // so a stopped bot's buy is reported as "stopped" instead of being sent.
        @Volatile var cancelled: Boolean = false
        // Set (under mutex) once a leader has drained this ticket. A cancelling submitter that
        // finds it already drained must not yank it; its late result is harmlessly dropped into
        // the CompletableDeferred.
        @Volatile var taken: Boolean = false
    }

    private val mutex = Mutex()
    private val queue = mutableListOf<Ticket>()
    private var leader: Job? = null

    suspend fun submit(
        tokenKey: Pair<String, String>,
        sign: (sequence: Long, fee: BigInteger, lastLedger: Long) -> XrplSigner.SignedTx,
    ): TradingEngine.PipeResult {
        val ticket = Ticket(tokenKey, sign)

        // Enqueue and make sure a leader is running to drain the queue.
        mutex.withLock {
            queue.add(ticket)
            val l = leader
            // A leader that has exited, or is about to exit after an empty drain, gets replaced
            // here. The exit decision clears leader under this same mutex, so a newly queued
            // ticket is never left without a leader.
            if (l == null || !l.isActive) leader = burstScope.launch { run() }
        }

        try {
            return ticket.result.await()
        } catch (e: CancellationException) {
            // This bot was cancelled (stopped). Tombstone its ticket so the burst skips it.
            // Only a still-queued ticket is removed: if a leader already drained it, it is left
            // alone and its late result is dropped.
            ticket.cancelled = true
            withContext(NonCancellable) {
                // NonCancellable lets the lock be taken although this coroutine is already
                // cancelled. The taken check turns removal into a no-op once a leader has drained
                // the ticket.
                mutex.withLock { if (!ticket.taken) queue.remove(ticket) }
            }
            throw e
        }
    }

    private suspend fun run() {
        while (true) {
            // Let a micro-burst accumulate concurrent buys before draining.
            delay(BURST_COLLECT_MS)
            val batch = mutex.withLock {
                // Micro-burst: at most ONE queued buy per token and at most 10 buys per burst.
                // Tickets not taken stay queued for a later burst.
                val drained = mutableListOf<Ticket>()
                val seenTokens = HashSet<Pair<String, String>>()
                val iter = queue.iterator()
                while (iter.hasNext()) {
                    val t = iter.next()
                    // Example: with a queue of A1, A2, B, this burst takes A1 and B, and A2 stays
                    // at the head for the next burst.
                    if (drained.size < PIPELINE_GROUP && t.tokenKey !in seenTokens) {
                        seenTokens.add(t.tokenKey)
                        t.taken = true
                        drained.add(t)
                        iter.remove()
                    }
                }
                if (drained.isEmpty()) {
                    leader = null   // no waiters; the next submit re-launches a leader
                }
                drained
            }
            // The leader exits only after clearing leader above, so a concurrent submit always
            // starts a fresh one.
            if (batch.isEmpty()) return

            // A throw from the burst must NOT skip the resolve loop: every drained ticket is
            // already dequeued, so any left unresolved would block its submit() forever.
            val results = try {
                engine.submitPipelined(
                    batch.mapIndexed { i, t -> TradingEngine.PipeTx(i, t.sign) },
                    shouldSkip = { i -> if (batch[i].cancelled) "stopped" else null },
                )
            } catch (e: Exception) {
                emptyMap()
            }
            batch.forEachIndexed { i, ticket ->
                ticket.result.complete(
                    results[i] ?: TradingEngine.PipeResult(null, "not submitted", null)
                )
            }
        }
    }
}
