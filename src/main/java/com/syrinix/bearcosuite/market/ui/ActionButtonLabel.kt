/*
 * Picks the button caption and color from the action string: "withdraw" gives an orange WITHDRAW,
 * anything else gives a green ADD.
 */
package com.syrinix.bearcosuite.market.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalOrange

internal class ActionButtonLabel(private val what: String) {
    @Composable fun RowScope.Content() = Text(if (what == "withdraw") "WITHDRAW" else "ADD",
        color = if (what == "withdraw") terminalOrange else terminalGreen)

}
