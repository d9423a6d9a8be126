/*
 * Turns CSV text of token prices into PriceInfo records keyed by lowercased name, either from a
 * given string or from the bundled asset. parse reads the header row once to map column names to
 * positions. It then splits each later row with a quote-aware splitter and fetches fields by name,
 * so the column order in the file does not matter.
 */
package com.syrinix.bearcosuite.combine.model

import android.content.Context
import java.io.IOException

object PriceCsvLoader {

    /** Parses xrpl_prices.csv into a map keyed by the lowercased token name. */
    fun parse(text: String): Map<String, PriceInfo> {
        val lines = text.lineSequence().filter { it.isNotBlank() }.toList()
        if (lines.isEmpty()) return emptyMap()
        val headers = splitCsvLine(lines[0]).map { it.trim() }
        val idx = headers.withIndex().associate { it.value to it.index }

        // A header the file lacks maps to index -1, which getOrNull turns into null and then into
        // an empty string; a row shorter than the header yields an empty string the same way.
        fun col(cols: List<String>, name: String): String = cols.getOrNull(idx[name] ?: -1)?.trim().orEmpty()

        val out = LinkedHashMap<String, PriceInfo>()
        for (line in lines.drop(1)) {
            val cols = splitCsvLine(line)
            val name = col(cols, "name")
            if (name.isBlank()) continue
            val key = name.lowercase()
            // Names differing only in case share one key, so a later row replaces the earlier one
            // but keeps the earlier row's place in the map's order.
            out[key] = PriceInfo(
                name = name,
                symbol = col(cols, "symbol"),
                priceUsd = col(cols, "price_usd"),
                priceXrp = col(cols, "price_xrp"),
                change24h = col(cols, "change_24h"),
                volume24h = col(cols, "volume_24h"),
                liquidityUsd = col(cols, "liquidity_usd"),
                marketCap = col(cols, "market_cap"),
                fdv = col(cols, "fdv"),
                status = col(cols, "status").ifBlank { "ok" },
            )
        }
        return out
    }

    @Throws(IOException::class)
    fun loadBundled(context: Context): Map<String, PriceInfo> =
        context.assets.open("xrpl_prices.csv").use { parse(it.bufferedReader().readText()) }

    private fun splitCsvLine(line: String): List<String> {
        val result = mutableListOf<String>()
        val sb = StringBuilder()
        var inQuotes = false
        for (ch in line) {
            when {
                // Quote characters are dropped and only switch comma splitting off and on, so
                // `"1,000",x` gives the fields 1,000 and x.
                ch == '"' -> inQuotes = !inQuotes
                ch == ',' && !inQuotes -> {
                    result.add(sb.toString())
                    sb.clear()
                }
                else -> sb.append(ch)
            }
        }
        // The last field is always added, so a trailing comma yields one extra empty field.
        result.add(sb.toString())
        return result
    }
}
