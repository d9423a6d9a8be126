package com.syrinix.bearcosuite.chart.ui

import androidx.compose.runtime.Composable

/** Shared composable lambda for the theme picker's chips. */
public object ComposableSingletonsChartThemeKt {
  /**
   * Passes onClick as ThemeChip's third positional argument, and every theme chip shares this
   * instance.
   */
  internal val themeChip: @Composable (String, Boolean, () -> Unit) -> Unit = { label, selected, onClick ->
    ThemeChip(label, selected, onClick)
  }
}
