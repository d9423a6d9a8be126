package com.syrinix.bearcosuite

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import com.syrinix.bearcosuite.ui.theme.terminalBg
import com.syrinix.bearcosuite.ui.theme.terminalGreen

/**
 * The Superkey: a conduit pipe ending in a round coupling, drawn to fill its box. The coupling sits
 * at 76.4 % of the width, where the intro's rings and wiggle pivot expect it.
 */
@Composable
fun ConduitKey(modifier: Modifier = Modifier) {
    Canvas(modifier.fillMaxSize()) {
        val cy = size.height / 2f
        val pipe = size.height * 0.36f
        val hub = Offset(size.width * 0.764f, cy)
        drawRoundRect(
            color = terminalGreen,
            topLeft = Offset(size.width * 0.06f, cy - pipe / 2f),
            size = Size(hub.x - size.width * 0.06f, pipe),
            cornerRadius = CornerRadius(pipe / 2f),
        )
        drawCircle(terminalGreen, radius = size.height * 0.46f, center = hub)
        drawCircle(terminalBg, radius = size.height * 0.2f, center = hub)
    }
}
