/*
 * Renders the dip bot's control screen and its buy-approval prompt with Jetpack Compose.
 * DipBotScreen collects BotState flows, plus AppState's active account and wallet, and derives
 * from them which actions are enabled. User actions never change screen data directly. START, STOP
 * and LIQUIDATE call DipBotForegroundService, and the size slider calls
 * BotState.setPositionSizeFraction. The new values then come back through the same collected flows
 * and trigger recomposition. PositionCard, ConfigCard and ConfigLine are stateless renderers fed
 * by the screen. DipBotEntryApprovalDialog is a separate entry point that shows only while
 * BotState.pendingEntry holds a value, and it answers through BotState.answerEntryApproval.
 */
package com.syrinix.bearcosuite.bot.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.bot.BotState
import com.syrinix.bearcosuite.bot.model.BotPosition
import com.syrinix.bearcosuite.bot.model.BotPositionStatus
import com.syrinix.bearcosuite.bot.service.DipBotForegroundService
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.ui.components.StatusPill
import com.syrinix.bearcosuite.ui.theme.terminalCardBg
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalPanelBg
import com.syrinix.bearcosuite.ui.theme.terminalRed
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay

/**
 * Top-level screen: each collectAsState below subscribes to a shared flow, so any change made
 * elsewhere (by the service or another screen) recomposes this function with the new value.
 */
