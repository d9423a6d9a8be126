/*
 * Shows a fixed red monospace "SCANNING..." label with 6dp of space above it.
 */
package com.syrinix.bearcosuite.fire.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The red marker shown while a scan runs. */
@Composable
fun ScanningBanner() {
    // The red is a literal colour, not a theme value like the other labels.
    Text(
        "SCANNING...",
        modifier = Modifier.padding(top = 6.dp),
        color = Color(0xFFFF2D2D),
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.Monospace,
    )
}
