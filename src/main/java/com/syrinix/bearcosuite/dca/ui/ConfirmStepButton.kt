/*
 * Renders a button that advances a shared counter through several confirmations and then opens the
 * backup-passphrase dialog.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ConfirmStepButton(
    private val confirmStep: MutableState<Int>,
    private val showBackupPassphraseDialog: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        TextButton(onClick = {
            if (confirmStep.value < 3) {
                confirmStep.value++
            } else {
                confirmStep.value = 0
                showBackupPassphraseDialog.value = true
            }
        }) { Text(if (confirmStep.value < 3) "YES / I UNDERSTAND" else "CONTINUE") }
    }
}
