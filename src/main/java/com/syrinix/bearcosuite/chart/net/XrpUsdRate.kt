package com.syrinix.bearcosuite.chart.net

import com.syrinix.bearcosuite.combine.net.XrplRpcClient
import com.syrinix.bearcosuite.dca.model.RLUSD_TOKEN

/**
 * USD per 1 XRP for the charts' USD mode: the reciprocal of the $RLUSD/XRP AMM price, read as
 * Combine reads it. Null when the pool can't be read.
 */
object XrpUsdRate {
    suspend fun fetch(): Double? = try {
        XrplRpcClient().getAmmPrice(RLUSD_TOKEN.currency, RLUSD_TOKEN.issuer)
            ?.takeIf { it.signum() > 0 }
            ?.let { 1.0 / it.toDouble() }
    } catch (_: Exception) {
        null
    }
}
