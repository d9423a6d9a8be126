/*
 * Immutable value grouping a ring's radius, speed, width and n, compared by field values.
 */
package com.syrinix.bearcosuite.supersync.ui

internal data class Ring(
    val radius: Float,
    val speed: Float,
    val width: Float,
    val n: Int,
)