@Composable
fun DipBotScreen() {
    val context = LocalContext.current
    val running by BotState.running.collectAsState()
    val activeBotAccount by BotState.accountId.collectAsState()
    val status by BotState.status.collectAsState()
    val positions by BotState.positions.collectAsState()
    val lastScanAt by BotState.lastScanAtMillis.collectAsState()
    val positionSizeFraction by BotState.positionSizeFraction.collectAsState()
    val askBeforeBuy by BotState.askBeforeBuy.collectAsState()
    val liquidating by BotState.liquidating.collectAsState()
    // Purely local UI state. It only controls whether the liquidation confirmation dialog is shown
    // and is reset on every dialog exit path.
    var confirmLiquidate by remember { mutableStateOf(false) }

    val activeAccountId by AppState.activeAccountId.collectAsState()
    val activeWallet by AppState.wallet.collectAsState()
    // START is offered only when nothing is running and both an active account and a loaded wallet
    // exist. If either is null, the button is disabled and the hint further down explains why.
    val canStart = !running && activeAccountId != null && activeWallet != null
    // True when the bot runs under an account other than the one selected in AppState. For
    // example, if the bot runs for account A while the user views account B, this is true and a
    // red warning appears. If the bot's account is null, this stays false even while running.
    val runningForOtherAccount = running && activeBotAccount != null && activeBotAccount != activeAccountId
    // Prefers the account's display name from AppState. When no name is known, it falls back to
    // the raw account id rather than showing nothing.
    val botAccountLabel = activeBotAccount?.let { AppState.accountName(it) ?: it }

    val openPositions = positions.filter { it.status == BotPositionStatus.OPEN }
    // Everything not OPEN counts as history, newest close first. A position with a null
    // closedAtMillis is treated as 0, so it sorts to the bottom.
    val closedPositions = positions.filter { it.status != BotPositionStatus.OPEN }.sortedByDescending { it.closedAtMillis ?: 0L }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text("DIP BOT", color = terminalGreen, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.headlineSmall)
                Text("Buy-the-dip auto-trader", color = terminalGreenBright, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
            }
            // danger is tied to the stopped state, so the pill is highlighted whenever the bot is
            // not running.
            StatusPill(if (running) "running" else "stopped", danger = !running)
        }

        Text(
            "Places real trades automatically using the rules below. It WILL have losing trades - no automated strategy can guarantee profit. The safety caps exist to limit how much a bad streak can cost, not to prevent losses entirely.",
            color = terminalOrange,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.bodySmall,
        )

        // Strategy summary
        ConfigCard(positionSizeFraction = positionSizeFraction, onPositionSizeFractionChange = { BotState.setPositionSizeFraction(it) })

        // Status card
        Surface(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(8.dp), color = terminalCardBg) {
            Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    status,
                    color = terminalGreenBright,
                    fontFamily = FontFamily.Monospace,
                    style = MaterialTheme.typography.bodySmall,
                )
                // Only shown while running, since the bot's account is meaningful only then. The
                // "-" covers a running bot whose account id is still null.
                if (running) {
                    Text("Running for: ${botAccountLabel ?: "-"}", color = terminalGreenBright, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
                }
                if (lastScanAt != null) {
                    // The !! is safe here because of the null check on the line above. The
                    // delegated property can't be smart-cast, which is why the explicit assertion
                    // is needed.
                    Text("Last checked: ${formatTime(lastScanAt!!)}", color = terminalGreenBright, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
                }
                if (runningForOtherAccount) {
                    Text(
                        "Running for a different account than the one on-screen. Switch accounts to see its positions reflected in your balance, or Stop to end it.",
                        color = terminalRed,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }

        // One button toggles both ways. While running it stops the service. Otherwise it starts
        // the service for the on-screen account, and the let makes a null account a no-op (enabled
        // already blocks that case).
        Button(
            onClick = {
                if (running) DipBotForegroundService.stop(context)
                else activeAccountId?.let { DipBotForegroundService.start(context, it) }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = running || canStart,
            colors = ButtonDefaults.buttonColors(
                containerColor = if (running) terminalRed else terminalGreen,
                contentColor = if (running) Color.White else Color.Black,
            ),
        ) {
            Text(if (running) "STOP" else "START", fontFamily = FontFamily.Monospace, fontWeight = FontWeight.Bold)
        }
        // Shown only when START is blocked for a reason other than the bot already running,
        // meaning a missing account or wallet.
        if (!canStart && !running) {
            Text("Needs an active account with a loaded wallet to start.", color = terminalGreenBright, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
        }

        // Manual-approval setting (shown as a fixed, non-interactive switch)
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Switch(checked = askBeforeBuy, onCheckedChange = null, enabled = false)
            Column(modifier = Modifier.padding(start = 8.dp)) {
                Text("Ask me before every buy", color = terminalGreen, fontFamily = FontFamily.Monospace, fontSize = 11.sp)
                // The colour switches to orange when approval is off, to flag unprompted buying.
                Text(
                    if (askBeforeBuy) "Every entry waits for your yes. No answer within 5 min and it passes on that one."
                    else "The bot buys on its own, with no prompt. Exits always run unasked either way.",
                    color = if (askBeforeBuy) terminalGreenBright else terminalOrange,
                    fontFamily = FontFamily.Monospace,
                    fontSize = 11.sp,
                )
            }
        }

        // Enabled only with at least one open position, no liquidation already in progress, and
        // some account to target. The bot's own account wins over the on-screen one, matching the
        // account the dialog later passes to the service.
        OutlinedButton(
            onClick = { confirmLiquidate = true },
            modifier = Modifier.fillMaxWidth(),
            enabled = openPositions.isNotEmpty() && !liquidating && (activeBotAccount ?: activeAccountId) != null,
            colors = ButtonDefaults.outlinedButtonColors(contentColor = terminalRed),
        ) {
            // Pluralises by count, for example 1 gives "LIQUIDATE 1 POSITION" and 2 gives
            // "LIQUIDATE 2 POSITIONS". While liquidating, the label switches to "LIQUIDATING..."
            // and the button is disabled.
            Text(
                text = if (liquidating) "LIQUIDATING..." else "LIQUIDATE ${openPositions.size} POSITION${if (openPositions.size == 1) "" else "S"}",
                fontFamily = FontFamily.Monospace,
                fontWeight = FontWeight.Bold,
            )
        }

        HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp), thickness = 2.dp, color = terminalCardBorder)

        // The "/3" mirrors the "Max 3 open positions" cap text in ConfigCard. It is display text
        // only and is not read from BotState.
        Text("OPEN POSITIONS (${openPositions.size}/3)", color = terminalGreen, fontFamily = FontFamily.Monospace, fontWeight = FontWeight.Bold)
        if (openPositions.isEmpty()) {
            Text("None right now.", color = terminalGreenBright, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
        } else {
            openPositions.forEach { PositionCard(it) }
        }

        HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp), thickness = 2.dp, color = terminalCardBorder)

        Text("HISTORY (${closedPositions.size})", color = terminalGreen, fontFamily = FontFamily.Monospace, fontWeight = FontWeight.Bold)
        if (closedPositions.isEmpty()) {
            Text("No closed positions yet this session.", color = terminalGreenBright, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall, modifier = Modifier.padding(bottom = 16.dp))
        } else {
            closedPositions.forEach { PositionCard(it) }
        }
    }

    // The dialog sits outside the scrolling Column, so it overlays the screen instead of scrolling
    // with it.
    if (confirmLiquidate) {
        // Resolved the same way as the LIQUIDATE button's enabled check. If it is somehow null at
        // confirm time, the dialog closes and no liquidation is requested.
        val liquidationAccountId = activeBotAccount ?: activeAccountId
        AlertDialog(
            onDismissRequest = { confirmLiquidate = false },
            title = { Text("Liquidate all positions?", fontFamily = FontFamily.Monospace, color = terminalGreen) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text(
                        "This sells all ${openPositions.size} open position${if (openPositions.size == 1) "" else "s"} back to XRP right now, at whatever the market gives - ignoring take-profit and stop-loss entirely. Some may be sold at a loss.",
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Text(
                        "It can't be undone, and it doesn't stop the bot - use STOP for that if you want it to stay out.",
                        color = terminalOrange,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    confirmLiquidate = false
                    liquidationAccountId?.let { DipBotForegroundService.liquidate(context, it) }
                }) { Text("LIQUIDATE", color = terminalRed, fontFamily = FontFamily.Monospace) }
            },
            dismissButton = {
                TextButton(onClick = { confirmLiquidate = false }) { Text("Cancel", fontFamily = FontFamily.Monospace) }
            },
        )
    }
}

