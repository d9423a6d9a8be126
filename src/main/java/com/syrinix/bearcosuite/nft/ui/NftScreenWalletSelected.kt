/*
 * Bundles the state for one NFT's wallet-picking dialog into a (String) -> Unit callback, so a
 * wallet chooser can take a single function. Calling it forwards every captured value to
 * onWalletSelected, passing both the captured walletId and the chosenWalletId supplied at call
 * time.
 */
package com.syrinix.bearcosuite.nft.ui

import androidx.compose.runtime.MutableState
import com.syrinix.bearcosuite.nft.net.NftItem
import kotlinx.coroutines.CoroutineScope

internal class NftScreenWalletSelected(
    val item: NftItem,
    val onSelect: (NftItem) -> Unit,
    val expanded: MutableState<Boolean>,
    val walletId: String,
    val scope: CoroutineScope,
    val loading: MutableState<Boolean>,
    val error: MutableState<String?>,
    val onDismiss: () -> Unit,
    val dialog: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(chosenWalletId: String) {
        onWalletSelected(
            item = item,
            onSelect = onSelect,
            expanded = expanded,
            walletId = walletId,
            scope = scope,
            loading = loading,
            error = error,
            onDismiss = onDismiss,
            dialog = dialog,
            chosenWalletId = chosenWalletId
        )
    }
}
