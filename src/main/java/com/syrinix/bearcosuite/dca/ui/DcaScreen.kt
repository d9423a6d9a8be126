/*
 * Drives the DCA tab: it reads wallet, balances, token lists, group name lists and jobs from
 * AppState flows, keeps the form inputs in local Compose state, and works out how much of the
 * spend currency is still free. START DCA first runs dcaStartProblem on the form; if nothing is
 * wrong, initiateDca picks one start path: a group percentage sell, one of five even group splits,
 * or a single token. Every path ends in startDca, which records a DcaJob with
 * AppState.startDcaJob, posts a status line and hands a DcaRequest to DcaForegroundService. The
 * file also holds the jobs list, the detail and archive dialogs, the token picker, section jump
 * scrolling and balance refreshing, and GROUP_TOKENS, GROUP_LABELS and the group flags must all
 * share the same index order.
 */
package com.syrinix.bearcosuite.dca.ui

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.syrinix.bearcosuite.DeepLinkState
import com.syrinix.bearcosuite.SuiteSection
import com.syrinix.bearcosuite.chart.ui.CandleChartCard
import com.syrinix.bearcosuite.chart.ui.ChartTour
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.BIG_TEN_PSEUDO_TOKEN
import com.syrinix.bearcosuite.dca.model.BIG_TEN_TOKEN_NAMES
import com.syrinix.bearcosuite.dca.model.BREAKOUT_WATCH_PSEUDO_TOKEN
import com.syrinix.bearcosuite.dca.model.DcaJob
import com.syrinix.bearcosuite.dca.model.FIRE_FIVE_PSEUDO_TOKEN
import com.syrinix.bearcosuite.dca.model.FRESH_FOUR_PSEUDO_TOKEN
import com.syrinix.bearcosuite.dca.model.KNOCKED_DOWN_TWO_PSEUDO_TOKEN
import com.syrinix.bearcosuite.dca.model.RLUSD_TOKEN
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.model.Trade
import com.syrinix.bearcosuite.dca.model.XRP_PSEUDO_TOKEN
import com.syrinix.bearcosuite.dca.model.sortedForPicker
import com.syrinix.bearcosuite.dca.service.DcaForegroundService
import com.syrinix.bearcosuite.dca.service.DcaRequest
import com.syrinix.bearcosuite.dca.trading.DEFAULT_DCA_SLIPPAGE_PCT
import com.syrinix.bearcosuite.dca.ui.components.AddTokenDialog
import com.syrinix.bearcosuite.dca.ui.components.CompletedDcaDialog
import com.syrinix.bearcosuite.dca.ui.components.DcaCard
import com.syrinix.bearcosuite.dca.ui.components.DcaJobDetailDialog
import com.syrinix.bearcosuite.dca.ui.components.HintButton
import com.syrinix.bearcosuite.dca.ui.components.HintHeader
import com.syrinix.bearcosuite.dca.ui.components.RailDivider
import com.syrinix.bearcosuite.dca.ui.components.RailLabel
import com.syrinix.bearcosuite.dca.ui.components.RailSlider
import com.syrinix.bearcosuite.dca.ui.components.SectionLabel
import com.syrinix.bearcosuite.dca.ui.components.StatusPill
import com.syrinix.bearcosuite.dca.ui.components.TokenBadge
import com.syrinix.bearcosuite.dca.ui.components.TokenInfoDialog
import com.syrinix.bearcosuite.dca.ui.components.TradeDetailDialog
import com.syrinix.bearcosuite.dca.ui.components.UnitSwitch
import com.syrinix.bearcosuite.dca.ui.components.ValuePill
import com.syrinix.bearcosuite.ui.theme.terminalCardBg2
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalRed
import com.syrinix.bearcosuite.ui.theme.terminalText
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.Pair
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The DCA tab: a token (or a group of tokens), the side, the total amount, the schedule and the
 * execution settings, then START DCA; below it the status line, this account's jobs and the
 * dialogs for every job, the archive and the token tools.
 */
