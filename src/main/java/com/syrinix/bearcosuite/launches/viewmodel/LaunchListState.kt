/*
 * Immutable snapshot of a launch list and its loading status.
 */
package com.syrinix.bearcosuite.launches.viewmodel

import com.syrinix.bearcosuite.launches.model.Launch

/**
 * Defaults describe a first load still in progress: no launches, no error, no update time.
 */
data class LaunchListState(
    val launches: List<Launch> = emptyList(),
    val isLoading: Boolean = true,
    val error: String? = null,
    val updatedAt: Long? = null
)
