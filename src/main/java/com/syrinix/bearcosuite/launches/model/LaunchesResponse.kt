/*
 * Wraps a list of launches that defaults to null, which is distinct from an empty list.
 */
package com.syrinix.bearcosuite.launches.model

data class LaunchesResponse(
    val launches: List<Launch>? = null,
)
