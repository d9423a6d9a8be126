/*
 * Lists the selectable chart themes with a short chip label and a description. Each key resolves
 * to its ChartTheme, and stored preference strings parse back to keys.
 */
package com.syrinix.bearcosuite.chart.ui

enum class ChartThemeKey(val label: String, val tip: String) {
    EMBER("EMBER", "The original chart: filled green/red candles on the ember card"),
    LASER("LASER", "App laser green on black - hollow up candles with a glow, hot red down"),
    TERMINAL("TERM", "Single accent: only UP is green, down candles are hollow grey");

    val theme: ChartTheme get() = ChartThemes.of(this)

    companion object {
        // Matches the enum name ignoring case, not the label, so "terminal" gives TERMINAL while
        // "TERM", null or unknown text gives null.
        fun fromPref(s: String?) = entries.firstOrNull { it.name.equals(s, true) }
    }
}
