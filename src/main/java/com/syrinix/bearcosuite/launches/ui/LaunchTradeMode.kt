package com.syrinix.bearcosuite.launches.ui

/** Trading flows for launches. */
enum class LaunchTradeMode {
    /**
     * Declaration order fixes each ordinal and the order of entries.
     */
    QUICK_DCA,   // dollar-cost-average in
    BUY_ONCE,    // single buy
}
