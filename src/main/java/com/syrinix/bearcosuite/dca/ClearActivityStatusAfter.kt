package com.syrinix.bearcosuite.dca

import kotlinx.coroutines.delay

/**
 * Sleep the remainder of [minDurationMs] (counting from [start]) and then clear
 * the activity status, so a short activity message stays visible for at least
 * the minimum duration.
 */
internal suspend fun clearActivityStatusAfter(start: Long, minDurationMs: Long) {
  // With a 2000 ms minimum and 500 ms elapsed, this waits 1500 ms. If nothing remains, the status
  // clears at once.
  val remaining = minDurationMs - (System.currentTimeMillis() - start)
  if (remaining > 0) delay(remaining)
  AppState.setActivity("")
}
