@file:JvmName("TokenKt")

package com.syrinix.bearcosuite.dca.model

import java.util.Locale

/** XRP is not an issued token; it is handled as a pseudo-token. */
val XRP_PSEUDO_TOKEN = Token(name = "XRP", issuer = "", currency = "XRP")

/** Ripple stablecoin, sorted right after XRP in the token picker. */
val RLUSD_TOKEN = Token(
    name = "RLUSD",
    issuer = "rMxCKbEDwqr76QuheSUMdEGf4B9xJ8m5De",
    currency = "524C555344000000000000000000000000000000",
)

/** Names of the tokens in the Big Ten watch-list. */
val BIG_TEN_TOKEN_NAMES: List<String> = listOf(
    "FUZZY",
    "PHNIX",
    "666",
    "ARMY",
    "DROP",
    "BCHAMP",
    "BEAR",
    "SLT",
    "ATM",
    "589",
)

/** Pseudo-token for the Big Ten group; not an issued token. */
val BIG_TEN_PSEUDO_TOKEN = Token(name = "BIG TEN", issuer = "", currency = "BIGTEN")

/** Pseudo-token for the Fire Five group; not an issued token. */
val FIRE_FIVE_PSEUDO_TOKEN = Token(name = "FIRE FIVE", issuer = "", currency = "FIREFIVE")

/** Pseudo-token for the knocked-out group; not an issued token. */
val KNOCKED_DOWN_TWO_PSEUDO_TOKEN = Token(
    name = "KNOCKED OUT",
    issuer = "",
    currency = "KNOCKEDDOWN2",
)

/** Pseudo-token for the Fresh Four group; not an issued token. */
val FRESH_FOUR_PSEUDO_TOKEN = Token(name = "FRESH FOUR", issuer = "", currency = "FRESHFOUR")

/** Pseudo-token for the breakout watch-list; not an issued token. */
val BREAKOUT_WATCH_PSEUDO_TOKEN = Token(
    name = "BREAKOUT WATCH",
    issuer = "",
    currency = "BREAKOUTWATCH",
)

/**
 * Orders tokens for the picker: XRP, RLUSD, the pseudo-tokens, then names starting
 * with a digit, then everything else; alphabetical (ignoring a leading "$") within a group.
 */
fun List<Token>.sortedForPicker(): List<Token> {
    // Strips only one leading "$", so "$$X" keeps one "$" for grouping and sorting.
    fun bareName(token: Token): String = token.name.removePrefix("$")

    // Pseudo-tokens match by name only, ignoring case, so a loaded token with the same name joins
    // their group.
    fun group(token: Token): Int = when {
        // XRP matches on the full name, so "$XRP" falls to the last group; RLUSD below matches
        // with or without "$".
        token.name.equals("XRP", ignoreCase = true) -> 0
        bareName(token).equals("RLUSD", ignoreCase = true) -> 1
        token.name.equals(BIG_TEN_PSEUDO_TOKEN.name, ignoreCase = true) -> 2
        token.name.equals(FIRE_FIVE_PSEUDO_TOKEN.name, ignoreCase = true) -> 3
        token.name.equals(KNOCKED_DOWN_TWO_PSEUDO_TOKEN.name, ignoreCase = true) -> 4
        token.name.equals(FRESH_FOUR_PSEUDO_TOKEN.name, ignoreCase = true) -> 5
        token.name.equals(BREAKOUT_WATCH_PSEUDO_TOKEN.name, ignoreCase = true) -> 6
        // An empty name gives null here and lands in group 8.
        bareName(token).firstOrNull()?.isDigit() == true -> 7
        else -> 8
    }

    // The sort is stable: tokens with equal keys, such as "$abc" and "ABC", keep their input
    // order.
    return sortedWith(
        compareBy(
            { token: Token -> group(token) },
            { token: Token -> bareName(token).lowercase(Locale.ROOT) },
        ),
    )
}
