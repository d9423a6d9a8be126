/*
 * Places two buttons in a row beside the wallet field, and both write to the caller's input and
 * clear its error. Only the address book pick also starts an inspection.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentPaste
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ClipboardManager
import com.syrinix.bearcosuite.ui.AddressBookButton

/** Address book pick (which inspects right away) and clipboard paste for the wallet input. */
@Composable
internal fun WalletInputTrailingActions(
    input: MutableState<String>,
    inspect: (String) -> Unit,
    clipboard: ClipboardManager,
    error: MutableState<String?>
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The second value from the pick is ignored. Inspect receives the picked address directly
        // rather than reading it back from input.
        AddressBookButton(onPick = { address, _ ->
            input.value = address
            error.value = null
            inspect(address)
        })

        // If the clipboard holds no text, input and error stay unchanged. Pasted text is trimmed
        // like typed text, but it is not inspected until search is pressed.
        IconButton(onClick = {
            clipboard.getText()?.text?.trim()?.let {
                input.value = it
                error.value = null
            }
        }) {
            Icon(Icons.Outlined.ContentPaste, contentDescription = "Paste")
        }
    }
}
