package com.syrinix.bearcosuite.tools.crypto

import android.content.Context
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A vanity search: keep generating wallets until one matches the user's pattern.
 *
 * Tracks how close the running effort is by scoring every candidate against
 * the pattern's leading (or, for ends-with, trailing) characters and remembering
 * how many matched at the best so far. Generation runs on several workers, and a
 * thermal guard steps the active worker count down as the device heats —
 * surfacing a note when it does.
 */
class VanitySearch(
    private val pattern: String,
    private val mode: VanityMatch,
    private val matchCase: Boolean,
    private val algorithm: KeyAlgorithm,
    private val context: Context? = null,
) {
    /**
     * Incremented once per generated wallet by every worker, so it counts attempts across all of
     * them.
     */
    val attempts = AtomicLong(0)

    /** The address from the most recent attempt (shown live in the UI). */
    @Volatile
    var lastCandidate: String = ""
        private set

    /** How many leading pattern characters matched at the closest address so far. */
    private val _bestSoFar = AtomicInteger(0)

    /** The closest almost-match found so far (for the near-misses vault). */
    @Volatile
    var bestAddress: String = ""
        private set

    /** How many workers the thermal guard currently allows. */
    @Volatile
    private var allowed: Int = 0

    /** Workers the thermal guard allows (<= workerCap), rechecked periodically. */
    @Volatile
    var activeWorkers: Int = 0
        private set

    /** Status note from the thermal guard. */
    @Volatile
    var safetyNote: String = ""
        private set

    /** Top near-misses (partial matches) found so far, best first. */
    private val near = ArrayList<NearMatch>()
    private val nearLock = Any()

    /** Live snapshot of the latest near-misses. */
    fun nearMatches(): List<NearMatch> = synchronized(nearLock) { near.toList() }

    /** Lowest score currently worth keeping — skip work for anything weaker. */
    @Volatile
    private var nearMin: Int = 0

    /** Pre-built prefixes/suffixes (shortest first) so the hot loop allocates nothing. */
    private val partials: List<String> =
        when (mode) {
            // Index n-1 holds the length-n partial. For "abc", ENDS_WITH gives ["c", "bc", "abc"];
            // other modes give ["a", "ab", "abc"].
            VanityMatch.ENDS_WITH -> (1..pattern.length).map { pattern.substring(pattern.length - it) }
            else -> (1..pattern.length).map { pattern.substring(0, it) }
        }

    /** The strongest partial so far — a leading-character count, or 0 if none. */
    val bestSoFar: Int
        get() = _bestSoFar.get()

    /**
     * Runs the search on [Dispatchers.Default]. Cancel the calling coroutine to
     * stop all workers (e.g. on Cancel or ViewModel clear).
     */
    suspend fun run(): GeneratedWallet =
        withContext(Dispatchers.Default) {
            val workers = ThermalGuard.workerCap()
            // Set before any worker launches, so all workers compute until the guard's first
            // assessment lowers it.
            allowed = workers
            activeWorkers = workers

            val result = CompletableDeferred<GeneratedWallet>()

            // Thermal-guard loop: re-check the device state every two seconds and
            // step `allowed` down if the device is too hot.
            val guard =
                launch {
                    val g = ThermalGuard(context)
                    while (isActive) {
                        // The guard is given the starting cap, and its result replaces both the
                        // pacing limit and the reported count.
                        val d = g.assess(workers)
                        allowed = d.workers
                        activeWorkers = d.workers
                        safetyNote = d.note
                        delay(2_000)
                    }
                }

            // Worker indices are fixed, so the guard pauses the highest indices first and resumes
            // them in reverse order.
            repeat(workers) { workerIndex ->
                launch {
                    while (isActive && !result.isCompleted) {
                        // Thermal pacing: allow only the first `allowed` workers
                        // to compute; pause the rest until it's safe again.
                        if (workerIndex >= allowed) {
                            delay(300)
                            continue
                        }
                        val candidate = XrplKeyGen.generate(algorithm)
                        val address = candidate.classicAddress
                        attempts.incrementAndGet()
                        lastCandidate = address
                        score(address)
                        // Near-miss capture: full partial scoring only for the
                        // minority that touch the pattern's first char, and only keep
                        // addresses that beat the current top-10 floor.
                        if (pattern.length > 1 && hasPartial(address, 1)) {
                            val s = nearScore(address)
                            // The full pattern length is excluded because a full match is
                            // returned, not kept as a near-miss. nearMin stays 0 until the list is
                            // full, so any score of 1 or more is kept until then.
                            if (s in 1 until pattern.length && s > nearMin) offerNear(candidate, s)
                        }
                        if (matches(address)) {
                            result.complete(candidate)
                            return@launch
                        }
                    }
                }
            }

            // withContext waits for every child. The workers stop once result completes, but the
            // guard loops until cancelled, so it must be cancelled here for run() to return.
            val found = result.await()
            guard.cancel()
            found
        }

    /** Full pattern match per the chosen mode. */
    private fun matches(address: String): Boolean =
        when (mode) {
            // Offset 1 skips the leading 'r' of a classic address. regionMatches returns false
            // rather than throwing when the pattern would run past the end.
            VanityMatch.STARTS_WITH -> address.regionMatches(1, pattern, 0, pattern.length, ignoreCase = !matchCase)
            VanityMatch.ENDS_WITH ->
                address.regionMatches(
                    address.length - pattern.length,
                    pattern,
                    0,
                    pattern.length,
                    ignoreCase = !matchCase,
                )
            VanityMatch.ANYWHERE -> address.contains(pattern, ignoreCase = !matchCase)
        }

    /** Record how many consecutive leading (or trailing) characters match. */
    private fun score(address: String) {
        val cur = _bestSoFar.get()
        // A full match cannot be improved on, so there is nothing left to check.
        if (cur >= pattern.length) return // full match handled elsewhere
        // Extend from the current best as far as the address keeps matching.
        var best = cur
        // Only checks whether this address beats the current best. For pattern "abc" and best 1,
        // an address matching "ab" but not "abc" raises best to 2.
        var l = cur + 1
        while (l <= pattern.length && hasPartial(address, l)) {
            best = l
            l++
        }
        synchronized(_bestSoFar) {
            if (best > _bestSoFar.get()) {
                _bestSoFar.set(best)
                bestAddress = address
            }
        }
    }

    /** Does a 1..n character prefix/suffix match (per mode) — no allocation. */
    private fun hasPartial(
        address: String,
        n: Int,
    ): Boolean {
        // Requires 1 <= n <= pattern.length.
        val p = partials[n - 1]
        return when (mode) {
            // Starts-with compares after the leading 'r'; ends-with compares the
            // tail. For "anywhere" any leading partial is a coarse but harmless
            // progress hint.
            VanityMatch.ENDS_WITH -> address.regionMatches(address.length - n, p, 0, n, ignoreCase = !matchCase)
            VanityMatch.STARTS_WITH -> address.regionMatches(1, p, 0, n, ignoreCase = !matchCase)
            VanityMatch.ANYWHERE -> address.contains(p, ignoreCase = !matchCase)
        }
    }

    /** Longest match at an END (prefix-from-1 or suffix, depending on mode) — for ranking. */
    internal fun nearScore(address: String): Int {
        var n = 0
        // Counts from zero, independent of the best score, so each address is ranked on its own
        // match length.
        while (n < pattern.length && hasPartial(address, n + 1)) n++
        return n
    }

    /** Keep the top-[NEAR_KEEP] near-misses by score. Caller already filtered. */
    internal fun offerNear(
        candidate: GeneratedWallet,
        score: Int,
    ) {
        synchronized(nearLock) {
            // The same address is never listed twice.
            if (near.any { it.wallet.classicAddress == candidate.classicAddress }) return
            near.add(NearMatch(candidate, score))
            if (near.size > 1) near.sortByDescending { it.score }
            // Drops the lowest scores until at most NEAR_KEEP entries remain.
            while (near.size > NEAR_KEEP) near.removeAt(near.size - 1)
            // Once the list is full, its weakest score becomes the bar a new address must beat.
            // Ties are rejected by the caller's strict comparison.
            nearMin = if (near.size >= NEAR_KEEP) near.last().score else 0
        }
    }

    companion object {
        /** How many top near-misses to keep. */
        const val NEAR_KEEP = 10
    }
}
