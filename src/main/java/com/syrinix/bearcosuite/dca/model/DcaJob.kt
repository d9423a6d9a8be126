package com.syrinix.bearcosuite.dca.model

import java.math.BigDecimal

/**
 * Snapshot of a running (or recently-finished) DCA job, surfaced to the UI.
 */
data class DcaJob(
    val id: String,
    val token: Token,
    val side: String,
    val totalAmount: BigDecimal,
    val chunks: Int,
    val execute: Boolean,
    val status: String = "Starting...",
    val running: Boolean = true,
    val current: Int = 0,
    val startedAtMillis: Long = System.currentTimeMillis(),
    val totalDurationSeconds: Double = 0.0,
)
