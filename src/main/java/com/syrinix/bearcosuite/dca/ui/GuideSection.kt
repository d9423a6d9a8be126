/*
 * Immutable data for one guide section: heading, accent color and bullet text.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.compose.ui.graphics.Color

internal data class GuideSection(
    val title: String,
    val color: Color,
    val bullets: List<String>,
)
