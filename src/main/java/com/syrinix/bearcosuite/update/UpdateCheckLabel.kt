/*
 * Labels a row button with Checking... while the AppUpdater phase is CHECKING, and with Check for
 * updates otherwise, recomposing as the state changes.
 */
package com.syrinix.bearcosuite.update

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
fun RowScope.UpdateCheckLabel(st: State<AppUpdater.State>) {
    Text(if (st.value.phase == AppUpdater.Phase.CHECKING) "Checking..." else "Check for updates")
}
