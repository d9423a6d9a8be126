/*
 * Renders the live sweep view: a heading, a short legend, a stop button shown only while a sweep
 * runs, and a dual watcher card that pairs the DCA wallet with the selected external destination.
 * The three State holders are read by delegation inside this composable, so a change to the UI
 * state, the wallet or the account list recomposes it. Stopping and closing both go to the view
 * model, and the watcher passed in feeds the takeoffs side of the card.
 */
package com.syrinix.bearcosuite.supersync.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.fillMaxWidth

import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.WalletAccount
import com.syrinix.bearcosuite.supersync.viewmodel.SuperSyncUiState
import com.syrinix.bearcosuite.supersync.viewmodel.SuperSyncViewModel
import com.syrinix.bearcosuite.tools.net.LiveWalletWatcher
import com.syrinix.bearcosuite.tools.ui.LiveDualWatcherCard
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalRed

@Composable
internal fun SweepWatcherCard(
    viewModel: SuperSyncViewModel,
    sweepWatcher: LiveWalletWatcher,
    uiState: State<SuperSyncUiState>,
    walletState: State<XrplWallet?>,
    accountsState: State<List<WalletAccount>>,
) {
    // These delegated reads subscribe this composable to each State, so it recomposes when any of
    // them changes.
    val state: SuperSyncUiState by uiState
    val wallet: XrplWallet? by walletState
    val accounts: List<WalletAccount> by accountsState
    Column(
        modifier =
            Modifier
                .padding(10.dp)
                .verticalScroll(
                    state = rememberScrollState(),
                ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = "SWEEP - LIVE",
            fontFamily = FontFamily.Monospace,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            color = terminalGreen,
        )
        Text(
            text =
                "Takeoffs on the left (DCA wallet), landings on the " +
                    "right (Xaman wallet). This closes by itself when " +
                    "the sweep is done.",
            fontFamily = FontFamily.Monospace,
            fontSize = 11.sp,
            color = terminalGreenBright,
        )
        // The stop button disappears as soon as isSweeping turns false, while the watcher card
        // below stays in this layout either way.
        if (state.isSweeping) {
            Button(
                onClick = viewModel::stopSweep,
                modifier = Modifier.fillMaxWidth(),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = terminalRed,
                        contentColor = Color.White,
                    ),
            ) {
                Text("STOP SWEEP", fontFamily = FontFamily.Monospace, fontWeight = FontWeight.Bold)
            }
        }
        // A missing wallet or destination becomes an empty string, because the watcher card takes
        // non-null addresses.
        val dcaAddress: String = wallet?.classicAddress ?: ""
        val destAddress: String = state.selectedExternalAddress ?: ""
        // The account whose id equals the wallet's classic address supplies the label, and with no
        // match or a blank name it falls back to "DCA wallet". For example, a matching account
        // named "  " still shows "DCA wallet".
        val dcaLabel: String =
            accounts
                .firstOrNull({
                    it.id == wallet?.classicAddress
                })
                ?.name
                ?.takeIf(String::isNotBlank) ?: "DCA wallet"
        // When the selected external wallet is absent or its nickname is blank, the label is
        // "External wallet".
        val destLabel: String =
            state.selectedExternalWallet
                ?.nickname
                ?.takeIf(String::isNotBlank) ?: "External wallet"
        // Only the sweep watcher is handed to the card, and closing the card calls
        // closeSweepWatcher on the view model.
        LiveDualWatcherCard(
            takeoffsWatcher = sweepWatcher,
            originAddress = dcaAddress,
            destinationAddress = destAddress,
            originLabel = dcaLabel,
            destinationLabel = destLabel,
            onClose = viewModel::closeSweepWatcher,
        )
    }
}
