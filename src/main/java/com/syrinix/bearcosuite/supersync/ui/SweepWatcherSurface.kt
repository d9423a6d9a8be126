package com.syrinix.bearcosuite.supersync.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.syrinix.bearcosuite.chart.ui.EmberPalette
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.WalletAccount
import com.syrinix.bearcosuite.supersync.viewmodel.SuperSyncUiState
import com.syrinix.bearcosuite.supersync.viewmodel.SuperSyncViewModel
import com.syrinix.bearcosuite.tools.net.LiveWalletWatcher

/**
 * Rounded panel that hosts SweepWatcherCard. It passes the State objects through rather than their
 * current values, so the reads, and the recomposition they trigger, happen inside the card.
 */
private class SweepWatcherSurface(
    private val viewModel: SuperSyncViewModel,
    private val sweepWatcher: LiveWalletWatcher,
    private val stateDelegate: State<SuperSyncUiState>,
    private val walletDelegate: State<XrplWallet?>,
    accounts: State<out List<WalletAccount>>,
) : Function2<Composer, Int, Unit> {
    private val accountsDelegate: State<List<WalletAccount>> = accounts

    override fun invoke(composer: Composer, changed: Int) {
        // Same skip rule as the card: when the low bits of changed are 2 and the composer is
        // skipping, the previous Surface is kept.
        if (changed and 3 != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1039350107,
                    changed,
                    -1,
                    "com.syrinix.bearcosuite.supersync.ui.SuperSyncScreen.<anonymous>.<anonymous>.<anonymous> (SuperSyncScreen.kt:303)",
                )
            }
            Surface(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                shape = RoundedCornerShape(18.dp),
                color = EmberPalette.Bg,
                content =
                    composableLambda(
                        composer,
                        -1921894986,
                        true,
                        SweepWatcherCard(
                            viewModel,
                            sweepWatcher,
                            stateDelegate,
                            walletDelegate,
                            accountsDelegate,
                        ),
                    ),
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
