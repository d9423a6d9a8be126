package com.syrinix.bearcosuite.dca.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.DcaJob
import com.syrinix.bearcosuite.dca.model.Token
import java.math.BigDecimal
import kotlin.Pair

/**
 * Starts exactly one DCA run from the screen's state. Flags are checked in this order: group sell,
 * Big Ten, Fire Five, Knocked Down Two, Fresh Four, Breakout Watch, then the single-token
 * fallback. If several are true, the earliest wins. Each State is read when the start runs.
 */
private suspend fun DcaScreen(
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
    // Every branch runs inside this single call, under the "DCA Initiating..." label.
    AppState.withActivityOnce("DCA Initiating...") {
        if (isGroupSell) {
            // groupLabel must be non-null on this path, or !! throws. The percentage is truncated,
            // so 37.9 becomes 37. available is passed as a lambda, so freeFor reads balances and
            // jobs when it is invoked, not here.
            startGroupSellDca(
                context = context,
                tokens = tokens,
                signLabel = groupLabel!!,
                tokenNames = groupNames,
                pct = groupSellPct.value.toInt(),
                available = { freeFor(xrpBalance, tokenBalances, dcaJobs, it) },
                trades = tradesText.value,
                slippage = slippageText.value,
                totalDurationHours = totalDurationHours(minutes, hours, days),
                execute = execute.value,
            )
        } else if (isBigTen) {
            // Big Ten gets the full token list and no name list.
            startBigTenDca(
                context = context,
                tokens = tokens,
                side = side.value,
                amountText = amountText.value,
                trades = tradesText.value,
                slippage = slippageText.value,
                totalDurationHours = totalDurationHours(
                    minutes = minutes,
                    hours = hours,
                    days = days
                ),
                execute = execute.value,
            )
        } else if (isFireFive) {
            // This branch and the named-group branches below pass their name list as it stands
            // now.
            startFireFiveDca(
                context = context,
                tokens = tokens,
                fireFiveNames = fireFiveNames.value,
                side = side.value,
                amountText = amountText.value,
                trades = tradesText.value,
                slippage = slippageText.value,
                totalDurationHours = totalDurationHours(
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
                trades = tradesText.value,
                slippage = slippageText.value,
                totalDurationHours = totalDurationHours(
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
                trades = tradesText.value,
                slippage = slippageText.value,
                totalDurationHours = totalDurationHours(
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
                trades = tradesText.value,
                slippage = slippageText.value,
                totalDurationHours = totalDurationHours(
                    minutes = minutes,
                    hours = hours,
                    days = days
                ),
                execute = execute.value,
            )
        } else {
            // Reached only when every flag is false. selectedToken must be set by then, or !!
            // throws.
            startDca(
                context = context,
                token = selectedToken.value!!,
                side = side.value,
                amountText = amountText.value,
                trades = tradesText.value,
                slippage = slippageText.value,
                totalDurationHours = totalDurationHours(
                    minutes = minutes,
                    hours = hours,
                    days = days
                ),
                execute = execute.value,
            )
        }
    }
}