/**
 * Shows the fixed strategy text plus the one editable setting. The fraction is hoisted: this card
 * only reports slider moves upward and redraws from the value passed back in.
 */
@Composable
private fun ConfigCard(positionSizeFraction: Float, onPositionSizeFractionChange: (Float) -> Unit) {
    Surface(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(8.dp), color = terminalPanelBg) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text("STRATEGY", color = terminalGreenBright, fontFamily = FontFamily.Monospace, fontSize = 11.sp, fontWeight = FontWeight.Bold)
            ConfigLine("Entry", "Drops -8.0%+ in 24h, RSI ≤ 45")
            // The label truncates rather than rounds, so a fraction of 0.259 shows as 25%.
            Text(
                "Position size: ${(positionSizeFraction * 100).toInt()}% of available XRP",
                color = terminalGreen,
                fontFamily = FontFamily.Monospace,
                fontSize = 11.sp,
            )
            // The slider works in percent while BotState stores a fraction. For example, dragging
            // to 40 calls the callback with 0.4, and a stored 0.4 is shown back as 40. The range
            // keeps the fraction between 0.01 and 1.0 for any value the slider produces.
            Slider(
                value = positionSizeFraction * 100f,
                onValueChange = { onPositionSizeFractionChange(it / 100f) },
                valueRange = 1f..100f,
            )
            ConfigLine("Exit", "+25% take-profit / -20% stop-loss")
            ConfigLine("Safety caps", "Max 3 open positions, max 50% exposure")
            ConfigLine("Checks every", "15 min")
        }
    }
}

/**
 * One "label: value" line of the strategy summary, in the two shades used throughout the card.
 */
@Composable
private fun ConfigLine(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        Text("$label: ", color = terminalGreenBright, fontFamily = FontFamily.Monospace, fontSize = 11.sp)
        Text(value, color = terminalGreen, fontFamily = FontFamily.Monospace, fontSize = 11.sp)
    }
}

/**
 * Renders one position, open or closed. The extra exit and P&L lines appear only once the status
 * is no longer OPEN.
 */
@Composable
private fun PositionCard(position: BotPosition) {
    // Uses the account's display name when AppState knows one. Otherwise it shows only the first
    // 10 characters of the id, to keep the line short.
    val accountLabel = AppState.accountName(position.accountId) ?: position.accountId.take(10)
    // The when is exhaustive over BotPositionStatus. A new enum value will fail to compile here
    // until it gets a label and colour.
    val (statusLabel, statusColor) = when (position.status) {
        BotPositionStatus.OPEN -> "open" to terminalGreen
        BotPositionStatus.CLOSED_PROFIT -> "closed +" to terminalGreen
        BotPositionStatus.CLOSED_LOSS -> "closed -" to terminalRed
        BotPositionStatus.CLOSED_MANUAL -> "closed" to terminalOrange
        BotPositionStatus.ERROR -> "error" to terminalRed
    }
    Surface(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(8.dp), color = terminalCardBg) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                Text(
                    text = position.token.name,
                    color = terminalGreen,
                    fontFamily = FontFamily.Monospace,
                    fontWeight = FontWeight.Bold,
                )
                // The pill is marked as danger only when the colour chosen above is red, which
                // here means CLOSED_LOSS and ERROR. CLOSED_MANUAL, in orange, is not treated as
                // danger.
                StatusPill(statusLabel, danger = statusColor == terminalRed)
            }
            Text(
                "Account: $accountLabel",
                color = terminalGreenBright,
                fontFamily = FontFamily.Monospace,
                fontSize = 11.sp,
            )
            Text(
                "Entry: ${position.entryPriceXrp.toPlainString()} XRP - spent ${position.xrpSpent.toPlainString()} XRP - ${formatTime(position.openedAtMillis)}",
                color = terminalGreenBright,
                fontFamily = FontFamily.Monospace,
                fontSize = 11.sp,
            )
            if (position.status != BotPositionStatus.OPEN) {
                // Each exit field may be null, for example on an ERROR position, and a missing
                // value is shown as "-". The close time is appended only when present.
                val closedLine = buildString {
                    append("Exit: ${position.exitPriceXrp?.toPlainString() ?: "-"} XRP - received ${position.xrpReceived?.toPlainString() ?: "-"} XRP")
                    position.closedAtMillis?.let { append(" - ${formatTime(it)}") }
                }
                Text(closedLine, color = terminalGreenBright, fontFamily = FontFamily.Monospace, fontSize = 11.sp)
                // The P&L line is skipped when pnlXrp is null. Zero counts as non-negative and
                // shows as "+0" in green. Negative values already carry their own minus from
                // toPlainString, so no sign is added.
                position.pnlXrp?.let { pnl ->
                    val pnlColor = if (pnl.signum() >= 0) terminalGreen else terminalRed
                    val sign = if (pnl.signum() >= 0) "+" else ""
                    Text(
                        "P&L: $sign${pnl.toPlainString()} XRP",
                        color = pnlColor,
                        fontFamily = FontFamily.Monospace,
                        fontWeight = FontWeight.Bold,
                        fontSize = 11.sp,
                    )
                }
            }
            // Notes that are empty or whitespace-only are not shown.
            if (position.note.isNotBlank()) {
                Text(position.note, color = terminalOrange, fontFamily = FontFamily.Monospace, fontSize = 11.sp)
            }
        }
    }
}