@Composable
fun DcaScreen(modifier: Modifier = Modifier, onOpenHistory: () -> Unit) {
    // The context is captured here because the click handlers are not composable and cannot read
    // LocalContext, yet DcaForegroundService.start and stopJob need it.
    val context = LocalContext.current
    // Work launched in this scope is cancelled when the screen leaves composition. That covers
    // balance refreshes, jump scrolling, the AMM, issuer and trustline calls, and initiateDca
    // itself.
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // Maps the section keys "token", "plan" and "jobs" to pixel offsets inside the scrolled
    // content. recordSectionOffset writes these values and jumpTo reads them; a key stays absent
    // until its section has been laid out once.
    val sectionOffsets = remember { mutableStateMapOf<String, Int>() }
    // Set from onGloballyPositioned placed before verticalScroll in the modifier chain, so it
    // holds the visible viewport rather than the scrolled content. It is the reference point for
    // section offsets.
    val anchorState = remember { mutableStateOf<LayoutCoordinates?>(null) }

    // Each collected flow recomposes the screen when AppState emits. The values that stay wrapped
    // in State are passed on as holders, so helpers read them when they run.
    val walletState = AppState.wallet.collectAsState()
    val tokensState = AppState.tokens.collectAsState()
    val xrpBalanceState = AppState.xrpBalance.collectAsState()
    val tokenBalancesState = AppState.tokenBalances.collectAsState()
    val dcaJobs = AppState.dcaJobs.collectAsState()
    val fireFiveNames = AppState.fireFiveNames.collectAsState()
    val knockedDownTwoNames = AppState.knockedDownTwoNames.collectAsState()
    val freshFourNames = AppState.freshFourNames.collectAsState()
    val breakoutWatchNames = AppState.breakoutWatchNames.collectAsState()
    val reserve by AppState.reserveXrp.collectAsState()
    val dcaStatus by AppState.dcaStatus.collectAsState()
    val activity by AppState.activityStatus.collectAsState()
    val activeAccountId by AppState.activeAccountId.collectAsState()
    val runningAccount by AppState.runningDcaAccountId.collectAsState()
    val tradeLog by AppState.tradeLog.collectAsState()

    // Seeded from AppState only when this state is first created. Every later pick writes both
    // here and to AppState.setDcaSelectedToken, so AppState holds the latest choice for the next
    // time the screen builds its state.
    val selectedToken = remember { mutableStateOf(AppState.dcaSelectedToken.value) }
    // The side is kept as lowercase "buy" or "sell". It is compared as a string everywhere below
    // and passed unchanged into DcaJob and DcaRequest.
    val side = remember { mutableStateOf("buy") }
    val amountText = remember { mutableStateOf("") }
    val amountSlider = remember { mutableStateOf(0f) }
    val groupSellPct = remember { mutableStateOf(0f) }
    // At most one of minutes, hours and days is non-zero as long as setSched writes them. The form
    // starts at 24 hours.
    val minutes = remember { mutableStateOf(0f) }
    val hours = remember { mutableStateOf(24f) }
    val days = remember { mutableStateOf(0f) }
    // The trade count and slippage stay as raw text and are parsed only when a run starts. Bad
    // input surfaces there, not while typing.
    val tradesText = remember { mutableStateOf("10") }
    val slippageText = remember { mutableStateOf(DEFAULT_DCA_SLIPPAGE_PCT.toString()) }
    // true means LIVE and false means DRY RUN. The value travels into both the DcaJob and the
    // DcaRequest.
    val execute = remember { mutableStateOf(true) }
    val showChart = remember { mutableStateOf(false) }
    val showTokenInfo = remember { mutableStateOf(false) }
    val showAddToken = remember { mutableStateOf(false) }
    val showAllJobs = remember { mutableStateOf(false) }
    val showArchive = remember { mutableStateOf(false) }
    val confirmStopAllDialog = remember { mutableStateOf(false) }
    // A non-null message shows the matching result dialog, and setting it back to null closes the
    // dialog.
    val ammResultDialog = remember { mutableStateOf<String?>(null) }
    val issuerResultDialog = remember { mutableStateOf<String?>(null) }
    // jobState and tradeState open the job detail and trade detail dialogs while they are
    // non-null.
    val jobState = remember { mutableStateOf<DcaJob?>(null) }
    val tradeState = remember { mutableStateOf<Trade?>(null) }

    // Keyed on the wallet, so balances load on first composition and again after each wallet
    // change. refreshBalances launches into the screen scope, not into this effect's scope.
    LaunchedEffect(walletState.value) { refreshBalances(scope, walletState) }

    // distinctBy keeps the first entry for each key. Group pseudo-tokens, XRP and RLUSD therefore
    // win over list entries with the same uppercase currency and exact issuer. The list is rebuilt
    // only when the token list changes.
    val pickerTokens = remember(tokensState.value) {
        (GROUP_TOKENS + XRP_PSEUDO_TOKEN + RLUSD_TOKEN + tokensState.value)
            .distinctBy { it.currency.uppercase() to it.issuer }
            .sortedForPicker()
    }
    val token = selectedToken.value
    // The selection counts as a group only when its currency matches a group pseudo-token and its
    // issuer is empty. Picking Fire Five gives 1; any ordinary token, or no token, gives -1.
    val group = GROUP_TOKENS.indexOfFirst { token != null && it.currency == token.currency && token.issuer.isEmpty() }
    // The index-to-name mapping must follow the order of GROUP_TOKENS. The same index later picks
    // GROUP_LABELS and the isBigTen through isBreakoutWatch flags.
    val groupNames = when (group) {
        0 -> BIG_TEN_TOKEN_NAMES
        1 -> fireFiveNames.value
        2 -> knockedDownTwoNames.value
        3 -> freshFourNames.value
        4 -> breakoutWatchNames.value
        else -> emptyList()
    }
    // A group sell is sized by the percentage slider rather than a typed amount. That is why the
    // amount check and free-balance check are skipped for it.
    val isGroupSell = group >= 0 && side.value == "sell"
    // The equals call on a nullable String returns false when no token is picked.
    val isXrpToken = token?.currency.equals("XRP", ignoreCase = true)
    // What the run spends: XRP for buys, RLUSD for buys of XRP, the token itself for sells.
    val spendToken = when {
        side.value == "sell" -> token
        isXrpToken -> RLUSD_TOKEN
        else -> XRP_PSEUDO_TOKEN
    }
    // XRP still free: the balance less the reserve and what running XRP-spending jobs hold back.
    val availableXrp = xrpBalanceState.value?.let { xrp ->
        val committedXrp = openJobs(dcaJobs).filter { it.running && it.chunks > 0 }.fold(BigDecimal.ZERO) { acc, job ->
            val spendsXrp = if (job.token.currency.equals("XRP", true)) job.side == "sell" else job.side == "buy"
            // A job spends XRP when it buys a non-XRP token or sells XRP. Buys of XRP spend RLUSD
            // and are left out of this sum.
            if (!spendsXrp) acc
            else acc + job.totalAmount * BigDecimal((job.chunks - job.current).coerceIn(0, job.chunks))
                .divide(BigDecimal(job.chunks), 30, RoundingMode.HALF_UP)
        }
        (xrp - (reserve ?: BigDecimal.ZERO) - committedXrp).coerceAtLeast(BigDecimal.ZERO)
    }
    // Stays null while the XRP balance has not loaded, and that null makes dcaStartProblem refuse
    // to start. freeFor never returns null; it falls back to zero.
    val free: BigDecimal? = if (spendToken == XRP_PSEUDO_TOKEN) availableXrp
        else freeFor(xrpBalanceState, tokenBalancesState, dcaJobs, spendToken)
    // The unit label is the spend token's name without a leading "$", or "-" when nothing is
    // picked.
    val unit = spendToken?.name?.removePrefix("$") ?: "-"
    // While a DCA runs on another account, START DCA is disabled and dcaStartProblem reports it.
    val runningOnOtherAccount = runningAccount != null && runningAccount != activeAccountId

    Column(
        modifier
            .fillMaxSize()
            .onGloballyPositioned { anchorState.value = it }
            .verticalScroll(scrollState)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The JOBS chip is accented when any job in this account's list is running. Each chip
        // scrolls only after its section offset has been recorded.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("DCA BOT", color = terminalGreen, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace, modifier = Modifier.weight(1f))
            for ((key, label) in listOf("token" to "TOKEN", "plan" to "PLAN", "jobs" to "JOBS")) {
                JumpChip(label, accent = key == "jobs" && dcaJobs.value.any { it.running }) {
                    jumpTo(sectionOffsets, scope, scrollState, key)
                }
            }
        }
        // Tapping the wallet line queues the address for the scope section through inspectInScope.
        currentWallet(walletState)?.let { w ->
            Text(
                "WALLET ${w.classicAddress}  ·  SCOPE ›",
                color = terminalGreenBright,
                fontSize = 11.sp,
                fontFamily = FontFamily.Monospace,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.clickable { inspectInScope(w.classicAddress) },
            )
        }

        // ── Token and side ──
        DcaCard(Modifier.onGloballyPositioned { recordSectionOffset(scrollState, sectionOffsets, "token", anchorState, it) }) {
            HintHeader("Token", DcaHints.TOKEN)
            // Choosing a token clears the amount and the slider, because the unit and free balance
            // can change with the token. The detail line shows the compact held amount when it is
            // positive, and otherwise the first 12 characters of the issuer.
            TokenPickerField(
                label = "Token",
                tokens = pickerTokens,
                selected = token,
                onSelect = {
                    selectedToken.value = it
                    AppState.setDcaSelectedToken(it)
                    amountText.value = ""
                    amountSlider.value = 0f
                },
                placeholder = "Pick a token",
                detail = { t ->
                    val held = balanceFor(xrpBalanceState, tokenBalancesState, t)
                    if (held.signum() > 0) "held ${compactHeld(held)}" else t.issuer.take(12)
                },
            )
            // The tour flag lives only in this card's composition and is not saved across
            // recreation.
            var touring by remember { mutableStateOf(false) }
            TextButton(onClick = { touring = true }) { Text("CHART TOUR ›", color = terminalGreen) }
            // Tokens with an empty issuer, such as the group entries, are kept out of the tour. A
            // pick from the tour selects the token just like the picker does, but leaves the
            // amount as it is.
            if (touring) ChartTour(pickerTokens.filter { it.issuer.isNotEmpty() }, onPick = {
                selectedToken.value = it
                AppState.setDcaSelectedToken(it)
                touring = false
            }, onDismiss = { touring = false })
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The side is stored in lowercase. The amount is cleared because switching side
                // changes what the run spends.
                UnitSwitch(
                    options = listOf("BUY", "SELL"),
                    selected = side.value.uppercase(),
                    onSelect = { side.value = it.lowercase(); amountText.value = ""; amountSlider.value = 0f },
                )
                Spacer(Modifier.weight(1f))
                // INFO and CHART apply only to a single token, never to a group entry.
                if (token != null && group < 0) {
                    FooterButton("INFO", terminalGreenBright, compact = true) { showTokenInfo.value = true }
                    Spacer(Modifier.width(6.dp))
                    FooterButton("CHART", terminalGreenBright, armed = showChart.value, compact = true) { showChart.value = !showChart.value }
                    Spacer(Modifier.width(6.dp))
                }
                FooterButton("ADD TOKEN", terminalOrange, compact = true) { showAddToken.value = true }
            }
            // The AMM, issuer and trustline tools need a non-blank issuer. Their results come back
            // through the two dialog states or through AppState.
            if (token != null && group < 0 && token.issuer.isNotBlank()) {
                Spacer(Modifier.height(6.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    FooterButton("CHECK AMM", terminalGreenBright, compact = true) { scope.launch { checkAmm(token, ammResultDialog) } }
                    FooterButton("ISSUER", terminalGreenBright, compact = true) { scope.launch { checkIssuer(token, issuerResultDialog) } }
                    // The wallet is read again inside the handler, so nothing is launched if it
                    // has become null since composition.
                    FooterButton("TRUSTLINE", terminalGreenBright, enabled = walletState.value != null, compact = true) {
                        currentWallet(walletState)?.let { w -> scope.launch { setTrustline(token, w) } }
                    }
                }
            }
            // The chart follows the same single-token, issuer-present rule as the tools above.
            if (showChart.value && token != null && group < 0 && token.issuer.isNotBlank()) {
                Spacer(Modifier.height(8.dp))
                CandleChartCard(token = token, height = 200.dp)
            }
        }

        // ── Amount, schedule, execution ──
        DcaCard(Modifier.onGloballyPositioned { recordSectionOffset(scrollState, sectionOffsets, "plan", anchorState, it) }) {
            if (isGroupSell) {
                HintHeader("Sell share", "Sells this % of each held token of the group, over the schedule below.")
                // With 99 steps on 0 to 100 the slider has 101 positions, one per whole percent.
                RailSlider(
                    value = groupSellPct.value,
                    onValueChange = { groupSellPct.value = it },
                    valueRange = 0f..100f,
                    steps = 99,
                    color = terminalRed,
                    valueLabel = { "${it.toInt()}%" },
                )
                // toInt truncates, so 37.9 shows as 37%. initiateDca passes the same truncated
                // value on.
                Text("${groupSellPct.value.toInt()}% of each held token", color = terminalGreenBright, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
            } else {
                HintHeader("Amount", DcaHints.AMOUNT)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    RailLabel("Total", Modifier.width(60.dp))
                    // Typing an amount leaves the slider where it is. Only the slider writes into
                    // the text, never the reverse.
                    ValuePill(value = amountText.value, onValueChange = { amountText.value = it }, modifier = Modifier.weight(1f, fill = false).testTag("dca_amount"))
                    Text(unit, color = terminalGreenBright, fontSize = 11.sp, fontFamily = FontFamily.Monospace, modifier = Modifier.padding(start = 6.dp))
                    Spacer(Modifier.weight(1f))
                    // The free amount shows as "-" while it is null.
                    Text(
                        "${amountSlider.value.toInt()}% of free ${free?.let { compactHeld(it) } ?: "-"}",
                        color = terminalGreenBright, fontSize = 11.sp, fontFamily = FontFamily.Monospace,
                    )
                }
                // The amount is free × p / 100, cut to 6 decimals with rounding down, so it never
                // exceeds free. For example, free 72.5 at 33% gives 23.925.
                RailSlider(
                    value = amountSlider.value,
                    onValueChange = { p ->
                        amountSlider.value = p
                        amountText.value = (free ?: BigDecimal.ZERO)
                            .multiply(BigDecimal(p.toDouble()))
                            .divide(BigDecimal(100), 6, RoundingMode.DOWN)
                            .stripTrailingZeros()
                            .toPlainString()
                    },
                    valueRange = 0f..100f,
                    steps = 99,
                    valueLabel = { "${it.toInt()}%" },
                )
            }
            RailDivider()

            HintHeader("Schedule", DcaHints.SCHEDULE)
            // The unit is chosen by which field is non-zero, checking minutes, then days, then
            // hours. When all three are zero the unit shows as HRS.
            val schedUnit = when {
                minutesValue(minutes) > 0f -> "MIN"
                daysValue(days) > 0f -> "DAYS"
                else -> "HRS"
            }
            val schedMax = when (schedUnit) { "MIN" -> 60f; "DAYS" -> 30f; else -> 100f }
            // setSched clamps the value to the unit's maximum and zeroes the other two fields.
            // That single-unit rule is what schedUnit and totalDurationHours rely on.
            val setSched: (String, Float) -> Unit = { u, v ->
                val clamped = v.coerceIn(0f, when (u) { "MIN" -> 60f; "DAYS" -> 30f; else -> 100f })
                setMinutesValue(minutes, if (u == "MIN") clamped else 0f)
                setHoursValue(hours, if (u == "HRS") clamped else 0f)
                setDaysValue(days, if (u == "DAYS") clamped else 0f)
            }
            val schedValue = when (schedUnit) { "MIN" -> minutesValue(minutes); "DAYS" -> daysValue(days); else -> hoursValue(hours) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                RailLabel("Run", Modifier.width(60.dp))
                // The shown value is truncated to a whole number. Typed text that does not parse
                // as a float is ignored, and the old value stays.
                ValuePill(
                    value = schedValue.toInt().toString(),
                    onValueChange = { t -> t.toFloatOrNull()?.let { setSched(schedUnit, it) } },
                    modifier = Modifier.width(60.dp),
                    pillWidth = 60.dp,
                    keyboardType = KeyboardType.Number,
                )
                // The current duration is converted to the new unit, rounded to the nearest whole
                // number, raised to at least 1, then clamped by setSched. For example, 24 HRS
                // becomes 1440 minutes and is clamped to 60 MIN, or becomes 1 DAYS.
                UnitSwitch(
                    options = listOf("MIN", "HRS", "DAYS"),
                    selected = schedUnit,
                    onSelect = { next ->
                        val h = totalDurationHours(minutes, hours, days)
                        val v = when (next) { "MIN" -> h * 60; "DAYS" -> h / 24; else -> h }
                        setSched(next, kotlin.math.max(1f, Math.rint(v).toFloat()))
                    },
                    modifier = Modifier.padding(start = 8.dp),
                )
                Spacer(Modifier.weight(1f))
                // Shows the effective duration, so 45 minutes reads 0.75 h.
                Text("%.2f h".format(totalDurationHours(minutes, hours, days)), color = terminalGreenBright, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
            }
            // Steps of max − 1 give whole-number positions: MIN runs 0 to 60, HRS 0 to 100, DAYS 0
            // to 30.
            RailSlider(
                value = schedValue,
                onValueChange = { setSched(schedUnit, it) },
                valueRange = 0f..schedMax,
                steps = schedMax.toInt() - 1,
                valueLabel = { "${it.toInt()} ${schedUnit.lowercase()}" },
            )
            RailDivider()

            HintHeader("Execution", DcaHints.EXECUTION)
            Row(verticalAlignment = Alignment.CenterVertically) {
                RailLabel("Trades", Modifier.width(60.dp))
                ValuePill(value = tradesText.value, onValueChange = { tradesText.value = it }, modifier = Modifier.width(60.dp).testTag("dca_trades"), pillWidth = 60.dp, keyboardType = KeyboardType.Number)
                RailLabel("Slip", Modifier.padding(start = 14.dp, end = 6.dp))
                // Any text is accepted here. startDca later parses it and clamps it to 0.1 to 10
                // percent.
                ValuePill(value = slippageText.value, onValueChange = { slippageText.value = it }, modifier = Modifier.width(62.dp), color = terminalText, pillWidth = 62.dp, fontSize = 13.sp)
                Text("%", color = terminalGreenBright, fontSize = 11.sp, fontFamily = FontFamily.Monospace, modifier = Modifier.padding(start = 4.dp))
                Spacer(Modifier.weight(1f))
                HintButton("Slippage", DcaHints.SLIPPAGE)
            }
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(top = 6.dp)) {
                UnitSwitch(
                    options = listOf("LIVE", "DRY RUN"),
                    selected = if (execute.value) "LIVE" else "DRY RUN",
                    onSelect = { execute.value = it == "LIVE" },
                )
                Spacer(Modifier.weight(1f))
                // The preview counts only a positive trade count. The per-trade share is the
                // amount divided by trades at 4 decimals, half up, so 100 over 3 shows 33.3333; it
                // is left out for group sells.
                val trades = tradesText.value.toIntOrNull()?.takeIf { it > 0 }
                val each = trades?.let { tr ->
                    amountText.value.toBigDecimalOrNull()?.takeIf { !isGroupSell }
                        ?.divide(BigDecimal(tr), 4, RoundingMode.HALF_UP)?.stripTrailingZeros()?.toPlainString()
                }
                Text(
                    listOfNotNull(trades?.let { "$it trades" }, each?.let { "$it $unit each" }).joinToString(" · "),
                    color = terminalGreen, fontSize = 11.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace,
                )
            }
        }

        // Validation runs synchronously and writes any problem to the status line without
        // launching anything. The group index, isGroupSell and groupNames are the values from the
        // composition that drew this button.
        Button(
            onClick = {
                val problem = dcaStartProblem(
                    hasWallet = walletState.value != null && activeAccountId != null,
                    runningOnOtherAccount = runningOnOtherAccount,
                    token = token,
                    checkAmount = !isGroupSell,
                    amountText = amountText.value,
                    tradesText = tradesText.value,
                    hours = totalDurationHours(minutes, hours, days),
                    free = free,
                    unit = unit,
                )
                if (problem != null) {
                    AppState.setDcaStatus(problem)
                    return@Button
                }
                scope.launch {
                    // The State holders are passed rather than their values. initiateDca therefore
                    // reads the form as it stands when the coroutine runs.
                    initiateDca(
                        isGroupSell = isGroupSell,
                        context = context,
                        tokens = pickerTokens,
                        groupLabel = if (group >= 0) GROUP_LABELS[group] else null,
                        groupNames = groupNames,
                        isBigTen = group == 0,
                        isFireFive = group == 1,
                        isKnockedDownTwo = group == 2,
                        isFreshFour = group == 3,
                        isBreakoutWatch = group == 4,
                        groupSellPct = groupSellPct,
                        xrpBalance = xrpBalanceState,
                        tokenBalances = tokenBalancesState,
                        dcaJobs = dcaJobs,
                        tradesText = tradesText,
                        slippageText = slippageText,
                        minutes = minutes,
                        hours = hours,
                        days = days,
                        execute = execute,
                        side = side,
                        amountText = amountText,
                        fireFiveNames = fireFiveNames,
                        knockedDownTwoNames = knockedDownTwoNames,
                        freshFourNames = freshFourNames,
                        breakoutWatchNames = breakoutWatchNames,
                        selectedToken = selectedToken,
                    )
                }
            },
            enabled = !runningOnOtherAccount,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = if (side.value == "sell") terminalRed else terminalGreen, contentColor = Color.Black),
        ) {
            Text(if (execute.value) "START DCA" else "START DCA (DRY RUN)", fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
        }
        // A non-blank activity status takes precedence over the DCA status line.
        Text(
            activity.ifBlank { dcaStatus },
            color = terminalText,
            fontSize = 12.sp,
            fontFamily = FontFamily.Monospace,
            modifier = Modifier.testTag("dca_status"),
        )

        // ── Jobs ──
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.onGloballyPositioned { recordSectionOffset(scrollState, sectionOffsets, "jobs", anchorState, it) },
        ) {
            SectionLabel("DCA jobs", Modifier.weight(1f))
            // Stop-all is enabled whenever some account has a running DCA, including another
            // account. The label switches for that case.
            TextButton(onClick = { confirmStopAllDialog.value = true }, enabled = runningAccount != null) {
                StopAllLabel(runningOnOtherAccount)
            }
        }
        val jobs = openJobs(dcaJobs)
        if (jobs.isEmpty()) {
            Text("No DCA jobs on this account yet.", color = terminalGreenBright, fontSize = 12.sp, fontFamily = FontFamily.Monospace)
        }
        // The list is shown reversed, so the last entry in AppState's list appears first. Stopping
        // a job goes to the service by job id.
        jobs.asReversed().forEach { job ->
            DcaJobRow(
                job = job,
                onStop = { DcaForegroundService.stopJob(context, job.id) },
                onClick = { jobState.value = job },
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            FooterButton("ALL JOBS", terminalGreenBright, compact = true) { showAllJobs.value = true }
            FooterButton("ARCHIVE", terminalGreenBright, compact = true) { showArchive.value = true }
            FooterButton("HISTORY", terminalGreenBright, compact = true, onClick = onOpenHistory)
            FooterButton("REFRESH", terminalGreenBright, compact = true) { refreshBalances(scope, walletState) }
        }
        Spacer(Modifier.height(120.dp))
    }

    // The dialogs sit outside the Column. Each one draws in its own window, so its place in the
    // tree does not affect layout.
    if (showTokenInfo.value && token != null) TokenInfoDialog(token) { showTokenInfo.value = false }
    if (showAddToken.value) {
        // A newly added token is registered in AppState and selected at once. Unlike the picker,
        // this does not clear the amount.
        AddTokenDialog(
            onDismiss = { showAddToken.value = false },
            onTokenAdded = {
                AppState.addCustomToken(it)
                selectedToken.value = it
                AppState.setDcaSelectedToken(it)
                showAddToken.value = false
            },
        )
    }
    if (showAllJobs.value) {
        // Opening a job here sets the same jobState, so jobs from any account use the single
        // detail dialog below.
        AllDcaJobsDialog(
            onDismiss = { showAllJobs.value = false },
            onStop = { DcaForegroundService.stopJob(context, it) },
            onOpen = { jobState.value = it },
        )
    }
    if (showArchive.value) CompletedDcaDialog(onDismiss = { showArchive.value = false })
    // The confirm action is StopAllDialogButton, which receives the confirm flag so it can close
    // the dialog.
    if (confirmStopAllDialog.value) {
        AlertDialog(
            onDismissRequest = { confirmStopAllDialog.value = false },
            confirmButton = { StopAllDialogButton(scope, context, confirmStopAllDialog) },
            dismissButton = { TextButton(onClick = { confirmStopAllDialog.value = false }) { Text("Cancel") } },
            title = { Text("Stop all DCA jobs?", fontFamily = FontFamily.Monospace) },
            text = { Text("Every running DCA stops after its current trade. Trades already made stay.", fontFamily = FontFamily.Monospace) },
        )
    }
    // The AMM and issuer results share one pattern: the dialog exists while its message is
    // non-null, and both buttons set it back to null.
    ammResultDialog.value?.let { msg ->
        AlertDialog(
            onDismissRequest = { ammResultDialog.value = null },
            confirmButton = { TextButton(onClick = { ammResultDialog.value = null }) { Text("OK") } },
            title = { Text("AMM", fontFamily = FontFamily.Monospace) },
            text = { Text(msg, fontFamily = FontFamily.Monospace) },
        )
    }
    issuerResultDialog.value?.let { msg ->
        AlertDialog(
            onDismissRequest = { issuerResultDialog.value = null },
            confirmButton = { TextButton(onClick = { issuerResultDialog.value = null }) { Text("OK") } },
            title = { Text("Issuer", fontFamily = FontFamily.Monospace) },
            text = { Text(msg, fontFamily = FontFamily.Monospace) },
        )
    }
    // The newest copy of the job is looked up by id, so progress keeps updating while the dialog
    // is open. The snapshot taken at click time is used when the job is not in this account's
    // list.
    selectedJob(jobState)?.let { shown ->
        val job = openJobs(dcaJobs).firstOrNull { it.id == shown.id } ?: shown
        // Trades are filtered from the shared log by jobId. The stop action is offered only while
        // the job is running.
        DcaJobDetailDialog(
            job = job,
            trades = tradeLog.filter { it.jobId == job.id },
            onDismiss = { jobState.value = null },
            onStop = if (job.running) ({ DcaForegroundService.stopJob(context, job.id) }) else null,
            onTradeClick = { tradeState.value = it },
        )
    }
    // The trade dialog is composed after the job dialog, so it opens above it.
    selectedTrade(tradeState)?.let { TradeDetailDialog(it) { tradeState.value = null } }
}

