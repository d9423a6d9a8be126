/*
 * Lays out the main inspect button and, once a wallet is on screen, a refresh chip beside it. Both
 * actions pass the same long list of shared MutableStates and the known-token list to inspect, so
 * any loading, error, NFT and transaction updates land in state the caller owns. The row itself
 * reads only input and loading, to decide whether the button is enabled and what it says. The
 * button inspects the typed text. The refresh chip inspects the displayed wallet's address and
 * adds a trailing true argument. The row keeps no state of its own.
 */
package com.syrinix.bearcosuite.tools.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.ui.components.IconChip
import com.syrinix.bearcosuite.nft.net.NftClient
import com.syrinix.bearcosuite.tools.net.RecentTxClient
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** "INSPECT WALLET" button row, plus a refresh chip once a wallet is shown. */
@Composable
internal fun WalletInspectorInspectRow(
    focus: FocusManager,
    input: MutableState<String>,
    context: Context,
    scope: CoroutineScope,
    knownTokens: State<List<Token>>,
    wallet: InspectedWallet?,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    expanded: MutableState<Pair<String, String>?>,
    copied: MutableState<Boolean>,
    job: MutableState<Job?>,
    nftJob: MutableState<Job?>,
    nftGen: MutableState<Int>,
    nftLoading: MutableState<Boolean>,
    nftPage: MutableState<NftClient.NftPage?>,
    txJob: MutableState<Job?>,
    txGen: MutableState<Int>,
    txLoading: MutableState<Boolean>,
    txError: MutableState<String?>,
    txExpanded: MutableState<String?>,
    walletState: MutableState<InspectedWallet?>,
    usdPerXrp: MutableState<BigDecimal?>,
    txItems: MutableState<List<RecentTxClient.TxItem>>,
    txPage: MutableState<RecentTxClient.Page?>,
    recent: MutableState<List<String>>,
    cacheNote: MutableState<String?>,
    txShown: MutableState<Int>,
    txStamp: MutableState<String>,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Disabled for empty or whitespace-only input and while loading is true, so the button
        // cannot be pressed again until loading is cleared.
        val enabled = input.value.isNotBlank() && !loading.value
        val colors = ButtonDefaults.buttonColors(
            containerColor = terminalGreen,
            contentColor = Color.Black,
        )
        // Only these holders are remember keys; every MutableState passed on to inspect is read
        // through its holder, so the lambda sees current contents even when it is not rebuilt.
        val onClick = remember(focus, input, context, scope, knownTokens) {
            fun() {
                // Read inside the handler, not during composition, so the address is whatever text
                // is in the field at the moment of the click.
                val address = input.value
                inspect(
                    focus, context, scope, error, input, expanded, copied, job, nftJob, nftGen,
                    nftLoading, nftPage, txJob, txGen, txLoading, txError, txExpanded, walletState,
                    usdPerXrp, txItems, txPage, recent, cacheNote, txShown, txStamp, knownTokens,
                    loading, address,
                )
            }
        }
        // weight(1f) lets the button fill the width left over by the spacer and chip. The label
        // switches on loading.value, e.g. "INSPECTING..." while a load runs.
        Button(
            onClick = onClick,
            modifier = Modifier.weight(1f),
            enabled = enabled,
            colors = colors,
        ) { Text(if (loading.value) "INSPECTING..." else "INSPECT WALLET") }

        // Re-inspect the wallet currently on screen.
        if (wallet != null) {
            // An 8 dp gap between the button and the chip, added only when the chip is shown.
            Spacer(Modifier.width(8.dp))
            // Also keyed on wallet, so the captured wallet.address follows the wallet currently
            // displayed rather than an earlier one.
            val onRefresh = remember(focus, input, context, scope, knownTokens, wallet) {
                fun() {
                    // Differs from the main button's call only in using the shown wallet's address
                    // instead of the input text and in the extra true argument.
                    inspect(
                        focus, context, scope, error, input, expanded, copied, job, nftJob, nftGen,
                        nftLoading, nftPage, txJob, txGen, txLoading, txError, txExpanded, walletState,
                        usdPerXrp, txItems, txPage, recent, cacheNote, txShown, txStamp, knownTokens,
                        loading, wallet.address, true,
                    )
                }
            }
            // The chip is not tied to the enabled check, so refresh can be tapped even while input
            // is blank.
            IconChip(Icons.Filled.Refresh, "Refresh", onRefresh)
        }
    }
}
