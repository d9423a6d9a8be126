package com.syrinix.bearcosuite.combine.util

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/**
 * Display formatting helpers.
 */

/**
 * formatNum(v): zero-suppression, 10-significant-digits, stripped, with the
 * scientific-notation fallback when the plain rendering runs past 24 characters.
 */
fun formatNum(v: BigDecimal?): String {
    if (v == null) return ""
    // Any zero, whatever its scale, such as 0.000, prints as "0".
    if (v.signum() == 0) return "0"
    // Ten significant digits, half up: 123456.78949 becomes 123456.7895.
    val rounded = v.round(MathContext(10, RoundingMode.HALF_UP))
    val plain = rounded.stripTrailingZeros().toPlainString()
    // Very large or tiny values fall back to exponent form, e.g. 1.234E+30.
    return if (plain.length > 24) rounded.stripTrailingZeros().toString() else plain
}

/** String overload; input that does not parse as a number is returned unchanged. */
fun formatNum(v: String?): String {
    if (v.isNullOrBlank()) return ""
    val bd = v.toBigDecimalOrNull() ?: return v
    return formatNum(bd)
}

/** formatUsdCompact(v) → "$1,234.56" (US locale). */
private val usdFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale.US)

fun formatUsdCompact(v: BigDecimal): String = usdFormat.format(v)

fun formatXrpCompact(v: BigDecimal): String {
    // A new formatter is built on each call.
    val fmt = NumberFormat.getNumberInstance(Locale.US).apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 6
    }
    return "${fmt.format(v)} XRP"
}

/** formatAddressShort(s) — addresses longer than 16 characters keep the first 8 and last 6. */
fun formatAddressShort(address: String): String =
    if (address.length <= 16) address
    else "${address.take(8)}…${address.takeLast(6)}"
