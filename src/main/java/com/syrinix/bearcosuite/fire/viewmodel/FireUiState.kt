package com.syrinix.bearcosuite.fire.viewmodel

import com.syrinix.bearcosuite.fire.analysis.WatchlistMatch
import com.syrinix.bearcosuite.fire.model.FireToken

/** What the FIRE screens show: the candidate lists of the last scan and the scan's status. */
data class FireUiState(
    val topTokens: List<FireToken> = emptyList(),
    val knockedDownTwo: List<FireToken> = emptyList(),
    val freshFour: List<FireToken> = emptyList(),
    val breakoutWatch: List<FireToken> = emptyList(),
    val bearEssentials: WatchlistMatch = WatchlistMatch(emptyList(), emptyList()),
    val utility: WatchlistMatch = WatchlistMatch(emptyList(), emptyList()),
    val allTokens: List<FireToken> = emptyList(),
    val tokensFetched: Int = 0,
    val candidatesConsidered: Int = 0,
    val isLoading: Boolean = false,
    val status: String = "",
    val hasError: Boolean = false,
    val lastUpdated: String? = null,
    val usdPerXrp: Double? = null,
)
