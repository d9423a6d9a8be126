package com.syrinix.bearcosuite.market.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.net.XrplRpcClient
import com.syrinix.bearcosuite.market.DepositPlan
import com.syrinix.bearcosuite.market.Liquidity
import com.syrinix.bearcosuite.market.MarketLedger
import com.syrinix.bearcosuite.market.PoolState
import com.syrinix.bearcosuite.market.Providers
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalText
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The pool read in flight for each liquidity screen, keyed by that screen's busy state. */
private val loadJobs = WeakHashMap<MutableState<Boolean>, Job>()

/**
 * Liquidity screen for the token's XRP AMM pool: shows the pool, who provides
 * its liquidity, the price impact of a buy and your position, and lets you add
 * or withdraw liquidity.
 */
@Composable
fun LiquidityScreen(
    token: Token,
    wallet: XrplWallet?,
    client: XrplRpcClient,
    xrpBalance: BigDecimal?,
    tokenBalance: BigDecimal,
    names: Map<String, String>,
    onScope: (String) -> Unit = ::scopeTo,
    onDismiss: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // The labels add their own "$", so a name like "$ABC" is shown as "$ABC", not "$$ABC".
    val tname = token.name.removePrefix("$")
    val me = wallet?.classicAddress.orEmpty()

    // Each state is kept as an object too, for the cards and the confirm button that write it.
    val poolState = remember { mutableStateOf<PoolState?>(null) }
    val providersState = remember { mutableStateOf<Providers?>(null) }
    val chartVolState = remember { mutableStateOf<Double?>(null) }
    val statusState = remember { mutableStateOf("Reading the pool…") }
    val busyState = remember { mutableStateOf(false) }
    val noPoolState = remember { mutableStateOf(false) }
    val pool by poolState
    val providers by providersState
    val chartVol by chartVolState
    val status by statusState
    val busy by busyState
    val noPool by noPoolState

    // Only "both" and "xrp" produce a plan. Any other value leaves `plan` null and caps at
    // `xrpRoom` alone.
    val amodeState = remember { mutableStateOf("both") } // add:"both" | "xrp"
    val xrpInputState = remember { mutableStateOf("") }
    // This is a percentage slippage tolerance used only by the XRP-only plan. 1.0 means 1%.
    val maxStaleState = remember { mutableStateOf(BigDecimal("1.0")) }
    val wdPctState = remember { mutableStateOf(100f) }
    val confirmState = remember { mutableStateOf<String?>(null) } // add | withdraw
    val resultState = remember { mutableStateOf<Pair<Boolean, String>?>(null) } // ok, msg
    val amode by amodeState
    val xrpInput by xrpInputState
    val maxStale by maxStaleState
    val wdPct by wdPctState
    var confirm by confirmState

    fun load() = load(scope, busyState, token, me, tname, statusState, poolState, noPoolState, providersState, chartVolState)

    // Reloads whenever the token or the wallet address changes. With no wallet `me` is empty, so
    // the pool is read without a position.
    LaunchedEffect(token.issuer, token.currency, me) { load() }

    val p = pool
    // Cap the XRP you can add to what your XRP balance allows. In BOTH mode the
    // limiter may instead be your token side — the cap shown is the tighter of the two.
    val xrpRoom = Liquidity.xrpRoom(xrpBalance, p)
    val xrpCap: BigDecimal = when {
        // Without a pool nothing can be added, so the cap is zero.
        p == null -> BigDecimal.ZERO
        amode == "both" ->
            xrpRoom.min(Liquidity.bothSidesXrpCap(p, tokenBalance))
        else -> xrpRoom
    }
    // Blank, non-numeric, zero or negative input all become zero, which leaves `plan` null.
    val typed = xrpInput.toBigDecimalOrNull().takeIf { it != null && it.signum() > 0 }
        ?: BigDecimal.ZERO
    // Typed amounts above the cap are clamped. For example, typing 50 with a cap of 30 plans a 30
    // XRP deposit.
    val addCoerced = typed.min(xrpCap)

    val plan: DepositPlan? = when {
        p == null || typed.signum() <= 0 -> null
        amode == "both" -> Liquidity.planBoth(p, addCoerced, tokenBalance)
        amode == "xrp" -> Liquidity.planXrpOnly(p, addCoerced, maxStale)
        else -> null
    }

    MarketSheet("$$tname · XRP POOL", status, onDismiss, { load() }, busy) {
        if (busy) {
            LinearProgressIndicator(
                Modifier.fillMaxWidth(),
                color = terminalGreen,
            )
        }
        if (noPool) {
            Dim(
                "This token has no XRP AMM pool yet, so there's nothing to add to here.",
                terminalOrange, 12,
            )
        }

        // Nothing below this is drawn until a pool has been read. The no-pool notice above still
        // shows.
        val st = p ?: return@MarketSheet

        val chartApr = Liquidity.feeApr(st, chartVol)
        // The auction slot expiry is in ledger-epoch seconds (946684800 s after the Unix epoch).
        val auctionMs = if (st.auctionExpiryS > 0L) {
            (st.auctionExpiryS + MarketLedger.RIPPLE_EPOCH_S) * 1000 - System.currentTimeMillis()
        } else {
            0L
        }

        // ---- The pool itself
        MarketCard("THE POOL") {
            // The states let the card read the current `chartVol` and `providers` each time it is
            // drawn.
            LiquidityMarketCardContent(st, tname, chartApr, auctionMs, chartVolState, providersState)
        }

        // ---- Who provides it
        providers?.let { lp ->
            MarketCard("WHO PROVIDES THE LIQUIDITY") {
                LiquidityProvidersContent(lp, st, me, onScope, names)
            }
        }

        // ---- Price impact of a buy
        MarketCard("PRICE IMPACT OF A BUY") {
            LiquidityBuyImpactContent(st)
        }

        // ---- Your position
        MarketCard("YOUR POSITION") {
            PoolShareContent(wallet, st, tname)
        }

        // ---- Add / withdraw
        MarketCard("ADD OR WITHDRAW") {
            LiquidityMarketCardContent(
                tname, tokenBalance, st, xrpCap, typed, wallet, xrpRoom, plan,
                amodeState,
                resultState,
                xrpInputState,
                maxStaleState,
                busyState,
                confirmState,
                wdPctState,
            )(this)
        }
    }

    // ---- Confirmation
    confirm?.let { kind ->
        AlertDialog(
            onDismissRequest = { confirm = null },
            confirmButton = {
                ActionButton(
                    wallet, p, kind, scope, client, plan, token, me, tname,
                    confirmState, busyState, statusState, wdPctState,
                    resultState, xrpInputState, poolState, noPoolState, providersState, chartVolState,
                ).Content()
            },
            dismissButton = {
                TextButton(onClick = { confirm = null }) { DismissLabel() }
            },
            title = {
                Text(
                    if (kind == "withdraw") "Withdraw liquidity" else "Add liquidity",
                    fontFamily = Mono,
                )
            },
            text = {
                Text(
                    when {
                        kind == "withdraw" && p != null -> {
                            val (_, xo, to) = Liquidity.planWithdraw(p, BigDecimal(wdPct.toDouble()))
                            "Withdraw ${wdPct.toInt()}% of your liquidity?\n\n" +
                                "You get back about ${MarketLedger.short(xo)} XRP and " +
                                "${MarketLedger.short(to)} $$tname."
                        }
                        plan != null && plan.mode == "both" ->
                            "Add ${plan.xrpMax.toPlainString()} XRP and up to " +
                                "${plan.tokMax.toPlainString()} $$tname to the pool?\n\n" +
                                "The ledger takes them at the pool's ratio and never more than these amounts."
                        // Any plan whose mode is not "both" is treated as an XRP-only deposit
                        // here.
                        plan != null ->
                            "Add ${plan.xrpMax.toPlainString()} XRP (XRP only) to the pool?\n\n" +
                                "You ask for at least ${plan.lpMin.toPlainString()} LP tokens; if the " +
                                "pool moves more than ${maxStale.toPlainString()}% the ledger refuses " +
                                "and only the network fee is spent."
                        else -> ""
                    },
                    color = terminalText,
                    fontSize = 12.sp,
                    fontFamily = Mono,
                )
            },
        )
    }
}

