package com.syrinix.bearcosuite.dca.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * "STOP ALL" button label; notes when the running job belongs to another account
 * ([runningOnOtherAccount]).
 */
@Composable
internal fun RowScope.StopAllLabel(runningOnOtherAccount: Boolean) {
    // The flag only changes the wording. Both cases show a STOP ALL label.
    Text(if (runningOnOtherAccount) "STOP ALL (other account)" else "STOP ALL")
}
