/*
 * Holds the state a view model exposes for one screen: the external wallets and which is selected,
 * the draft inputs for adding a wallet, trustline items with their reserve preview and history,
 * progress flags, status text, and any pending sign request.
 */
package com.syrinix.bearcosuite.supersync.viewmodel

import com.syrinix.bearcosuite.supersync.model.ExternalWallet
import com.syrinix.bearcosuite.supersync.model.SyncLogEntry
import com.syrinix.bearcosuite.supersync.model.TrustlineSyncItem
import com.syrinix.bearcosuite.supersync.repo.ReservePreview
import com.syrinix.bearcosuite.tools.net.LiveWalletWatcher
import java.math.BigDecimal

/**
 * Every field has a default, so the no-argument constructor gives a valid empty starting state,
 * and all fields are vals, so updates produce copies.
 */
data class SuperSyncUiState(
    val externalWallets: List<ExternalWallet> = emptyList(),
    val selectedExternalAddress: String? = null,
    val newExternalNickname: String = "",
    val newExternalAddress: String = "",
    val items: List<TrustlineSyncItem> = emptyList(),
    val reserve: ReservePreview = ReservePreview(null, null),
    val history: List<SyncLogEntry> = emptyList(),
    val isLoading: Boolean = false,
    val isSyncing: Boolean = false,
    val isSweeping: Boolean = false,
    val sweepWatcher: LiveWalletWatcher? = null,
    val xrpValues: Map<Pair<String, String>, BigDecimal> = emptyMap(),
    val statusMessage: String = "",
    val isError: Boolean = false,
    val hasXamanCredentials: Boolean = false,
    val pendingSignRequest: PendingSignRequest? = null,
    val isPreparingNextSignRequest: Boolean = false,
    val batchLive: Boolean = false,
    val trace: List<String> = emptyList(),
) {
    /**
     * Recomputed on each read by matching addresses; it is null when nothing is selected or the
     * address is missing from the list, and the first match wins if addresses repeat.
     */
    val selectedExternalWallet: ExternalWallet?
        get() = externalWallets.firstOrNull { it.address == selectedExternalAddress }
}
