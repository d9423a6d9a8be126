/*
 * Click action that expands a transaction row by storing its hash, or collapses it when that hash
 * is already stored, so at most one row is expanded.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.runtime.MutableState

import com.syrinix.bearcosuite.tools.net.RecentTxClient

internal class ToggleTxExpanded(
    private val tx: RecentTxClient.TxItem,
    private val txExpanded: MutableState<String?>,
) : () -> Unit {
    override fun invoke(): Unit {
        txExpanded.value = if (txExpanded.value == tx.hash) null else tx.hash
    }
}
