package com.syrinix.bearcosuite.dca.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import com.syrinix.bearcosuite.DeepLinkState
import com.syrinix.bearcosuite.SuiteSection
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.DcaJob
import com.syrinix.bearcosuite.dca.model.RLUSD_TOKEN
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.model.Trade
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Helpers of the DCA screen: state accessors, section offset tracking, balance refreshing,
// and the committed-amount and duration calculations. Declared elsewhere in this file and
// used here:
//   private fun currentWallet(state: State<XrplWallet?>): XrplWallet?
//   private fun xrpBalance(state: State<BigDecimal?>): BigDecimal?
//   private fun tokenBalances(state: State<Map<Pair<String, String>, BigDecimal>>): Map<Pair<String, String>, BigDecimal>
//   private fun openJobs(state: State<List<DcaJob>>): List<DcaJob>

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
    val anchor = anchorCoordinates(anchorState)
    // Positions are only measured while both nodes are attached; otherwise the previously recorded
    // offset is kept.
    if (anchor != null && anchor.isAttached && coords.isAttached) {
        // The offset is measured in content coordinates: the section's position below the anchor
        // plus the current scroll. A section 120 px below the anchor while scrolled by 300 px
        // records 420, so the value stays valid at any scroll position. Negative results are
        // clamped to 0.
        val y = (anchor.localPositionOf(coords, Offset.Zero).y + scrollState.value).roundToInt().coerceAtLeast(0)
        // The map is only written when the offset changes, so repeated layout callbacks do not
        // write state on every pass.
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
    // A key that has not been measured yet leaves the scroll position unchanged.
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
    // Minutes take precedence over hours, and hours over days, so only one field is used. 90
    // minutes gives 1.5 h and 2 days gives 48 h. If none is positive, the result is 0.0.
    minutesValue(minutes) > 0f -> minutesValue(minutes) / 60.0
    hoursValue(hours) > 0f -> hoursValue(hours).toDouble()
    daysValue(days) > 0f -> daysValue(days) * 24.0
    else -> 0.0
}

private fun refreshBalances(
    scope: CoroutineScope,
    walletState: State<XrplWallet?>,
) {
    // Without a wallet nothing is fetched.
    val wallet = currentWallet(walletState) ?: return
    // Capture the profile this refresh belongs to, so a profile swap during the calls below
    // doesn't receive these balances.
    val refreshAcctId = AppState.activeAccountId.value
    scope.launch {
        try {
            val client = AppState.client.value
            val fresh = client.getAccountBalance(wallet.classicAddress)
            val lines = client.getAccountTokenBalances(wallet.classicAddress)
            // The balances are dropped, and no status is set, when the active account changed
            // while the calls were running.
            if (AppState.activeAccountId.value != refreshAcctId) return@launch

            AppState.setBalances(fresh, lines)

            // Report a transport error the client recorded during these calls.
            val transportError = client.lastTransportError
            if (transportError != null) {
                AppState.setDcaStatus("Node unreachable - $transportError")
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled refresh is not reported as a failed
            // one.
            throw e
        } catch (e: Exception) {
            // Falls back to the exception's class name when it has no message.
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
    // XRP is matched by currency alone. Other tokens are looked up by their (currency, issuer)
    // pair. A missing balance reads as zero.
    token.currency == "XRP" -> xrpBalance(xrpState) ?: BigDecimal.ZERO
    else -> tokenBalances(tokenBalancesState)[token.currency to token.issuer] ?: BigDecimal.ZERO
}

private fun committedTokenFor(jobsState: State<List<DcaJob>>, token: Token): BigDecimal =
    openJobs(jobsState).filter { it.running && it.chunks > 0 }.fold(BigDecimal.ZERO) { acc, job ->
        val jobToken = job.token
        // The committed share is the chunks still to run, clamped to 0..chunks. For example, with
        // totalAmount 100, chunks 4 and current 1, 3 of 4 chunks remain, so 75 is committed.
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
