package com.syrinix.bearcosuite.tools.net

import com.google.gson.JsonObject
import com.syrinix.bearcosuite.combine.net.ServerReserveInfo
import com.syrinix.bearcosuite.net.BearcoRpc
import java.math.BigDecimal

/**
 * The Tool Trailer's live lookups (fee and reserve), through the shared node fleet. Each call
 * throws when no node answers or the answer lacks the fields, so the screen can say so.
 */
class ToolBoxRpcClient {

    /** Base, open-ledger and median fee from `fee` (`drops.*`). */
    suspend fun networkFeeInfo(): NetworkFeeInfo = feeInfoOf(BearcoRpc.call("fee"))

    /** Base and owner reserve from `server_state` (`state.validated_ledger.reserve_*`). */
    suspend fun serverReserveInfo(): ServerReserveInfo = reserveInfoOf(BearcoRpc.call("server_state"))

    companion object {
        private val DROPS = BigDecimal(1_000_000)

        private fun xrp(o: JsonObject?, field: String): BigDecimal =
            o?.get(field)?.asString?.toBigDecimalOrNull()?.divide(DROPS)
                ?: throw IllegalStateException("The node's answer has no $field")

        internal fun feeInfoOf(result: JsonObject): NetworkFeeInfo {
            result.get("error")?.let { throw IllegalStateException("fee failed: ${it.asString}") }
            val drops = result.getAsJsonObject("drops")
            return NetworkFeeInfo(xrp(drops, "base_fee"), xrp(drops, "open_ledger_fee"), xrp(drops, "median_fee"))
        }

        internal fun reserveInfoOf(result: JsonObject): ServerReserveInfo {
            result.get("error")?.let { throw IllegalStateException("server_state failed: ${it.asString}") }
            val ledger = result.getAsJsonObject("state")?.getAsJsonObject("validated_ledger")
            return ServerReserveInfo(xrp(ledger, "reserve_base"), xrp(ledger, "reserve_inc"))
        }
    }
}
