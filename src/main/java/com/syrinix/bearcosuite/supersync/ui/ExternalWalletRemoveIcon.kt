/*
 * Draws a red delete icon for an external wallet, with a content description that names the
 * wallet's nickname. Any click handling is left to the caller.
 */
package com.syrinix.bearcosuite.supersync.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.syrinix.bearcosuite.supersync.model.ExternalWallet
import com.syrinix.bearcosuite.ui.theme.terminalRed

@Composable
internal fun ExternalWalletRemoveIcon(
    wallet: ExternalWallet,
) {
    Icon(
        imageVector = Icons.Filled.Delete,
        contentDescription = "Remove ${wallet.nickname}",
        tint = terminalRed,
    )
}
