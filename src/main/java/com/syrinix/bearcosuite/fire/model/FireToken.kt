package com.syrinix.bearcosuite.fire.model

import com.google.gson.JsonElement
import com.google.gson.JsonObject

data class FireToken(
    val name: String,
    val currency: String,
    val issuer: String = "",
    // Performance
    val pro1h: Double,
    val pro24h: Double,
    val pro7d: Double,
    val hasPro7d: Boolean = true,   // false when API didn't return pro7d for this token
    // Age
    val launchedAt: Long = 0L,
    // RSI
    val rsi24h: Double,
    // Holders & liquidity
    val holders: Int,
    val trustlines: Int,
    // Price & volume
    val vol24hXrp: Double,
    val marketCap: Double,
    val trendingScore: Double,
    val verified: Boolean,
    val liquidityXrp: Double = 0.0,
    val priceXrp: Double = 0.0,
    val priceUsd: Double = 0.0,
    // Added timestamp
    val dateon: Long = 0L,
    val buyerPressure: Double = 0.0,
    val holders24h: Int = 0,
    val trustlines24h: Int = 0,
    val uniqueTraderGrowth: Double = 0.0,
    val rsi1h: Double = 50.0,
    // Rug-pull / insider concentration signals
    val top10: Double = 0.0,
    val insiderPct: Double = 0.0,
    val creatorHoldingPercent: Double = 0.0,
    val lpBurnedPercent: Double = 0.0,
    val ammLockedPercent: Double = 0.0,
    // Local fire score
    val fireScore: Double = 0.0,
    // True when pro1h/pro24h were present in the source data; false = placeholder 0.0
    val hasPro1h: Boolean = true,
    val hasPro24h: Boolean = true,
    // Activity (null = not measured)
    val txns24h: Int? = null,
    val traders24h: Int? = null,
    val buyVolXrp: Double? = null,
    val sellVolXrp: Double? = null,
    val lastTradeAt: Long = 0L,   // unix milliseconds; 0 = unknown
    // 7-day volume
    val vol7dXrp: Double? = null,
    // Additional pro performance windows
    val pro6h:  Double? = null,
    val pro12h: Double? = null,
    val pro3d:  Double? = null,
    val pro5m:  Double? = null,
    val pro4h:  Double? = null,
    val pro30d: Double? = null,
    // FIRE signal participation
    val signalsHit: List<String> = emptyList(),
    val signalsTotal: Int = 0,
) {
    /** Display name without the leading '$' sigil */
    val bareName: String get() = name.removePrefix("$")

    /** The score the cards show: [fireScore], as the list's scorer set it. */
    val score: Double get() = fireScore

    /** Breakout Watch score: HotScorer.scoreBreakoutWatch writes it into [fireScore]. */
    val breakoutScore: Double get() = fireScore

    val hasPro6h: Boolean get() = pro6h != null

    // The token popup's view: symbol, its XRP pool, and the day's figures in USD.
    val displaySymbol: String get() = bareName
    val ammName: String get() = "$bareName/XRP"
    /** Blank: the index quotes every token against XRP. */
    val quoteAsset: String get() = ""
    val hasImage: Boolean get() = issuer.isNotBlank()
    val dirName: String get() = bareName.lowercase()

    /** The day's figures; null until the token has traded. USD through the token's own usd/exch rate. */
    val latestDay: Day?
        get() {
            if (priceXrp <= 0.0) return null
            val rate = priceUsd / priceXrp
            fun usd(xrp: Double): Double? = if (rate > 0.0 && xrp > 0.0) xrp * rate else null
            return Day(priceXrp, if (hasPro24h) pro24h else null, usd(liquidityXrp), usd(vol24hXrp), usd(marketCap))
        }

    data class Day(
        val price: Double,
        val priceChange24hPct: Double?,
        val liquidityUsd: Double?,
        val quoteVolume24h: Double?,
        val marketCapUsd: Double?,
    )

    companion object {
        // Lookups are case-sensitive, and every entry is upper-case.
        val STABLE_CURRENCIES = setOf(
            "RLUSD", "USD", "USDC", "USDT",
            "EUR", "CNY",
            "XRP",
        )

        private fun fromJsonNum(obj: JsonObject, key: String, default: Double = 0.0): Double {
            // Missing and JSON-null values are treated the same way.
            val el = obj[key]?.takeIf { !it.isJsonNull } ?: return default
            // Strings, arrays and objects that can't be read as numbers fall back to the default
            // instead of throwing.
            return runCatching { el.asDouble }.getOrDefault(default)
        }

        private fun fromJsonStr(obj: JsonObject, key: String): String {
            val el: JsonElement = obj[key]?.takeIf { !it.isJsonNull } ?: return ""
            return el.asString ?: ""
        }

        /**
         * Tries each key in order, returns the first non-null numeric value, or null if none found.
         * Use when any of several API field names is acceptable (e.g. canonical vs fallback).
         */
        private fun fromJsonOpt(obj: JsonObject, vararg keys: String): Double? {
            for (key in keys) {
                val el = obj[key]?.takeIf { !it.isJsonNull } ?: continue
                // A key whose value isn't numeric doesn't stop the search, so the next key is
                // tried. Argument order sets priority.
                runCatching { el.asDouble }.getOrNull()?.let { return it }
            }
            // Also returned when keys is empty.
            return null
        }

        /**
         * Reads a numeric timestamp from [key], returning Unix **milliseconds**. Values below
         * 100B are treated as seconds. Returns 0 when missing, non-positive or unparseable.
         */
        private fun fromJsonEpochMs(obj: JsonObject, key: String): Long {
            val v = fromJsonOpt(obj, key)?.toLong() ?: return 0L
            if (v <= 0L) return 0L
            // Values are read as seconds below 100B, so 1_700_000_000 becomes 1_700_000_000_000
            // ms. A milliseconds value under 100B would be scaled as if it were seconds.
            return if (v < 100_000_000_000L) v * 1000L else v
        }

        // Reads the API object field by field. Missing values take the constructor-style defaults,
        // except rsi fields, which default to 50.0, and buyerPressure, which defaults to 1.0.
        fun fromJson(obj: JsonObject): FireToken {
            // Defensively parse verified: API may return 1/0 (int) or true/false (bool)
            val verifiedEl = obj["verified"]
            // A boolean primitive makes asDouble throw, so it falls through to asBoolean. Any
            // non-zero number, including the string "1", counts as true.
            val verifiedBool = if (verifiedEl == null || verifiedEl.isJsonNull) false
                else runCatching { verifiedEl.asDouble != 0.0 }
                    .getOrElse { runCatching { verifiedEl.asBoolean }.getOrDefault(false) }

            // If both name and currency are blank, both fields end up empty.
            val resolvedName = fromJsonStr(obj, "name").let { if (it.isBlank()) fromJsonStr(obj, "currency") else it }

            // The has-flags test only that the key is present and non-null, so a present but
            // non-numeric pro value gives a has-flag of true with a value of 0.0. When vol24hxrp
            // is present but unparseable, vol24hXrp is 0.0 and vol24h is not consulted. fireScore
            // is always 0.0 here.
            return FireToken(
                name               = resolvedName,
                currency           = fromJsonStr(obj, "currency").let { if (it.isBlank()) resolvedName else it },
                issuer             = fromJsonStr(obj, "issuer"),
                pro1h              = fromJsonNum(obj, "pro1h"),
                pro24h             = fromJsonNum(obj, "pro24h"),
                pro7d              = fromJsonNum(obj, "pro7d"),
                hasPro7d           = !obj["pro7d"].let { it == null || it.isJsonNull },
                launchedAt         = obj["ammCreatedAt"]?.takeIf { !it.isJsonNull }?.let {
                    // For example, 1_700_000_000 becomes 1_700_000_000_000, while a value already
                    // at or above 100B is kept as milliseconds. Fractions are truncated and
                    // negatives clamp to 0.
                    val raw = runCatching { it.asDouble.toLong() }.getOrDefault(0L)
                    // Values below 100B are unix seconds; convert them to milliseconds
                    (if (raw in 1..99_999_999_999L) raw * 1000 else raw).coerceAtLeast(0L)
                } ?: 0L,
                rsi24h             = fromJsonNum(obj, "rsi24h", 50.0),
                holders            = fromJsonNum(obj, "holders").toInt(),
                trustlines         = fromJsonNum(obj, "trustlines").toInt(),
                vol24hXrp          = obj["vol24hxrp"]?.takeIf { !it.isJsonNull }?.let { runCatching { it.asDouble }.getOrDefault(0.0) } ?: fromJsonNum(obj, "vol24h"),
                marketCap          = fromJsonNum(obj, "marketcap"),
                liquidityXrp       = fromJsonNum(obj, "tvl"),
                priceXrp           = fromJsonNum(obj, "exch"),
                priceUsd           = fromJsonNum(obj, "usd"),
                trendingScore      = fromJsonNum(obj, "trendingScore"),
                verified           = verifiedBool,
                dateon             = obj["dateon"]?.takeIf { !it.isJsonNull }?.let { runCatching { it.asLong }.getOrDefault(0L) } ?: 0L,
                buyerPressure      = fromJsonNum(obj, "buyerPressure", 1.0),
                holders24h         = fromJsonNum(obj, "holders24h").toInt(),
                trustlines24h      = fromJsonNum(obj, "trustlines24h").toInt(),
                uniqueTraderGrowth = fromJsonNum(obj, "uniqueTraderGrowth"),
                rsi1h              = fromJsonNum(obj, "rsi1h", 50.0),
                top10              = fromJsonNum(obj, "top10"),
                insiderPct         = fromJsonNum(obj, "insiderPct"),
                creatorHoldingPercent = fromJsonNum(obj, "creatorHoldingPercent"),
                lpBurnedPercent    = fromJsonNum(obj, "lpBurnedPercent"),
                ammLockedPercent   = fromJsonNum(obj, "ammLockedPercent"),
                fireScore          = 0.0,
                hasPro1h           = !obj["pro1h"].let { it == null || it.isJsonNull },
                hasPro24h          = !obj["pro24h"].let { it == null || it.isJsonNull },
                // Either key name is accepted for the activity counts
                txns24h            = fromJsonOpt(obj, "vol24htx", "txns24h" )?.toInt(),
                traders24h         = fromJsonOpt(obj, "uniqueTraders24h", "traders24h")?.toInt(),
                buyVolXrp          = fromJsonOpt(obj, "buyVol24h"),
                sellVolXrp         = fromJsonOpt(obj, "sellVol24h"),
                lastTradeAt        = fromJsonEpochMs(obj, "lastTradeAt"),
                vol7dXrp            = fromJsonOpt(obj, "vol7dxrp", "vol7d"),
                pro6h               = fromJsonOpt(obj, "pro6h"),
                pro12h              = fromJsonOpt(obj, "pro12h"),
                pro3d               = fromJsonOpt(obj, "pro3d", "pro72h"),
                pro5m               = fromJsonOpt(obj, "pro5m"),
                pro4h               = fromJsonOpt(obj, "pro4h"),
                pro30d              = fromJsonOpt(obj, "pro30d")
            )
        }
    }
}
