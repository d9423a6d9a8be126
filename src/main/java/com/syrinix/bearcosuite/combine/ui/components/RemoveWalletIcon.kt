/*
 * Supplies the remove-wallet glyph, which is the Material Close icon tinted terminalRed.
 */
package com.syrinix.bearcosuite.combine.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.syrinix.bearcosuite.ui.theme.terminalRed

/** Small "x" icon for removing a wallet. */
@Composable
internal fun RemoveWalletIcon() {
    // The content description gives screen readers a spoken label for this icon-only control.
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "Remove wallet",
        tint = terminalRed,
    )
}
