package com.syrinix.bearcosuite.dca.model

import android.content.Context
import android.net.Uri
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * Entries that do not match the pattern, including empty or quote-containing values, are skipped
 * silently; text with no match yields an empty list.
 */
object TokenListLoader {

    // Matches token entries written as JS objects:
    //   { name: "X", issuer: "r...", hex: "HEXCUR" }
    // single- or double-quoted, with the attributes in that order.
    private val TOKEN_PATTERN = Regex(
        """name:\s*['"]([^'"]+)['"],\s*issuer:\s*['"]([^'"]+)['"],\s*hex:\s*['"]([^'"]+)['"]""",
    )

    /** Parse a tokens.txt-style JS-object token list into [Token] entries, preserving file order. */
    fun parse(text: String): List<Token> =
        TOKEN_PATTERN.findAll(text).map { match ->
            Token(
                name = match.groupValues[1].trim(),
                issuer = match.groupValues[2].trim(),
                currency = match.groupValues[3].trim(),
            )
        }.toList()

    /** Load the token list bundled with the app as an asset. */
    @Throws(IOException::class)
    fun loadBundled(context: Context): List<Token> =
        BufferedReader(InputStreamReader(context.assets.open("tokens.txt"))).use { parse(it.readText()) }

    @Throws(IOException::class)
    fun loadFromUri(context: Context, uri: Uri): List<Token> {
        // A null stream surfaces as IllegalArgumentException, not the declared IOException.
        val stream = context.contentResolver.openInputStream(uri)
            ?: throw IllegalArgumentException("Could not open $uri")
        // use closes the reader and the stream under it, even if parsing throws.
        return BufferedReader(InputStreamReader(stream)).use { parse(it.readText()) }
    }
}
