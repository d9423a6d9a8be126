package com.syrinix.bearcosuite.fire.ui.components

import java.math.BigDecimal
import java.math.MathContext

/** Number formats of the token popup. */
object FireFmt {
    /** A compact number: 1.23B, 4.56M, 7.8K, or four significant digits below a thousand. */
    fun num(d: Double): String = when {
        d >= 1_000_000_000 -> "%.2fB".format(d / 1_000_000_000)
        d >= 1_000_000 -> "%.2fM".format(d / 1_000_000)
        d >= 1_000 -> "%.1fK".format(d / 1_000)
        else -> BigDecimal(d).round(MathContext(4)).stripTrailingZeros().toPlainString()
    }

    /** A USD amount as XRP at [usdPerXrp]; "-" without a rate. */
    fun usdToXrp(usd: Double, usdPerXrp: Double?): String =
        if (usdPerXrp == null || usdPerXrp <= 0.0) "-" else num(usd / usdPerXrp) + " XRP"
}
