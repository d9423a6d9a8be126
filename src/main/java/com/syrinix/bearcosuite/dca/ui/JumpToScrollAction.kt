/*
 * Suspend function object that animates a ScrollState to a fixed target; it ignores the
 * CoroutineScope argument.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

private class JumpToScrollAction(
    private val scrollState: ScrollState,
    private val target: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scrollState.animateScrollTo(target)
    }
}