/**
 * Reads [token]'s pool (with [me]'s LP line), then its providers and 24h volume, into the
 * liquidity screen's state; [busyState] is set while it runs.
 */
internal fun load(
    scope: CoroutineScope,
    busyState: MutableState<Boolean>,
    token: Token,
    me: String,
    tname: String,
    statusState: MutableState<String>,
    poolState: MutableState<PoolState?>,
    noPoolState: MutableState<Boolean>,
    providersState: MutableState<Providers?>,
    chartVolState: MutableState<Double?>,
) {
    var busy by busyState
    var status by statusState
    var pool by poolState
    var noPool by noPoolState
    var providers by providersState
    var chartVol by chartVolState
    // `busy` is set before launching so the progress bar shows at once. The finally block
    // clears it on success, failure and cancellation, unless a newer read has taken over.
    busy = true
    loadJobs[busyState]?.cancel()
    loadJobs[busyState] = scope.launch {
        try {
            status = "Reading the pool…"
            // An empty address is passed as null so the read does not look up a position for
            // "".
            val p = Liquidity.readPool(token, me.ifEmpty { null })
            pool = p
            // Only a successful read sets this. After an exception, the previous pool and flag
            // stay as they were.
            noPool = p == null
            if (p == null) {
                status = "No XRP / $$tname pool on the ledger."
            } else {
                status = "Reading the LP providers…"
                providers = Liquidity.readProviders(p)
                chartVol = Liquidity.indexVol24hXrp(token)
                status = "Updated " +
                    SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())
            }
        } catch (e: CancellationException) {
            // Cancellation must propagate: leaving the screen or restarting the effect cancels
            // this coroutine, and the generic catch below would otherwise report it as a
            // failed read.
            throw e
        } catch (e: Exception) {
            status = "Couldn't read the pool: ${e.message}"
        } finally {
            if (loadJobs[busyState] === coroutineContext[Job]) busy = false
        }
    }
}

/** The confirm dialog's dismiss button text. */
@Composable
internal fun RowScope.DismissLabel() {
    Text("CANCEL", color = terminalGreenBright, fontFamily = Mono)
}
