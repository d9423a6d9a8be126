/*
 * Renders one saved Spyglass entry as a bordered card inside a lazy list, with a headline, the
 * full address, an optional note and save time, then two rows of action buttons. The caller builds
 * one SpyglassItemContent holding the whole list and the shared state holders, then invokes it
 * once per index. Each composition reads items[index] and the current address book. The buttons
 * change no entry themselves: rename and delete only store the entry in the renaming or removing
 * MutableState (rename also seeds renameText), inspect dismisses and then hands the entry on, copy
 * puts the address on the clipboard, and the add button calls AddressBook.remember.
 */
package com.syrinix.bearcosuite.scout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.dca.AddressBook
import com.syrinix.bearcosuite.scout.shortAddr
import com.syrinix.bearcosuite.ui.theme.terminalCardBg
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalText
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Holds everything a card needs so one instance can serve every index. Because addressBook is a
 * State, reading its value inside invoke makes the card recompose when the book changes.
 */
private class SpyglassItemContent(
    private val items: List<com.syrinix.bearcosuite.scout.Spyglass.Entry>,
    private val addressBook: State<List<com.syrinix.bearcosuite.dca.AddressBook.Entry>>,
    private val mono: GenericFontFamily,
    private val fmt: SimpleDateFormat,
    private val onDismiss: () -> Unit,
    private val onInspect: (com.syrinix.bearcosuite.scout.Spyglass.Entry) -> Unit,
    private val clipboard: ClipboardManager,
    private val renaming: MutableState<com.syrinix.bearcosuite.scout.Spyglass.Entry?>,
    private val renameText: MutableState<String>,
    private val removing: MutableState<com.syrinix.bearcosuite.scout.Spyglass.Entry?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie in 0 until items.size, or this lookup throws IndexOutOfBoundsException.
        val entry = items[index]
        // True when this address is already in the address book
        val chosenHere = addressBook.value.any { it.address == entry.address }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(terminalCardBg, RoundedCornerShape(10.dp))
                .border(1.dp, terminalCardBorder, RoundedCornerShape(10.dp))
                .padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            // The name falls back to the shortened address when blank, and a non-blank kind is
            // appended after three spaces in brackets. For example, name "Alpha" with kind "LP"
            // gives "Alpha   [LP]", while a blank name and blank kind give shortAddr(address)
            // alone.
            val headline = entry.name.ifBlank { shortAddr(entry.address) } +
                if (entry.kind.isNotBlank()) "   [${entry.kind}]" else ""
            Text(headline, color = terminalText, fontSize = 13.sp,
                fontWeight = FontWeight.Bold, fontFamily = mono)
            Text(entry.address, color = terminalGreenBright, fontSize = 10.sp, fontFamily = mono)
            // Blank notes add no line, and long notes are cut off at three lines.
            if (entry.note.isNotBlank()) {
                Text(entry.note, color = terminalGreenBright, fontSize = 10.sp,
                    fontFamily = mono, maxLines = 3)
            }
            // savedAt is passed to Date as epoch milliseconds, and a value of zero or below hides
            // the line entirely.
            if (entry.savedAt > 0) {
                Text("saved ${fmt.format(Date(entry.savedAt))}", color = terminalGreenBright,
                    fontSize = 9.sp, fontFamily = mono)
            }
            Row(
                modifier = Modifier.padding(top = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // onDismiss runs before onInspect, so the surrounding view is dismissed before the
                // entry is handed on.
                OutlinedButton(
                    onClick = { onDismiss(); onInspect(entry) },
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
                ) { Text("[INSPECT]", color = terminalGreenBright,
                    fontSize = 10.sp, fontFamily = mono) }
                // Seeds the edit text with the current name, which may be blank. The rename itself
                // is left to whatever observes renaming.
                OutlinedButton(
                    onClick = { renaming.value = entry; renameText.value = entry.name },
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
                ) { Text("[rename]", color = terminalGreenBright,
                    fontSize = 10.sp, fontFamily = mono) }
                // Copies the full address, not the shortened form that can appear in the headline.
                OutlinedButton(
                    onClick = { clipboard.setText(AnnotatedString(entry.address)) },
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
                ) { Text("[copy]", color = terminalGreenBright,
                    fontSize = 10.sp, fontFamily = mono) }
            }
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Enabled only for a valid address not yet in the book. chosenHere reads
                // addressBook during composition, so after a successful add the button becomes
                // disabled and shows the check label.
                OutlinedButton(
                    onClick = { AddressBook.remember(entry.address, entry.name) },
                    enabled = !chosenHere && AddressBook.isAddress(entry.address),
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
                ) { Text(if (chosenHere) "[✓ TO]" else "[receive TO]",
                    color = if (chosenHere) terminalText else terminalGreenBright,
                    fontSize = 10.sp, fontFamily = mono) }
                // Only marks the entry for removal, and nothing is deleted here.
                OutlinedButton(
                    onClick = { removing.value = entry },
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
                ) { Text("[delete]", color = terminalGreenBright,
                    fontSize = 10.sp, fontFamily = mono) }
            }
        }
    }
}
