/*
 * Runs as a suspend function object that reads the current token and side from Compose state,
 * starts a quick DCA through AppState with the stored amount, chunk count, hours and slippage,
 * then either sets a failure message or calls onStarted.
 */
package com.syrinix.bearcosuite.fire.ui.components

import android.content.Context
import androidx.compose.runtime.MutableState
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.Token
import java.math.BigDecimal

internal class TokenDcaDialogTryStart(
    private val context: Context,
    private val requested: BigDecimal?,
    private val chunks: Int,
    private val hrs: Double,
    private val slip: Double,
    private val onStarted: () -> Unit,
    private val selected: MutableState<Token>,
    private val side: MutableState<String>,
    private val message: MutableState<String>
) : suspend () -> Unit {
    override suspend fun invoke() {
        val sel = selected.value
        // The requested amount must be non-null when invoked, or the non-null assertion throws
        // before any DCA is started.
        val job = AppState.startQuickDca(
            this.context,
            sel,
            this.requested!!,
            this.chunks,
            this.hrs,
            this.side.value,
            this.slip
        )
        // A null result is the only failure signal; onStarted runs only when a job is returned.
        if (job == null) {
            this.message.value = "Could not start the DCA."
        } else {
            this.onStarted.invoke()
        }
    }
}
