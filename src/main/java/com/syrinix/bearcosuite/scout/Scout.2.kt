package com.syrinix.bearcosuite.scout

import java.util.Locale

/**
 * Locale.US keeps "." as the decimal point whatever the device locale.
 */
internal fun formatWhole(v: Double) = "%.0f".format(Locale.US, v)
internal fun formatOneDecimal(v: Double) = "%.1f".format(Locale.US, v)

/** Abbreviates a long address. */
internal fun shortAddr(a: String): String = if (a.length > 13) a.take(5) + "…" + a.takeLast(4) else a

/** XRP-denominated money, abbreviated: "12.3K XRP", "1.40M XRP". */
internal fun fmtXrp(v: Double): String = when {
    // For example, 1,400,000 gives "1.40M XRP". Below 1,000 the value is comma-grouped with no
    // decimals.
    v >= 1_000_000_000 -> "%.2fB XRP".format(Locale.US, v / 1_000_000_000)
    v >= 1_000_000 -> "%.2fM XRP".format(Locale.US, v / 1_000_000)
    v >= 1_000 -> "%.1fK XRP".format(Locale.US, v / 1_000)
    else -> "%,.0f XRP".format(Locale.US, v)
}

/** A bare number (no currency), abbreviated; non-numeric input is returned unchanged. */
internal fun fmtAmount(v: String): String {
    val d = v.toDoubleOrNull() ?: return v
    return when {
        d >= 1_000_000_000 -> "%.2fB".format(Locale.US, d / 1_000_000_000)
        d >= 1_000_000 -> "%.2fM".format(Locale.US, d / 1_000_000)
        d >= 1_000 -> "%.1fK".format(Locale.US, d / 1_000)
        else -> "%,.2f".format(Locale.US, d)
    }
}

/**
 * Currency is compared case-insensitively through Locale.ROOT, while the issuer keeps its case.
 */
internal fun keyOf(currency: String, issuer: String) = currency.uppercase(Locale.ROOT) + "|" + issuer
