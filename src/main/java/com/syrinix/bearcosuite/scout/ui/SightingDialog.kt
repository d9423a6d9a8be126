/*
 * Shows a sighting as a terminal-styled dialog: its text as the title, its detail if there is one,
 * and a block for each labelled address with inspect, save-toggle and copy buttons. Saved status
 * comes from the shared Spyglass entries, which are collected as state, so saving or removing an
 * address recomposes the dialog and flips that address's star label. Both navigation buttons call
 * onDismiss before they hand off to their callback. An extra button to open the sighting's token
 * appears only when the sighting carries one.
 */
package com.syrinix.bearcosuite.scout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.fire.model.FireToken
import com.syrinix.bearcosuite.scout.Sighting
import com.syrinix.bearcosuite.scout.Spyglass
import com.syrinix.bearcosuite.ui.theme.terminalCardBg
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalText

/**
 * The caller owns the dialog's visibility, because every exit path goes through onDismiss,
 * including the scrim tap, CLOSE, INSPECT and the token button.
 */
@Composable
fun SightingDialog(
    s: Sighting,
    onDismiss: () -> Unit,
    onInspect: (String) -> Unit,
    onOpenToken: (FireToken) -> Unit,
) {
    val mono = FontFamily.Monospace
    val context = LocalContext.current
    // Runs on every composition of the dialog, always before Spyglass.entries is read on the next
    // line.
    Spyglass.ensureInit(context)
    // Because entries is state, any add or remove in Spyglass triggers recomposition, and that
    // recomposition recomputes every saved flag below.
    val entries by Spyglass.entries.collectAsState()
    val clipboard = LocalClipboardManager.current

    AlertDialog(
        onDismissRequest = onDismiss,
        containerColor = terminalCardBg,
        title = {
            Text(
                text = s.text,
                color = terminalGreen,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = mono,
            )
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // An empty detail leaves no blank line, but the save button still passes that
                // empty detail as the note.
                if (s.detail.isNotEmpty()) {
                    Text(
                        text = s.detail,
                        color = terminalText,
                        fontSize = 12.sp,
                        fontFamily = mono,
                    )
                }

                // Each label/address pair yields one block. With no pairs, only the title, any
                // detail and the buttons remain, and the hint at the end is hidden too.
                for ((label, addr) in s.addresses) {
                    // Matching uses plain string equality, so an entry whose address differs only
                    // in letter case counts as unsaved here.
                    val saved = entries.any { it.address == addr }
                    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                        Text(
                            text = label.uppercase(),
                            color = terminalOrange,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = mono,
                        )
                        Text(
                            text = addr,
                            color = terminalGreenBright,
                            fontSize = 10.sp,
                            fontFamily = mono,
                        )
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.Top,
                            modifier = Modifier.padding(top = 2.dp),
                        ) {
                            // Dismissing first means the dialog is already closing when the caller
                            // navigates to the inspected address.
                            OutlinedButton(
                                onClick = { onDismiss(); onInspect(addr) },
                                contentPadding = PaddingValues(8.dp, 0.dp),
                            ) { Text("INSPECT", fontSize = 11.sp, fontFamily = mono) }
                            // Toggles on the value read at composition: saved removes the address,
                            // unsaved adds it with the sighting detail as its note and the
                            // lowercased kind name as its kind.
                            OutlinedButton(
                                onClick = {
                                    if (saved) Spyglass.remove(addr)
                                    else Spyglass.add(addr, note = s.detail, kind = s.kind.name.lowercase())
                                },
                                contentPadding = PaddingValues(8.dp, 0.dp),
                            ) { Text(if (saved) "★ SAVED" else "☆ SAVE", fontSize = 11.sp, fontFamily = mono) }
                            // Copies only the raw address, not its label. For example, a block
                            // labelled "owner" copies just the address string.
                            OutlinedButton(
                                onClick = { clipboard.setText(AnnotatedString(addr)) },
                                contentPadding = PaddingValues(8.dp, 0.dp),
                            ) { Text("COPY", fontSize = 11.sp, fontFamily = mono) }
                        }
                    }
                }

                // The hint appears only when at least one address block, and therefore a save
                // button, has been shown.
                if (s.addresses.isNotEmpty()) {
                    Text(
                        text = "Saved wallets go to SPYGLASS (the button above the conduit).",
                        color = terminalGreenBright,
                        fontSize = 10.sp,
                        fontFamily = mono,
                    )
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text("CLOSE", color = terminalGreen, fontFamily = mono)
            }
        },
        dismissButton = s.token?.let { tok ->
            {
                // This lambda exists only when s.token is non-null; otherwise dismissButton is
                // null and AlertDialog shows no second button.
                TextButton(onClick = { onDismiss(); onOpenToken(tok) }) {
                    // For example, a token whose bareName is "ember" gives the label "OPEN EMBER".
                    Text("OPEN ${tok.bareName.uppercase()}", color = terminalOrange, fontFamily = mono)
                }
            }
        },
    )
}
