/*
 * Chooses the status line shown when the transaction list has no rows. It shows a loading message
 * while a fetch runs or before any page has arrived, and a "none found" message only once a page
 * exists and loading has stopped.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.tools.net.RecentTxClient
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright

/** Empty / loading message once no rows exist yet. */
@Composable
internal fun EmptyTxMessage(
    txLoading: MutableState<Boolean>,
    txPage: MutableState<RecentTxClient.Page?>,
) {
    val msg = when {
        txLoading.value -> "Loading transactions..."
        // A non-null page with loading off means a fetch finished and returned no rows.
        txPage.value != null -> "No transactions found for this wallet."
        else -> "Loading transactions..."
    }
    Text(msg, color = terminalGreenBright, fontSize = 12.sp, fontFamily = FontFamily.Monospace)
}
