/*
 * Defines the full style of a chart and the Compose helpers that read and change the selected
 * chart theme through ChartThemeStore. Both composables call ChartThemeStore.init with the current
 * context before they collect ChartThemeStore.key as state. A ChartThemeStore.set call from a chip
 * therefore recomposes every reader. ThemeChips draws one chip per ChartThemeKey entry and marks
 * the one equal to the current key. ThemeChip is its default chip, styled from EmberPalette.
 */
package com.syrinix.bearcosuite.chart.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One chart style with colours and flags; bg is the only nullable colour, and instances are
 * reached per key through ChartThemeKey.theme.
 */
data class ChartTheme(
    val key: ChartThemeKey,
    val bg: Color?,
    val up: Color,
    val down: Color,
    val hollowUp: Boolean,
    val hollowDown: Boolean,
    val glow: Boolean,
    val volAlpha: Float,
    val volTint: Float,
    val grid: Color,
    val border: Color,
    val ma20: Color,
    val ma50: Color,
    val ma200: Color,
    val axis: Color,
    val text: Color,
    val muted: Color,
    val line: LinePalette,
)

/** Convenience: the current chart theme as state, so composables recompose on switch. */
@Composable
fun rememberChartTheme(): ChartTheme {
  val context = LocalContext.current
  /**
   * remember keeps init to the first composition of this call site instead of running it on every
   * recomposition.
   */
  remember { ChartThemeStore.init(context) }
  /**
   * collectAsState subscribes to the key flow, so a new key recomposes the caller, and the key is
   * mapped to its ChartTheme via ChartThemes.of.
   */
  return ChartThemeStore.key.collectAsState().value.theme
}

/** All chart-theme chips in one row; each chip selects its theme when clicked. */
@Composable
fun ThemeChips(
  modifier: Modifier = Modifier,
  chip: @Composable (label: String, selected: Boolean, onClick: () -> Unit) -> Unit =
    { label, selected, onClick -> ThemeChip(label, selected, onClick) },
) {
  val context = LocalContext.current
  remember { ChartThemeStore.init(context) }
  // current is a ChartThemeKey, compared below against each entry to decide which chip is
  // selected.
  val current = ChartThemeStore.key.collectAsState().value
  Row(modifier, horizontalArrangement = Arrangement.spacedBy(4.dp),
      verticalAlignment = Alignment.CenterVertically) {
    // Chip order follows enum declaration order: EMBER, LASER, TERM.
    ChartThemeKey.entries.forEach { k ->
      chip(k.label, k == current) { ChartThemeStore.set(k) }
    }
  }
}

/**
 * Small chip for choosing a chart theme: monospace text; selected is an
 * amber-filled tab, idle is dim text on transparent with a border.
 */
@Composable
fun ThemeChip(label: String, selected: Boolean, onClick: () -> Unit) {
  val t = EmberPalette
  Box(
    modifier = Modifier
      .clip(RoundedCornerShape(6.dp))
      .background(if (selected) t.amber else Color.Transparent)
      .then(if (selected) Modifier else Modifier.border(1.dp, t.border, RoundedCornerShape(6.dp)))
      .clickable(onClick = onClick)
      .padding(horizontal = 9.dp, vertical = 5.dp),
  ) {
    // Selected text is drawn in the palette background colour on top of the amber fill.
    Text(
      text = label,
      color = if (selected) t.bg else t.tabIdle,
      fontSize = 11.sp,
      fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
      fontFamily = FontFamily.Monospace,
    )
  }
}
