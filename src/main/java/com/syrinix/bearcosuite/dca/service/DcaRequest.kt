package com.syrinix.bearcosuite.dca.service

import com.syrinix.bearcosuite.dca.model.Token
import java.math.BigDecimal

/**
 * One DCA run for the service: [totalAmount] split into [chunks] trades, [intervalSeconds] apart.
 * Mirrors InterruptedDca.Entry, which is built from it.
 */
data class DcaRequest(
    val id: String,
    val accountId: String,
    val token: Token,
    val side: String,
    val totalAmount: BigDecimal,
    val chunks: Int,
    val intervalSeconds: Double,
    val slippagePct: Double,
    val execute: Boolean,
)
