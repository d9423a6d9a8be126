/*
 * Builds the SuperSync screen from the shared SuperSyncViewModel, obtained from SuperSyncHolder,
 * and from AppState flows collected as Compose state. Most sections read uiState: wallets,
 * trustline items, the pending sign request, sweep flags, history and trace. The schedule card
 * also reads the schedule and scheduleMessage flows. Taps call view-model methods directly. Only
 * dialog visibility, slider position, the custom interval text and the history and trace toggles
 * are held locally. A one-second clock from produceState drives the schedule's countdown. Sweeping
 * now and turning on the schedule each pass through a confirmation dialog first.
 */
package com.syrinix.bearcosuite.supersync.ui

import android.app.Application
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.ui.components.DcaCard
import com.syrinix.bearcosuite.dca.ui.components.SectionLabel
import com.syrinix.bearcosuite.supersync.SuperSyncHolder
import com.syrinix.bearcosuite.supersync.model.SyncDirection
import com.syrinix.bearcosuite.supersync.model.SyncStatus
import com.syrinix.bearcosuite.supersync.viewmodel.SuperSyncUiState
import com.syrinix.bearcosuite.supersync.viewmodel.SuperSyncViewModel
import com.syrinix.bearcosuite.supersync.viewmodel.SyncMode
import com.syrinix.bearcosuite.ui.theme.terminalCardBg
import com.syrinix.bearcosuite.ui.theme.terminalCardBorder
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange
import com.syrinix.bearcosuite.ui.theme.terminalRed
import com.syrinix.bearcosuite.ui.theme.terminalText
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay

/**
 * The SuperSync & Sweep section: the saved Xaman wallets, the trustline comparison with the
 * sync core, the pending Xaman sign request, Sweep Now with its live panel, the sweep schedule,
 * and the sync history and trace.
 */
