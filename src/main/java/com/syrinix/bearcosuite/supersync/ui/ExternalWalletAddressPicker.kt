/*
 * Wraps the shared address-book button so that picking an entry always sets the address, and sets
 * the nickname only when the nickname field is still blank. The user's own addresses are hidden.
 */
package com.syrinix.bearcosuite.supersync.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.syrinix.bearcosuite.ui.AddressBookButton

@Composable
internal fun ExternalWalletAddressPicker(
    onAddressChange: (String) -> Unit,
    newNickname: String,
    onNicknameChange: (String) -> Unit,
) {
    // The pick callback is remembered against all three inputs, so it is rebuilt whenever
    // newNickname changes and never tests a stale nickname.
    AddressBookButton(
        onPick =
            remember(
                onAddressChange,
                newNickname,
                onNicknameChange,
            ) {
                { address: String, nickname: String ->
                    onAddressChange(address)
                    // Only fill in the nickname when the user hasn't typed one yet
                    if (newNickname.isBlank() && nickname.isNotBlank()) {
                        onNicknameChange(nickname)
                    }
                }
            },
        showOwn = false,
    )
}
