/*
 * Draws the Continue label at full terminalRed only when no jobs are running and the sell list is
 * non-empty.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.ui.theme.terminalRed
import java.math.BigDecimal
import kotlin.Triple

@Composable
internal fun RowScope.ContinueButtonLabel(jobsRunning: Boolean, toSell: List<Triple<Token, BigDecimal, BigDecimal>>) {
    // Otherwise the same text is dimmed to 30% alpha; only the colour changes.
    Text("Continue...", color = if (!jobsRunning && toSell.isNotEmpty()) terminalRed else terminalRed.copy(alpha = 0.3f))
}