@Composable
fun SuperSyncScreen(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The application context is passed, and remember keeps the returned instance for as long as
    // this screen stays composed.
    val viewModel = remember { SuperSyncHolder.get(context.applicationContext as Application) }
    // state, sched, message, wallet and accounts stay State objects rather than delegated values,
    // because child composables receive them and read .value themselves.
    val state = viewModel.uiState.collectAsState()
    val sched = viewModel.schedule.collectAsState()
    val message = viewModel.scheduleMessage.collectAsState()
    val wallet = AppState.wallet.collectAsState()
    val accounts = AppState.accounts.collectAsState()
    // balances and kept are only read in this function, so they are unwrapped with by.
    val balances by AppState.tokenBalances.collectAsState()
    val kept by AppState.keptTokens.collectAsState()
    val uriHandler = LocalUriHandler.current
    // The clock the schedule's countdown and progress bar run on.
    val now = produceState(System.currentTimeMillis()) {
        // The loop ends when produceState's coroutine is cancelled as the screen leaves
        // composition. Until then, now updates once a second.
        while (true) {
            value = System.currentTimeMillis()
            delay(1_000)
        }
    }
    // The slider is seeded from the schedule's pct only once. remember has no key, so later
    // schedule changes made elsewhere do not move it.
    val sweepPct = remember { mutableStateOf(sched.value.pct.toFloat()) }
    val showSweepConfirm = remember { mutableStateOf(false) }
    // null hides the auto-sweep dialog; any other value is the mode that setScheduleMode receives
    // on confirm.
    val confirmMode = remember { mutableStateOf<String?>(null) }
    // The custom value text is likewise seeded from sched.value.value once and then edited
    // locally.
    val customText = remember { mutableStateOf(sched.value.value.toString()) }
    val showHistory = remember { mutableStateOf(false) }
    val showTrace = remember { mutableStateOf(false) }
    // One snapshot of uiState per recomposition, so every section below reads the same values.
    val ui = state.value
    // A null target disables Sweep Now and makes the confirm text fall back to
    // selectedExternalAddress.
    val sweepTarget = ui.selectedExternalWallet

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            "SUPERSYNC",
            style = MaterialTheme.typography.headlineSmall,
            color = terminalGreen,
            fontFamily = FontFamily.Monospace,
        )
        Text(
            "Trustlines and sweeps between the DCA wallet and your Xaman wallet",
            color = terminalGreenBright,
            fontSize = 11.sp,
            fontFamily = FontFamily.Monospace,
        )

        ExternalWalletsCard(ui, viewModel)

        DcaCard {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    ui.statusMessage,
                    Modifier.weight(1f),
                    color = if (ui.isError) terminalRed else terminalText,
                    fontSize = 12.sp,
                    fontFamily = FontFamily.Monospace,
                )
                // REFRESH is disabled while a load or a sync is running.
                TextButton(onClick = viewModel::refresh, enabled = !ui.isLoading && !ui.isSyncing) {
                    Text("REFRESH", fontFamily = FontFamily.Monospace, fontSize = 11.sp)
                }
            }
            val reserve = ui.reserve
            // The reserve line appears when either side's increment is known. A missing side
            // prints "-".
            if (reserve.botReserveIncXrp != null || reserve.externalReserveIncXrp != null) {
                Text(
                    "Each new trustline locks reserve - DCA wallet: ${reserve.botReserveIncXrp?.toPlainString() ?: "-"} XRP, " +
                        "Xaman wallet: ${reserve.externalReserveIncXrp?.toPlainString() ?: "-"} XRP",
                    color = terminalGreenBright,
                    fontSize = 11.sp,
                    fontFamily = FontFamily.Monospace,
                )
            }
            // When batchLive is true, a single Xaman sign request can carry up to 8 trustlines;
            // otherwise each trustline needs its own request.
            Text(
                if (ui.batchLive) "Batch is live - up to 8 trustlines per Xaman sign request"
                else "One trustline per Xaman sign request",
                color = terminalGreenBright,
                fontSize = 11.sp,
                fontFamily = FontFamily.Monospace,
            )
        }

        // Only included items count toward the pending directions. inSyncCount below counts every
        // SYNCED item, included or not.
        val toXaman = ui.items.count { it.included && it.status == SyncStatus.MISSING_ON_EXTERNAL }
        val toBot = ui.items.count { it.included && it.status == SyncStatus.MISSING_ON_BOT }
        // One button both starts and stops: onSync reads isSyncing, calling stopSync during a sync
        // and syncNow otherwise. The whole core is disabled while loading or sweeping.
        SyncCore(
            syncing = ui.isSyncing,
            toXaman = toXaman,
            toBot = toBot,
            inSyncCount = ui.items.count { it.status == SyncStatus.SYNCED },
            enabled = !ui.isLoading && !ui.isSweeping,
            onSync = { if (ui.isSyncing) viewModel.stopSync() else viewModel.syncNow() },
            onToXamanOnly = { viewModel.syncNow(SyncMode.TO_EXTERNAL_ONLY) },
            onToBotOnly = { viewModel.syncNow(SyncMode.TO_BOT_ONLY) },
        )

        // The card exists only while pendingSignRequest is non-null. Its QR image comes from
        // qrPngUrl, and OPEN XAMAN hands signUrl to the platform URI handler.
        ui.pendingSignRequest?.let { req ->
            DcaCard(borderColor = SyncToXamanColor) {
                SectionLabel("SIGN IN XAMAN")
                Text(
                    req.tokenNames.joinToString(", "),
                    color = terminalText,
                    fontSize = 12.sp,
                    fontFamily = FontFamily.Monospace,
                )
                AsyncImage(
                    model = req.qrPngUrl,
                    contentDescription = "Xaman sign request QR",
                    modifier = Modifier.size(160.dp).align(Alignment.CenterHorizontally),
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(
                        onClick = { uriHandler.openUri(req.signUrl) },
                        colors = ButtonDefaults.buttonColors(containerColor = SyncToXamanColor, contentColor = Color.Black),
                    ) {
                        Text("OPEN XAMAN", fontFamily = FontFamily.Monospace, fontSize = 12.sp)
                    }
                    // SKIP is disabled while isPreparingNextSignRequest is true.
                    OutlinedButton(onClick = viewModel::skipCurrent, enabled = !ui.isPreparingNextSignRequest) {
                        Text("SKIP", fontFamily = FontFamily.Monospace, fontSize = 12.sp)
                    }
                }
            }
        }

        if (ui.items.isNotEmpty()) {
            DcaCard {
                SectionLabel("TRUSTLINES (${ui.items.size})")
                ui.items.forEach { item ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked = item.included, onCheckedChange = { viewModel.setIncluded(item, it) })
                        Column(Modifier.weight(1f)) {
                            Text(item.token.name, color = terminalText, fontSize = 12.sp, fontFamily = FontFamily.Monospace)
                            // Both this when and the colour when below are exhaustive over the
                            // three SyncStatus values, so a new status must be added to each.
                            val where = when (item.status) {
                                SyncStatus.SYNCED -> "on both wallets"
                                SyncStatus.MISSING_ON_EXTERNAL -> "missing on Xaman"
                                SyncStatus.MISSING_ON_BOT -> "missing on the DCA wallet"
                            }
                            // xrpValues is keyed by (currency, issuer), and its value is rounded
                            // to two places HALF_UP: 1.005 becomes "1.01". A token with no entry
                            // gets no suffix.
                            val value = ui.xrpValues[item.token.currency to item.token.issuer]
                                ?.let { " - ${it.setScale(2, RoundingMode.HALF_UP).toPlainString()} XRP" } ?: ""
                            Text(
                                where + value,
                                color = when (item.status) {
                                    SyncStatus.SYNCED -> terminalGreenBright
                                    SyncStatus.MISSING_ON_EXTERNAL -> SyncToXamanColor
                                    SyncStatus.MISSING_ON_BOT -> SyncToBotColor
                                },
                                fontSize = 10.sp,
                                fontFamily = FontFamily.Monospace,
                            )
                        }
                    }
                }
            }
        }

        // Tokens a sweep would send: a positive balance, not kept, and a trustline on the target.
        val sweepCount = balances.count { (key, bal) ->
            bal.signum() > 0 && key !in kept &&
                ui.items.none { !it.onExternal && it.token.currency == key.first && it.token.issuer == key.second }
        }
        // sweepCount above also counts a token that has no entry at all in ui.items, because
        // none() is true when nothing matches.
        DcaCard {
            SectionLabel("SWEEP")
            Text(
                "Send ${sweepPct.value.toInt()}% of each token from the DCA wallet to the picked Xaman wallet.",
                color = terminalGreenBright,
                fontSize = 11.sp,
                fontFamily = FontFamily.Monospace,
            )
            // Each move updates the local value and the schedule's percentage, so Sweep Now and
            // the schedule share one percentage. toInt truncates, so 42.9 is stored as 42.
            Slider(
                value = sweepPct.value,
                onValueChange = {
                    sweepPct.value = it
                    viewModel.setSchedulePct(it.toInt())
                },
                valueRange = 1f..100f,
            )
            // The button only opens the confirm dialog; the sweep itself starts from
            // SweepConfirmButtonContent. It is disabled while sweeping, while syncing, or when no
            // target is picked.
            Button(
                onClick = { showSweepConfirm.value = true },
                enabled = !ui.isSweeping && !ui.isSyncing && sweepTarget != null,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = terminalOrange, contentColor = Color.Black),
            ) {
                SweepNowButtonLabel(sweepTarget, sweepCount, state, sweepPct)
            }
        }
        // The dialog names the target's nickname, or the selected address when the nickname is
        // blank or there is no target.
        if (showSweepConfirm.value) {
            AlertDialog(
                onDismissRequest = { showSweepConfirm.value = false },
                title = { Text("Sweep now?", fontFamily = FontFamily.Monospace) },
                text = {
                    Text(
                        "Sends ${sweepPct.value.toInt()}% of each token to " +
                            "${sweepTarget?.nickname?.ifBlank { null } ?: ui.selectedExternalAddress}.",
                        fontFamily = FontFamily.Monospace,
                    )
                },
                confirmButton = { SweepConfirmButtonContent(viewModel, showSweepConfirm, sweepPct) },
                dismissButton = {
                    TextButton(onClick = { showSweepConfirm.value = false }) { Text("Cancel") }
                },
            )
        }
        // While sweepWatcher is non-null, a full-width dialog shows the live sweep. Dismissing it
        // calls closeSweepWatcher.
        ui.sweepWatcher?.let { sweepWatcher ->
            Dialog(
                onDismissRequest = viewModel::closeSweepWatcher,
                properties = DialogProperties(usePlatformDefaultWidth = false),
            ) {
                SweepWatcherSurface(viewModel, sweepWatcher, state, wallet, accounts)
            }
        }

        Card(
            shape = RoundedCornerShape(14.dp),
            colors = CardDefaults.cardColors(containerColor = terminalCardBg),
            border = BorderStroke(1.dp, terminalCardBorder),
        ) {
            // confirmMode is handed in. Whenever it holds a mode, the dialog below appears, so the
            // schedule only turns on after that confirmation.
            SweepScheduleCardColumnContent(
                terminalOrange,
                sweepTarget?.nickname,
                ui.selectedExternalAddress != null,
                sched,
                now,
                state,
                viewModel,
                confirmMode,
                context,
                customText,
                message,
            )
        }
        // Confirm clears confirmMode first, then applies setScheduleMode(mode). Dismissing or
        // cancelling clears it and leaves the schedule unchanged.
        confirmMode.value?.let { mode ->
            AlertDialog(
                onDismissRequest = { confirmMode.value = null },
                title = { Text("Turn on auto-sweep?", fontFamily = FontFamily.Monospace) },
                text = {
                    Text(
                        "Each run sends ${sched.value.pct}% of each token to the picked Xaman wallet on its own.",
                        fontFamily = FontFamily.Monospace,
                    )
                },
                confirmButton = {
                    TextButton(onClick = {
                        confirmMode.value = null
                        viewModel.setScheduleMode(mode)
                    }) { Text("Turn on") }
                },
                dismissButton = {
                    TextButton(onClick = { confirmMode.value = null }) { Text("Cancel") }
                },
            )
        }

        DcaCard {
            Row(verticalAlignment = Alignment.CenterVertically) {
                SectionLabel("SYNC HISTORY (${ui.history.size})", Modifier.weight(1f))
                TextButton(onClick = { showHistory.value = !showHistory.value }) { SyncHistoryToggleLabel(showHistory) }
            }
            if (showHistory.value) {
                // The formatter uses the device locale and is only built while the history is
                // expanded.
                val fmt = SimpleDateFormat("MMM d HH:mm", Locale.getDefault())
                // asReversed prints the list from its last entry to its first. Each address is cut
                // to its first 8 characters.
                ui.history.asReversed().forEach { e ->
                    Text(
                        "${fmt.format(Date(e.timestampMs))} " +
                            (if (e.direction == SyncDirection.TO_BOT) "-> DCA " else "-> Xaman ") +
                            "${e.tokenName} (${e.address.take(8)}...): ${e.result}" +
                            if (e.viaBatch) " [batch]" else "",
                        color = terminalGreenBright,
                        fontSize = 10.sp,
                        fontFamily = FontFamily.Monospace,
                    )
                }
            }
        }
        DcaCard {
            Row(verticalAlignment = Alignment.CenterVertically) {
                SectionLabel("SYNC LOG", Modifier.weight(1f))
                TextButton(onClick = { showTrace.value = !showTrace.value }) { SyncLogToggleLabel(showTrace) }
            }
            if (showTrace.value) {
                // The trace is printed in stored order, one line per entry.
                ui.trace.forEach {
                    Text(it, color = terminalGreenBright, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
                }
            }
        }
    }
}

