/*
 * Draws one wallet account as a tappable entry in the address-book list, with its name above its
 * id. Tapping sends the account id, plus the name, through the same onPick callback, in the
 * position where entry rows send an address. Unlike entry rows, it has no rename or delete
 * buttons.
 */
package com.syrinix.bearcosuite.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.dca.model.WalletAccount
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalText

@Composable
private fun AddressBookWalletItem(
    scope: LazyItemScope,
    account: WalletAccount,
    onPick: (String, String) -> Unit,
    mono: GenericFontFamily,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onPick(account.id, account.name) }
            .padding(vertical = 6.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            account.name.ifBlank { "Wallet" },
            color = terminalText,
            fontSize = 13.sp,
            fontFamily = mono,
        )
        Text(
            account.id,
            color = terminalGreenBright,
            fontSize = 10.sp,
            fontFamily = mono,
        )
    }
}
