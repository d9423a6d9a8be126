/*
 * Shows the single placeholder row of the Lookout list, with one of two messages chosen by the
 * shared favOnly flag. It is meant for when the current tab's list is empty.
 */
package com.syrinix.bearcosuite.fire.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.syrinix.bearcosuite.ui.theme.terminalGreenBright

// Placeholder item shown when the current tab has no tokens.
internal class LookoutScreenEmptyItem(
    private val favOnly: MutableState<Boolean>,
) {
    @Composable
    fun LazyItemScope.Item() {
        run {
            // Reading favOnly.value during composition subscribes this text to that state, so
            // toggling the favorites filter swaps the message without the caller rebuilding the
            // item.
            Text(
                text = if (favOnly.value) "No favorites on this tab yet - tap a star on any token." else "No tokens on this tab.",
                modifier = Modifier.padding(top = 12.dp),
                color = terminalGreenBright,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
