/*
 * Pairs the tokens a watchlist lookup found with the requested names it couldn't find.
 */
package com.syrinix.bearcosuite.fire.analysis

import com.syrinix.bearcosuite.fire.model.FireToken

/**
 * missing keeps each requested name exactly as given, including any "$" prefix.
 */
data class WatchlistMatch(
    val matched: List<FireToken>,
    val missing: List<String>
)
