/*
 * Maps a theme key to one of three prebuilt chart themes. EMBER takes its colours from
 * EmberPalette and CandlePalette, and LASER is built from two shared colour constants plus literal
 * colours. TERMINAL and its line palette are copies of LASER and laserLine with a few fields
 * overridden. The mix helper blends two colours channel by channel.
 */
package com.syrinix.bearcosuite.chart.ui

import androidx.compose.ui.graphics.Color

object ChartThemes {

    /**
     * The when has no else branch, so a new ChartThemeKey value needs a branch here before this
     * compiles.
     */
    fun of(key: ChartThemeKey): ChartTheme = when (key) {
        ChartThemeKey.EMBER -> EMBER
        ChartThemeKey.LASER -> LASER
        // TERMINAL keeps LASER's black background, glow, hollow up candles and moving-average
        // colours, and overrides only the down colour, hollowDown, volTint and line palette.
        ChartThemeKey.TERMINAL -> TERMINAL
    }

    // Volume base colour.
    val VOL_BASE = Color(0xFF3A4448)

    // Shared atoms for Laser/Terminal.
    private val LASER_GREEN = Color(0xFF39FF88)
    /**
     * Object properties initialize in declaration order, so LASER_GREEN and BLACK must stay above
     * laserLine and LASER, which read them.
     */
    private val BLACK = Color(0xFF0B0F10)

    /**
     * Each LinePalette field takes the EmberPalette token of the same name, so the Ember line
     * chart matches the Ember candle chart's grid, border and text.
     */
    private val emberLine = LinePalette(
        amber = EmberPalette.Amber,
        orange = EmberPalette.Orange,
        ember = EmberPalette.Ember,
        red = EmberPalette.Red,
        bg = EmberPalette.Bg,
        border = EmberPalette.Border,
        grid = EmberPalette.Grid,
        axis = EmberPalette.Axis,
        text = EmberPalette.Text,
        muted = EmberPalette.Muted,
        tabIdle = EmberPalette.TabIdle,
        tooltipBg = EmberPalette.TooltipBg,
        up = EmberPalette.Up,
        down = EmberPalette.Down,
    )

    /**
     * Laser keeps the Ember tooltip panel, and terminalLine copies everything here except down, so
     * edits carry over to TERMINAL.
     */
    private val laserLine = LinePalette(
        amber = LASER_GREEN,
        orange = Color(0xFF2FD9C9),
        ember = Color(0xFF4FD1FF),
        red = Color(0xFF1F7A6B),
        bg = BLACK,
        border = Color(0xFF13231C),
        grid = LASER_GREEN.copy(alpha = 0.050980393f),
        axis = Color(0xFF56655D),
        text = Color(0xFFE6E9EE),
        muted = Color(0xFF7F8B86),
        tabIdle = Color(0xFF56655D),
        tooltipBg = EmberPalette.TooltipBg,
        up = LASER_GREEN,
        down = Color(0xFFFF3B5C),
    )

    // The Laser line colours with a grey down colour.
    private val terminalLine = laserLine.copy(down = Color(0xFF7D8791))

    /** The default amber theme, built from [EmberPalette] and [CandlePalette]. */
    val EMBER = ChartTheme(
        key = ChartThemeKey.EMBER,
        bg = null,
        up = CandlePalette.Up,
        down = CandlePalette.Down,
        hollowUp = false,
        hollowDown = false,
        glow = false,
        volAlpha = 0.45f,
        volTint = 1.0f,
        grid = EmberPalette.Grid,
        border = EmberPalette.Border,
        ma20 = CandlePalette.Ma20,
        ma50 = CandlePalette.Ma50,
        ma200 = CandlePalette.Ma200,
        axis = EmberPalette.Axis,
        text = EmberPalette.Text,
        muted = EmberPalette.Muted,
        line = emberLine,
    )

    /** The neon-green theme on a near-black background. */
    val LASER = ChartTheme(
        key = ChartThemeKey.LASER,
        bg = BLACK,
        up = LASER_GREEN,
        down = Color(0xFFFF3B5C),
        hollowUp = true,
        hollowDown = false,
        glow = true,
        volAlpha = 0.7f,
        volTint = 0.45f,
        grid = LASER_GREEN.copy(alpha = 0.05f),
        border = Color(0xFF13231C),
        ma20 = Color(0xFF4FD1FF),
        ma50 = Color(0xFFF2A623),
        ma200 = Color(0xFFC084FC),
        axis = Color(0xFF56655D),
        text = Color(0xFFE6E9EE),
        muted = Color(0xFF7F8B86),
        line = laserLine,
    )

    /** LASER with a grey down colour and its own line palette. */
    val TERMINAL = LASER.copy(
        key = ChartThemeKey.TERMINAL,
        down = Color(0xFF7D8791),
        hollowDown = true,
        volTint = 0.5f,
        line = terminalLine,
    )

    /** Blends [a] toward [b] by [t] per RGB channel; the result is fully opaque. */
    fun mix(a: Color, b: Color, t: Float): Color = Color(
        a.red + (b.red - a.red) * t,
        a.green + (b.green - a.green) * t,
        a.blue + (b.blue - a.blue) * t,
        1f,
    )
}
