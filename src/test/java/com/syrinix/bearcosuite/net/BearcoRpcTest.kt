/*
 * Calls BearcoRpc with account_info for a freshly funded account and checks both the reply and the
 * node status that NodeStatus publishes as a result of the call.
 */
package com.syrinix.bearcosuite.net

import com.google.gson.JsonObject
import com.syrinix.bearcosuite.NodeStatus
import com.syrinix.bearcosuite.testing.StandIns
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BearcoRpcTest {
    @Test
    fun fleetCallReachesTheFirstNodeAndReportsItsLedger() {
        val wallet = StandIns.fundedAccount("250")
        val result = runBlocking {
            BearcoRpc.call("account_info", JsonObject().apply {
                addProperty("account", wallet.address)
                addProperty("ledger_index", "validated")
            })
        }
        // 250 XRP is 250,000,000 drops, the unit in which account_data gives Balance.
        assertEquals("250000000", result.getAsJsonObject("account_data").get("Balance").asString)
        val status = NodeStatus.status.value!!
        // The status names the node that answered and the same ledger_index the reply carried.
        assertEquals("SLC1", status.node)
        assertEquals(result.get("ledger_index").asString, status.ledger)
    }
}
