/*
 * Tracks one address's balance along with its buy and sell tick counts, counting each non-empty
 * tick hash once and keeping the latest-timed tick as last.
 */
package com.syrinix.bearcosuite.market

import java.math.BigDecimal

class Holder(val address: String, val balance: BigDecimal, val limit: BigDecimal = BigDecimal.ZERO, val frozen: Boolean = false) {
    var label: String = ""
    var last: Tick? = null
    var buys: Int = 0
    var sells: Int = 0
    var xrpBalance: BigDecimal? = null
    var detailRead: Boolean = false
    private val seen = HashSet<String>()

    @Synchronized
    fun record(t: Tick) {
        // Ticks with an empty hash skip deduplication and count every time; a hash is marked seen
        // before the kind check.
        if (t.hash.isNotEmpty() && !seen.add(t.hash)) return
        when (t.kind) {
            "buy" -> buys++
            "sell" -> sells++
            else -> return
        }
        val l = last
        if (l == null || t.whenMs > l.whenMs) last = t
    }
}
