/*
 * Shows the wallet's stake in a pool. Without a wallet it shows a prompt, and with no LP line it
 * shows a note. Otherwise it shows two tiles and a share bar.
 */
package com.syrinix.bearcosuite.market.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.market.MarketLedger
import com.syrinix.bearcosuite.market.PoolState
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import java.math.BigDecimal

@Composable internal fun ColumnScope.PoolShareContent(wallet: XrplWallet?, p: PoolState, tname: String) {
    if (wallet == null) Dim("Load a wallet to see your share and add liquidity.", color = terminalOrange)
    else if (!p.hasLpLine) Dim("You have no liquidity in this pool yet.")
    else {
        TileGrid(listOf(
            TileData("YOUR SHARE", String.format("%.4f%%", p.share.toDouble() * 100),
                "${MarketLedger.short(p.myLp)} LP tokens", color = terminalGreen),
            TileData("WORTH ABOUT", "${MarketLedger.short(p.myXrp * BigDecimal(2))} XRP",
                "${MarketLedger.short(p.myXrp)} XRP + ${MarketLedger.short(p.myTok)} \$$tname")))
        // The 0.01 floor keeps tiny shares visible on the bar; a share of 0.002 draws at 0.01
        // while its label reads 0.200%.
        BarRow("SHARE", p.share.toFloat().coerceAtLeast(0.01f),
            String.format("%.3f%%", p.share.toDouble() * 100), terminalGreen)
    }
}
