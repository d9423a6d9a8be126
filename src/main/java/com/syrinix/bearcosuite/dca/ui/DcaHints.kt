/*
 * Holds fixed help strings for the DCA form's controls. Each one is a const made by joining
 * literals at compile time, so the pieces are joined with no separator and every piece except the
 * last must end with its own space. Changing wording here changes only these strings, not how
 * trades run.
 */
package com.syrinix.bearcosuite.dca.ui

/** Help texts explaining the DCA controls. */
object DcaHints {
    const val TOKEN =
        "Pick the coin to trade. Buy spends XRP to get it; Sell turns it back into XRP. " +
        "BIG TEN buys ten tokens at once; BREAKOUT WATCH buys the list set by Firefinder."

    const val AMOUNT =
        "The total to buy or sell over the whole DCA - not per trade. " +
        "The slider fills in a % of what you have available."

    const val SCHEDULE =
        "How long the whole DCA runs. Trades are spread evenly over this time. Set minutes, hours or days."

    const val EXECUTION =
        "Trades = how many pieces the total is split into. " +
        "More, smaller trades smooth out your average price."

    const val SLIPPAGE =
        "The most the price may move against you on one trade. " +
        "If a trade would fill worse than this, it fails instead - only the tiny network fee is spent. " +
        "1% suits most coins; thin new coins may need more."
}
