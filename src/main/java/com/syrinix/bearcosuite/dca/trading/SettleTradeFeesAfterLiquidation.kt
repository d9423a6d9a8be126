package com.syrinix.bearcosuite.dca.trading

// settleTradeFeesAfterLiquidation: settles trade fees once liquidateWallet is done.
internal suspend fun TradingEngine.settleTradeFeesAfterLiquidation() {
    // Passes true, exactly as settleTradeFeesAfterRunDca does; the two stay identical.
    settleTradeFees(true)
}