/** The saved Xaman wallets (tap one to pick it) and the form that adds one. */
@Composable
private fun ExternalWalletsCard(state: SuperSyncUiState, viewModel: SuperSyncViewModel) {
    DcaCard {
        SectionLabel("XAMAN WALLETS")
        if (state.externalWallets.isEmpty()) {
            Text(
                "No Xaman wallet saved yet - add one below.",
                color = terminalGreenBright,
                fontSize = 11.sp,
                fontFamily = FontFamily.Monospace,
            )
        }
        // The selected row is found by comparing addresses, so the address is the identity of a
        // saved wallet.
        state.externalWallets.forEach { externalWallet ->
            val selected = externalWallet.address == state.selectedExternalAddress
            // Tapping the row and tapping its radio button both call selectExternalWallet with the
            // same address.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(if (selected) terminalGreen.copy(alpha = 0.12f) else Color.Transparent)
                    .clickable { viewModel.selectExternalWallet(externalWallet.address) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = selected, onClick = { viewModel.selectExternalWallet(externalWallet.address) })
                Column(Modifier.weight(1f)) {
                    Text(externalWallet.nickname, color = terminalText, fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
                    Text(externalWallet.address, color = terminalGreenBright, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
                }
                // Removal is also by address. Any effect on the current selection is left to
                // removeExternalWallet.
                IconButton(onClick = { viewModel.removeExternalWallet(externalWallet.address) }) {
                    ExternalWalletRemoveIcon(externalWallet)
                }
            }
        }
        // Both fields read from and write to uiState through the view model, so the typed text is
        // held there rather than in local state.
        OutlinedTextField(
            value = state.newExternalNickname,
            onValueChange = viewModel::onNewExternalNicknameChanged,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Nickname", fontFamily = FontFamily.Monospace) },
            singleLine = true,
        )
        // The trailing picker gets the current nickname and the same two change callbacks, so it
        // can fill the address and the nickname.
        OutlinedTextField(
            value = state.newExternalAddress,
            onValueChange = viewModel::onNewExternalAddressChanged,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Xaman address", fontFamily = FontFamily.Monospace) },
            singleLine = true,
            trailingIcon = {
                ExternalWalletAddressPicker(
                    viewModel::onNewExternalAddressChanged,
                    state.newExternalNickname,
                    viewModel::onNewExternalNicknameChanged,
                )
            },
        )
        // Only a blank address disables saving. The nickname may be empty, and any further checks
        // are left to addExternalWallet.
        Button(
            onClick = viewModel::addExternalWallet,
            enabled = state.newExternalAddress.isNotBlank(),
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = terminalGreen, contentColor = Color.Black),
        ) {
            Text("SAVE WALLET", fontFamily = FontFamily.Monospace)
        }
    }
}
