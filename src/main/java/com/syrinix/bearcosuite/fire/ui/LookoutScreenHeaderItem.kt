/*
 * Draws the command row at the top of the Lookout list from a precomputed Lookout.Stats snapshot
 * and the current FireUiState. The stats feed read-only labels, with numbers formatted through
 * Lookout.fmtUsd and Lookout.fmtPct. The state's isLoading flag drives both the scanning marker
 * and the refresh button's enabled state and label. Only two actions leave the row: tapping
 * SPYGLASS writes true into the caller-owned showSpyglass state, and the button calls onRefresh.
 * Nothing here sets showSpyglass back to false.
 */
package com.syrinix.bearcosuite.fire.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.fire.analysis.Lookout
import com.syrinix.bearcosuite.fire.analysis.SortKey
import com.syrinix.bearcosuite.fire.viewmodel.FireUiState
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange

// Header item of the Lookout list.
internal class LookoutScreenHeaderItem(
    private val stats: Lookout.Stats,
    private val state: FireUiState,
    private val onRefresh: () -> Unit,
    private val showSpyglass: MutableState<Boolean>,
) {
    /**
     * Declared as an extension on LazyItemScope, so it can only be called from inside a lazy list
     * item block.
     */
    @Composable
    fun LazyItemScope.Item() {
        run {
            // Command strip: summary stats, SPYGLASS toggle, loading marker and refresh button.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp, bottom = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "LOOKOUT", color = terminalOrange, fontSize = 13.sp,
                    fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace
                )
                Text(
                    "${stats.count} tokens", color = terminalGreen,
                    fontSize = 11.sp, fontFamily = FontFamily.Monospace
                )
                // The volume label takes its formatting from Lookout.fmtUsd, so any change to how
                // dollar amounts look belongs there.
                Text(
                    "24H VOL ${Lookout.fmtUsd(stats.volumeUsd)}", color = terminalGreenBright,
                    fontSize = 11.sp, fontFamily = FontFamily.Monospace
                )
                // Gainer and loser counts share one label, with the up-arrow count first.
                Text(
                    "▲${stats.gainers} ▼${stats.losers}",
                    color = terminalGreenBright,
                    fontSize = 11.sp, fontFamily = FontFamily.Monospace
                )
                // The TOP label appears only when stats.topMover is non-null. Its percentage is
                // always the token's SortKey.C24H value, whatever sort the list itself uses.
                stats.topMover?.let { top ->
                    Text(
                        "TOP ${top.token.bareName} ${Lookout.fmtPct(top.value(SortKey.C24H))}",
                        color = terminalGreen,
                        fontSize = 11.sp,
                        fontFamily = FontFamily.Monospace,
                        maxLines = 1
                    )
                }
                // The weighted spacer takes all leftover width, pushing SPYGLASS, the loading
                // marker and the button to the right end of the row.
                Spacer(Modifier.weight(1f))
                // Modifier order matters here. Clip comes before clickable so the ripple stays
                // inside the rounded corners. Padding comes after clickable so the padded area is
                // part of the touch target.
                Text(
                    "SPYGLASS",
                    color = terminalGreen,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Monospace,
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .border(1.dp, terminalGreen.copy(alpha = 0.6f), RoundedCornerShape(6.dp))
                        .clickable { showSpyglass.value = true }
                        .padding(horizontal = 8.dp, vertical = 3.dp)
                )
                // The marker and the button both read isLoading, so they switch together in the
                // same recomposition.
                if (state.isLoading) {
                    Text(
                        "SCANNING...",
                        color = Color(0xFFFF2D2D),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace
                    )
                }
                // Disabling the button while isLoading is true stops this row from starting a
                // second refresh mid-scan. The label shrinks to "..." during the same period.
                Button(
                    onClick = onRefresh,
                    modifier = Modifier.height(28.dp),
                    enabled = !state.isLoading,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = terminalGreen,
                        contentColor = Color.Black
                    ),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp)
                ) {
                    Text(
                        text = if (state.isLoading) "..." else "Refresh",
                        fontSize = 11.sp,
                        fontFamily = FontFamily.Monospace
                    )
                }
            }
        }
    }
}
