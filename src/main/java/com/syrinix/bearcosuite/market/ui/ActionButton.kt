/*
 * Renders the confirm button for a pending liquidity add or withdraw, and on tap hands the work to
 * a LiquidityActionJob on the given scope. The click clears the confirmation, sets busy and a
 * status line, then launches the job. The job later resets busy and writes the result. The same
 * MutableState holders are passed through, so both sides share that state.
 */
package com.syrinix.bearcosuite.market.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.net.XrplRpcClient
import com.syrinix.bearcosuite.market.DepositPlan
import com.syrinix.bearcosuite.market.PoolState
import com.syrinix.bearcosuite.market.Providers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ActionButton(
    private val wallet: XrplWallet?,
    private val pp: PoolState?,
    private val what: String,
    private val scope: CoroutineScope,
    private val client: XrplRpcClient,
    private val pl: DepositPlan?,
    private val token: Token,
    private val me: String,
    private val tname: String,
    private val confirm: MutableState<String?>,
    private val busy: MutableState<Boolean>,
    private val status: MutableState<String>,
    private val wdPct: MutableState<Float>,
    private val result: MutableState<Pair<Boolean, String>?>,
    private val xrpText: MutableState<String>,
    private val pool: MutableState<PoolState?>,
    private val noPool: MutableState<Boolean>,
    private val providers: MutableState<Providers?>,
    private val vol: MutableState<Double?>,
) {
    @Composable fun Content() {
        // The click lambda is rebuilt only when one of the listed plain values changes; the
        // MutableState holders are not keys, so a new set of holders alone does not rebuild it.
        TextButton(
            onClick = remember(wallet, pp, what, scope, client, pl, token, me, tname) {
                {
                    confirm.value = null
                    // Without a wallet or a pool state the tap only dismisses the confirmation and
                    // starts nothing.
                    if (wallet != null && pp != null) {
                        // Busy is set before launching so the UI shows it at once; any value of
                        // what other than "withdraw" is treated as an add.
                        busy.value = true; status.value = if (what == "withdraw") "Withdrawing…" else "Adding liquidity…"
                        scope.launch {
                            LiquidityActionJob(
                                what = what,
                                client = client,
                                wallet = wallet,
                                pp = pp,
                                pl = pl,
                                wdPct = wdPct,
                                busy = busy,
                                result = result,
                                xrpText = xrpText,
                                scope = scope,
                                token = token,
                                me = me,
                                tname = tname,
                                status = status,
                                pool = pool,
                                noPool = noPool,
                                providers = providers,
                                vol = vol,
                            ).run()
                        }
                    }
                }
            },
        ) { with(ActionButtonLabel(what)) { Content() } }
    }
}
