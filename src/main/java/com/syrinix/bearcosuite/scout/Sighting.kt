/*
 * Holds one scout finding: its kind, display text, score, and either a token or address pairs.
 */
package com.syrinix.bearcosuite.scout

import com.syrinix.bearcosuite.fire.model.FireToken

data class Sighting(
    val key: String,
    val kind: SightingKind,
    val text: String,
    val detail: String = "",
    val score: Double = 1.0,
    val token: FireToken? = null,
    val addresses: List<Pair<String, String>> = emptyList(),
    val ts: Long = System.currentTimeMillis(),
    val txHash: String = "",
) {
    val isToken: Boolean get() = token != null && addresses.isEmpty()

    /**
     * Lane 0 is only for sightings that have a token and no addresses.
     */
    val lane: Int get() = if (isToken) 0 else 1
}
