package com.syrinix.bearcosuite.tools.util

object CurrencyCodeUtil {

    fun codeToHex(code: String): String {
        val clean = code.trim().uppercase()
        require(clean.isNotEmpty()) { "Enter a currency code" }
        // Each character becomes two hex digits, so at most 20 characters fit. For example, "USD"
        // gives 555344.
        val hex = clean.toByteArray(Charsets.US_ASCII).joinToString("") { "%02X".format(it) }
        require(hex.length <= 40) { "Code is too long to fit in 40 hex characters" }
        // A three-character code sits in bytes 12 to 14 with zero bytes around it; other codes are
        // padded on the right with zeros.
        if (clean.length == 3) return "0".repeat(24) + hex + "0".repeat(10)
        return hex.padEnd(40, '0')
    }

    fun hexToCode(hexInput: String): HexDecodeResult {
        // Uppercasing first lets both "0x" and "0X" prefixes be removed.
        val clean = hexInput.trim().uppercase().removePrefix("0X")
        require(clean.length == 40 && clean.all { it.isDigit() || it in 'A'..'F' }) {
            "Enter exactly 40 hex characters"
        }
        val bytes = clean.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

        // Standard-looking code: first 12 bytes 0x00, next 3 are the ASCII code,
        // remaining 5 bytes are 0x00.
        val looksStandard = bytes.take(12).all { it == 0.toByte() } && bytes.drop(15).all { it == 0.toByte() }
        val ascii = if (looksStandard) {
            // Only bytes 12 to 14 are read. trim removes spaces but not 0x00, so all-zero bytes fail
            // the printable check.
            val candidate = String(bytes, 12, 3, Charsets.US_ASCII).trim(' ')
            if (candidate.isNotBlank() && candidate.all { it.code in 0x20..0x7E }) candidate else null
        } else null

        return HexDecodeResult(hex = clean, asciiGuess = ascii, looksLikeIsoCode = ascii != null)
    }

    data class HexDecodeResult(
        val hex: String,
        val asciiGuess: String?,
        val looksLikeIsoCode: Boolean,
    )
}