/** The group pseudo-tokens, in the order of [GROUP_LABELS]. */
private val GROUP_TOKENS = listOf(
    BIG_TEN_PSEUDO_TOKEN,
    FIRE_FIVE_PSEUDO_TOKEN,
    KNOCKED_DOWN_TWO_PSEUDO_TOKEN,
    FRESH_FOUR_PSEUDO_TOKEN,
    BREAKOUT_WATCH_PSEUDO_TOKEN,
)
/**
 * Labels follow the GROUP_TOKENS order and appear only in group sell status messages.
 */
private val GROUP_LABELS = listOf("Big Ten", "Fire Five", "Knocked Out", "Fresh Four", "Breakout Watch")

/**
 * The first mistake that keeps START DCA from starting, as the status line shows it, or null.
 * [free] is what the run may spend (null while the balance hasn't loaded); [checkAmount] is false
 * for a group sell, which is sized by its percentage.
 */
private fun dcaStartProblem(
    hasWallet: Boolean,
    runningOnOtherAccount: Boolean,
    token: Token?,
    checkAmount: Boolean,
    amountText: String,
    tradesText: String,
    hours: Double,
    free: BigDecimal?,
    unit: String,
): String? {
    // Both fields are trimmed before parsing. An unparsable value becomes null and fails the
    // checks below.
    val amount = amountText.trim().toBigDecimalOrNull()
    val trades = tradesText.trim().toIntOrNull()
    // Checks run in order and the first one that fails wins: wallet, other account, token, amount,
    // trades, duration, then balance.
    return when {
        !hasWallet -> "No wallet yet - add one in Settings > Manage accounts first."
        runningOnOtherAccount -> "A DCA is running on another account - stop it first."
        token == null -> "Pick a token first."
        checkAmount && (amount == null || amount.signum() <= 0) -> "Enter a valid total amount first."
        trades == null || trades < 1 -> "Enter a valid number of trades."
        hours <= 0.0 -> "Set a schedule (minutes, hours or days)."
        // A group sell stops here, so the free-balance check applies only to amount-sized runs.
        !checkAmount -> null
        free == null -> "Balance didn't load - tap REFRESH and try again."
        // amount is non-null here because checkAmount was true and the amount check above passed.
        // For example, 60 XRP against 50 free is refused with the message "Only 50 XRP free".
        amount!! > free -> "Only ${free.stripTrailingZeros().toPlainString()} $unit free (after the reserve and running DCAs)."
        else -> null
    }
}

