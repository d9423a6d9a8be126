/*
 * Draws one saved address-book entry as a tappable row. Tapping anywhere passes the entry's
 * address and name to onPick. The pencil button stores the entry in the shared renaming state for
 * whatever observes it, and the cross button deletes the entry from AddressBook by its address.
 * Name and address stack in a weighted column so both buttons keep their width at the row's end.
 */
package com.syrinix.bearcosuite.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.dca.AddressBook
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalText

@Composable
private fun AddressBookEntryItem(
    scope: LazyItemScope,
    entry: com.syrinix.bearcosuite.dca.AddressBook.Entry,
    onPick: (String, String) -> Unit,
    renaming: MutableState<com.syrinix.bearcosuite.dca.AddressBook.Entry?>,
    mono: GenericFontFamily,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onPick(entry.address, entry.name) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the column all the width left after the two icon buttons, so a long
        // address wraps instead of pushing the buttons off the row.
        Column(modifier = Modifier
            .weight(1f)
            .padding(vertical = 6.dp)) {
            Text(
                entry.name.ifBlank { "(no name)" },
                color = terminalText,
                fontSize = 13.sp,
                fontFamily = mono,
            )
            Text(
                entry.address,
                color = terminalGreenBright,
                fontSize = 10.sp,
                fontFamily = mono,
            )
        }
        // Writing the state recomposes any reader of it; the row itself only sets it and never
        // clears it.
        IconButton(onClick = { renaming.value = entry }) { RenameIcon() }
        IconButton(onClick = { AddressBook.remove(entry.address) }) { DeleteIcon() }
    }
}

@Composable
private fun RenameIcon() {
    Text("✎", fontSize = 14.sp, color = terminalText)
}

@Composable
private fun DeleteIcon() {
    Text("✕", fontSize = 14.sp, color = terminalText)
}
