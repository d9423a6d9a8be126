/*
 * Turns precomputed trade figures into eight summary tiles and passes them, in this order, to
 * TileGrid. The caller supplies every total, list and tick; this code only formats them through
 * MarketLedger helpers and picks colors by sign. Null ticks or a null move fall back to "-" or
 * fixed text rather than failing.
 */
package com.syrinix.bearcosuite.market.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.syrinix.bearcosuite.market.MarketLedger
import com.syrinix.bearcosuite.market.Tick
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalRed
import com.syrinix.bearcosuite.ui.theme.terminalText
import java.math.BigDecimal

internal class TradesTilesSection(
    private val trades: List<Tick>,
    private val buys: List<Tick>,
    private val sells: List<Tick>,
    private val net: BigDecimal,
    private val bx: BigDecimal,
    private val sx: BigDecimal,
    private val big: Tick?,
    private val newest: Tick?,
    private val move: Double?,
    private val oldest: Tick?,
    private val lp: List<Tick>,
    private val now: Long,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Wallets counts distinct accounts, so repeat traders count once. The price subtitle is
        // the move as a signed one-decimal percent, e.g. 2.345 shows "+2.3% over these"; a null
        // move shows the unit instead and keeps the normal color, and only a negative move turns
        // it red. The LP line counts only kinds equal to lp_add or lp_remove.
        val tiles = listOf(
                TileData("TRADES", "%,d".format(trades.size), "${buys.size} ▲  ${sells.size} ▼"),
                TileData(
                    "NET FLOW",
                    (if (net.signum() >= 0) "+" else "−") + MarketLedger.short(net.abs()) + " XRP",
                    when {
                        // Zero net flow still shows a plus sign and green, but the subtitle stays
                        // empty because only a strictly positive or negative sign names a side.
                        net.signum() > 0 -> "more buying"
                        net.signum() < 0 -> "more selling"
                        else -> ""
                    },
                    color = if (net.signum() >= 0) terminalGreen else terminalRed,
                ),
                TileData(
                    "XRP BOUGHT WITH",
                    MarketLedger.short(bx) + " XRP",
                    "spent on buys",
                ),
                TileData(
                    "XRP SOLD FOR",
                    MarketLedger.short(sx) + " XRP",
                    "received from sells",
                ),
                TileData(
                    "WALLETS",
                    "%,d".format(trades.map { it.account }.toSet().size),
                    "that traded",
                ),
                TileData(
                    "BIGGEST",
                    big?.let { MarketLedger.short(it.xrp) + " XRP" } ?: "-",
                    big?.let { sideText(it.kind) + " · " + MarketLedger.shortAddr(it.account) } ?: "",
                ),
                TileData(
                    "LAST PRICE",
                    newest?.price?.let { MarketLedger.sig(it) } ?: "-",
                    move?.let { "%+.1f%% over these".format(it) } ?: "XRP per token",
                    color = if ((move ?: 0.0) >= 0.0) terminalText else terminalRed,
                ),
                TileData(
                    "GOES BACK",
                    // Age of the oldest loaded trade, in seconds
                    oldest?.let { MarketLedger.span((now - it.whenMs) / 1000) } ?: "-",
                    "${lp.count { it.kind == "lp_add" }} LP + / " +
                        "${lp.count { it.kind == "lp_remove" }} LP −",
                ),
            )
            TileGrid(tiles)
    }
}
