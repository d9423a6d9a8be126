package com.syrinix.bearcosuite.market.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import com.syrinix.bearcosuite.market.MarketLedger
import com.syrinix.bearcosuite.market.PoolState
import com.syrinix.bearcosuite.market.Providers
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalText
import java.math.BigDecimal

/**
 * Content of the liquidity screen's market card: a grid of tiles describing the AMM pool,
 * its 24h volume, the estimated fee return and the LP providers.
 */
@Composable
internal fun ColumnScope.LiquidityMarketCardContent(
    pool: PoolState,
    tokenName: String,
    apr: Double?,
    slotLeft: Long,
    volumeState: MutableState<Double?>,
    providersState: MutableState<Providers?>,
) {
    val volume by volumeState
    val providers by providersState
    TileGrid(buildList {
        // The token side is valued at the XRP side's worth, so the total is twice the XRP reserve;
        // for example, 1,000 XRP gives 2,000 XRP.
        add(TileData("POOL SIZE", "${MarketLedger.short(pool.xrp * BigDecimal(2))} XRP",
            sub = "both sides, valued in XRP"))
        add(TileData("PRICE", MarketLedger.sig(pool.price),
            sub = "XRP per \$$tokenName"))
        add(TileData("XRP SIDE", "${MarketLedger.short(pool.xrp)} XRP"))
        add(TileData("\$$tokenName SIDE", MarketLedger.short(pool.tok)))
        // The fee is a fraction, so 0.003 shows as "0.300%".
        add(TileData("TRADING FEE", "%.3f%%".format(pool.fee.toDouble() * 100),
            sub = "stays in the pool for LPs"))
        add(TileData("24H VOLUME", volume?.let { "${MarketLedger.short(BigDecimal(it))} XRP" } ?: "-",
            sub = "from the Bearco index"))
        add(TileData("FEE RETURN (EST.)", apr?.let { "%.1f%% / yr".format(it * 100) } ?: "-",
            color = if ((apr ?: 0.0) > 0) terminalGreen else terminalText,
            sub = "24h volume × fee × 365 · not a promise"))
        // "…" means the providers are not loaded yet, and "+" means the holder list is incomplete,
        // so the count is a lower bound.
        add(TileData("LP PROVIDERS", providers?.let {
            "${"%,d".format(it.holders.size)}${if (it.complete) "" else "+"}"
        } ?: "…", sub = "wallets holding LP tokens"))
        add(TileData("LP TOKENS", MarketLedger.short(pool.lpSupply), sub = "each one a slice of the pool"))
        add(TileData("FEE VOTES", "${pool.voteCount} / 8", sub = "LPs who voted on the fee"))
        add(TileData("AUCTION SLOT",
            if (pool.auctionAccount.isNotEmpty() && slotLeft > 0) MarketLedger.shortAddr(pool.auctionAccount) else "open",
            sub = if (slotLeft > 0) "${slotLeft / 3_600_000}h ${slotLeft / 60_000 % 60}m left " +
                "· trades at a discount" else "no one holds it"))
        add(TileData("POOL ACCOUNT", MarketLedger.shortAddr(pool.ammAccount), sub = "the AMM's own account"))
    })
}
