package com.syrinix.bearcosuite.supersync.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.syrinix.bearcosuite.supersync.model.ExternalWallet
import com.syrinix.bearcosuite.ui.theme.terminalRed

/**
 * Icon for removing one external wallet. The content description includes its nickname, so
 * accessibility services can tell each row's icon apart. A blank nickname leaves only "Remove ".
 */
private class ExternalWalletRemoveIcon(
    private val fw: ExternalWallet,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Redraws unless the low two bits of changed are 2 and the composer is skipping. In that
        // case skipToGroupEnd keeps the last output.
        if (changed and 3 != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    442621616,
                    changed,
                    -1,
                    "com.syrinix.bearcosuite.supersync.ui.ExternalWalletsCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SuperSyncScreen.kt:513)",
                )
            }
            Icon(
                imageVector = Icons.Filled.Delete,
                contentDescription = "Remove ${fw.nickname}",
                tint = terminalRed,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