// Free amount of a token: its balance minus what running jobs have already
// committed, never below zero.
private fun freeFor(
    balance: State<BigDecimal?>,
    balances: State<Map<Pair<String, String>, BigDecimal>>,
    committed: State<List<DcaJob>>,
    token: Token?
): BigDecimal =
    if (token == null) BigDecimal.ZERO
    else (balanceFor(balance, balances, token) - committedTokenFor(committed, token))
        .coerceAtLeast(BigDecimal.ZERO)

/**
 * Starts one DCA job from raw form text. Invalid input (no active account, an amount that is not
 * positive, or an unparsable trade count) returns without posting a status. The job is recorded in
 * AppState before the service starts, and one fresh UUID ties together the job, the status and the
 * DcaRequest. Slippage and interval go only into the request.
 */
private fun startDca(
    context: Context,
    token: Token,
    side: String,
    amountText: String,
    tradesText: String,
    slippageText: String,
    hours: Double,
    execute: Boolean
) {
    val accountId = AppState.activeAccountId.value ?: return

    val totalAmount = amountText.toBigDecimalOrNull()
    if (totalAmount == null || totalAmount <= BigDecimal.ZERO) {
        return
    }
    // A trade count of 0 or below is raised to 1.
    val trades = (tradesText.toIntOrNull() ?: return).coerceAtLeast(1)

    val totalSeconds = hours * 3600.0

    // NaN or unparsable slippage falls back to 1%.
    val slippagePercent = (slippageText.toDoubleOrNull()?.takeUnless { it.isNaN() } ?: 1.0)
        .coerceIn(0.1, 10.0)

    // With more than one trade, the trades are spaced so the first and last bracket the whole
    // duration. For example, 10 trades over 24 h are spaced 86400 / 9 = 9600 seconds apart; a
    // single trade gets an interval of 0.
    val intervalSeconds = if (trades <= 1) 0.0 else totalSeconds / (trades - 1)
    val jobId = UUID.randomUUID().toString()

    AppState.startDcaJob(
        accountId = accountId,
        job = DcaJob(
            id = jobId,
            token = token,
            side = side,
            totalAmount = totalAmount,
            chunks = trades,
            execute = execute,
            totalDurationSeconds = totalSeconds
        )
    )

    // The hours are shown with two decimals, and the status is tagged with the account the job
    // belongs to.
    AppState.setDcaStatus(
        "Started ${token.name} $side: $trades trades over ${"%.2f".format(hours)}h.",
        accountId
    )

    // Pass fields to the service for background execution
    DcaForegroundService.start(
        context = context,
        request = DcaRequest(
            id = jobId,
            token = token,
            side = side,
            totalAmount = totalAmount,
            chunks = trades,
            intervalSeconds = intervalSeconds,
            slippagePct = slippagePercent,
            execute = execute,
            accountId = accountId
        )
    )
}

// Big Ten: splits one total XRP amount evenly across the Big Ten tokens found
// in the token list, one independent bot per token, all sharing the same
// trade count / slippage / schedule / side.
private fun startBigTenDca(
    context: Context,
    tokens: List<Token>,
    side: String,
    amountText: String,
    tradesText: String,
    slippageText: String,
    hours: Double,
    execute: Boolean
) {
    // The account id may be null here. Status messages are still posted with it.
    val accountId = AppState.activeAccountId.value
    val total = amountText.toBigDecimalOrNull()
    if (total == null) {
        AppState.setDcaStatus("Big Ten: enter a valid total amount first.", accountId)
        return
    }
    // The basket follows BIG_TEN_TOKEN_NAMES order and takes the first token whose name, without
    // its "$", matches ignoring case.
    val basketTokens = BIG_TEN_TOKEN_NAMES.mapNotNull { name ->
        tokens.firstOrNull { it.name.removePrefix("$").equals(name, ignoreCase = true) }
    }
    if (basketTokens.isEmpty()) {
        AppState.setDcaStatus("Big Ten: none of the ten tokens were found in your token list.", accountId)
        return
    }
    // The share is kept to 30 decimals, rounded half up, so 100 over 3 tokens gives 33.333… with
    // 30 threes.
    val perBasket = total.divide(BigDecimal(basketTokens.size), 30, RoundingMode.HALF_UP)
        .toPlainString()

    // startDca takes this share as the token's total, and each token gets its own job id and
    // service request.
    basketTokens.forEach { startDca(context, it, side, perBasket, tradesText, slippageText, hours, execute) }

    // Names with no matching token are listed in the status line, after the jobs have been
    // started.
    val missing = BIG_TEN_TOKEN_NAMES.filterNot { name ->
        basketTokens.any { it.name.removePrefix("$").equals(name, ignoreCase = true) }
    }
    val msg = buildString {
        append(
            "Big Ten: split ${total.toPlainString()} XRP across ${basketTokens.size} tokens "
                + "($perBasket each)."
        )
        if (missing.isNotEmpty()) append(" Couldn't find: ${missing.joinToString(", ")}.")
    }
    AppState.setDcaStatus(msg, accountId)
}

