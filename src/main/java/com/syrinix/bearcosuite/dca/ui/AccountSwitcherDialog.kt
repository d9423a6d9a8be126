/*
 * Shows the list of wallet accounts held in AppState and lets the user make one active, rename it,
 * or remove it. The account list, the active id and the running DCA id are collected from
 * AppState, so any change made through AppState redraws the list. Three local state values decide
 * which extra dialog shows. A non-null renaming opens the rename dialog and a non-null removing
 * opens the removal dialog. Both are composed after the main dialog, so they appear above it while
 * it stays open. Every change goes through AppState's switchActiveAccount, renameAccount and
 * removeAccount.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.WalletAccount
import com.syrinix.bearcosuite.ui.theme.terminalCardBg2
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalRed
import com.syrinix.bearcosuite.ui.theme.terminalText

/**
 * Lists the wallets imported on this device - tap one to make it active, switch its name, or remove it.
 */
@Composable
fun AccountSwitcherDialog(
    onDismiss: () -> Unit,
    onAddAccount: () -> Unit,
) {
    // collectAsState subscribes this composable to the flow, so adding, removing or renaming an
    // account in AppState redraws the rows without any other refresh call.
    val accounts by AppState.accounts.collectAsState()
    val activeAccountId by AppState.activeAccountId.collectAsState()
    // A row whose id equals this value gets the RUNNING badge and a disabled delete button, and
    // the removal dialog refuses to act on it.
    val runningDcaAccountId by AppState.runningDcaAccountId.collectAsState()

    // Holds the account that was captured when its pencil button was tapped. While it is non-null,
    // the rename dialog below is shown.
    var renaming by remember { mutableStateOf<WalletAccount?>(null) }
    // Seeded with the account's current name when the pencil is tapped, then edited by the rename
    // text field.
    var renameText by remember { mutableStateOf("") }
    // While non-null, the typed-confirmation removal dialog below is shown for this account.
    var removing by remember { mutableStateOf<WalletAccount?>(null) }

    // The confirm button calls onDismiss before onAddAccount, so the caller closes this list
    // before starting the add flow.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                onDismiss()
                onAddAccount()
            }) { Text("Add Account") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Close") }
        },
        title = { Text("Accounts") },
        text = {
            Column {
                // Rows keep AppState's list order. The active account is drawn on terminalCardBg2
                // with green text, and every other row is transparent.
                accounts.forEach { account ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(10.dp))
                            .background(
                                if (account.id == activeAccountId) terminalCardBg2 else Color.Transparent
                            )
                            .clickable {
                                // Tapping a row always calls switchActiveAccount, even for the
                                // account that is already active, and then closes the list.
                                AppState.switchActiveAccount(account.id)
                                onDismiss()
                            }
                            .padding(horizontal = 6.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) gives the name and id column all width left over after the
                        // two icon buttons, so the buttons stay at the right edge.
                        Column(modifier = Modifier.weight(1f)) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(
                                    account.name,
                                    color = if (account.id == activeAccountId) terminalGreen else terminalText,
                                    fontFamily = FontFamily.Monospace,
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                                // The badge shows only for the account whose id matches
                                // runningDcaAccountId, so at most one row is marked at a time.
                                if (account.id == runningDcaAccountId) {
                                    Spacer(modifier = Modifier.width(6.dp))
                                    Text(
                                        "RUNNING",
                                        color = terminalGreen,
                                        fontFamily = FontFamily.Monospace,
                                        fontSize = MaterialTheme.typography.labelSmall.fontSize,
                                    )
                                }
                            }
                            // The full id is shown on one line and cut off with an ellipsis when
                            // it is wider than the column.
                            Text(
                                account.id,
                                color = terminalGreenBright,
                                fontFamily = FontFamily.Monospace,
                                style = MaterialTheme.typography.bodySmall,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                        // The field is filled with the existing name, so a user who taps Save
                        // without typing keeps the same name.
                        IconButton(onClick = {
                            renaming = account
                            renameText = account.name
                        }) {
                            Icon(Icons.Filled.Edit, contentDescription = "Rename ${account.name}", tint = terminalGreenBright)
                        }
                        // Delete is disabled for the running account. The removal dialog checks
                        // the running state again, because a job may start after the dialog opens.
                        IconButton(
                            onClick = { removing = account },
                            enabled = account.id != runningDcaAccountId,
                        ) {
                            // A disabled delete icon is drawn in faded green at 0.3 alpha instead
                            // of red, so it looks unavailable.
                            Icon(
                                Icons.Filled.Delete,
                                contentDescription = "Remove ${account.name}",
                                tint = if (account.id != runningDcaAccountId) terminalRed else terminalGreenBright.copy(alpha = 0.3f),
                            )
                        }
                    }
                }
                // With an empty list, forEach draws no rows, so this text is the only content
                // above the Add Account and Close buttons.
                if (accounts.isEmpty()) {
                    Text(
                        "No accounts yet.",
                        color = terminalGreenBright,
                        fontFamily = FontFamily.Monospace,
                    )
                }
            }
        },
    )

    // Copied into a local val so Kotlin can smart-cast it to non-null. A delegated var cannot be
    // smart-cast.
    val renamingAccount = renaming
    if (renamingAccount != null) {
        AlertDialog(
            onDismissRequest = { renaming = null },
            confirmButton = {
                TextButton(onClick = {
                    if (renameText.isNotBlank()) {
                        // Only non-blank input is saved, after trimming, so "  Savings " becomes
                        // "Savings". Blank input like "   " closes the dialog and leaves the name
                        // unchanged.
                        AppState.renameAccount(renamingAccount.id, renameText.trim())
                    }
                    renaming = null
                }) { Text("Save") }
            },
            dismissButton = {
                TextButton(onClick = { renaming = null }) { Text("Cancel") }
            },
            title = { Text("Rename Account") },
            text = {
                OutlinedTextField(
                    value = renameText,
                    onValueChange = { renameText = it },
                    label = { Text("Name") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
            },
        )
    }

    // Copied into a local val for the same smart-cast reason as renamingAccount.
    val removingAccount = removing
    if (removingAccount != null) {
        // Reading .value here stays current because the runningDcaAccountId collectAsState above
        // already subscribes this composable to the same flow, so a job starting or stopping
        // recomposes this block.
        val dcaIsRunningOnIt = AppState.runningDcaAccountId.value == removingAccount.id
        // Keyed on the account id, so pointing the dialog at a different account clears the text.
        // Closing the dialog drops this state too, so reopening starts with an empty field.
        var typedConfirmation by remember(removingAccount.id) { mutableStateOf("") }

        // Remove calls removeAccount and then clears removing, which closes this dialog. The list
        // updates through the accounts flow.
        AlertDialog(
            onDismissRequest = { removing = null },
            confirmButton = {
                // Removal needs the typed confirmation and no DCA job running on the account.
                TextButton(
                    onClick = {
                        AppState.removeAccount(removingAccount.id)
                        removing = null
                    },
                    enabled = !dcaIsRunningOnIt && typedConfirmation.trim() == "REMOVE",
                ) { Text("Remove") }
            },
            dismissButton = {
                TextButton(onClick = { removing = null }) { Text("Cancel") }
            },
            title = { Text("Remove \"${removingAccount.name}\"?") },
            text = {
                Column {
                    // While a job runs on this account, the confirmation field is hidden and only
                    // the warning shows. The Remove button is also disabled by dcaIsRunningOnIt.
                    if (dcaIsRunningOnIt) {
                        Text(
                            "A DCA job is running on this account. Stop it first, then remove the account.",
                            color = terminalRed,
                        )
                    } else {
                        Text(
                            "This clears the wallet from this device only - it doesn't touch anything on the XRPL " +
                                "network. Make sure you have the seed or a backup file for it before removing, " +
                                "or you won't be able to load it again."
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        // The Remove button compares the trimmed text to REMOVE with case
                        // preserved. " REMOVE " enables the button, but "remove" or "Remove" does
                        // not.
                        OutlinedTextField(
                            value = typedConfirmation,
                            onValueChange = { typedConfirmation = it },
                            singleLine = true,
                            label = { Text("Type REMOVE to confirm") },
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }
            },
        )
    }
}
