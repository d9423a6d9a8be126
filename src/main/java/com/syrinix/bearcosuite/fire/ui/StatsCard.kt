/*
 * Draws a summary card for one Lookout.Stats value, using only the stats passed in at
 * construction. Four labelled figures sit in a row, and an optional line below names the top mover
 * with its 24-hour change. Money and percentage text comes from Lookout's formatting helpers.
 */
package com.syrinix.bearcosuite.fire.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.fire.analysis.Lookout
import com.syrinix.bearcosuite.fire.analysis.SortKey
import com.syrinix.bearcosuite.ui.theme.terminalCardBg2
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalGreen

class StatsCard(private val stats: Lookout.Stats) {
    @Composable
    fun LazyItemScope.Item() {
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = terminalCardBg2),
            border = BorderStroke(1.dp, terminalCardBorder),
        ) {
            // SpaceBetween spreads the four ribbons across the full width, and Top alignment keeps
            // them level when their heights differ.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // The token count is shown as a plain integer with no formatting.
                Ribbon("TOKENS", stats.count.toString())
                Ribbon("24H VOLUME", Lookout.fmtUsd(stats.volumeUsd))
                // For example, 12 gainers and 3 losers read "12 / 3".
                Ribbon("UP / DOWN", "${stats.gainers} / ${stats.losers}")
                Ribbon("LAUNCHED <24H", stats.new24h.toString())
            }
            // When topMover is null, the line is left out and the card ends after the ribbon row.
            stats.topMover?.let { mover ->
                Text(
                    "Top mover 24h: ${mover.token.bareName} " +
                        Lookout.fmtPct(mover.value(SortKey.C24H)),
                    modifier = Modifier.padding(start = 10.dp, end = 10.dp, bottom = 8.dp),
                    color = terminalGreen,
                    fontSize = 11.sp,
                    fontFamily = FontFamily.Monospace,
                )
            }
        }
    }
}
