/*
 * Holds one immutable record pairing a label, percentage share and display color with BigDecimal
 * XRP and USD values.
 */
package com.syrinix.bearcosuite.combine.ui.components

import androidx.compose.ui.graphics.Color
import java.math.BigDecimal

internal data class Slice(
    val label: String,
    val pct: Float,
    val color: Color,
    val valueXrp: BigDecimal,
    val valueUsd: BigDecimal,
    val issuer: String = "",
    val currency: String = "",
)
