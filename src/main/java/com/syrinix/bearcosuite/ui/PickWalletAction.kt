/*
 * Hands the chosen wallet account's id and name to onPick, in that order.
 */
package com.syrinix.bearcosuite.ui

import com.syrinix.bearcosuite.dca.model.WalletAccount

private class PickWalletAction(
    private val onPick: (String, String) -> Unit,
    private val a: WalletAccount
) : () -> Unit {
    override fun invoke() {
        onPick(a.id, a.name)
    }
}
