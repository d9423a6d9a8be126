/*
 * Draws a LOAD OLDER text that, when tapped, fetches earlier trades in the given scope and writes
 * the outcome to shared state read elsewhere: a note such as "+5 older" or "no older trades", and
 * the window set to ALL.
 */
package com.syrinix.bearcosuite.market.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.market.TradeStream
import com.syrinix.bearcosuite.ui.theme.terminalBlue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LoadOlderButton(
    private val scope: CoroutineScope,
    private val stream: TradeStream,
    private val window: MutableState<String>,
    private val loading: MutableState<Boolean>,
    private val note: MutableState<String>,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(
                    text = if (loading.value) "loading…" else "LOAD OLDER",
                    modifier = Modifier.clickable(enabled = !loading.value) {
                        // Set before launching so the label shows loading text and ignores taps
                        // until the fetch ends.
                        loading.value = true
                        // Fetch older trades, report how many came in, then widen the view to everything
                        scope.launch {
                            val added = stream.loadMore(2)
                            note.value = if (added > 0) "+$added older" else "no older trades"
                            window.value = "ALL"
                            // Reached only after loadMore returns; if it throws, loading stays
                            // true and the label stays disabled.
                            loading.value = false
                        }
                    },
                    color = terminalBlue,
                    fontSize = 10.sp,
                    fontFamily = Mono,
                )
    }
}
