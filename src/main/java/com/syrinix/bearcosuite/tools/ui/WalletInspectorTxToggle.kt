package com.syrinix.bearcosuite.tools.ui

import androidx.compose.runtime.MutableState
import com.syrinix.bearcosuite.tools.net.RecentTxClient

/** Opens a transaction row, or collapses it if it is already open. */
private class WalletInspectorTxToggle(
    private val tx: RecentTxClient.TxItem,
    private val txExpanded: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        // Only one hash is held, so opening a row closes any other; tapping the open row clears
        // it.
        txExpanded.value = if (txExpanded.value == tx.hash) null else tx.hash
    }
}
