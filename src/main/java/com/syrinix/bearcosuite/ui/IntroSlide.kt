package com.syrinix.bearcosuite.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

// One slide of the onboarding intro.
internal class IntroSlide(
    val title: String,
    val line: String,
    val icon: ImageVector,
    val color: Color,
    val ms: Int,      // milliseconds
)
