/*
 * Issuer account flags plus its optional domain.
 */
package com.syrinix.bearcosuite.dca.net

data class IssuerInfo(
    val masterKeyDisabled: Boolean,
    val requireAuth: Boolean,
    val globalFreeze: Boolean,
    val defaultRipple: Boolean,
    /** Issuer domain, if set. */
    val domain: String?,
)
