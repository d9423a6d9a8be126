package com.syrinix.bearcosuite.tools.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.tools.net.RecentTxClient
import com.syrinix.bearcosuite.ui.theme.terminalRed

/** Red message row used both when no txs could be loaded at all and
 *  when loading further txs failed after some were already shown. */
@Composable
internal fun RecentTxErrorItem(
    shownTx: List<RecentTxClient.TxItem>,
    txError: MutableState<String?>,
) {
    // With nothing shown the whole list failed, so the user is pointed to Refresh; otherwise
    // already shown rows stay and only the further load is reported as failed.
    Text(
        text =
            if (shownTx.isEmpty()) {
                "Couldn't load transactions: ${txError.value} - press Refresh to try again."
            } else {
                "Couldn't load more: ${txError.value}"
            },
        color = terminalRed,
        fontSize = 12.sp,
        fontFamily = FontFamily.Monospace,
    )
}
