/*
 * Holds one token launch as nullable fields that default to null, so any missing value stays null.
 * Derived values are computed on each read: usdPerXrp divides the two market caps, and tokenKey
 * joins issuer and currency.
 */
package com.syrinix.bearcosuite.launches.model

/**
 * A single token launch. tokenKey identifies the token as issuer:currency.
 */
data class Launch(
    val key: String? = null,
    val issuer: String? = null,
    val currency: String? = null,
    val firstSeenAt: Long? = null,
    val confirmedAt: Long? = null,
    val confirmingTxType: String? = null,
    val confirmingXrpValue: Double? = null,
    val issuerAgeHours: Double? = null,
    val priceXrp: Double? = null,
    val liquidityXrp: Double? = null,
    val liquidityUsd: Double? = null,
    val holders: Int? = null,
    val holdersUpdatedAt: Long? = null,
    val supply: Double? = null,
    val marketCapXrp: Double? = null,
    val marketCapUsd: Double? = null,
) {
    /** USD-per-XRP rate implied by the two market caps. */
    val usdPerXrp: Double?
        get() = if (marketCapUsd != null && marketCapXrp != null && marketCapXrp > 0) {
            // For example, marketCapUsd 500.0 and marketCapXrp 200.0 give 2.5; a zero or missing
            // XRP cap yields null, so there is never a division by zero.
            marketCapUsd / marketCapXrp
        } else null

    fun isValid(): Boolean =
        !issuer.isNullOrBlank() && !currency.isNullOrBlank()

    /**
     * Null parts appear as the text null, as in null:USD; isValid tells whether both parts are
     * set.
     */
    val tokenKey: String get() = "$issuer:$currency"
}
