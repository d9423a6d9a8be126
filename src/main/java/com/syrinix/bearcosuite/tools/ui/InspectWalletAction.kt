/*
 * Runs a wallet inspection for one address. The caller passes the address and the screen's Compose
 * state holders, and everything is handed positionally to inspect. Because inspect gets the same
 * MutableState objects, its writes to them reach the caller's UI directly.
 */
package com.syrinix.bearcosuite.tools.ui

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager

import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.nft.net.NftClient
import com.syrinix.bearcosuite.tools.net.RecentTxClient

import java.math.BigDecimal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal fun InspectWalletAction(
    addr: String,
    focus: FocusManager,
    context: Context,
    scope: CoroutineScope,
    error: MutableState<String?>,
    input: MutableState<String>,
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
    knownTokens: State<List<Token>>,
    loading: MutableState<Boolean>,
) {
    // The arguments are positional and follow inspect's order, with addr moved from first to last.
    // All other holders keep their relative order, so a new holder must be added at the same
    // position in both the parameter list and this call.
    inspect(
        focus, context, scope, error, input,
        expanded, copied, job, nftJob,
        nftGen, nftLoading, nftPage, txJob,
        txGen, txLoading, txError, txExpanded,
        walletState, usdPerXrp, txItems, txPage,
        recent, cacheNote, txShown, txStamp,
        knownTokens, loading, addr,
    )
}
