/*
 * Holds one token's summary values as a plain immutable record with no logic of its own.
 */
package com.syrinix.bearcosuite.launches.model

/**
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * values; copy() and equality cover all twenty properties.
 */
data class TokenSummary(
    val key: String? = null,
    val issuer: String? = null,
    val currency: String? = null,
    val priceXrp: Double? = null,
    val xrpUsd: Double? = null,
    val priceUsd: Double? = null,
    val supply: Double? = null,
    val marketCapXrp: Double? = null,
    val marketCapUsd: Double? = null,
    val liquidityXrp: Double? = null,
    val liquidityUsd: Double? = null,
    val poolTokenAmount: Double? = null,
    val holders: Int? = null,
    val holdersUpdatedAt: Long? = null,
    val ammAccount: String? = null,
    val firstPriceXrp: Double? = null,
    val firstTradeAt: Long? = null,
    val lastTradeAt: Long? = null,
    val tickCount: Int? = null,
    val backfilling: Boolean? = null,
)
