/*
 * Suspends until one skip signal arrives on the channel, then returns true.
 */
package com.syrinix.bearcosuite.supersync.repo

import kotlinx.coroutines.channels.Channel

internal suspend fun awaitSkipRequest(skipRequests: Channel<Unit>): Boolean {
    skipRequests.receive()
    return true
}
