/*
 * Frames the sweep watcher card in a full-width rounded surface with the chart palette's
 * background colour. Every argument is passed straight through unchanged.
 */
package com.syrinix.bearcosuite.supersync.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.syrinix.bearcosuite.chart.ui.EmberPalette
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.WalletAccount
import com.syrinix.bearcosuite.supersync.viewmodel.SuperSyncUiState
import com.syrinix.bearcosuite.supersync.viewmodel.SuperSyncViewModel
import com.syrinix.bearcosuite.tools.net.LiveWalletWatcher

@Composable
internal fun SweepWatcherSurface(
    viewModel: SuperSyncViewModel,
    sweepWatcher: LiveWalletWatcher,
    uiState: State<SuperSyncUiState>,
    walletState: State<XrplWallet?>,
    accountsState: State<List<WalletAccount>>,
) {
    // The 8dp horizontal padding comes after fillMaxWidth, so the surface is inset from both edges
    // inside the full width, and 18dp corners round the frame.
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        shape = RoundedCornerShape(18.dp),
        color = EmberPalette.Bg,
    ) {
        // The State holders are passed on without being read here, so a change in their values
        // recomposes the card rather than this surface.
        SweepWatcherCard(
            viewModel,
            sweepWatcher,
            uiState,
            walletState,
            accountsState,
        )
    }
}
