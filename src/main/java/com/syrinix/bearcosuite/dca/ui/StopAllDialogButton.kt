package com.syrinix.bearcosuite.dca.ui

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.syrinix.bearcosuite.dca.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun StopAllDialogButton(
    scope: CoroutineScope,
    context: Context,
    confirmStopAllDialog: MutableState<Boolean>,
) {
    // The dialog closes before the coroutine starts, so it dismisses at once instead of waiting
    // for stopAllDca to finish.
    TextButton(
        onClick = {
            confirmStopAllDialog.value = false
            scope.launch {
                AppState.withActivity(
                    "Stopping all DCA jobs...",
                ) {
                    stopAllDca(context)
                }
            }
        },
    ) {
        Text("Stop all")
    }
}
