package com.syrinix.bearcosuite.dca.trading

/**
 * No-op callback used by [TradingEngine.submitPipelined]; ignores its argument and returns null.
 */
internal object TradingEngineSubmitPipelinedNoop : (Any?) -> Nothing? {
    /**
     * Always returns null, whatever the argument.
     */
    override fun invoke(key: Any?): Nothing? = null
}
