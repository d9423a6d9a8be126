package com.syrinix.bearcosuite.fire.analysis

import com.syrinix.bearcosuite.fire.model.FireToken

/**
 * One point in the lookout dataset: a token with its tab, reason and the
 * USD figures used for display.
 */
class LookoutRow(
    val token: FireToken,
    val tab: CapTab?,
    val reason: String,
    val mcapUsd: Double?,
    val volUsd: Double?,
    val liqUsd: Double?,
    val ageDays: Double?,
) {
    /**
     * Set after construction; rank stays 0 and score 0.0 until something assigns them.
     */
    var rank: Int = 0
    var score: Double = 0.0

    /** The numeric value of a column for this row, or null when unavailable. */
    fun value(key: SortKey): Double? = when (key) {
        SortKey.RANK -> rank.toDouble()
        // Zero or negative market cap, volume and liquidity count as unavailable and yield null,
        // not 0.
        SortKey.MCAP -> token.marketCap.takeIf { it > 0 }
        SortKey.C5M -> token.pro5m
        // The 1h, 24h and 7d changes have a presence flag; without it the stored figure is
        // ignored.
        SortKey.C1H -> if (token.hasPro1h) token.pro1h else null
        SortKey.C4H -> token.pro4h
        SortKey.C6H -> token.pro6h
        SortKey.C12H -> token.pro12h
        SortKey.C24H -> if (token.hasPro24h) token.pro24h else null
        SortKey.C3D -> token.pro3d
        SortKey.C7D -> if (token.hasPro7d) token.pro7d else null
        SortKey.C30D -> token.pro30d
        SortKey.VOL -> token.vol24hXrp.takeIf { it > 0 }
        SortKey.LIQ -> token.liquidityXrp.takeIf { it > 0 }
        SortKey.AGE -> ageDays
        SortKey.TXNS -> token.txns24h?.toDouble()
        SortKey.TRADERS -> token.traders24h?.toDouble()
    }

    /** Case-insensitive name for the name sort. */
    val nameKey: String get() = token.bareName.lowercase()
}
