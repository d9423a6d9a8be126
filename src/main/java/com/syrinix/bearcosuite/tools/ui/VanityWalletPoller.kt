/*
 * Mirrors a running VanitySearch into Compose state so the UI can redraw from snapshot values.
 * Each pass reads the atomic attempt counter and the search's other live fields. It works out
 * elapsed time from the caller's start timestamp and adds the newest candidate to the front of the
 * reel. It returns only when the calling scope is cancelled, so the caller stops it by cancelling
 * that scope.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.runtime.MutableState
import com.syrinix.bearcosuite.tools.crypto.NearMatch
import com.syrinix.bearcosuite.tools.crypto.VanitySearch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * The 120ms progress loop: copies the search's live counters into compose state
 * until the coroutine scope is cancelled. The reel keeps the 8 most recent candidates.
 */
suspend fun CoroutineScope.pollVanitySearch(
    search: VanitySearch,
    startedAt: Long,
    attempts: MutableState<Long>,
    elapsedMs: MutableState<Long>,
    bestSoFar: MutableState<Int>,
    bestAddress: MutableState<String>,
    nearList: MutableState<List<NearMatch>>,
    safetyNote: MutableState<String>,
    workersNow: MutableState<Int>,
    reel: MutableState<List<String>>,
) {
    suspend fun tickOnce() {
        attempts.value = search.attempts.get()
        elapsedMs.value = System.currentTimeMillis() - startedAt
        bestSoFar.value = search.bestSoFar
        bestAddress.value = search.bestAddress
        nearList.value = search.nearMatches()
        safetyNote.value = search.safetyNote
        workersNow.value = search.activeWorkers
        val last = search.lastCandidate
        // Skipping a repeat of the head stops an unchanged candidate from filling the reel; the
        // same value read on three ticks adds one entry.
        if (last.isNotEmpty() && last != reel.value.firstOrNull()) {
            reel.value = (listOf(last) + reel.value).take(8)
        }
        delay(120)
    }
    while (isActive) tickOnce()
}
