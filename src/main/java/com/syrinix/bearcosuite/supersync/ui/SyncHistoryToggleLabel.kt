/*
 * Labels the sync history expand control inside a row, showing "Hide" while the shared expanded
 * flag is true and "Show" otherwise.
 */
package com.syrinix.bearcosuite.supersync.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun RowScope.SyncHistoryToggleLabel(
    expanded: MutableState<Boolean>,
) {
    Text(if (expanded.value) "Hide" else "Show")
}