// Sells the slider's percentage of each held token in a named group: queues
// one live DCA sell per token that has a non-zero share.
private fun startGroupSellDca(
    context: Context,
    tokens: List<Token>,
    groupLabel: String,
    names: List<String>,
    pct: Int,
    balanceOf: (Token) -> BigDecimal,
    tradesText: String,
    slippageText: String,
    hours: Double,
    execute: Boolean
) {
    // Checks run in order: an empty name list, then a percentage of zero or below, then no
    // matching tokens. Each posts its own status and returns.
    val accountId = AppState.activeAccountId.value
    if (names.isEmpty()) {
        AppState.setDcaStatus(
            "$groupLabel sell: no $groupLabel set yet - visit the FIRE tab first.",
            accountId
        )
        return
    }
    if (pct <= 0) {
        AppState.setDcaStatus(
            "$groupLabel sell: move the percentage slider above 0% first.",
            accountId
        )
        return
    }
    // Matching follows the same rule as the group splits: the name without "$", ignoring case,
    // first match wins.
    val victims = names.mapNotNull { name ->
        tokens.firstOrNull { it.name.removePrefix("$").equals(name, ignoreCase = true) }
    }
    if (victims.isEmpty()) {
        AppState.setDcaStatus(
            "$groupLabel sell: none of its tokens were found in your token list.",
            accountId
        )
        return
    }
    val started = mutableListOf<String>()
    val skipped = mutableListOf<String>()
    for (token in victims) {
        val label = token.name.removePrefix("$")
        // balanceOf is the free amount from freeFor, so amounts already committed to running sells
        // of the same token are not sold again.
        val bal = balanceOf(token)
        if (bal <= BigDecimal.ZERO) {
            skipped += "$label (none held)"
            continue
        }
        // The share is pct percent of the balance: 250 held at 40 gives 100. pct is not capped
        // here, and startDca uses the result as the total to sell.
        val amount = bal.multiply(BigDecimal(pct)).divide(BigDecimal(100), 30, RoundingMode.HALF_UP)
        if (amount <= BigDecimal.ZERO) {
            skipped += "$label (share rounds to zero)"
            continue
        }
        val amountText = amount.toPlainString()
        // The side is always "sell". The execute flag from the form is passed through unchanged.
        startDca(context, token, "sell", amountText, tradesText, slippageText, hours, execute)
        started += label
    }
    // Report group names that matched no token in the list.
    for (name in names) {
        val found = victims.any { it.name.removePrefix("$").equals(name, ignoreCase = true) }
        if (!found) skipped += "$name (not in token list)"
    }
    // For example, started tokens A and B at 40% of a five-name group give "Fire Five sell:
    // started 40% of 2 of 5 (A, B)." followed by any skips.
    val msg = if (started.isEmpty()) {
        "$groupLabel sell: nothing started. ${
            if (skipped.isEmpty()) "No tokens resolved." else "Skipped ${skipped.joinToString("; ")}."
        }"
    } else {
        "$groupLabel " +
            "sell: started $pct% of ${started.size} of ${names.size} " +
            "(${started.joinToString(", ")})." +
            (if (skipped.isNotEmpty()) " Skipped: ${skipped.joinToString("; ")}." else "")
    }
    AppState.setDcaStatus(msg, accountId)
}

// Fire Five: splits one total XRP amount evenly across the user's Fire Five
// tokens, one independent bot per token, all sharing the same trade
// count / slippage / schedule / side - the same split-and-start mechanism as
// startBigTenDca above, just with the caller-chosen Fire Five set in place of
// the fixed Big Ten names.
private fun startFireFiveDca(
    context: Context,
    tokens: List<Token>,
    fireFiveNames: List<String>,
    side: String,
    amountText: String,
    tradesText: String,
    slippageText: String,
    hours: Double,
    execute: Boolean
) {
    // Fails with a status message when the name list is empty or the amount does not parse, before
    // any token lookup.
    val accountId = AppState.activeAccountId.value
    if (fireFiveNames.isEmpty()) {
        AppState.setDcaStatus("Fire Five: not set yet - go to the FIRE tab and tap Reset FIRE FIVE first.", accountId)
        return
    }
    val total = amountText.toBigDecimalOrNull()
    if (total == null) {
        AppState.setDcaStatus("Fire Five: enter a valid total amount first.", accountId)
        return
    }
    val fireTokens = fireFiveNames.mapNotNull { name ->
        tokens.firstOrNull { it.name.removePrefix("$").equals(name, ignoreCase = true) }
    }
    if (fireTokens.isEmpty()) {
        AppState.setDcaStatus("Fire Five: none of the five tokens were found in your token list.", accountId)
        return
    }
    // Each found token gets total / count at 30 decimals, so 50 XRP over 4 found tokens gives 12.5
    // each.
    val perToken = total.divide(BigDecimal(fireTokens.size), 30, RoundingMode.HALF_UP)
        .toPlainString()

    fireTokens.forEach { startDca(context, it, side, perToken, tradesText, slippageText, hours, execute) }

    // Lists the configured names that matched no token, for the status line.
    val missing = fireFiveNames.filterNot { name ->
        fireTokens.any { it.name.removePrefix("$").equals(name, ignoreCase = true) }
    }
    val msg = buildString {
        append(
            "Fire Five: split ${total.toPlainString()} XRP across ${fireTokens.size} tokens "
                + "($perToken each)."
        )
        if (missing.isNotEmpty()) append(" Couldn't find: ${missing.joinToString(", ")}.")
    }
    AppState.setDcaStatus(msg, accountId)
}

// "Knocked Out" loadout: splits one total XRP amount evenly across its
// tokens, one independent bot per token, all sharing the same trade
// count / slippage / schedule / side - the same split-and-start mechanism as
// startFireFiveDca above.
private fun startKnockedDownTwoDca(
    context: Context,
    tokens: List<Token>,
    knockedDownTwoNames: List<String>,
    side: String,
    amountText: String,
    tradesText: String,
    slippageText: String,
    hours: Double,
    execute: Boolean
) {
    // Same checks and order as Fire Five: the names must be set first, then the amount must parse.
    val accountId = AppState.activeAccountId.value
    if (knockedDownTwoNames.isEmpty()) {
        AppState.setDcaStatus(
            "Knocked Out: not set yet - go to the FIRE tab and tap Reset KNOCKED OUT first.",
            accountId
        )
        return
    }
    val total = amountText.toBigDecimalOrNull()
    if (total == null) {
        AppState.setDcaStatus("Knocked Out: enter a valid total amount first.", accountId)
        return
    }
    val kdTokens = knockedDownTwoNames.mapNotNull { name ->
        tokens.firstOrNull { it.name.removePrefix("$").equals(name, ignoreCase = true) }
    }
    if (kdTokens.isEmpty()) {
        AppState.setDcaStatus("Knocked Out: none of its token(s) were found in your token list.", accountId)
        return
    }
    // The division is by the number of matched tokens, not configured names, so the whole total is
    // spread across the tokens that exist.
    val perToken = total.divide(BigDecimal(kdTokens.size), 30, RoundingMode.HALF_UP)
        .toPlainString()

    // Same meaning as the Big Ten split: startDca treats perToken as the token's total.
    kdTokens.forEach { startDca(context, it, side, perToken, tradesText, slippageText, hours, execute) }

    val missing = knockedDownTwoNames.filterNot { name ->
        kdTokens.any { it.name.removePrefix("$").equals(name, ignoreCase = true) }
    }
    val msg = buildString {
        append(
            "Knocked Out: split ${total.toPlainString()} XRP across ${kdTokens.size} tokens "
                + "($perToken each)."
        )
        if (missing.isNotEmpty()) append(" Couldn't find: ${missing.joinToString(", ")}.")
    }
    AppState.setDcaStatus(msg, accountId)
}

/**
 * Splits the total amount evenly across the Fresh Four tokens that can be found
 * in the token list and starts a DCA job for each of them.
 */
