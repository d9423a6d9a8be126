/*
 * Labels the show-more button with how many matching rows lie past the cap, so 350 rows under a
 * cap of 100 read SHOW MORE (250 left). HoldersScreenBody draws it only while rows exceed the cap,
 * so the count there is positive.
 */
package com.syrinix.bearcosuite.market.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.market.Holder
import kotlin.collections.IndexedValue

@Composable
fun RowScope.HoldersScreenShowMoreButtonText(
    rows: List<IndexedValue<Holder>>,
    showN: MutableIntState,
) {
    Text(
        "SHOW MORE (${rows.size - readShowN(showN)} left)",
        fontSize = 11.sp,
    )
}
