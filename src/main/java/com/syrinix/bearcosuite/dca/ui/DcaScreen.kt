package com.syrinix.bearcosuite.dca.ui

import android.content.Context
import androidx.compose.runtime.State
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.BIG_TEN_TOKEN_NAMES
import com.syrinix.bearcosuite.dca.model.DcaJob
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.service.DcaForegroundService
import com.syrinix.bearcosuite.dca.service.DcaRequest
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

// Free amount of a token: its balance minus what running jobs have already
// committed, never below zero.
private fun freeFor(
    balance: State<BigDecimal>,
    balances: State<Map<Pair<String, String>, BigDecimal>>,
    committed: State<List<DcaJob>>,
    token: Token?
): BigDecimal =
    if (token == null) BigDecimal.ZERO
    else (balanceFor(balance, balances, token) - committedTokenFor(committed, token))
        .coerceAtLeast(BigDecimal.ZERO)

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
    // Without an active account, nothing is started and no status is written.
    val accountId = AppState.activeAccountId.value ?: return

    val amountPerTrade = amountText.toBigDecimalOrNull()
    // Zero, negative or unparsable amounts stop here without setting any status, so batch callers
    // still report their own outcome.
    if (amountPerTrade == null || amountPerTrade <= BigDecimal.ZERO) {
        return
    }
    // Unparsable trade counts return with no status, while zero or negative counts are raised to
    // one trade.
    val trades = (tradesText.toIntOrNull() ?: return).coerceAtLeast(1)

    val totalSeconds = hours * 3600.0

    // NaN or unparsable slippage falls back to 1%.
    val slippagePercent = (slippageText.toDoubleOrNull()?.takeUnless { it.isNaN() } ?: 1.0)
        .coerceIn(0.1, 10.0)

    // Spacing over trades - 1 gaps puts the first trade at the start and the last at the end of
    // the window: 24h with 5 trades gives 86400 / 4 = 21600s between trades. A single trade gets a
    // 0s interval.
    val intervalSeconds = if (trades <= 1) 0.0 else totalSeconds / (trades - 1)
    val jobId = UUID.randomUUID().toString()

    // The job records the whole run length, while the service below is given the per-trade gap.
    AppState.startDcaJob(
        accountId = accountId,
        job = DcaJob(
            id = jobId,
            token = token,
            side = side,
            amountPerTrade = amountPerTrade,
            totalTrades = trades,
            execute = execute,
            runIntervalSeconds = totalSeconds
        )
    )

    AppState.setDcaStatus(
        "Started ${token.name} $side: $trades trades over ${"%.2f".format(hours)}h.",
        accountId
    )

    // Pass fields to the service for background execution
    DcaForegroundService.start(
        context = context,
        request = DcaRequest(
            jobId = jobId,
            token = token,
            side = side,
            amountPerTrade = amountPerTrade,
            totalTrades = trades,
            intervalSeconds = intervalSeconds,
            slippagePercent = slippagePercent,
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
    val accountId = AppState.activeAccountId.value
    // Only unparsable text is rejected here. A zero or negative total passes, and each startDca
    // call then returns without starting a job.
    val total = amountText.toBigDecimalOrNull()
    if (total == null) {
        AppState.setDcaStatus("Big Ten: enter a valid total amount first.", accountId)
        return
    }
    // Names match ignoring a leading "$" and letter case. The first matching token wins, and the
    // basket follows the order of BIG_TEN_TOKEN_NAMES.
    val basketTokens = BIG_TEN_TOKEN_NAMES.mapNotNull { msg ->
        tokens.firstOrNull { it.name.removePrefix("$").equals(msg, ignoreCase = true) }
    }
    if (basketTokens.isEmpty()) {
        AppState.setDcaStatus("Big Ten: none of the ten tokens were found in your token list.", accountId)
        return
    }
    // Scale 30 with HALF_UP keeps the split exact to 30 places: 100 across 3 tokens gives 33.333…
    // with 30 threes, so the parts can differ from the total in the last place. Plain strings keep
    // exponent notation out of the text.
    val perBasket = total.divide(BigDecimal(basketTokens.size), 30, RoundingMode.HALF_UP)
        .toPlainString()

    // startDca takes this share as the amount for each trade, and each token gets its own job id
    // and service request.
    basketTokens.forEach { startDca(context, it, side, perBasket, tradesText, slippageText, hours, execute) }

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
    // This is written after every per-token "Started" status, so it is the last status set for the
    // batch.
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
    // accountId may be null here; statuses are still written with it.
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
    val victims = names.mapNotNull { msg ->
        tokens.firstOrNull { it.name.removePrefix("$").equals(msg, ignoreCase = true) }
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
        val bal = balanceOf(token)
        // Tokens with no positive balance are listed as skipped instead of starting an empty sell.
        if (bal <= BigDecimal.ZERO) {
            skipped += "$label (none held)"
            continue
        }
        // The share is pct percent of the balance: 250 held at 40 gives 100. pct is not capped
        // here, and startDca uses the result as the amount for each sell trade.
        val amount = bal.multiply(BigDecimal(pct)).divide(BigDecimal(100), 30, RoundingMode.HALF_UP)
        if (amount <= BigDecimal.ZERO) {
            skipped += "$label (share rounds to zero)"
            continue
        }
        val amountText = amount.toPlainString()
        startDca(context, token, "sell", amountText, tradesText, slippageText, hours, execute)
        started += label
    }
    // Report group names that matched no token in the list.
    for (name in names) {
        val found = victims.any { it.name.removePrefix("$").equals(name, ignoreCase = true) }
        if (!found) skipped += "$name (not in token list)"
    }
    // The count in the report compares started tokens against all group names, including ones that
    // were never found.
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
    val fireTokens = fireFiveNames.mapNotNull { msg ->
        tokens.firstOrNull { it.name.removePrefix("$").equals(msg, ignoreCase = true) }
    }
    if (fireTokens.isEmpty()) {
        AppState.setDcaStatus("Fire Five: none of the five tokens were found in your token list.", accountId)
        return
    }
    val perToken = total.divide(BigDecimal(fireTokens.size), 30, RoundingMode.HALF_UP)
        .toPlainString()

    fireTokens.forEach { startDca(context, it, side, perToken, tradesText, slippageText, hours, execute) }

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
    val kdTokens = knockedDownTwoNames.mapNotNull { msg ->
        tokens.firstOrNull { it.name.removePrefix("$").equals(msg, ignoreCase = true) }
    }
    if (kdTokens.isEmpty()) {
        AppState.setDcaStatus("Knocked Out: none of its token(s) were found in your token list.", accountId)
        return
    }
    val perToken = total.divide(BigDecimal(kdTokens.size), 30, RoundingMode.HALF_UP)
        .toPlainString()

    // Same per-trade meaning as the Big Ten split: startDca treats perToken as the amount of each
    // trade.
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
