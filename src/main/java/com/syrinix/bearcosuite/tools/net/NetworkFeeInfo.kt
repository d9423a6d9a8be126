package com.syrinix.bearcosuite.tools.net

import java.math.BigDecimal

/** The network's transaction fees, in XRP, from the ledger's `fee` method. */
data class NetworkFeeInfo(
    val baseFeeXrp: BigDecimal,
    val openLedgerFeeXrp: BigDecimal,
    val medianFeeXrp: BigDecimal,
)
