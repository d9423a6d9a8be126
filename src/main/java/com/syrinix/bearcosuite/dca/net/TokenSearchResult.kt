/*
 * Holds resolved token hits plus warnings from a token search.
 */
package com.syrinix.bearcosuite.dca.net

data class TokenSearchResult(val hits: List<TokenHit>, val warnings: List<String>)
