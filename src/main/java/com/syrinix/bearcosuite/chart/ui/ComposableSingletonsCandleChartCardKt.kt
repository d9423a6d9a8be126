package com.syrinix.bearcosuite.chart.ui

import androidx.compose.runtime.Composable

/** Shared composable lambda for the candle chart card's chips. */
public object ComposableSingletonsCandleChartCardKt {
  /**
   * Held once in this object, so every chip call reuses one lambda instance.
   */
  internal val chip: @Composable (String, Boolean, () -> Unit) -> Unit = { label, selected, onClick ->
    Chip(label, selected, onClick = onClick)
  }
}
