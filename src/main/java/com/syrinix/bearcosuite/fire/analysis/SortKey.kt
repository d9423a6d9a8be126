package com.syrinix.bearcosuite.fire.analysis

/**
 * The columns the data table can sort by: price changes 5m/1h/4h/6h/12h/24h/3d/7d/30d,
 * market cap, volume, liquidity, token age, transactions, active traders, rank.
 */
enum class SortKey(val label: String, val defaultDesc: Boolean) {
    /**
     * defaultDesc sets the first sort direction: true puts the highest first, and RANK ascends so
     * rank 1 leads.
     */
    RANK("#", false),
    MCAP("MCAP", true),
    C5M("5M", true),
    C1H("1H", true),
    C4H("4H", true),
    C6H("6H", true),
    C12H("12H", true),
    C24H("24H", true),
    C3D("3D", true),
    C7D("7D", true),
    C30D("30D", true),
    VOL("VOL", true),
    LIQ("LIQ", true),
    AGE("AGE", false),     // age ascending = youngest first
    TXNS("TXNS", true),
    TRADERS("TRADERS", true);
}
