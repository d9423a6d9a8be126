package com.syrinix.bearcosuite.launches.ui

import com.syrinix.bearcosuite.launches.model.Launch

/**
 * Click handler for a feed row: passes the row's own [Launch] to [onOpen].
 */
internal class LaunchFeedOpenAction(
    private val onOpen: (Launch) -> Unit,
    private val launch: Launch
) : () -> Unit {
    /**
     * Uses the launch captured at construction, not whatever now sits at the row's index.
     */
    override fun invoke() {
        onOpen(launch)
    }
}
