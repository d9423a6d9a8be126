/*
 * Checks that the RPC client's parsers turn a fee answer's drop strings and a server-state
 * answer's reserve numbers into XRP. They must throw IllegalStateException when an answer lacks
 * the needed fields.
 */
package com.syrinix.bearcosuite.tools.net

import com.google.gson.JsonParser
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ToolBoxRpcClientTest {
    private fun json(s: String) = JsonParser.parseString(s).asJsonObject

    @Test
    fun feesAreReadInXrp() {
        val fee = ToolBoxRpcClient.feeInfoOf(json("""{"drops":{"base_fee":"10","open_ledger_fee":"12","median_fee":"5000"}}"""))
        // A drop is a millionth of XRP: 10 becomes 0.00001, 12 becomes 0.000012, and 5000 becomes
        // 0.005.
        assertEquals(NetworkFeeInfo(BigDecimal("0.00001"), BigDecimal("0.000012"), BigDecimal("0.005")), fee)
        assertThrows(IllegalStateException::class.java) { ToolBoxRpcClient.feeInfoOf(json("""{"drops":{"base_fee":"10"}}""")) }
    }

    @Test
    fun reserveAndTotalForOwnedObjects() {
        val r = ToolBoxRpcClient.reserveInfoOf(json("""{"state":{"validated_ledger":{"reserve_base":1000000,"reserve_inc":200000}}}"""))
        // compareTo ignores scale, so 1 and 1.000000 count as equal here; equals would not.
        assertEquals(0, BigDecimal("1").compareTo(r.reserveBaseXrp))
        assertEquals(0, BigDecimal("0.2").compareTo(r.reserveIncXrp))
        // With a base of 1 and an increment of 0.2, seven owned objects give 1 + 7 × 0.2 = 2.4.
        assertEquals(0, BigDecimal("2.4").compareTo(r.totalFor(7)))
        assertThrows(IllegalStateException::class.java) { ToolBoxRpcClient.reserveInfoOf(json("""{"error":"noNetwork"}""")) }
    }
}
