package com.syrinix.bearcosuite.fire.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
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
import android.content.Context
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.DcaJob
import com.syrinix.bearcosuite.dca.model.RLUSD_TOKEN
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.model.XRP_PSEUDO_TOKEN
import com.syrinix.bearcosuite.dca.model.sortedForPicker
import com.syrinix.bearcosuite.fire.model.FireToken

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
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
    val wallet = AppState.wallet.collectAsState()
    val walletTokens by AppState.tokens.collectAsState()
    val xrpBalance = AppState.xrpBalance.collectAsState()
    val reserveXrp by AppState.reserveXrp.collectAsState()
    val tokenBalances = AppState.tokenBalances.collectAsState()
    val dcaJobs = AppState.dcaJobs.collectAsState()
    val activeAccountId = AppState.activeAccountId.collectAsState()
    val runningDcaAccountId by AppState.runningDcaAccountId.collectAsState()
    val runningOnOtherAccount = runningDcaAccountId != null && runningDcaAccountId != activeAccountId.value

    // Balance snapshot on (re)open keyed off wallet - setBalances applies only if the active
    // account is still the requested one.
    LaunchedEffect(wallet.value) {
        val w = wallet.value ?: return@LaunchedEffect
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
        list.sortedForPicker()
    }

    // XRP still committed to running DCAs that spend XRP isn't spendable; a new DCA can only
    // commit what's actually left.
    val committedXrp = remember(dcaJobs.value) {
        dcaJobs.value.filter { it.running }.fold(BigDecimal.ZERO) { total, job ->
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
    val availableXrp = xrpBalance.value?.subtract(reserveXrp ?: BigDecimal.ZERO)?.subtract(committedXrp)
        ?.coerceAtLeast(BigDecimal.ZERO)

    val selected = remember(preset) { mutableStateOf(preset) }
    val side = remember { mutableStateOf("buy") }
    val amountText = remember { mutableStateOf("1") }
    val amountPct = remember { mutableStateOf(0f) }
    // Default schedule: 1 hour.
    val minutes = remember { mutableStateOf(0f) }
    val hours = remember { mutableStateOf(1f) }
    val days = remember { mutableStateOf(0f) }
    val tradesText = remember { mutableStateOf("5") }
    val tradesSlider = remember { mutableStateOf(5f) }
    val slippageText = remember { mutableStateOf("1.0") }
    val message = remember { mutableStateOf("") }

    val isXrpToken = selected.value.currency.equals("XRP", true)
    val buyingXrpWithRlusd = side.value == "buy" && isXrpToken
    val chartToken = if (!isXrpToken && selected.value.issuer.isNotBlank()) selected.value else null
    // SELL of a non-XRP token: fetch the token's current AMM price.
    val sellPriceXrp = remember(selected.value) { mutableStateOf<BigDecimal?>(null) }
    LaunchedEffect(selected.value, side.value) {
        sellPriceXrp.value = if (side.value == "sell" && !isXrpToken) {
            runCatching { AppState.client.value.getAmmPrice(selected.value) }.getOrNull()
        } else null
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
                preset, onDismiss, side, chartToken, pickerTokens, selected, isXrpToken, xrpBalance,
                tokenBalances, buyingXrpWithRlusd, dcaJobs, availableXrp, amountText, amountPct,
                sellPriceXrp, minutes, days, hours, tradesText, tradesSlider, slippageText,
                runningOnOtherAccount, activeAccountId, wallet, scope, context, onStarted, message,
            ).invoke()
        }
    }
}

/** Wallet balance of [token]: the XRP balance for XRP, otherwise its trustline balance. */
internal fun balanceFor(
    xrpBalance: State<BigDecimal?>,
    tokenBalances: State<Map<Pair<String, String>, BigDecimal>>,
    token: Token,
): BigDecimal {
    return if (token.currency == "XRP") {
        xrpBalance.value ?: BigDecimal.ZERO
    } else {
        tokenBalances.value[token.currency to token.issuer] ?: BigDecimal.ZERO
    }
}

/** The portion of [token]'s balance still committed to running DCAs: sells of [token], and
 *  XRP buys paid with RLUSD when [token] is RLUSD.
 */
