/*
 * Renders a single-line monospace text field inside a lazy list item, bound to input and error
 * state owned by the caller. The keyboard's search action passes the current text to inspect.
 * Trailing actions beside the field offer an address book pick and a clipboard paste.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction

/** Wallet address or token input; the search key inspects the current text. */
@Composable
internal fun LazyItemScope.WalletInputItem(
    input: MutableState<String>,
    inspect: (String) -> Unit,
    clipboard: ClipboardManager,
    error: MutableState<String?>,
) {
    // Each edit is trimmed before it is stored, so leading or trailing spaces never reach input,
    // including a space just typed at the end. Setting error to null on every edit removes a stale
    // message as soon as the text changes.
    OutlinedTextField(
        value = input.value,
        onValueChange = {
            input.value = it.trim()
            error.value = null
        },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Wallet address or token name") },
        textStyle = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace),
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { inspect(input.value) }),
        trailingIcon = {
            WalletInputTrailingActions(input, inspect, clipboard, error)
        },
    )
}
