/*
 * Lists the SCOPE inspector's sub-pages with their button labels and accent colours, and provides
 * the outlined button that both the page picker and the live watcher card draw with.
 * ScopePageButtons builds one ScopeButton per entry and reports the chosen page to its caller,
 * which holds the current one.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.ui.theme.TerminalBlue
import com.syrinix.bearcosuite.ui.theme.TerminalGreen
import com.syrinix.bearcosuite.ui.theme.TerminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright

/** The SCOPE inspector's sub-pages, each with its accent colour. */
enum class ScopeView(val label: String, val accent: Color) {
    /**
     * Entry order sets the picker's left-to-right order, since the picker walks ScopeView.entries;
     * TX shows as TXNS.
     */
    OVERVIEW("OVERVIEW", Color(0xFF2EE6C8)),
    TX("TXNS", TerminalBlue),
    LP("LP", TerminalOrange),
    NFTS("NFTS", Color(0xFFFF5C9E)),
    RECENT("RECENT", TerminalGreen),
}

/** The inspector's small outlined button, drawn in [accent]. */
@Composable
internal fun ScopeButton(
    label: String,
    accent: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The border fades from 0.8 to 0.3 alpha when disabled. Text takes the accent through the
    // outlined button colours.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        border = BorderStroke(1.dp, accent.copy(alpha = if (enabled) 0.8f else 0.3f)),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = accent),
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
    ) {
        // A single line, so a long label is cut rather than making the button taller.
        Text(label, fontFamily = FontFamily.Monospace, fontWeight = FontWeight.Bold, fontSize = 11.sp, maxLines = 1)
    }
}

/** Sub-page picker: one button per [ScopeView], the current one in its accent. */
@Composable
internal fun ScopePageButtons(currentView: ScopeView, onSelect: (ScopeView) -> Unit) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        // Equal weights give every page the same width. Only the current page uses its own accent;
        // the rest use terminalGreenBright.
        ScopeView.entries.forEach { v ->
            ScopeButton(v.label, if (v == currentView) v.accent else terminalGreenBright, { onSelect(v) }, Modifier.weight(1f))
        }
    }
}
