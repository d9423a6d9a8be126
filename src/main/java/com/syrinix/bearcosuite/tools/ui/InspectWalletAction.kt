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

/**
 * Forwards every state holder to inspect, with addr moved from first to last.
 */
internal fun InspectWalletAction(
    addr: String,
    focus: FocusManager,
    context: Context,
    scope: CoroutineScope,
    errorDelegate: MutableState<String?>,
    inputDelegate: MutableState<String>,
    expandedDelegate: MutableState<Pair<String, String>?>,
    copiedDelegate: MutableState<Boolean>,
    jobDelegate: MutableState<Job?>,
    nftJobDelegate: MutableState<Job?>,
    nftGenDelegate: MutableState<Int>,
    nftLoadingDelegate: MutableState<Boolean>,
    nftPageDelegate: MutableState<NftClient.NftPage?>,
    txJobDelegate: MutableState<Job?>,
    txGenDelegate: MutableState<Int>,
    txLoadingDelegate: MutableState<Boolean>,
    txErrorDelegate: MutableState<String?>,
    txExpandedDelegate: MutableState<String?>,
    walletDelegate: MutableState<InspectedWallet?>,
    usdPerXrpDelegate: MutableState<BigDecimal?>,
    txItemsDelegate: MutableState<List<RecentTxClient.TxItem>>,
    txPageDelegate: MutableState<RecentTxClient.Page?>,
    recentDelegate: MutableState<List<String>>,
    cacheNoteDelegate: MutableState<String?>,
    txShownDelegate: MutableState<Int>,
    txStampDelegate: MutableState<String>,
    knownTokensDelegate: State<List<Token>>,
    loadingDelegate: MutableState<Boolean>,
) {
    // Order must match inspect's parameters exactly. Several neighbours share a type (Job?, Int
    // and Boolean holders), so a swap still compiles and silently mixes NFT, transaction and
    // wallet state.
    inspect(
        focus, context, scope, errorDelegate, inputDelegate,
        expandedDelegate, copiedDelegate, jobDelegate, nftJobDelegate,
        nftGenDelegate, nftLoadingDelegate, nftPageDelegate, txJobDelegate,
        txGenDelegate, txLoadingDelegate, txErrorDelegate, txExpandedDelegate,
        walletDelegate, usdPerXrpDelegate, txItemsDelegate, txPageDelegate,
        recentDelegate, cacheNoteDelegate, txShownDelegate, txStampDelegate,
        knownTokensDelegate, loadingDelegate, addr,
    )
}
