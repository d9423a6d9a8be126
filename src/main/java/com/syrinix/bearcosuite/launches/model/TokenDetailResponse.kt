/*
 * Pairs a TokenSummary with a Launch, and each is null by default.
 */
package com.syrinix.bearcosuite.launches.model

data class TokenDetailResponse(
    val token: TokenSummary? = null,
    val launch: Launch? = null,
)
