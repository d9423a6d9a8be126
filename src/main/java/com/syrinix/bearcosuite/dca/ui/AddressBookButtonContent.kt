/*
 * Connects the address book picker to the send form: a picked address overwrites sendDest, and the
 * loaded wallet's classic address is passed as excludeAddress.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.ui.AddressBookButton

/**
 * The remembered lambda has no keys, so it keeps writing to the sendDest from first composition.
 */
@Composable
internal fun AddressBookButtonContent(
    sendDest: MutableState<String>,
    walletState: State<XrplWallet?>,
) {
    // Only the picked address is used; the entry's label is ignored.
    val onSelect: (String, String) -> Unit = remember { { address, _ -> sendDest.value = address } }
    AddressBookButton(
        onPick = onSelect,
        excludeAddress = walletState.value?.classicAddress
    )
}
