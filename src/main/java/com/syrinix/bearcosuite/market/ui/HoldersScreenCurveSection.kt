/*
 * Draws the concentration curve of the top 100 holders and a caption with the shares held by the
 * top 10 and top 100. Fewer than 10 entries makes top10 the last entry, and an empty curve gives
 * 0.
 */
package com.syrinix.bearcosuite.market.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.syrinix.bearcosuite.market.HolderSnapshot

@Composable
fun ColumnScope.HoldersScreenCurveSection(snapshot: HolderSnapshot) {
    ConcentrationCurve(snapshot.cumulative(100))
    val cum = snapshot.cumulative(100)
    val top10 = cum.getOrNull(9) ?: cum.lastOrNull() ?: 0f
    val top100 = cum.lastOrNull() ?: 0f
    // Entries are fractions, so 0.423 prints as 42%.
    Dim(
        "Top 10 hold ${"%.0f".format(top10 * 100)}%, top 100 hold " +
            "${"%.0f".format(top100 * 100)}% (pool included). A steep curve means a few wallets own most of it.",
        size = 9
    )
}
