package com.syrinix.bearcosuite.supersync.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.syrinix.bearcosuite.ui.AddressBookButton

/**
 * Address book button for the external wallet fields. A picked entry always sets the address. It
 * fills the nickname only when the field is still blank and the entry has a nickname, so text the
 * user typed is never replaced.
 */
private class ExternalWalletAddressPicker(
    private val onAddressChange: (String) -> Unit,
    private val newNickname: String,
    private val onNicknameChange: (String) -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1456563908,
                    changed,
                    -1,
                    "com.syrinix.bearcosuite.supersync.ui.ExternalWalletsCard.<anonymous>.<anonymous>.<anonymous> (SuperSyncScreen.kt:532)",
                )
            }
            // The callback is remembered with all three captured values as keys. Keying on
            // newNickname rebuilds it as the nickname text changes; without that key, the blank
            // check would read the value from when it was first built.
            AddressBookButton(
                onPickAddress =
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
                false,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
