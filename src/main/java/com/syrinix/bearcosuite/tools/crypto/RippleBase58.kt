/*
 * Checks, filters and counts characters against one fixed alphabet string, each by plain lookups
 * over it.
 */
package com.syrinix.bearcosuite.tools.crypto

object RippleBase58 {
    const val ALPHABET = "rpshnaf39wBUDNEGHJKLM4PQRST7VWXYZ2bcdeCg65jkm8oFqi1tuvAxyz"

    fun isValid(char: Char): Boolean = ALPHABET.indexOf(char) >= 0

    /**
     * Keeps only alphabet characters in their order, then truncates, so "r0p" with maxLength 5
     * gives "rp".
     */
    fun sanitize(text: String, maxLength: Int): String {
        val filtered = buildString {
            text.forEach { ch ->
                if (isValid(ch)) append(ch)
            }
        }
        return filtered.take(maxLength)
    }

    // Number of alphabet characters matching the given one, optionally ignoring case.
    fun matchCount(char: Char, matchCase: Boolean): Int {
        return if (matchCase) {
            if (isValid(char)) 1 else 0
        } else {
            // Ignoring case, the count reaches 2 for a letter whose upper and lower forms both
            // appear.
            ALPHABET.count { it.equals(char, ignoreCase = true) }
        }
    }
}
