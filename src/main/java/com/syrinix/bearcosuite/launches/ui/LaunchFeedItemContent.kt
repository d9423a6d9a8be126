package com.syrinix.bearcosuite.launches.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.syrinix.bearcosuite.launches.model.Launch

/**
 * The per-item content of the feed: a [LaunchRow] whose click handler is a [LaunchFeedOpenAction], remembered
 * against `onOpen` and the row's launch.
 */
internal class LaunchFeedItemContent(
    private val items: List<Launch>,
    private val onOpen: (Launch) -> Unit
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index must lie within items, or the lookup throws.
        val launch = items[index]
        // The handler is rebuilt only when onOpen or the launch changes, so an unchanged row keeps
        // the same instance.
        val onClick = remember(onOpen, launch) { LaunchFeedOpenAction(onOpen, launch) }
        LaunchRow(launch = launch, onClick = onClick)
    }
}