private fun committedTokenFor(dcaJobs: State<List<DcaJob>>, token: Token): BigDecimal =
    dcaJobs.value.filter { it.running && it.chunks > 0 }.fold(BigDecimal.ZERO) { total, job ->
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
internal fun freeFor(
    xrpBalance: State<BigDecimal?>,
    tokenBalances: State<Map<Pair<String, String>, BigDecimal>>,
    dcaJobs: State<List<DcaJob>>,
    token: Token,
): BigDecimal =
    balanceFor(xrpBalance, tokenBalances, token)
        .subtract(committedTokenFor(dcaJobs, token))
        .coerceAtLeast(BigDecimal.ZERO)

/** The schedule in hours; the first non-zero of minutes, hours and days sets it. */
internal fun totalDurationHours(minutes: MutableState<Float>, hours: MutableState<Float>, days: MutableState<Float>): Double = when {
    minutes.value > 0f -> minutes.value / 60.0
    hours.value > 0f -> hours.value.toDouble()
    days.value > 0f -> days.value * 24.0
    else -> 0.0
}

/**
 * Checks the order against the wallet and starts it. [isXrpToken] tells which side spends XRP:
 * selling XRP itself, or buying a token with XRP.
 */
internal fun tryStart(
    isXrpToken: Boolean,
    useRlusd: Boolean,
    runningOnOtherAccount: Boolean,
    xrpAvailable: BigDecimal?,
    scope: CoroutineScope,
    amountText: MutableState<String>,
    tradesText: MutableState<String>,
    minutes: MutableState<Float>,
    hours: MutableState<Float>,
    days: MutableState<Float>,
    side: MutableState<String>,
    selected: MutableState<Token>,
    xrpBalance: State<BigDecimal?>,
    tokenBalances: State<Map<Pair<String, String>, BigDecimal>>,
    dcaJobs: State<List<DcaJob>>,
    activeAccountId: State<String?>,
    wallet: State<XrplWallet?>,
    message: MutableState<String>,
    slippageText: MutableState<String>,
    context: Context,
    onStarted: () -> Unit,
) {
    val amount = amountText.value.toBigDecimalOrNull() ?: BigDecimal.ZERO
    val trades = tradesText.value.toIntOrNull() ?: 0
    val hrs = totalDurationHours(minutes, hours, days)
    val spendsXrp = side.value == if (isXrpToken) "sell" else "buy"
    val freeToken = if (useRlusd) RLUSD_TOKEN else selected.value
    // When this side doesn't spend XRP, the spent token's free balance is checked instead.
    val availableToken = if (spendsXrp) null else freeFor(xrpBalance, tokenBalances, dcaJobs, freeToken)
    when {
        activeAccountId.value == null || wallet.value == null -> { message.value = "No wallet account set up yet - add one in the Wallet tab first."; return }
        runningOnOtherAccount -> { message.value = "A DCA is already running under a different account - stop it first."; return }
        amount <= BigDecimal.ZERO -> { message.value = "Enter a valid amount."; return }
        trades <= 0 -> { message.value = "Enter a valid number of trades."; return }
        hrs <= 0.0 -> { message.value = "Set a schedule (minutes, hours or days)."; return }
        spendsXrp && xrpAvailable == null -> { message.value = "Balance didn't load - tap refresh and try again."; return }
        spendsXrp && xrpAvailable != null && amount > xrpAvailable ->
            {
                message.value = "Not enough available XRP: need ${amount.toPlainString()}, only ${xrpAvailable.toPlainString()} available (after reserve + other running DCAs)."
                return
            }
        availableToken != null && amount > availableToken ->
            {
                message.value = "Not enough ${freeToken.name.removePrefix("$")}: need ${amount.toPlainString()}, only ${availableToken.toPlainString()} free."
                return
            }
    }
    val slip = (slippageText.value.toDoubleOrNull()?.takeUnless { it.isNaN() } ?: 1.0).coerceIn(0.1, 10.0)
    scope.launch {
        AppState.withActivityOnce("DCA Initiating...") {
            TokenDcaDialogTryStart(context, amount, trades, hrs, slip, onStarted, selected, side, message)()
        }
    }
}

private fun String.toBigDecimalOrNull(): BigDecimal? =
    try {
        BigDecimal(this)
    } catch (e: Exception) {
        null
    }
