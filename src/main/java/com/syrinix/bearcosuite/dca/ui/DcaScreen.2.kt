package com.syrinix.bearcosuite.dca.ui

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.ui.theme.terminalCardBg2
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import java.math.BigDecimal
import java.math.RoundingMode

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
    // Read once, so every status message from this call goes to the account that was active when
    // it started.
    val accountId = AppState.activeAccountId.value
    if (freshFourNames.isEmpty()) {
        AppState.setDcaStatus(
            "Fresh Four: not set yet - go to the FIRE tab and tap Reset FRESH FOUR first.",
            accountId
        )
        return
    }
    // Non-numeric text stops here, before any job is started.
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
    // Scale 30 with HALF_UP keeps the division from throwing on repeating decimals. For example,
    // 10 split over 3 gives 3.333… to 30 places, so the parts may not add back exactly to the
    // total. found is non-empty here, so the divisor is never zero.
    val perToken = total.divide(BigDecimal(found.size), 30, RoundingMode.HALF_UP).toPlainString()
    for (token in found) {
        startDca(context, token, side, perToken, tradesText, slippageText, hours, execute)
    }
    // Only names with no matching token are listed. Duplicates of a found token are not.
    val missing = freshFourNames.filter { name ->
        found.none { it.name.removePrefix("$").equals(name, ignoreCase = true) }
    }
    // This status is written last, after every per-token start has run.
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
    // Same split as Fresh Four. For example, 10 over 4 tokens gives 2.5 each, padded to 30 decimal
    // places.
    val perToken = total.divide(BigDecimal(found.size), 30, RoundingMode.HALF_UP).toPlainString()
    for (token in found) {
        startDca(context, token, side, perToken, tradesText, slippageText, hours, execute)
    }
    val missing = breakoutWatchNames.filter { name ->
        found.none { it.name.removePrefix("$").equals(name, ignoreCase = true) }
    }
    val message = "Breakout Watch: split ${total.toPlainString()} XRP across ${found.size} tokens ($perToken each)." +
        if (missing.isNotEmpty()) " Couldn't find: ${missing.joinToString(", ")}." else ""
    AppState.setDcaStatus(message, accountId)
}

@Composable
private fun JumpChip(label: String, accent: Boolean = false, onClick: () -> Unit) {
    TextButton(
        onClick = onClick,
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
        colors = ButtonDefaults.textButtonColors(
            contentColor = if (accent) terminalGreen else terminalGreenBright
        )
    ) { jumpChipLabel(accent, label) }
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
    val store = com.syrinix.bearcosuite.dca.AppState
    val accounts by store.accounts.collectAsState()
    val initial = store.allDcaJobs()
    // Polls every second while the dialog is shown. The loop is cancelled when it leaves
    // composition. Seeded with a direct read so the first frame already has rows.
    val allJobsState = produceState(initialValue = initial) {
        while (true) {
            value = store.allDcaJobs()
            kotlinx.coroutines.delay(1_000)
        }
    }
    // Must hold exactly "All", "Running" or "Finished". Any other value hides every row. Resets to
    // "All" each time the dialog opens.
    val filter = remember { androidx.compose.runtime.mutableStateOf("All") }
    val rows = allJobsState.value
        .filter { (_, j) ->
            when (filter.value) {
                "All" -> true
                "Running" -> j.running
                "Finished" -> !j.running
                else -> false
            }
        }
    // Remembered so the formatter is not rebuilt on each one-second refresh.
    val dateFmt = remember {
        java.text.SimpleDateFormat("MMM d  HH:mm", java.util.Locale.getDefault())
    }

    androidx.compose.ui.window.Dialog(
        onDismissRequest = onDismiss,
        properties = androidx.compose.ui.window.DialogProperties(usePlatformDefaultWidth = false)
    ) {
        androidx.compose.material3.Surface(
            modifier = Modifier.fillMaxSize().padding(8.dp),
            shape = androidx.compose.foundation.shape.RoundedCornerShape(16.dp),
            color = terminalCardBg2
        ) {
            AllDcaJobsContent(rows, accounts, onOpen, onStop, dateFmt, onDismiss, allJobsState, filter)
        }
    } // Dialog
} // AllDcaJobsDialog
