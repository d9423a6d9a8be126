/*
 * Shows a full-screen dialog listing the watch-only wallets held by Spyglass, filtered live by a
 * search box, with per-row actions to inspect, rename, remove or copy an address. Both
 * Spyglass.entries and AddressBook.entries are observed as Compose state, so any change to either
 * list redraws the dialog. The address book is used only to flag rows whose address also appears
 * there. Rename and remove each go through a confirmation AlertDialog, opened by storing the
 * target address in a nullable state and closed by setting it back to null.
 */
package com.syrinix.bearcosuite.scout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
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
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.syrinix.bearcosuite.dca.AddressBook
import com.syrinix.bearcosuite.scout.Spyglass
import com.syrinix.bearcosuite.scout.shortAddr
import com.syrinix.bearcosuite.ui.theme.terminalBg
import com.syrinix.bearcosuite.ui.theme.terminalBorder
import com.syrinix.bearcosuite.ui.theme.terminalCardBg
import com.syrinix.bearcosuite.ui.theme.terminalCyan
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalHint
import com.syrinix.bearcosuite.ui.theme.terminalRed
import com.syrinix.bearcosuite.ui.theme.terminalSurface
import com.syrinix.bearcosuite.ui.theme.terminalText
import com.syrinix.bearcosuite.ui.theme.terminalTextDim
import com.syrinix.bearcosuite.ui.theme.terminalTextSecondary
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Callers decide what closing and inspecting mean: onDismiss is used by both the system dismiss
 * request and the close icon, and onInspect receives only the row's address string.
 */