private fun startFreshFourDca(
    context: Context,
    tokens: List<Token>,
    freshFourNames: List<String>,
    side: String,
    amountText: String,
    tradesText: String,
    slippageText: String,
    hours: Double,
    execute: Boolean
) {
    // The Fresh Four names come from AppState, collected on the screen and read when initiateDca
    // runs.
    val accountId = AppState.activeAccountId.value
    if (freshFourNames.isEmpty()) {
        AppState.setDcaStatus(
            "Fresh Four: not set yet - go to the FIRE tab and tap Reset FRESH FOUR first.",
            accountId
        )
        return
    }
    val total = amountText.toBigDecimalOrNull()
    if (total == null) {
        AppState.setDcaStatus("Fresh Four: enter a valid total amount first.", accountId)
        return
    }
    // Names match token names without their leading "$", ignoring case.
    val found = freshFourNames.mapNotNull { name ->
        tokens.firstOrNull { it.name.removePrefix("$").equals(name, ignoreCase = true) }
    }
    if (found.isEmpty()) {
        AppState.setDcaStatus("Fresh Four: none of the four tokens were found in your token list.", accountId)
        return
    }
    // A total of 10 over 4 found tokens gives 2.5 for each.
    val perToken = total.divide(BigDecimal(found.size), 30, RoundingMode.HALF_UP).toPlainString()
    for (token in found) {
        startDca(context, token, side, perToken, tradesText, slippageText, hours, execute)
    }
    // filter with none gives the same list of unmatched names that the other group starters build
    // with filterNot and any.
    val missing = freshFourNames.filter { name ->
        found.none { it.name.removePrefix("$").equals(name, ignoreCase = true) }
    }
    val message = "Fresh Four: split ${total.toPlainString()} XRP across ${found.size} tokens ($perToken each)." +
        if (missing.isNotEmpty()) " Couldn't find: ${missing.joinToString(", ")}." else ""
    AppState.setDcaStatus(message, accountId)
}

/**
 * Splits the total amount evenly across the Breakout Watch tokens that can be found
 * in the token list and starts a DCA job for each of them.
 */
private fun startBreakoutWatchDca(
    context: Context,
    tokens: List<Token>,
    breakoutWatchNames: List<String>,
    side: String,
    amountText: String,
    tradesText: String,
    slippageText: String,
    hours: Double,
    execute: Boolean
) {
    // Same flow as Fresh Four, with the Breakout Watch names and status prefix.
    val accountId = AppState.activeAccountId.value
    if (breakoutWatchNames.isEmpty()) {
        AppState.setDcaStatus(
            "Breakout Watch: not set yet - go to the FIRE tab and tap Reset BREAKOUT WATCH first.",
            accountId
        )
        return
    }
    val total = amountText.toBigDecimalOrNull()
    if (total == null) {
        AppState.setDcaStatus("Breakout Watch: enter a valid total amount first.", accountId)
        return
    }
    // Names match token names without their leading "$", ignoring case.
    val found = breakoutWatchNames.mapNotNull { name ->
        tokens.firstOrNull { it.name.removePrefix("$").equals(name, ignoreCase = true) }
    }
    if (found.isEmpty()) {
        AppState.setDcaStatus("Breakout Watch: none of the tokens were found in your token list.", accountId)
        return
    }
    // The share uses the count of found tokens, so if 2 of 6 names match, each gets half the
    // total.
    val perToken = total.divide(BigDecimal(found.size), 30, RoundingMode.HALF_UP).toPlainString()
    for (token in found) {
        startDca(context, token, side, perToken, tradesText, slippageText, hours, execute)
    }
    // Unmatched names are reported after the jobs start, so a partial match still starts the
    // tokens it found.
    val missing = breakoutWatchNames.filter { name ->
        found.none { it.name.removePrefix("$").equals(name, ignoreCase = true) }
    }
    val message = "Breakout Watch: split ${total.toPlainString()} XRP across ${found.size} tokens ($perToken each)." +
        if (missing.isNotEmpty()) " Couldn't find: ${missing.joinToString(", ")}." else ""
    AppState.setDcaStatus(message, accountId)
}

/**
 * A text button with tight padding. Its colour switches to the stronger green when accent is set.
 */
@Composable
private fun JumpChip(label: String, accent: Boolean = false, onClick: () -> Unit) {
    TextButton(
        onClick = onClick,
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
        colors = ButtonDefaults.textButtonColors(
            contentColor = if (accent) terminalGreen else terminalGreenBright
        ),
        content = JumpChipLabel(accent, label)
    )
}

/**
 * A popup window to browse DCA jobs for EVERY account, filterable by
 * running/finished. Refreshes its rows once a second.
 */
@Composable
private fun AllDcaJobsDialog(
    onDismiss: () -> Unit,
    onStop: (String) -> Unit,
    onOpen: (com.syrinix.bearcosuite.dca.model.DcaJob) -> Unit
) {
    // Accounts are collected so the content can label each job with its account.
    val accounts = AppState.accounts.collectAsState()
    val initial = AppState.allDcaJobs()
    // Polls AppState.allDcaJobs once a second for as long as the dialog is composed. The loop ends
    // when composition cancels the producer.
    val allJobsState = produceState(initialValue = initial) {
        while (true) {
            value = AppState.allDcaJobs()
            kotlinx.coroutines.delay(1_000)
        }
    }
    val filter = remember { androidx.compose.runtime.mutableStateOf("All") }
    // Rows are (account, job) pairs filtered by the selected label. Any label other than All,
    // Running or Finished gives an empty list.
    val rows = allJobsState.value
        .filter { (_, j) ->
            when (filter.value) {
                "All" -> true
                "Running" -> j.running
                "Finished" -> !j.running
                else -> false
            }
        }
    // Remembered so the formatter is not rebuilt on every one-second refresh. It uses the device's
    // default locale.
    val dateFmt = remember {
        java.text.SimpleDateFormat("MMM d  HH:mm", java.util.Locale.getDefault())
    }

    // usePlatformDefaultWidth = false lets the surface fill the screen minus 8 dp padding.
    androidx.compose.ui.window.Dialog(
        onDismissRequest = onDismiss,
        properties = androidx.compose.ui.window.DialogProperties(usePlatformDefaultWidth = false)
    ) {
        androidx.compose.material3.Surface(
            modifier = Modifier.fillMaxSize().padding(8.dp),
            shape = androidx.compose.foundation.shape.RoundedCornerShape(16.dp),
            color = terminalCardBg2
        ) {
            AllDcaJobsDialogContent(rows, accounts, onOpen, onStop, dateFmt, onDismiss, allJobsState, filter)
        }
    } // Dialog
} // AllDcaJobsDialog

@Composable
private fun DcaJobRow(
    job: DcaJob,
    onStop: () -> Unit,
    onClick: () -> Unit,
) {
    // Ticks once per second while the job runs, then settles on a final timestamp.
    val now by produceState(System.currentTimeMillis(), job.id, job.running) {
        // job.running is a key of produceState, so when the job stops the producer restarts, skips
        // this loop and sets one final timestamp.
        while (job.running) {
            value = System.currentTimeMillis()
            delay(1000L)
        }
        value = System.currentTimeMillis()
    }
    // Seconds since the job started, floored at zero in case the start time lies ahead of the
    // clock.
    val elapsed = ((now - job.startedAtMillis) / 1000.0).coerceAtLeast(0.0)
    // Progress is by time, not by trades. For example, 6 h into a 24 h job shows 25%. A zero
    // duration shows 0% while running and 100% once finished.
    val timeProgress = if (job.totalDurationSeconds <= 0.0) {
        if (job.running) 0f else 1f
    } else {
        (elapsed / job.totalDurationSeconds).toFloat().coerceIn(0f, 1f)
    }
    DcaCard(
        onClick = onClick,
    ) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text("${job.token.name} · ${job.side}", color = terminalText, fontFamily = FontFamily.Monospace)
                Text("${job.current}/${job.chunks} · ${job.status}", color = terminalGreenBright, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
            }
            // A running job shows Stop; any other job shows a Done pill.
            if (job.running) TextButton(onClick = onStop) { Text("Stop") } else StatusPill("Done", danger = false)
        }
        Spacer(Modifier.height(6.dp))
        LinearProgressIndicator(
            progress = { timeProgress },
            modifier = Modifier.fillMaxWidth().height(4.dp).clip(RoundedCornerShape(2.dp)),
            color = terminalGreen,
            trackColor = terminalCardBg2,
        )
        Spacer(Modifier.height(2.dp))
        Text("${(timeProgress * 100).toInt()}% of time elapsed", color = terminalGreenBright, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
    }
}

