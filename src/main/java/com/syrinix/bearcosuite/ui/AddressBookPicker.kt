/*
 * Shows a picker for choosing an address from saved address-book entries and, optionally, from the
 * wallet's own accounts. AddressBookButton keeps a show flag and composes AddressBookDialog only
 * while that flag is set. The dialog collects AddressBook.entries and AppState.accounts as Compose
 * state and filters both lists with one search query. A choice goes out through onPick, which also
 * closes the dialog. Saved entries can be renamed in a second dialog or removed through
 * AddressBook calls, and the list then recomposes from the collected entries.
 */
package com.syrinix.bearcosuite.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.dca.AddressBook
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.WalletAccount
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalText

/**
 * A button that opens the address book; the picked address and name are
 * passed to [onPick].
 *
 * [showOwn] adds the wallet's own accounts to the list;
 * [excludeAddress] hides entries and accounts with that address.
 */
@Composable
fun AddressBookButton(
    onPick: (address: String, name: String) -> Unit,
    showOwn: Boolean = true,
    excludeAddress: String? = null,
) {
    // The flag is held in remember, so it survives recomposition but starts false again if the
    // button leaves composition.
    var showDialog by remember { mutableStateOf(false) }
    IconButton(onClick = { showDialog = true }) {
        Text("📒", fontSize = 16.sp, color = terminalGreenBright)
    }
    // The dialog is composed only while open, so its query and rename state are dropped on close
    // and a reopened picker starts with an empty search.
    if (showDialog) {
        AddressBookDialog(
            onDismiss = { showDialog = false },
            onPick = { address, name -> showDialog = false; onPick(address, name) },
            showOwn = showOwn,
            excludeAddress = excludeAddress,
        )
    }
}

/**
 * Builds the searchable list and the rename dialog; the caller closes it through onDismiss or
 * through the closing onPick wrapper.
 */
@Composable
private fun AddressBookDialog(
    onDismiss: () -> Unit,
    onPick: (String, String) -> Unit,
    showOwn: Boolean,
    excludeAddress: String?,
) {
    // Collecting as state means an add, rename or remove in AddressBook recomposes this dialog
    // with the new list.
    val entries by AddressBook.entries.collectAsState()
    val accounts by AppState.accounts.collectAsState()
    var query by remember { mutableStateOf("") }
    // Holds the entry whose rename dialog is open; null means no rename is in progress.
    var renaming by remember { mutableStateOf<AddressBook.Entry?>(null) }
    val mono = FontFamily.Monospace
    // The query is normalised once, so "  AbC " becomes "abc" and matches an address containing
    // "aBc"; a blank query leaves q empty and every item passes the search test.
    val q = query.trim().lowercase()
    // The exclusion test is an exact, case-sensitive string comparison, while the search test is
    // case-insensitive.
    val saved = entries.filter {
        it.address != excludeAddress &&
            (q.isEmpty() || it.address.lowercase().contains(q) || it.name.lowercase().contains(q))
    }
    // An account's id is treated as its address here, so it is excluded and searched the same way
    // as a saved address.
    val own = if (showOwn) accounts.filter {
        it.id != excludeAddress &&
            (q.isEmpty() || it.id.lowercase().contains(q) || it.name.lowercase().contains(q))
    } else emptyList()

    // The confirm button only dismisses; a selection happens by tapping a row.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("close", fontFamily = mono) } },
        title = { Text("Address book", fontFamily = mono) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // Each keystroke updates query, and the recomposition that follows filters both
                // lists again.
                OutlinedTextField(
                    value = query,
                    onValueChange = { query = it },
                    label = {
                        Text("search address or name", fontFamily = mono, fontSize = 11.sp)
                    },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                // The message depends on the unfiltered entries. With an empty book the hint is
                // shown even if a query is typed; with saved entries and nothing matching, "No
                // match." is shown.
                if (saved.isEmpty() && own.isEmpty()) {
                    Text(
                        if (entries.isEmpty()) {
                            "Nothing saved yet. Addresses you use in Send, SuperSync, " +
                                "Combine and NFT send are added here automatically."
                        } else "No match.",
                        color = terminalText, fontSize = 12.sp, fontFamily = mono,
                    )
                }
                // The height cap keeps a long list scrolling inside the dialog instead of growing
                // it past the screen.
                LazyColumn(modifier = Modifier.heightIn(max = 360.dp)) {
                    if (saved.isNotEmpty()) {
                        item { SavedLabel(mono) }
                    }
                    // The "s" and "o" prefixes keep a saved entry and an own account with the same
                    // address from producing the same LazyColumn key.
                    items(saved, key = { "s" + it.address }) { e ->
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onPick(e.address, e.name) }
                                .padding(vertical = 6.dp),
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier.fillMaxWidth(),
                            ) {
                                Column(modifier = Modifier.weight(1f)) {
                                    Text(
                                        e.name,
                                        color = terminalGreenBright,
                                        fontSize = 12.sp,
                                        fontFamily = mono,
                                    )
                                    Text(
                                        e.address,
                                        color = terminalText,
                                        fontSize = 10.sp,
                                        fontFamily = mono,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis,
                                    )
                                }
                                // Setting renaming opens the rename dialog below without closing
                                // the picker.
                                IconButton(onClick = { renaming = e }) {
                                    Text("✎", fontSize = 14.sp, color = terminalText)
                                }
                                // Removal takes effect at once, with no confirmation, and the row
                                // disappears when the collected entries change.
                                IconButton(onClick = { AddressBook.remove(e.address) }) {
                                    Text("✕", fontSize = 14.sp, color = terminalText)
                                }
                            }
                        }
                    }
                    if (own.isNotEmpty()) {
                        item { WalletsHeaderLabel(mono) }
                    }
                    // Own accounts are pick-only; they have no rename or remove buttons.
                    items(own, key = { "o" + it.id }) { a ->
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onPick(a.id, a.name) }
                                .padding(vertical = 6.dp),
                        ) {
                            Text(
                                a.name,
                                color = terminalGreenBright,
                                fontSize = 12.sp,
                                fontFamily = mono,
                            )
                            Text(
                                a.id,
                                color = terminalText,
                                fontSize = 10.sp,
                                fontFamily = mono,
                            )
                        }
                    }
                }
            }
        },
    )

    // The rename dialog is composed after the picker, so it shows on top while renaming is
    // non-null.
    renaming?.let { e ->
        var newName by remember(e.address) { mutableStateOf(e.name) }
        // newName is remembered per address, so opening the rename dialog for another entry fills
        // the field with that entry's current name. On save it is passed exactly as typed,
        // untrimmed and possibly empty.
        AlertDialog(
            onDismissRequest = { renaming = null },
            confirmButton = {
                TextButton(onClick = {
                    AddressBook.rename(e.address, newName)
                    renaming = null
                }) { Text("save", fontFamily = mono) }
            },
            dismissButton = {
                TextButton(onClick = { renaming = null }) { Text("cancel", fontFamily = mono) }
            },
            title = { Text("Rename contact", fontFamily = mono) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The address is shown read-only because it identifies the entry in
                    // AddressBook.rename; only the name can be edited.
                    Text(
                        e.address,
                        color = terminalGreenBright,
                        fontSize = 10.sp,
                        fontFamily = mono,
                    )
                    // Edits stay local in newName until save, so cancelling or dismissing leaves
                    // the stored name unchanged.
                    OutlinedTextField(
                        value = newName,
                        onValueChange = { newName = it },
                        label = { Text("name", fontFamily = mono) },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            },
        )
    }
}
