/*
 * Holds one wallet's ledger snapshot: XRP balance and reserve, token balances and identities, AMM
 * lines, and an optional error.
 */
package com.syrinix.bearcosuite.combine.repo

import java.math.BigDecimal

data class WalletLedgerData(
    val address: String,
    val xrpBalance: BigDecimal,
    val reserveXrp: BigDecimal,
    val tokenBalances: Map<String, BigDecimal>,
    val tokenIdentity: Map<String, Pair<String, String>>,
    val ammLines: List<AmmLine>,
    val error: String?
)