// Token selector: a compact bordered row or a read-only text field, either of which
// opens a dialog listing the tokens when tapped.
@Composable
fun TokenPickerField(
    label: String,
    tokens: List<Token>,
    selected: Token?,
    onSelect: (Token) -> Unit,
    placeholder: String = "-",
    compact: Boolean = false,
    modifier: Modifier = Modifier,
    detail: ((Token) -> String)? = null,
) {
    // Opening the picker dialog is local to each field instance.
    var expanded by remember { mutableStateOf(false) }

    Box(modifier = modifier.fillMaxWidth()) {
        // The compact variant is a 40 dp bordered row; the default one is a read-only outlined
        // text field. Both open the same dialog.
        if (compact) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .border(1.dp, terminalCardBorder, RoundedCornerShape(8.dp))
                    .padding(horizontal = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                if (selected != null) {
                    TokenBadge(selected.name, selected.issuer, selected.currency, size = 22.dp)
                    Spacer(modifier = Modifier.width(8.dp))
                }
                Text(
                    text = selected?.name ?: placeholder,
                    modifier = Modifier.weight(1f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = terminalText,
                    fontWeight = FontWeight.Bold,
                    fontSize = 13.sp,
                    fontFamily = FontFamily.Monospace,
                )
                Icon(
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = label,
                    tint = terminalGreenBright,
                )
            }
        } else {
            // onValueChange ignores input, so the field only displays the selection.
            OutlinedTextField(
                value = selected?.name ?: placeholder,
                onValueChange = {},
                readOnly = true,
                label = { Text(label) },
                leadingIcon = selected?.let {
                    {
                        TokenBadge(it.name, it.issuer, it.currency, size = 24.dp)
                    }
                },
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Filled.ArrowDropDown,
                        contentDescription = null,
                    )
                },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // Transparent overlay so a tap anywhere on the field opens the picker.
        Box(
            modifier = Modifier
                .matchParentSize()
                .clickable(enabled = tokens.isNotEmpty()) { expanded = true },
        )

        // The dialog closes on dismiss or after a pick. It is capped at 520 dp tall and scrolls
        // beyond that.
        if (expanded) {
            Dialog(onDismissRequest = { expanded = false }) {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 520.dp),
                    shape = RoundedCornerShape(16.dp),
                    color = terminalCardBg2,
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = 10.dp, vertical = 6.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        Text(
                            text = label,
                            color = terminalGreenBright,
                            fontWeight = FontWeight.Bold,
                            fontSize = 14.sp,
                            fontFamily = FontFamily.Monospace,
                        )
                        // Selection and highlighting compare tokens with ==. The row equal to the
                        // current pick gets a tinted background and a trailing marker icon.
                        tokens.forEach { token ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        onSelect(token)
                                        expanded = false
                                    }
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(
                                        if (token == selected) terminalCardBorder else Color.Transparent
                                    )
                                    .padding(horizontal = 8.dp, vertical = 6.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                TokenBadge(token.name, token.issuer, token.currency, size = 26.dp)
                                Spacer(modifier = Modifier.width(8.dp))
                                Column(modifier = Modifier.weight(1f)) {
                                    Text(
                                        text = token.name,
                                        color = terminalText,
                                        fontWeight = FontWeight.Bold,
                                        fontSize = 13.sp,
                                        fontFamily = FontFamily.Monospace,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis,
                                    )
                                    // The detail line appears only when a detail function is
                                    // supplied. The DCA screen uses it for held amounts or issuer
                                    // prefixes.
                                    detail?.let {
                                        Text(
                                            text = it(token),
                                            color = terminalText,
                                            fontSize = 11.sp,
                                            fontFamily = FontFamily.Monospace,
                                            maxLines = 1,
                                            overflow = TextOverflow.Ellipsis,
                                        )
                                    }
                                }
                                if (token == selected) {
                                    Icon(
                                        imageVector = Icons.Filled.ArrowDropDown,
                                        contentDescription = null,
                                        tint = terminalGreenBright,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

// Helpers of the DCA screen: state accessors, section offset tracking, balance refreshing,
// and the committed-amount and duration calculations. Declared elsewhere in this file and
// used here:
//   private fun currentWallet(state: State<XrplWallet?>): XrplWallet?
//   private fun xrpBalance(state: State<BigDecimal?>): BigDecimal?
//   private fun tokenBalances(state: State<Map<Pair<String, String>, BigDecimal>>): Map<Pair<String, String>, BigDecimal>
//   private fun openJobs(state: State<List<DcaJob>>): List<DcaJob>

private fun currentWallet(state: State<XrplWallet?>): XrplWallet? = state.value
private fun xrpBalance(state: State<BigDecimal?>): BigDecimal? = state.value
private fun tokenBalances(state: State<Map<Pair<String, String>, BigDecimal>>): Map<Pair<String, String>, BigDecimal> = state.value
private fun openJobs(state: State<List<DcaJob>>): List<DcaJob> = state.value
private fun anchorCoordinates(state: MutableState<LayoutCoordinates?>): LayoutCoordinates? = state.value
private fun scrollTargetIndex(state: MutableState<Int>): Int = state.value
private fun setScrollTargetIndex(state: MutableState<Int>, v: Int) { state.value = v }

/** Records where [key] sits inside the scroll column, used to jump between sections. */
private fun recordSectionOffset(
    scrollState: ScrollState,
    sectionOffsets: SnapshotStateMap<String, Int>,
    key: String,
    anchorState: MutableState<LayoutCoordinates?>,
    coords: LayoutCoordinates,
) {
    // Both coordinates must still be attached, otherwise localPositionOf cannot be used and the
    // call does nothing.
    val anchor = anchorCoordinates(anchorState)
    if (anchor != null && anchor.isAttached && coords.isAttached) {
        // The viewport-relative position is shifted by the current scroll to get a content offset.
        // A section 300 px down while scrolled 500 px is stored as 800.
        val y = (anchor.localPositionOf(coords, Offset.Zero).y + scrollState.value).roundToInt().coerceAtLeast(0)
        // Writing only on change avoids snapshot writes on every layout pass. The map is only read
        // from click handlers.
        if (sectionOffsets[key] != y) {
            sectionOffsets[key] = y
        }
    }
}

/** Scrolls to the recorded offset of [key], if one is known. */
private fun jumpTo(
    sectionOffsets: SnapshotStateMap<String, Int>,
    scope: CoroutineScope,
    scrollState: ScrollState,
    key: String,
) {
    // Does nothing until the key's section has been positioned at least once.
    val y = sectionOffsets[key] ?: return
    scope.launch { scrollState.animateScrollTo(y) }
}

private fun selectedIndex(state: MutableState<Int>): Int = state.value
private fun setSelectedIndex(state: MutableState<Int>, v: Int) { state.value = v }
private fun selectedToken(state: MutableState<Token>): Token = state.value
private fun sideText(state: MutableState<String>): String = state.value
private fun amountText(state: MutableState<String>): String = state.value
private fun amountSlider(state: MutableState<Float>): Float = state.value
private fun setAmountSlider(state: MutableState<Float>, v: Float) { state.value = v }
private fun priceSlider(state: MutableState<Float>): Float = state.value
private fun setPriceSlider(state: MutableState<Float>, v: Float) { state.value = v }
private fun minutesValue(state: MutableState<Float>): Float = state.value
private fun setMinutesValue(state: MutableState<Float>, v: Float) { state.value = v }
private fun hoursValue(state: MutableState<Float>): Float = state.value
private fun setHoursValue(state: MutableState<Float>, v: Float) { state.value = v }
private fun daysValue(state: MutableState<Float>): Float = state.value
private fun setDaysValue(state: MutableState<Float>, v: Float) { state.value = v }
private fun limitPriceText(state: MutableState<String>): String = state.value
private fun percentValue(state: MutableState<Float>): Float = state.value
private fun setPercentValue(state: MutableState<Float>, v: Float) { state.value = v }
private fun feeText(state: MutableState<String>): String = state.value
private fun isDialogOpen(state: MutableState<Boolean>): Boolean = state.value
private fun setDialogOpen(state: MutableState<Boolean>, v: Boolean) { state.value = v }
private fun isPaused(state: MutableState<Boolean>): Boolean = state.value
private fun setPaused(state: MutableState<Boolean>, v: Boolean) { state.value = v }
private fun addressText(state: MutableState<String>): String = state.value
private fun memoText(state: MutableState<String>): String = state.value
private fun isBusy(state: MutableState<Boolean>): Boolean = state.value
private fun setBusy(state: MutableState<Boolean>, v: Boolean) { state.value = v }
private fun selectedTrade(state: MutableState<Trade?>): Trade? = state.value
private fun selectedJob(state: MutableState<DcaJob?>): DcaJob? = state.value
private fun isAutoRefresh(state: MutableState<Boolean>): Boolean = state.value
private fun setAutoRefresh(state: MutableState<Boolean>, v: Boolean) { state.value = v }
private fun isConfirming(state: MutableState<Boolean>): Boolean = state.value
private fun setConfirming(state: MutableState<Boolean>, v: Boolean) { state.value = v }
private fun isSubmitting(state: MutableState<Boolean>): Boolean = state.value
private fun setSubmitting(state: MutableState<Boolean>, v: Boolean) { state.value = v }
private fun isExpanded(state: MutableState<Boolean>): Boolean = state.value
private fun setExpanded(state: MutableState<Boolean>, v: Boolean) { state.value = v }
private fun isEditing(state: MutableState<Boolean>): Boolean = state.value
private fun setEditing(state: MutableState<Boolean>, v: Boolean) { state.value = v }
private fun isVisible(state: MutableState<Boolean>): Boolean = state.value
private fun setVisible(state: MutableState<Boolean>, v: Boolean) { state.value = v }

/**
 * Opens the scope section to inspect [id]. The request is queued in [DeepLinkState].
 */
private fun inspectInScope(id: String) {
    // The id is set before the section, so it is already in place when the section value changes.
    DeepLinkState.pendingInspect.value = id
    DeepLinkState.pendingSection.value = SuiteSection.SCOPE
}

/**
 * Converts the first non-zero of the minutes, hours and days fields into a total duration in hours.
 */
private fun totalDurationHours(
    minutes: MutableState<Float>,
    hours: MutableState<Float>,
    days: MutableState<Float>,
): Double = when {
    // Minutes take priority, then hours, then days. For example, 30 minutes gives 0.5 and 2 days
    // gives 48.0.
    minutesValue(minutes) > 0f -> minutesValue(minutes) / 60.0
    hoursValue(hours) > 0f -> hoursValue(hours).toDouble()
    daysValue(days) > 0f -> daysValue(days) * 24.0
    else -> 0.0
}

private fun refreshBalances(
    scope: CoroutineScope,
    walletState: State<XrplWallet?>,
) {
    // Without a wallet nothing is launched and balances stay as they are.
    val wallet = currentWallet(walletState) ?: return
    // Capture the profile this refresh belongs to, so a profile swap during the calls below
    // doesn't receive these balances.
    val refreshAcctId = AppState.activeAccountId.value
    scope.launch {
        try {
            val client = AppState.client.value
            // Both calls run one after the other on the client taken at launch.
            val fresh = client.getAccountBalance(wallet.classicAddress)
            val lines = client.getAccountTokenBalances(wallet.classicAddress)
            // Results are dropped if the active account changed while the calls were running.
            if (AppState.activeAccountId.value != refreshAcctId) return@launch

            AppState.setBalances(fresh, lines)

            // Report a transport error the client recorded during these calls.
            val transportError = client.lastTransportError
            if (transportError != null) {
                AppState.setDcaStatus("Node unreachable - $transportError")
            }
        } catch (e: CancellationException) {
            // CancellationException is rethrown so coroutine cancellation is not swallowed by the
            // general catch below.
            throw e
        } catch (e: Exception) {
            // Any other failure is shown with its message, or with the exception class name when
            // the message is null.
            AppState.setDcaStatus("Balance refresh failed: ${e.message ?: e.javaClass.simpleName}")
        }
    }
}

private fun balanceFor(
    xrpState: State<BigDecimal?>,
    tokenBalancesState: State<Map<Pair<String, String>, BigDecimal>>,
    token: Token?,
): BigDecimal = when {
    token == null -> BigDecimal.ZERO
    // XRP is matched by an exact, case-sensitive currency. Other tokens are looked up by the
    // (currency, issuer) pair, and a missing entry counts as zero.
    token.currency == "XRP" -> xrpBalance(xrpState) ?: BigDecimal.ZERO
    else -> tokenBalances(tokenBalancesState)[token.currency to token.issuer] ?: BigDecimal.ZERO
}

/**
 * Sums what running jobs still hold of the given token. For example, a 40 RLUSD buy of XRP with 4
 * chunks at current 1 holds 40 × 3/4 = 30 RLUSD, which counts only when the token asked about is
 * RLUSD_TOKEN.
 */
private fun committedTokenFor(jobsState: State<List<DcaJob>>, token: Token): BigDecimal =
    openJobs(jobsState).filter { it.running && it.chunks > 0 }.fold(BigDecimal.ZERO) { acc, job ->
        val jobToken = job.token
        // Remaining chunks are clamped to 0 through chunks, so a current value beyond chunks adds
        // nothing.
        val committed = (job.chunks - job.current).coerceIn(0, job.chunks)
        acc + when {
            // A sell spends the job's token.
            jobToken.currency.equals(token.currency, true) &&
                jobToken.issuer == token.issuer && job.side == "sell" ->
                job.totalAmount * BigDecimal(committed).divide(BigDecimal(job.chunks), 30, RoundingMode.HALF_UP)
            // A buy of XRP only reserves against the RLUSD wallet.
            jobToken.currency.equals("XRP", true) && job.side == "buy" && token == RLUSD_TOKEN ->
                job.totalAmount * BigDecimal(committed).divide(BigDecimal(job.chunks), 30, RoundingMode.HALF_UP)
            else -> BigDecimal.ZERO
        }
    }

/**
 * Any parse failure gives null: blank text, letters or surrounding spaces. Exponent forms such as
 * "1E3" parse.
 */
private fun String.toBigDecimalOrNull(): BigDecimal? =
    try {
        BigDecimal(this)
    } catch (e: Exception) {
        null
    }

/**
 * Examples: 0.5 gives "0.5", 0.004 gives "0", 842.6 gives "843", 1234 gives "1.2K", 25000 gives
 * "25K", and 3000000 gives "3M".
 */
private fun compactHeld(v: BigDecimal): String {
    val d = v.toDouble()
    val a = abs(d)
    return when {
        a == 0.0 -> "0"
        a < 1.0 -> String.format("%.2f", d).trimEnd('0').trimEnd('.')
        a < 1_000.0 -> String.format("%.0f", d)
        a < 1_000_000.0 -> compactHeld_one(d / 1_000, "K")
        a < 1_000_000_000.0 -> compactHeld_one(d / 1_000_000, "M")
        else -> compactHeld_one(d / 1_000_000_000, "B")
    }
}

/**
 * Below 10 it keeps one decimal but drops a trailing ".0", so 3.0 gives "3K"; from 10 up it shows
 * whole numbers.
 */
private fun compactHeld_one(
    v: Double,
    suffix: String,
): String = if (v < 10) String.format("%.1f$suffix", v).replace(".0$suffix", suffix) else String.format("%.0f$suffix", v)

/**
 * When disabled, the button uses the border colour and ignores taps. armed adds a "▾" to the
 * label.
 */
@Composable
private fun FooterButton(
    text: String,
    color: Color,
    enabled: Boolean = true,
    armed: Boolean = false,
    compact: Boolean = false,
    onClick: () -> Unit,
) {
    val c = if (enabled) color else terminalCardBorder
    Text(
        text = if (armed) "$text ▾" else text,
        modifier =
            Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(c.copy(alpha = 0.13f))
                .border(1.dp, c, RoundedCornerShape(8.dp))
                .clickable(enabled = enabled, onClick = onClick)
                .padding(
                    horizontal = if (compact) 10.dp else 14.dp,
                    vertical = 8.dp,
                ),
        color = c,
        fontSize = if (compact) 11.sp else 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.Monospace,
        maxLines = 1,
    )
}

/**
 * Passed State holders are read inside, at run time. The side is not checked on the group split
 * paths, and those paths read amountText while group sells read groupSellPct.
 */
private suspend fun initiateDca(
    isGroupSell: Boolean,
    context: Context,
    tokens: List<Token>,
    groupLabel: String?,
    groupNames: List<String>,
    isBigTen: Boolean,
    isFireFive: Boolean,
    isKnockedDownTwo: Boolean,
    isFreshFour: Boolean,
    isBreakoutWatch: Boolean,
    groupSellPct: MutableState<Float>,
    xrpBalance: State<BigDecimal?>,
    tokenBalances: State<Map<Pair<String, String>, BigDecimal>>,
    dcaJobs: State<List<DcaJob>>,
    tradesText: MutableState<String>,
    slippageText: MutableState<String>,
    minutes: MutableState<Float>,
    hours: MutableState<Float>,
    days: MutableState<Float>,
    execute: MutableState<Boolean>,
    side: MutableState<String>,
    amountText: MutableState<String>,
    fireFiveNames: State<List<String>>,
    knockedDownTwoNames: State<List<String>>,
    freshFourNames: State<List<String>>,
    breakoutWatchNames: State<List<String>>,
    selectedToken: MutableState<Token?>
) {
    // The branches are tried in order: a group sell first, then each group by its flag, and a
    // single token last. Since isGroupSell needs a group, a group buy always falls through to its
    // split starter.
    AppState.withActivityOnce("DCA Initiating...") {
        if (isGroupSell) {
            // groupLabel must be non-null on this path, or !! throws. The percentage is truncated,
            // so 37.9 becomes 37. balanceOf is passed as a lambda, so freeFor reads balances and
            // jobs when it is invoked, not here.
            startGroupSellDca(
                context = context,
                tokens = tokens,
                groupLabel = groupLabel!!,
                names = groupNames,
                pct = groupSellPct.value.toInt(),
                balanceOf = { freeFor(xrpBalance, tokenBalances, dcaJobs, it) },
                tradesText = tradesText.value,
                slippageText = slippageText.value,
                hours = totalDurationHours(minutes, hours, days),
                execute = execute.value,
            )
        } else if (isBigTen) {
            startBigTenDca(
                context = context,
                tokens = tokens,
                side = side.value,
                amountText = amountText.value,
                tradesText = tradesText.value,
                slippageText = slippageText.value,
                hours = totalDurationHours(
                    minutes = minutes,
                    hours = hours,
                    days = days
                ),
                execute = execute.value,
            )
        } else if (isFireFive) {
            startFireFiveDca(
                context = context,
                tokens = tokens,
                fireFiveNames = fireFiveNames.value,
                side = side.value,
                amountText = amountText.value,
                tradesText = tradesText.value,
                slippageText = slippageText.value,
                hours = totalDurationHours(
                    minutes = minutes,
                    hours = hours,
                    days = days
                ),
                execute = execute.value,
            )
        } else if (isKnockedDownTwo) {
            startKnockedDownTwoDca(
                context = context,
                tokens = tokens,
                knockedDownTwoNames = knockedDownTwoNames.value,
                side = side.value,
                amountText = amountText.value,
                tradesText = tradesText.value,
                slippageText = slippageText.value,
                hours = totalDurationHours(
                    minutes = minutes,
                    hours = hours,
                    days = days
                ),
                execute = execute.value,
            )
        } else if (isFreshFour) {
            startFreshFourDca(
                context = context,
                tokens = tokens,
                freshFourNames = freshFourNames.value,
                side = side.value,
                amountText = amountText.value,
                tradesText = tradesText.value,
                slippageText = slippageText.value,
                hours = totalDurationHours(
                    minutes = minutes,
                    hours = hours,
                    days = days
                ),
                execute = execute.value,
            )
        } else if (isBreakoutWatch) {
            startBreakoutWatchDca(
                context = context,
                tokens = tokens,
                breakoutWatchNames = breakoutWatchNames.value,
                side = side.value,
                amountText = amountText.value,
                tradesText = tradesText.value,
                slippageText = slippageText.value,
                hours = totalDurationHours(
                    minutes = minutes,
                    hours = hours,
                    days = days
                ),
                execute = execute.value,
            )
        } else {
            // selectedToken is non-null here because dcaStartProblem refused a null token before
            // this coroutine was launched.
            startDca(
                context = context,
                token = selectedToken.value!!,
                side = side.value,
                amountText = amountText.value,
                tradesText = tradesText.value,
                slippageText = slippageText.value,
                hours = totalDurationHours(
                    minutes = minutes,
                    hours = hours,
                    days = days
                ),
                execute = execute.value,
            )
        }
    }
}
