package com.syrinix.bearcosuite.supersync.viewmodel

import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.trading.TradingEngine
import com.syrinix.bearcosuite.tools.net.LiveWalletWatcher
import com.syrinix.bearcosuite.tools.net.RecentTxClient

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.concurrent.CancellationException

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Sweeps the wallet's positive token balances to [dest], skipping kept tokens,
 * tokens listed in [skipTokens] and tokens the destination has no trustline for.
 * [pct] is the share of each token's balance to send (100 or more sends all).
 * The run can be halted through `model.sweepStopRequested`.
 */
internal suspend fun superSyncSweepNow(
    wallet: XrplWallet,
    dest: String,
    model: SuperSyncViewModel,
    nick: String,
    scheduled: Boolean,
    skipTokens: Set<Pair<String, String>>,
    pct: Int,
    acctId: String?,
) {
    var watcher: LiveWalletWatcher? = null
    var allSuccess = false
    var status: String
    try {
        // Watch both wallets while the sweep runs.
        val liveWatcher = LiveWalletWatcher(listOf(wallet.classicAddress, dest))
        liveWatcher.start(AppState.appScope)
        watcher = liveWatcher
        model._uiState.value = model._uiState.value.copy(sweepWatcher = liveWatcher)
        // Give the watcher up to 4 s to come up before sending.
        withTimeoutOrNull(4_000) { FirstLiveState(liveWatcher).run() }

        val client = AppState.client.value
        val guarded = AppState.keptTokens.value
        val synced = AppState.tokens.value
        val noTrustlineKeys = model._uiState.value.items
            .filter { !it.onExternal }.mapTo(HashSet()) { it.token.currency to it.token.issuer }

        // Send [pct]% of each token's balance (100 = the whole thing); amounts
        // that round down to 0 are dropped.
        val lines = client.getAccountLines(wallet.classicAddress)
            .filter { it.balance.signum() > 0 }
        var skipped = 0
        var skippedExternal = 0
        val allocations = lines.mapNotNull { line ->
            if (line.currency to line.issuer in guarded) return@mapNotNull null
            // Only this lookup uppercases the currency, so [skipTokens] must hold uppercase codes.
            // The kept-token and trustline checks match the currency exactly as given.
            if (line.currency.uppercase() to line.issuer in skipTokens) { skippedExternal++; return@mapNotNull null }
            // Destination items not marked onExternal count as having no trustline.
            if ((line.currency to line.issuer) in noTrustlineKeys) { skipped++; return@mapNotNull null } // no trustline on the destination
            // Tokens missing from the synced list get a fallback Token built from the decoded
            // currency name.
            val token = synced.firstOrNull { it.currency == line.currency && it.issuer == line.issuer }
                ?: Token("$" + RecentTxClient.decodeCurrency(line.currency), line.issuer, line.currency)
            // Example: balance 12.5 at pct 40 gives 12.5 × 40 / 100 = 5. The result keeps 15
            // significant digits rounded down, so it never exceeds the share. A pct of 0 or below
            // gives an amount of 0 or less, and that token is dropped.
            val amount = if (pct >= 100) line.balance
                else line.balance.multiply(BigDecimal(pct))
                    .divide(BigDecimal(100), MathContext(15, RoundingMode.DOWN))
            if (amount.signum() > 0) token to amount else null
        }
        // Note the tokens left in place because they are in [skipTokens].
        val externalNote = if (skippedExternal > 0)
            " $skippedExternal token(s) left in place - a running sell DCA or bot position needs them." else ""

        if (allocations.isNotEmpty()) {
            val msg = "Sweeping ${allocations.size} token${if (allocations.size == 1) "" else "s"} to $nick..."
            AppState.setSendStatus(msg)
            AppState.pushActivity(msg)
            val engine = TradingEngine(client, wallet)
            val results = engine.sendAllTokens(
                destination = dest,
                holdings = allocations,
                destinationTag = null,
                shouldStop = { model.sweepStopRequested },
                onProgress = { SweepTradesLabel(AppState, model).run(it) },
            )
            results.forEach { AppState.appendTrade(it, acctId) }
            val failed = results.count { it.status != "success" }
            // An empty result list does not count as success, so the UI still shows failed.
            allSuccess = failed == 0 && results.isNotEmpty()
            val head = when {
                results.isEmpty() -> "Nothing to sweep."
                failed == 0 -> "Swept ${results.size} token${if (results.size == 1) "" else "s"} to $nick."
                else -> "Swept ${results.size - failed}/${results.size} tokens to $nick - $failed failed."
            }
            // When stopped early, report how many tokens were not sent.
            val haltNote = if (model.sweepStopRequested && results.size < allocations.size)
                " Stopped - ${allocations.size - results.size} token(s) not sent."
            else ""
            val skipNote = if (skipped > 0) " $skipped skipped (no trustline on $nick)." else ""
            status = head + haltNote + skipNote + externalNote
            AppState.setSendStatus(status)
            AppState.notifySendResult(if (allSuccess) "Sweep complete" else "Sweep finished", status, allSuccess)
        } else {
            // An empty run neither sets sendStatus nor sends a notification.
            status = "Nothing to sweep." +
                (if (skipped > 0) " $skipped token(s) skipped - $nick has no trustline for them (run Sync first)." else "") +
                externalNote
        }

    } catch (ce: CancellationException) {
        // Cancellation is rethrown rather than reported as a failure.
        watcher?.stop()
        model._uiState.value = model._uiState.value.copy(isSweeping = false, sweepWatcher = null)
        throw ce
    } catch (e: Exception) {
        status = "Sweep failed: ${e.message ?: e.javaClass.simpleName}"
    } finally {
        // These flags are cleared on every exit, including cancellation.
        AppState.setSendInProgress(false)
        AppState.setActivity("")
    }
    // Reached only on normal completion or a caught failure. A cancellation propagates past this
    // point and leaves the status message as it was.
    model._uiState.value = model._uiState.value.copy(
        isSweeping = false,
        statusMessage = (if (scheduled) "Auto-sweep: " else "") + status,
        isError = !allSuccess,
    )

    // The watcher is null only if creating or starting it threw.
    if (watcher == null) return
    // Keep watching a little longer before stopping the watcher.
    try {
        delay(3_000)
    } finally {
        watcher.stop()
        model._uiState.value = model._uiState.value.copy(sweepWatcher = null)
    }
}
