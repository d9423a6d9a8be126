/*
 * Runs a withdraw or a deposit through Liquidity against the given pool, then publishes the
 * outcome. On success it clears the XRP input and calls load with the shared screen states. The
 * finally block resets busy on every exit from the ledger call, thrown exceptions included.
 */
package com.syrinix.bearcosuite.market.ui

import androidx.compose.runtime.MutableState
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.net.XrplRpcClient
import com.syrinix.bearcosuite.market.DepositPlan
import com.syrinix.bearcosuite.market.Liquidity
import com.syrinix.bearcosuite.market.PoolState
import com.syrinix.bearcosuite.market.Providers
import kotlinx.coroutines.CoroutineScope
import java.math.BigDecimal

// ---------------------------------------------------------------------------
// Add / withdraw (wallet-gated)

internal class LiquidityActionJob(
    private val what: String,
    private val client: XrplRpcClient,
    private val wallet: XrplWallet,
    private val pp: PoolState,
    private val pl: DepositPlan?,
    private val wdPct: MutableState<Float>,
    private val busy: MutableState<Boolean>,
    private val result: MutableState<Pair<Boolean, String>?>,
    private val xrpText: MutableState<String>,
    private val scope: CoroutineScope,
    private val token: Token,
    private val me: String,
    private val tname: String,
    private val status: MutableState<String>,
    private val pool: MutableState<PoolState?>,
    private val noPool: MutableState<Boolean>,
    private val providers: MutableState<Providers?>,
    private val vol: MutableState<Double?>,
) {
    suspend fun run() {
        // When a deposit has no plan, the return inside try still runs finally, so busy drops but
        // no result is shown; an exception from either call also skips the result and propagates
        // to the launching scope.
        val o = try {
            if (what == "withdraw") Liquidity.withdraw(
                client, wallet, pp, BigDecimal(wdPct.value.toDouble()))
            else Liquidity.deposit(client, wallet, pp, pl ?: return)
        } finally { busy.value = false }
        // Appends the first 10 characters of the hash when one exists, so hash ABCDEF0123456789
        // adds " · tx ABCDEF0123…".
        result.value = o.ok to (o.message + (o.hash?.let { " · tx ${it.take(10)}…" } ?: ""))
        if (o.ok) { xrpText.value = ""; load(scope, busy, token, me, tname, status, pool, noPool, providers, vol) }
    }

}
