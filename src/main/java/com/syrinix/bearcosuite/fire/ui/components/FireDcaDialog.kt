package com.syrinix.bearcosuite.fire.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.syrinix.bearcosuite.chart.ui.EmberPalette
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.RLUSD_TOKEN
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.model.XRP_PSEUDO_TOKEN
import com.syrinix.bearcosuite.dca.model.sortedForPicker
import com.syrinix.bearcosuite.fire.model.FireToken

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CancellationException

import kotlinx.coroutines.launch

/**
 * Opens the shared token-centric DCA dialog pre-focused on this token (the symbol is
 * normalized to carry exactly one leading "$").
 */
@Composable
fun FireDcaDialog(token: FireToken, onDismiss: () -> Unit, onStarted: () -> Unit) {
    val preset = remember(token) {
        Token(
            name = "$" + token.name.removePrefix("$"),
            issuer = token.issuer,
            currency = token.currency
        )
    }
    TokenDcaDialog(preset = preset, onDismiss = onDismiss, onStarted = onStarted)
}

/**
 * The shared token-centric DCA builder. Opens on the BUY side with a buy/sell toggle and a
 * token picker; candidate tokens are the wallet's tokens, XRP and [preset] (added if missing).
 * Non-XRP tokens with an issuer get chart data.
 */
