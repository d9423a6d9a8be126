package com.syrinix.bearcosuite.chart.ui

import androidx.compose.ui.graphics.Color

/**
 * Ember chart colour tokens.
 */
object EmberPalette {
    /**
     * Up aliases this value, so changing Amber also changes the Ember bull tone.
     */
    val Amber = Color(0xFFF2A623)

    val Orange = Color(0xFFF06C0B)

    val Ember = Color(0xFFEC490F)

    /**
     * Down aliases this value, so changing Red also changes the Ember bear tone.
     */
    val Red = Color(0xFFE41818)

    val Bg = Color(0xFF0B0F10)

    val Border = Color(0xFF2A1A12)

    val Grid = Color(0xFF1A2022)

    val Axis = Color(0xFF8A6F5E)

    val Text = Color(0xFFF5E9DC)

    val Muted = Color(0xFFC9A58A)

    /** Idle (non-selected) tab text. */
    val TabIdle = Color(0xFF9B7F6B)

    val Archive = Color(0xFF5A3A22)

    /** Semi-transparent tooltip panel. */
    val TooltipBg = Color(0xF20E0A09)

    /** Bull tone; same as [Amber]. */
    val Up = Amber

    /** Bear tone; same as [Red]. */
    val Down = Red

    // The lower-case names the charts read; JVM names of their own, so they don't clash with the getters above.
    @get:JvmName("amber") val amber = Amber
    @get:JvmName("orange") val orange = Orange
    @get:JvmName("ember") val ember = Ember
    @get:JvmName("red") val red = Red
    @get:JvmName("bg") val bg = Bg
    @get:JvmName("border") val border = Border
    @get:JvmName("grid") val grid = Grid
    @get:JvmName("axis") val axis = Axis
    @get:JvmName("text") val text = Text
    @get:JvmName("muted") val muted = Muted
    @get:JvmName("tabIdle") val tabIdle = TabIdle
    @get:JvmName("archive") val archive = Archive
    @get:JvmName("tooltipBg") val tooltipBg = TooltipBg
    @get:JvmName("up") val up = Up
    @get:JvmName("down") val down = Down
}
