package com.syrinix.bearcosuite.fire.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.chart.ui.EmberPalette

/**
 * The token's jewel. No jewel art ships with the app ([dirName] names the art a token would
 * use), so a solid ember disc with the [fallback] letters stands in.
 */
@Composable
fun FireTokenJewel(dirName: String, sizeDp: Float, fallback: String) {
    Box(
        modifier = Modifier.size(sizeDp.dp).clip(CircleShape).background(EmberPalette.Ember),
        contentAlignment = Alignment.Center,
    ) {
        Text(fallback, color = EmberPalette.Bg, fontSize = (sizeDp * 0.4f).sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
    }
}