@Composable
fun TokenDcaDialog(preset: Token, onDismiss: () -> Unit, onStarted: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val wallet by AppState.wallet.collectAsState()
    val walletTokens by AppState.tokens.collectAsState()
    val xrpBalance by AppState.xrpBalance.collectAsState()
    val reserveXrp by AppState.reserveXrp.collectAsState()
    val tokenBalances by AppState.tokenBalances.collectAsState()
    val dcaJobs by AppState.dcaJobs.collectAsState()
    val activeAccountId by AppState.activeAccountId.collectAsState()
    val runningDcaAccountId by AppState.runningDcaAccountId.collectAsState()
    val runningOnOtherAccount = runningDcaAccountId != null && runningDcaAccountId != activeAccountId

    // Balance snapshot on (re)open keyed off wallet - setBalances applies only if the active
    // account is still the requested one.
    LaunchedEffect(wallet) {
        val w = wallet ?: return@LaunchedEffect
        val id = AppState.activeAccountId.value
        try {
            val client = AppState.client.value
            val bal = client.getAccountBalance(w.classicAddress)
            val tkns = client.getAccountTokenBalances(w.classicAddress)
            if (AppState.activeAccountId.value == id) AppState.setBalances(bal, tkns)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
        }
    }

    val pickerTokens = remember(walletTokens, preset) {
        var list = walletTokens + XRP_PSEUDO_TOKEN
        if (list.none { it.issuer == preset.issuer && it.currency.equals(preset.currency, true) }) {
            list = list + preset
        }
        sortedForPicker(list)
    }

    // XRP still committed to running DCAs that spend XRP isn't spendable; a new DCA can only
    // commit what's actually left.
    val committedXrp = remember(dcaJobs) {
        dcaJobs.filter { it.running }.fold(BigDecimal.ZERO) { total, job ->
            val sameDirection = when {
                job.token.currency.equals("XRP", true) -> job.side == "sell"
                else -> job.side == "buy"
            }
            if (!sameDirection || job.chunks <= 0) return@fold total
            val remaining = (job.chunks - job.current).coerceIn(0, job.chunks)
            val committed = job.totalAmount
                .multiply(BigDecimal(remaining).divide(BigDecimal(job.chunks), 30, RoundingMode.HALF_UP))
            total.add(committed)
        }
    }
    val availableXrp = xrpBalance?.subtract(reserveXrp ?: BigDecimal.ZERO)?.subtract(committedXrp)
        ?.coerceAtLeast(BigDecimal.ZERO)

    var selected by remember(preset) { mutableStateOf(preset) }
    var side by remember { mutableStateOf("buy") }
    var amountText by remember { mutableStateOf("1") }
    var amountPct by remember { mutableStateOf(0f) }
    // Default schedule: 1 hour.
    var minutes by remember { mutableStateOf(0f) }
    var hours by remember { mutableStateOf(1f) }
    var days by remember { mutableStateOf(0f) }
    var tradesText by remember { mutableStateOf("5") }
    var tradesSlider by remember { mutableStateOf(5f) }
    var slippageText by remember { mutableStateOf("1.0") }
    var message by remember { mutableStateOf("") }

    val isXrpToken = selected.currency.equals("XRP", true)
    val buyingXrpWithRlusd = side == "buy" && isXrpToken
    val chartToken = if (!isXrpToken && selected.issuer.isNotBlank()) selected else null
    // SELL of a non-XRP token: fetch the token's current AMM price.
    var sellPriceXrp by remember(selected) { mutableStateOf<BigDecimal?>(null) }
    LaunchedEffect(selected, side) {
        sellPriceXrp = if (side == "sell" && !isXrpToken) {
            runCatching { AppState.client.value.getAmmPrice(selected) }.getOrNull()
        } else null
    }

    /** Wallet balance of [token]: the XRP balance for XRP, otherwise its trustline balance. */
    fun balanceFor(token: Token): BigDecimal {
        return if (token.currency == "XRP") {
            xrpBalance ?: BigDecimal.ZERO
        } else {
            tokenBalances[token.currency to token.issuer] ?: BigDecimal.ZERO
        }
    }

    /** The portion of [token]'s balance still committed to running DCAs: sells of [token], and
     *  XRP buys paid with RLUSD when [token] is RLUSD.
     */
    fun committedTokenFor(token: Token): BigDecimal =
        dcaJobs.filter { it.running && it.chunks > 0 }.fold(BigDecimal.ZERO) { total, job ->
            val drawsTokenDown =
                job.token.currency.equals(token.currency, true) && job.token.issuer == token.issuer && job.side == "sell"
            val drawsRlusdDown =
                job.token.currency.equals("XRP", true) && job.side == "buy" && token == RLUSD_TOKEN
            if (!drawsTokenDown && !drawsRlusdDown) return@fold total
            val remaining = (job.chunks - job.current).coerceIn(0, job.chunks)
            total.add(
                job.totalAmount.multiply(
                    BigDecimal(remaining).divide(BigDecimal(job.chunks), 30, RoundingMode.HALF_UP)
                )
            )
        }

    /** What's actually free to commit for [token] - its balance minus whatever active DCAs already
     *  hold, so this dialog doesn't let you stack commitments past what the wallet really has.
     */
    fun freeFor(token: Token): BigDecimal =
        balanceFor(token)
            .subtract(committedTokenFor(token))
            .coerceAtLeast(BigDecimal.ZERO)

    fun totalDurationHours(): Double = when {
        minutes > 0f -> minutes / 60.0
        hours > 0f -> hours.toDouble()
        days > 0f -> days * 24.0
        else -> 0.0
    }

    fun tryStart(
        isSell: Boolean,
        useRlusd: Boolean,
        runningOnOtherAccount: Boolean,
        xrpAvailable: BigDecimal?,
    ) {
        val amount = amountText.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val trades = tradesText.toIntOrNull() ?: 0
        val hrs = totalDurationHours()
        val isSide = side == if (isSell) "sell" else "buy"
        val freeToken = if (useRlusd) RLUSD_TOKEN else selected
        // When this side doesn't spend XRP, the spent token's free balance is checked instead.
        val availableToken = if (isSide) null else freeFor(freeToken)
        when {
            activeAccountId == null || wallet == null -> { message = "No wallet account set up yet - add one in the Wallet tab first."; return }
            runningOnOtherAccount -> { message = "A DCA is already running under a different account - stop it first."; return }
            amount <= BigDecimal.ZERO -> { message = "Enter a valid amount."; return }
            trades <= 0 -> { message = "Enter a valid number of trades."; return }
            hrs <= 0.0 -> { message = "Set a schedule (minutes, hours or days)."; return }
            isSide && xrpAvailable == null -> { message = "Balance didn't load - tap refresh and try again."; return }
            isSide && xrpAvailable != null && amount > xrpAvailable ->
                {
                    message = "Not enough available XRP: need ${amount.toPlainString()}, only ${xrpAvailable.toPlainString()} available (after reserve + other running DCAs)."
                    return
                }
            availableToken != null && amount > availableToken ->
                {
                    message = "Not enough ${freeToken.name.removePrefix("$")}: need ${amount.toPlainString()}, only ${availableToken.toPlainString()} free."
                    return
                }
        }
        val slip = (slippageText.toDoubleOrNull()?.takeUnless { it.isNaN() } ?: 1.0).coerceIn(0.1, 10.0)
        scope.launch {
            AppState.withActivityOnce("DCA Initiating...") {
                startDca(context, amount, trades, hrs, slip, onStarted, selected, side, message)
            }
        }
    }

    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .heightIn(max = 760.dp),
            shape = RoundedCornerShape(18.dp),
            color = EmberPalette.bg,
        ) {
            TokenDcaDialogContent(
                preset, onDismiss, side, chartToken, pickerTokens, selected,
                { selected = it }, isXrpToken, xrpBalance, tokenBalances,
                buyingXrpWithRlusd, dcaJobs, availableXrp, amountText, { amountText = it },
                amountPct, { amountPct = it }, sellPriceXrp, minutes, { minutes = it },
                days, { days = it }, hours, { hours = it }, tradesText, { tradesText = it },
                tradesSlider, { tradesSlider = it }, slippageText, { slippageText = it },
                message, runningOnOtherAccount, activeAccountId, wallet,
                { s, r, roa, xa -> tryStart(s, r, roa, xa) },
                context, onStarted, { message = it }
            )
        }
    }
}

private fun String.toBigDecimalOrNull(): BigDecimal? =
    try {
        BigDecimal(this)
    } catch (e: Exception) {
        null
    }