@Composable
fun SpyglassDialog(
    onDismiss: () -> Unit,
    onInspect: (String) -> Unit,
) {
    val mono = FontFamily.Monospace
    val context = LocalContext.current
    // Runs before the entries flow is collected so Spyglass gets the context first. It is not
    // wrapped in remember or an effect, so it runs again on every recomposition of this function.
    Spyglass.ensureInit(context)
    val entries by Spyglass.entries.collectAsState()
    val addressBook by AddressBook.entries.collectAsState()
    val clipboard = LocalClipboardManager.current
    // All four states live only as long as this dialog stays in composition, so reopening the
    // dialog starts with an empty search and no pending rename or remove.
    var query by remember { mutableStateOf("") }
    // Holds the address being renamed; non-null shows the rename AlertDialog below, and renameText
    // is seeded with the entry's current name when the row's rename action fires.
    var renaming by remember { mutableStateOf<String?>(null) }
    var renameText by remember { mutableStateOf("") }
    var removing by remember { mutableStateOf<String?>(null) }

    // Recomputed only when entries or query changes. The query is trimmed and lowercased, and a
    // row matches if the query is a substring of its lowercased address, name or note. For
    // example, the query " Whale " becomes "whale" and matches a row named "WhaleAlpha". A blank
    // or all-space query returns the full list unchanged.
    val visible = remember(entries, query) {
        val q = query.trim().lowercase()
        if (q.isEmpty()) entries else entries.filter {
            it.address.lowercase().contains(q) ||
                it.name.lowercase().contains(q) ||
                it.note.lowercase().contains(q)
        }
    }
    // Remembered so one formatter is built once and shared by every row. Locale.US keeps month
    // abbreviations in English whatever the device language.
    val dateFmt = remember { SimpleDateFormat("MMM d, HH:mm", Locale.US) }

    // Turning off the platform default width lets the inner Column fill the whole screen instead
    // of a narrow centred card.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(terminalBg)
        ) {
            // Header
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(terminalSurface)
                    .padding(start = 14.dp, end = 6.dp, top = 10.dp, bottom = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight makes the title take all free width, which pushes the close button to
                // the right edge.
                Text(
                    "\uD83D\uDD2D  Spyglass Library",
                    color = terminalGreen,
                    fontSize = 15.sp,
                    fontFamily = mono,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.weight(1f),
                )
                IconButton(onClick = onDismiss) {
                    Icon(
                        Icons.Filled.Close,
                        contentDescription = "Close",
                        tint = terminalTextSecondary,
                    )
                }
            }
            Text(
                "Scout wallets you watch without importing them — nothing here has signing keys.",
                color = terminalTextDim,
                fontSize = 11.sp,
                fontFamily = mono,
                modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
            )

            // Each keystroke updates query, which changes the key of the remembered filter and
            // re-filters the list at once.
            OutlinedTextField(
                value = query,
                onValueChange = { query = it },
                placeholder = {
                    Text(
                        "Search address, name, or note…",
                        fontFamily = mono,
                        fontSize = 13.sp,
                        color = terminalHint,
                    )
                },
                leadingIcon = {
                    Icon(
                        Icons.Filled.Search,
                        contentDescription = null,
                        tint = terminalTextSecondary,
                    )
                },
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = terminalCyan.copy(alpha = 0.7f),
                    unfocusedBorderColor = terminalBorder,
                ),
                textStyle = LocalTextStyle.current.copy(
                    color = terminalText,
                    fontSize = 13.sp,
                    fontFamily = mono,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp),
            )
            Spacer(Modifier.height(8.dp))

            // An empty visible list has two causes, and the message below tells them apart by
            // checking the unfiltered entries.
            if (visible.isEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                ) {
                    Icon(
                        Icons.Filled.Search,
                        contentDescription = null,
                        tint = terminalHint,
                        modifier = Modifier.size(40.dp),
                    )
                    Spacer(Modifier.height(8.dp))
                    // With nothing saved, the first-use hint is shown. If wallets exist but the
                    // query filters them all out, only "No matches." is shown.
                    Text(
                        if (entries.isEmpty())
                            "No wallets saved yet.\nRun a Scout to discover wallets — tap any row to save it."
                        else
                            "No matches.",
                        color = terminalTextDim,
                        fontSize = 12.sp,
                        fontFamily = mono,
                        textAlign = TextAlign.Center,
                    )
                }
            } else {
                // The weight lets the list take the height left under the header, subtitle and
                // search field, so the list scrolls inside the dialog.
                LazyColumn(
                    contentPadding = PaddingValues(horizontal = 14.dp, vertical = 4.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    // Rows are keyed by address, so each address must appear only once in the
                    // list, because LazyColumn rejects duplicate keys. This key also lets row
                    // state follow an entry when the list is re-filtered.
                    items(visible, key = { it.address }) { entry ->
                        SpyglassRow(
                            entry = entry,
                            alsoInBook = addressBook.any {
                                // The comparison ignores case, so "0xAbC" in the address book
                                // flags a saved "0xabc". This is a linear scan of the address book
                                // for each visible row.
                                it.address.equals(entry.address, ignoreCase = true)
                            },
                            dateFmt = dateFmt,
                            onInspect = { onInspect(entry.address) },
                            onRename = { renaming = entry.address; renameText = entry.name },
                            onRemove = { removing = entry.address },
                            onCopy = { clipboard.setText(AnnotatedString(entry.address)) },
                        )
                    }
                }
            }
        }
    }

    // Shown outside the full-screen Dialog and driven only by renaming. Save passes renameText to
    // Spyglass.rename exactly as typed, without trimming, then closes. Cancel and outside taps
    // close without saving. The captured addr stays fixed even if the list changes while the
    // dialog is open.
    renaming?.let { addr ->
        AlertDialog(
            onDismissRequest = { renaming = null },
            confirmButton = {
                TextButton(onClick = {
                    Spyglass.rename(addr, renameText)
                    renaming = null
                }) {
                    Text("Save", color = terminalGreen, fontFamily = mono, fontSize = 13.sp)
                }
            },
            dismissButton = {
                TextButton(onClick = { renaming = null }) {
                    Text("Cancel", color = terminalTextSecondary, fontFamily = mono, fontSize = 13.sp)
                }
            },
            title = {
                Text(
                    "Name this wallet",
                    color = terminalGreen,
                    fontSize = 14.sp,
                    fontFamily = mono,
                )
            },
            text = {
                OutlinedTextField(
                    value = renameText,
                    onValueChange = { renameText = it },
                    singleLine = true,
                    textStyle = TextStyle(
                        color = terminalText,
                        fontSize = 13.sp,
                        fontFamily = mono,
                    ),
                )
            },
            containerColor = terminalCardBg,
        )
    }

    // Removal waits for this confirmation. Confirming calls Spyglass.remove and clears removing,
    // and the row disappears once the observed entries list changes. The body shows shortAddr of
    // the address rather than the saved name.
    removing?.let { addr ->
        AlertDialog(
            onDismissRequest = { removing = null },
            confirmButton = {
                TextButton(onClick = {
                    Spyglass.remove(addr)
                    removing = null
                }) {
                    Text("Remove", color = terminalRed, fontFamily = mono, fontSize = 13.sp)
                }
            },
            dismissButton = {
                TextButton(onClick = { removing = null }) {
                    Text("Cancel", color = terminalTextSecondary, fontFamily = mono, fontSize = 13.sp)
                }
            },
            title = {
                Text(
                    "Remove from Spyglass?",
                    color = terminalGreen,
                    fontSize = 14.sp,
                    fontFamily = mono,
                )
            },
            text = {
                Text(
                    shortAddr(addr),
                    color = terminalText,
                    fontSize = 12.sp,
                    fontFamily = mono,
                )
            },
            containerColor = terminalCardBg,
        )
    }
}
