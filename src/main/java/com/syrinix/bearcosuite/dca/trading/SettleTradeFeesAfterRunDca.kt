package com.syrinix.bearcosuite.dca.trading

// settleTradeFeesAfterRunDca: settles trade fees once runDca is done.
internal suspend fun TradingEngine.settleTradeFeesAfterRunDca() {
    // Same true argument as after liquidation; changing one leaves the other as is.
    settleTradeFees(true)
}