/**
 * A new formatter is created on each call, so no formatter instance is shared between calls. It
 * uses the device's default time zone, and Locale.US keeps the digits ASCII. For example, a moment
 * that is 3 March at 14:05 local time renders as "03-03 14:05".
 */
private fun formatTime(millis: Long): String =
    SimpleDateFormat("MM-dd HH:mm", Locale.US).format(Date(millis))

/**
 * Shown while a buy is waiting on the user's yes/no - see [BotState.pendingEntry].
 * The countdown is refreshed against the clock once a second.
 */
@Composable
fun DipBotEntryApprovalDialog() {
    // When there is no pending entry, the function returns before composing anything, so callers
    // can place it unconditionally.
    val pending = BotState.pendingEntry.collectAsState().value ?: return
    // Keyed to `pending`, so the clock restarts when a new prompt arrives.
    val now by produceState(System.currentTimeMillis(), pending) {
        // The loop runs until produceState's coroutine is cancelled, which happens when this
        // dialog leaves composition or `pending` changes.
        while (true) {
            value = System.currentTimeMillis()
            delay(1_000L)
        }
    }
    // Whole seconds remaining, rounded toward zero and never below 0. For example, an expiry
    // 90,500 ms ahead gives 90, and a deadline already passed gives 0 until the prompt is cleared.
    val secondsLeft = ((pending.expiresAtMillis - now) / 1_000L).coerceAtLeast(0L)

    // Tapping outside the dialog or pressing back counts as a PASS, the same as the dismiss
    // button.
    AlertDialog(
        onDismissRequest = { BotState.answerEntryApproval(approved = false) },
        confirmButton = {
            TextButton(onClick = { BotState.answerEntryApproval(approved = true) }) {
                Text("BUY", color = terminalGreen, fontFamily = FontFamily.Monospace, fontWeight = FontWeight.Bold)
            }
        },
        dismissButton = {
            TextButton(onClick = { BotState.answerEntryApproval(approved = false) }) {
                Text("PASS", fontFamily = FontFamily.Monospace)
            }
        },
        title = { Text("Dip buy?", fontFamily = FontFamily.Monospace, color = terminalGreen) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(
                    "${pending.tokenName} is down ${"%.1f".format(pending.drop24hPct)}% over 24h with an RSI of ${"%.0f".format(pending.rsi24h)} - the kind of dip the bot is set up to look for.",
                    fontFamily = FontFamily.Monospace,
                    style = MaterialTheme.typography.bodySmall,
                )
                Text(
                    "Buying would spend ${pending.positionSizeXrp} XRP.",
                    color = terminalGreen,
                    fontFamily = FontFamily.Monospace,
                    style = MaterialTheme.typography.bodySmall,
                )
                Text(
                    "A dip can keep falling - the -20% stop-loss is what limits it if this one does, not a guarantee it won't.",
                    color = terminalOrange,
                    fontFamily = FontFamily.Monospace,
                    style = MaterialTheme.typography.bodySmall,
                )
                // Splits the seconds into a minutes:seconds display. For example, 65 seconds gives
                // m = 1 and s = 5, which shows as "1:05".
                val m = secondsLeft / 60
                val s = secondsLeft % 60
                Text(
                    "No answer in ${m}:${"%02d".format(s)} and the bot passes on it.",
                    color = terminalGreenBright,
                    fontFamily = FontFamily.Monospace,
                    fontSize = 11.sp,
                )
            }
        },
    )
}
