/*
 * Draws one saved Spyglass entry as a bordered card: a heading, the full address, an optional
 * note, an optional save date, then two rows of outlined buttons. Every button except the last
 * forwards to a callback from the caller. The address-book button's handler is built by
 * SpyglassAddToBookAction(entry). That button is enabled only when the entry is not already in the
 * book and AddressBook.isAddress accepts the address.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.dca.AddressBook
import com.syrinix.bearcosuite.scout.Spyglass
import com.syrinix.bearcosuite.scout.shortAddr
import com.syrinix.bearcosuite.ui.theme.terminalCardBg
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalText
import java.text.SimpleDateFormat
import java.util.Date

/**
 * One saved wallet of the Spyglass Library: name (or short address) and kind, address, note and
 * save date, then INSPECT, NAME, COPY, REMOVE and the address-book button.
 */
@Composable
fun SpyglassRow(
    entry: Spyglass.Entry,
    alsoInBook: Boolean,
    dateFmt: SimpleDateFormat,
    onInspect: () -> Unit,
    onRename: () -> Unit,
    onRemove: () -> Unit,
    onCopy: () -> Unit,
) {
    val mono = FontFamily.Monospace
    // Horizontal padding only; the zero vertical padding keeps the five buttons compact across two
    // rows.
    val pad = PaddingValues(horizontal = 8.dp, vertical = 0.dp)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(terminalCardBg, RoundedCornerShape(10.dp))
            .border(1.dp, terminalCardBorder, RoundedCornerShape(10.dp))
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(3.dp),
    ) {
        // The heading is the name, or shortAddr(address) when the name is blank, with a non-blank
        // kind appended in brackets. For example, a blank name with kind "exchange" gives the
        // short address + "   [exchange]".
        Text(
            entry.name.ifBlank { shortAddr(entry.address) } + if (entry.kind.isNotBlank()) "   [${entry.kind}]" else "",
            color = terminalText, fontSize = 13.sp, fontWeight = FontWeight.Bold, fontFamily = mono,
        )
        Text(entry.address, color = terminalGreenBright, fontSize = 10.sp, fontFamily = mono)
        if (entry.note.isNotBlank()) {
            // The note is capped at three lines so a long note cannot stretch the card.
            Text(entry.note, color = terminalGreenBright, fontSize = 10.sp, fontFamily = mono, maxLines = 3)
        }
        // savedAt is read as epoch milliseconds through Date(long). A value of 0 or below shows no
        // date line. The formatter comes from the caller.
        if (entry.savedAt > 0) {
            Text("saved ${dateFmt.format(Date(entry.savedAt))}", color = terminalGreenBright, fontSize = 9.sp, fontFamily = mono)
        }
        Row(modifier = Modifier.padding(top = 2.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            OutlinedButton(onClick = onInspect, contentPadding = pad) { SpyglassInspectLabel(mono) }
            OutlinedButton(onClick = onRename, contentPadding = pad) { SpyglassNameLabel(mono) }
            OutlinedButton(onClick = onCopy, contentPadding = pad) { SpyglassCopyLabel(mono) }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            OutlinedButton(onClick = onRemove, contentPadding = pad) { SpyglassRemoveLabel(mono) }
            // Disabled when alsoInBook is true or isAddress rejects the address. The label still
            // shows which case applies through alsoInBook.
            OutlinedButton(
                onClick = SpyglassAddToBookAction(entry),
                enabled = !alsoInBook && AddressBook.isAddress(entry.address),
                contentPadding = pad,
            ) { SpyglassAddressBookLabel(alsoInBook, mono) }
        }
    }
}
