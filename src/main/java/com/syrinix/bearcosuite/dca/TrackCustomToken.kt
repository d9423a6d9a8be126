package com.syrinix.bearcosuite.dca

import com.syrinix.bearcosuite.chart.net.TokenTrackClient
import com.syrinix.bearcosuite.dca.model.Token

/**
 * Report an opened custom token to [TokenTrackClient] with the "open" event.
 */
internal suspend fun trackCustomToken(token: Token) =
  TokenTrackClient.track(token, "open")
