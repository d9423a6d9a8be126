package com.syrinix.bearcosuite.dca.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.ui.AddressBookButton

@Composable
fun SendAllAddressBookButton(sendAllDest: MutableState<String>, walletState: State<XrplWallet?>) {
    // Only the picked address is kept. excludeAddress is null while no wallet is loaded.
    AddressBookButton(
        onPick = { addr, _ -> sendAllDest.value = addr },
        excludeAddress = walletState.value?.classicAddress
    )
}
