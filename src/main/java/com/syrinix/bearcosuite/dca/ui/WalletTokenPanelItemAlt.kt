/*
 * Same body as WalletTokenPanelItem: one token row passed to WalletTokenPanel with the current
 * rate.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.syrinix.bearcosuite.dca.model.Token
import java.math.BigDecimal

@Composable
internal fun ColumnScope.WalletTokenPanelItemAlt(
    token: Token,
    bal: BigDecimal,
    xrpValue: BigDecimal,
    usdPerXrp: MutableState<BigDecimal>,
) {
    // The state is read here, so each rate change recomposes this item.
    WalletTokenPanel(token, bal, xrpValue, usdPerXrp.value)
}
