/*
 * Builds Token entries by regex matching over text read from the bundled tokens.txt asset or from
 * a content URI. Text around the matches is ignored.
 */
package com.syrinix.bearcosuite.combine.model

import android.content.Context
import android.net.Uri
import java.io.IOException

object TokenListLoader {

    /**
     * Matches only name, issuer, hex in that order, each value quoted and without quote characters
     * inside; entries in any other shape are skipped.
     */
    private val TOKEN_PATTERN = Regex(
        "name:\\s*['\"]([^'\"]+)['\"],\\s*issuer:\\s*['\"]([^'\"]+)['\"],\\s*hex:\\s*['\"]([^'\"]+)['\"]",
    )

    fun parse(text: String): List<Token> = TOKEN_PATTERN.findAll(text).map { m ->
        Token(
            name = m.groupValues[1].trim(),
            issuer = m.groupValues[2].trim(),
            currency = m.groupValues[3].trim(),
        )
    }.toList()

    fun loadBundled(context: Context): List<Token> =
        context.assets.open("tokens.txt").use { parse(it.bufferedReader().readText()) }

    @Throws(IOException::class)
    fun loadFromUri(context: Context, uri: Uri): List<Token> {
        // A null stream is reported as IllegalArgumentException, not IOException.
        val stream = context.contentResolver.openInputStream(uri)
            ?: throw IllegalArgumentException("Could not open $uri")
        return stream.use { parse(it.bufferedReader().readText()) }
    }
}
