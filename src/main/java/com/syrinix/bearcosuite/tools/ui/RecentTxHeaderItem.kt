/*
 * Draws the recent-transactions header row: a label that takes the spare width, a small spinner
 * while txLoading is true, and a refresh button. Every piece of state lives in the MutableState
 * holders passed in. The refresh button hands them all to loadTxs with reset = true. The button is
 * disabled while loading, so a second refresh cannot be started from here during a running load.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.syrinix.bearcosuite.dca.ui.components.SectionLabel
import com.syrinix.bearcosuite.tools.net.RecentTxClient
import com.syrinix.bearcosuite.ui.theme.terminalGreen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Recent-transactions panel header: SectionLabel + spinner while
 * loading + refresh button (disabled while a load is running).
 */
@Composable
internal fun RecentTxHeaderItem(
    scope: CoroutineScope,
    wallet: InspectedWallet,
    txLoading: MutableState<Boolean>,
    txJob: MutableState<Job?>,
    txGen: MutableState<Int>,
    txError: MutableState<String?>,
    txPage: MutableState<RecentTxClient.Page?>,
    txItems: MutableState<List<RecentTxClient.TxItem>>,
    txShown: MutableState<Int>,
    txStamp: MutableState<String>,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f lets the label take the leftover width, which pushes the spinner and button to
        // the right end.
        Box(Modifier.weight(1f)) { SectionLabel("Recent transactions") }
        // The spinner and its 8dp gap appear only during a load, and the weighted label shrinks to
        // make room for them.
        if (txLoading.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = terminalGreen,
                strokeWidth = 2.dp,
            )
            Spacer(Modifier.width(8.dp))
        }
        ScopeButton(
            label = "↻ REFRESH",
            accent = ScopeView.TX.accent,
            enabled = !txLoading.value,
            onClick =
                remember(scope, wallet) {
                    {
                        // The lambda is rebuilt only when scope or wallet changes. It captures the
                        // holder objects themselves, so loadTxs reads their values at the time of
                        // the click.
                        loadTxs(scope, txJob, txGen, txLoading, txError, txPage, txItems, txShown, txStamp, wallet.address, reset = true)
                    }
                },
        )
    }
}
