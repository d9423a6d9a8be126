/*
 * Renders the saved-wallet dialog body: a header with a count and close button, a query field, an
 * empty-state message and a scrolling list of rows. All state comes from the caller as State or
 * MutableState and is read or written here through property delegates, so edits flow straight back
 * to it. The caller supplies both the full entries list and the already-chosen shown list. This
 * code only picks the empty-state wording from them and hands each row the shared renaming,
 * rename-text and removing values with setters.
 */
package com.syrinix.bearcosuite.scout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.dca.AddressBook
import com.syrinix.bearcosuite.scout.Spyglass
import com.syrinix.bearcosuite.ui.theme.terminalBg
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalText

import java.text.SimpleDateFormat

@Composable
internal fun SpyglassDialogContent(
    mono: GenericFontFamily,
    shown: List<Spyglass.Entry>,
    bookState: State<List<AddressBook.Entry>>,
    fmt: SimpleDateFormat,
    onDismiss: () -> Unit,
    onInspect: (String) -> Unit,
    clipboard: ClipboardManager,
    entriesState: State<List<Spyglass.Entry>>,
    queryState: MutableState<String>,
    renamingState: MutableState<String?>,
    renameTextState: MutableState<String>,
    removingState: MutableState<String?>,
) {
    // dialog state is hoisted by the caller and read/written through these delegates
    val book by bookState
    // Used only for the header count and to choose between the two empty-state messages; the rows
    // themselves come from shown.
    val entries by entriesState
    // These four are var delegates, so assignments from the text field and the row callbacks write
    // into the caller's MutableState objects and trigger recomposition.
    var query by queryState
    var renaming by renamingState
    var renameText by renameTextState
    var removing by removingState

    // Sized as fractions of the available space, 96% of the width and 88% of the height, with the
    // same 14dp rounded shape for background and border.
    Column(
        modifier = Modifier
            .fillMaxWidth(0.96f)
            .fillMaxHeight(0.88f)
            .background(terminalBg, RoundedCornerShape(14.dp))
            .border(1.dp, terminalCardBorder, RoundedCornerShape(14.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 lets the title column take all leftover width, which pushes the close
            // button to the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    "SPYGLASS",
                    color = terminalGreen,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = mono,
                )
                // Pluralizes on the exact count: 1 gives "1 saved wallet", while 0 or 3 give "0
                // saved wallets" or "3 saved wallets".
                Text(
                    "${entries.size} saved wallet${if (entries.size == 1) "" else "s"}",
                    color = terminalGreenBright,
                    fontSize = 10.sp,
                    fontFamily = mono,
                )
            }
            TextButton(onClick = onDismiss) {
                SpyglassDialogCloseLabel(mono)
            }
        }

        OutlinedTextField(
            value = query,
            onValueChange = { query = it },
            singleLine = true,
            placeholder = { SpyglassDialogQueryLabel(mono) },
            textStyle = TextStyle(color = terminalText, fontSize = 13.sp, fontFamily = mono),
            modifier = Modifier.fillMaxWidth(),
        )

        // When shown is empty, entries decides the wording: with no entries at all the how-to-save
        // hint appears, otherwise saved wallets exist but none are in shown.
        if (shown.isEmpty()) {
            Text(
                if (entries.isEmpty())
                    "Nothing saved yet. Tap a wallet chip in the conduit, then ☆ SAVE."
                else
                    "No saved wallet matches that.",
                color = terminalGreenBright,
                fontSize = 12.sp,
                fontFamily = mono,
            )
        }

        // Weight 1 gives the list whatever height remains under the header, field and message, so
        // only the list scrolls.
        LazyColumn(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Rows are keyed by address, so each address may appear only once in shown because
            // Compose rejects duplicate keys; the key also keeps per-row state attached as the
            // list changes.
            items(shown, key = { it.address }) { identity ->
                SpyglassDialogSavedEntryRow(
                    identity = identity,
                    book = book,
                    mono = mono,
                    fmt = fmt,
                    onInspect = onInspect,
                    onDismiss = onDismiss,
                    clipboard = clipboard,
                    renaming = renaming,
                    onRenamingChange = { renaming = it },
                    renameText = renameText,
                    onRenameTextChange = { renameText = it },
                    removing = removing,
                    onRemovingChange = { removing = it },
                )
            }
        }
    }
}
