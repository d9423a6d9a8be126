package com.syrinix.bearcosuite.fire.analysis

/** How tokens are ranked: by market cap or by trend. */
enum class RankMode(val label: String) {
    /**
     * The label is the display text, separate from the enum name.
     */
    MCAP("MARKET CAP"),
    TREND("TRENDING");
}
