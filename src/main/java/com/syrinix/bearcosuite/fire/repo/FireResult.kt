package com.syrinix.bearcosuite.fire.repo

import com.syrinix.bearcosuite.fire.analysis.WatchlistMatch
import com.syrinix.bearcosuite.fire.model.FireToken

/** Candidate lists derived from one index fetch. */
data class FireResult(
    val tokensFetched: Int,
    val candidatesConsidered: Int,
    val topTokens: List<FireToken>,
    val knockedDownTwo: List<FireToken> = emptyList(),
    val freshFour: List<FireToken> = emptyList(),
    /** Breakout-watch candidates (see HotScorer.scoreBreakoutWatch). */
    val breakoutWatch: List<FireToken> = emptyList(),
    val bearEssentials: WatchlistMatch = WatchlistMatch(emptyList(), emptyList()),
    val utility: WatchlistMatch = WatchlistMatch(emptyList(), emptyList()),
    /** Every token in the universe. */
    val allTokens: List<FireToken> = emptyList(),
    /** Median USD price per XRP across priced tokens. Null if no token carried
     *  both prices. */
    val usdPerXrp: Double? = null,
)
