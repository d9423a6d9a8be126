package com.syrinix.bearcosuite.combine.repo

/**
 * Aggregate portfolio snapshot.
 */
data class PortfolioSnapshot(
    val wallets: List<WalletLedgerData>,
    val heldTokenAddresses: Set<String>,
    val heldTokenIdentities: Map<String, Pair<String, String>>,
)
