/*
 * Toggles an inline candle chart for a FireToken inside a Column: a spacer, an end-aligned button,
 * and below it the chart card while open. The open flag is remembered with t as its key, so
 * passing a different token resets the chart to closed.
 */
package com.syrinix.bearcosuite.fire.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.chart.ui.CandleChartCard
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.fire.model.FireToken
import com.syrinix.bearcosuite.ui.theme.terminalAccentDim

/** Opens (and closes) the token's candle chart below the button; adds its own 6dp spacer above itself. */
@Composable
fun ColumnScope.ChartButton(t: FireToken) {
    // Only a change of t resets this flag; recompositions with the same token keep the chart open.
    var open by remember(t) { mutableStateOf(false) }
    Spacer(Modifier.height(6.dp))
    Button(
        onClick = { open = !open },
        modifier = Modifier.align(Alignment.End).height(26.dp),
        colors = ButtonDefaults.buttonColors(containerColor = terminalAccentDim, contentColor = Color.White),
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
    ) {
        // The label shows the action a tap will perform.
        Text(if (open) "Hide chart" else "Chart", fontSize = 9.sp, fontFamily = FontFamily.Monospace)
    }
    if (open) {
        // The chart gets a fresh Token made from the bare name with "$" prepended plus the issuer
        // and currency, not the FireToken itself.
        CandleChartCard(Token("$" + t.bareName, t.issuer, t.currency), modifier = Modifier.padding(top = 6.dp))
    }
}
