/*
 * Draws a portfolio's value history as a line chart with a dot at each point. The highest value is
 * labelled above the chart, the lowest below it, and the first and last timestamps sit underneath.
 * The showUsd flag chooses which total from each point is plotted and which compact formatter
 * labels it. The same min and range feed both the labels and the y mapping in yFor, while xFor
 * spaces points evenly across the width. With fewer than two points, a prompt is shown instead of
 * the chart.
 */
package com.syrinix.bearcosuite.combine.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.combine.model.HistoryPoint
import com.syrinix.bearcosuite.combine.util.formatUsdCompact
import com.syrinix.bearcosuite.combine.util.formatXrpCompact
import com.syrinix.bearcosuite.ui.theme.terminalGreen
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun PortfolioLineChart(
    history: List<HistoryPoint>,
    showUsd: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // A line needs at least two points, so shorter histories get a message and the function
    // returns before any chart layout.
    if (history.size < 2) {
        Text(
            text = "Come back on a couple more days to start a value history",
            color = terminalGreenBright,
            fontSize = 11.sp,
            fontFamily = FontFamily.Monospace,
            modifier = modifier.padding(vertical = 8.dp),
        )
        return
    }

    val values = history.map { if (showUsd) it.totalUsd else it.totalXrp }
    val minValue = values.min()
    val maxValue = values.max()
    val valRange = maxValue - minValue
    // A flat history, where all values are equal, gives a range of 0. Substituting 1.0 keeps yFor
    // from dividing by zero and puts every point on the bottom edge, since value minus min is 0.
    val range = if (valRange <= 0.0) 1.0 else valRange

    Column(modifier = modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = formatValue(maxValue, showUsd),
                color = terminalGreenBright,
                fontSize = 10.sp,
                fontFamily = FontFamily.Monospace,
            )
        }

        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(110.dp)
                .padding(vertical = 4.dp),
        ) {
            val w = size.width
            val h = size.height
            // Points are spaced by index, not by timestamp gaps. With 3 points on a 300px width, x
            // is 0, 150 and 300.
            val xPositions = values.indices.map { i -> xFor(values.size, w, i) }
            // For example, with min 100, range 50 and height 110, the value 150 maps to y 0 at the
            // top and 100 maps to y 110 at the bottom.
            val yPositions = values.map { v -> yFor(h, minValue, range, v) }

            val linePath = Path().apply {
                xPositions.indices.forEach { i ->
                    if (i == 0) moveTo(xPositions[i], yPositions[i])
                    else lineTo(xPositions[i], yPositions[i])
                }
            }
            // The path is drawn before the circles so the dots render on top of the line.
            drawPath(linePath, color = terminalGreen, style = Stroke(width = 3f))

            xPositions.indices.forEach { i ->
                drawCircle(
                    color = terminalGreen,
                    radius = 4f,
                    center = Offset(xPositions[i], yPositions[i]),
                )
            }
        }

        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = formatValue(minValue, showUsd),
                color = terminalGreenBright,
                fontSize = 10.sp,
                fontFamily = FontFamily.Monospace,
            )
        }

        // remember keeps one formatter across recompositions, and Locale.US fixes the month
        // abbreviations whatever the device locale.
        val dateFormat = remember { SimpleDateFormat("MMM d, h:mm a", Locale.US) }
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = dateFormat.format(Date(history.first().timestampMillis)),
                color = terminalGreenBright.copy(alpha = 0.6f),
                fontSize = 9.sp,
                fontFamily = FontFamily.Monospace,
            )
            // The weighted spacer takes all leftover width, pushing the last date to the right
            // edge.
            Spacer(Modifier.weight(1f))
            Text(
                text = dateFormat.format(Date(history.last().timestampMillis)),
                color = terminalGreenBright.copy(alpha = 0.6f),
                fontSize = 9.sp,
                fontFamily = FontFamily.Monospace,
            )
        }
    }
}

/**
 * BigDecimal.valueOf goes through the double's string form, so a value such as 0.1 stays 0.1
 * rather than its long binary expansion.
 */
private fun formatValue(v: Double, showUsd: Boolean): String {
    val bd = BigDecimal.valueOf(v)
    return if (showUsd) formatUsdCompact(bd) else formatXrpCompact(bd)
}

/**
 * The total == 1 branch avoids dividing by zero; the composable only calls this with two or more
 * points.
 */
private fun xFor(total: Int, width: Float, index: Int): Float =
    if (total == 1) 0f else width * index / (total - 1)

// Canvas y grows downward, so the smallest value sits at the bottom.
private fun yFor(height: Float, minValue: Double, range: Double, value: Double): Float =
    height - ((value - minValue) / range * height).toFloat()
