/*
 * Renders one row of a lazy list of jobs: invoke takes the job at the given index, finds a display
 * name for its account, works out a 0–100 progress value from elapsed wall-clock time, and shows
 * DcaCardContent inside a clickable DcaCard.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.syrinix.bearcosuite.dca.model.DcaJob
import com.syrinix.bearcosuite.dca.model.WalletAccount
import com.syrinix.bearcosuite.dca.ui.components.DcaCard
import java.text.SimpleDateFormat

class AllDcaJobsDialogItem(
    private val items: List<Pair<String, DcaJob>>,
    private val onOpen: (DcaJob) -> Unit,
    private val accountsState: State<List<WalletAccount>>,
    private val fmt: SimpleDateFormat,
    private val onStop: (DcaJob) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Reading the state here recomposes the row whenever the account list changes.
        val accounts = accountsState.value
        val (accountId, job) = items[index]
            // Uses the first 8 characters of the id when no account matches or its name is blank.
            val accountName = accounts.firstOrNull { it.id == accountId }?.name
                ?.takeIf { it.isNotBlank() } ?: accountId.take(8)

            // Clamped at zero so a start time ahead of the clock gives no negative progress.
            val elapsedSec = ((System.currentTimeMillis() - job.startedAtMillis) / 1000.0)
                .coerceAtLeast(0.0)

            // Example: started 30 s ago with 120 s total gives 25%; beyond 120 s it stays at 100.
            val totalSec = job.totalDurationSeconds
            val isOngoing = totalSec <= 0.0

            // Jobs without a duration show 0% while running and 100% once stopped.
            val pct0to100 =
                if (isOngoing) {
                    if (job.running) 0 else 100
                } else {
                    ((elapsedSec / totalSec) * 100.0).toInt().coerceIn(0, 100)
                }

            // Keyed on onOpen and job, so the same lambda is reused across recompositions until
            // either changes.
            val onOpenJob = remember(onOpen, job) { { onOpen(job) } }

            DcaCard(
                onClick = onOpenJob,
            ) {
                with(DcaCardContent(job, pct0to100, fmt, { onStop(job) }, accountName)) { invoke() }
            }
    }
}
