package com.syrinix.bearcosuite.dca.trading

import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Slippage tolerance for DCA chunks (percent). A chunk that can't clear within this
 * fills nothing and only spends the network fee.
 */
const val DEFAULT_DCA_SLIPPAGE_PCT = 1.0

/** Emergency liquidate keeps slippage wide — price safety is secondary to actually getting out. */
const val LIQUIDATE_SLIPPAGE_PCT = 5.0

/** Forfeit a remainder worth less than this share of the token's full holding — avoid
 *  spending a tx to clear dust. */
val LIQUIDATE_DUST_SHARE: BigDecimal = BigDecimal("0.001")

/** Hard cap on one account's burst depth. */
const val PIPELINE_GROUP = 10

/** LastLedgerSequence window — whole burst must validate within this many ledgers of submit. */
const val PIPELINE_LLS_OFFSET = 20

/** Ceiling on the leader's wait for its own hash. */
const val PIPELINE_WAIT_CAP_MS = 180_000L

/** Burst accumulation window in milliseconds. */
private const val BURST_COLLECT_MS = 350L

/** Process-lifetime scope for burst orchestration coroutines. */
internal val burstScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/** Per-account burst coordinators, keyed by account. */
internal val burstCoordinators = ConcurrentHashMap<String, com.syrinix.bearcosuite.dca.trading.BurstCoordinator>()
