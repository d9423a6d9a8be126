package com.syrinix.bearcosuite.market

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.net.BearcoRpc
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

/**
 * Shared ledger helpers for the Markets module.
 *
 * What lives here:
 *   1. Currency-code encoding — [paddedHex] / [standardHex] / [spellings] — plus the tolerant
 *      [sameCurrency] comparison that treats hex and plain spellings of a code as equal.
 *   2. AMM pool lookup — [ammInfo] tries every spelling variant and returns the first AMM.
 *   3. Pure ledger number/formatting helpers — [short], [sig], [ago], [span], [shortAddr].
 */
object MarketLedger {

    /** Ripple epoch = 2000-01-01T00:00:00Z, i.e. 946_684_800 unix seconds. */
    const val RIPPLE_EPOCH_S: Long = 946_684_800L

    /**
     * 40 digits keep drop-to-XRP division from losing precision.
     */
    val MC = MathContext(40, RoundingMode.HALF_UP)
    val MILLION = BigDecimal(1_000_000)

    // ---------------------------------------------------------------------------------------
    // 1. Currency-code encoding
    // ---------------------------------------------------------------------------------------

    /**
     * Hex-encodes a code of up to 3 chars as uppercase ASCII hex, right-padded with zeros to
     * 40 chars. Longer codes are returned unchanged (trimmed and uppercased).
     */
    fun paddedHex(code: String): String {
        val up = code.trim().uppercase()
        if (up.length > 3) return up
        val hex = up.toByteArray(Charsets.US_ASCII).joinToString("") { "%02X".format(it) }
        return hex.padEnd(40, '0')
    }

    /**
     * Standard 20-byte form of a 1..3-char code: the ASCII bytes placed at offset 12, all other
     * bytes zero, rendered as uppercase hex. Returns null for codes that are empty or longer
     * than 3 chars.
     */
    private fun standardHex(code: String): String? {
        val up = code.trim().uppercase()
        if (up.isEmpty() || up.length > 3) return null
        val out = ByteArray(20)
        up.toByteArray(Charsets.US_ASCII).forEachIndexed { i, b -> out[12 + i] = b }
        return out.joinToString("") { "%02X".format(it) }
    }

    /**
     * All the distinct spellings of a currency to send to the ledger, preserving original order
     * and dropping duplicates. For a 1..3-char code: [code, paddedHex(code)]. For a 40-char hex we
     * also try the hex's own ASCII when it decodes to a short uppercase alphanumeric code.
     */
    fun spellings(code: String): List<String> {
        // Keeps insertion order and drops repeats. An already-uppercase 40-char input adds raw and
        // hex as one entry.
        val out = LinkedHashSet<String>()
        val raw = code.trim()
        out.add(raw)
        when {
            // Only the padded form is added here, not the offset-12 form.
            raw.length in 1..3 -> out.add(paddedHex(raw))
            raw.length == 40 -> {
                val hex = raw.uppercase()
                out.add(hex)
                // Only a real currency if it decodes to 1..3 uppercase letters or digits.
                decodeHex(hex)?.let { if (it.length in 1..3 && it.all { c -> c.isLetterOrDigit() } && it == it.uppercase()) out.add(it) }
            }
        }
        return out.toList()
    }

    /**
     * Best-effort decode of a 40-char padded-hex currency back to its ASCII name, stripping the
     * null padding. Returns null if it doesn't look like printable ASCII.
     */
    private fun decodeHex(hex: String): String? {
        return try {
            // Non-hex pairs make toInt(16) throw, which is caught below. Bytes above 0x7F become
            // negative and fail the printable check after decoding.
            val bytes = hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
            val ascii = bytes.filter { it.toInt() != 0 }.toByteArray().toString(Charsets.US_ASCII)
            if (ascii.isNotEmpty() && ascii.all { it.code in 0x20..0x7E }) ascii else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Canonical key for tolerant equality: 40-char hex decoded back to ASCII when it round-trips
     * to a 1..3-char code in [paddedHex] or [standardHex] form; otherwise [code] uppercased.
     */
    private fun canon(code: String): String {
        val raw = code.trim()
        // Non-hex codes compare case-insensitively, so "usd" equals "USD".
        if (raw.length != 40) return raw.uppercase()
        val hex = raw.uppercase()
        val ascii = decodeHex(hex) ?: return hex
        // Decoding alone strips zero bytes wherever they sit. The round-trip check accepts only
        // the two exact layouts, e.g. "USD" as "555344" followed by 34 zeros, or with those bytes
        // at hex offset 24.
        if (ascii.length <= 3 && (hex == paddedHex(ascii) || hex == standardHex(ascii))) {
            return ascii.uppercase()
        }
        return hex
    }

    /** True iff two currency codes name the same asset, regardless of hex-vs-plain spelling. */
    fun sameCurrency(a: String?, b: String?): Boolean {
        if (a.isNullOrBlank() || b.isNullOrBlank()) return false
        // Blank inputs were rejected first, so two blanks are never the same currency.
        if (a == b) return true
        return canon(a) == canon(b)
    }

    /** Human display name for a currency code (decodes the hex form when it is printable ASCII). */
    fun displayName(code: String): String {
        // Unlike canon, any printable decode is shown, with no round-trip check.
        if (code.length != 40) return code
        return decodeHex(code) ?: code
    }

    // ---------------------------------------------------------------------------------------
    // 2. ledger RPC passthrough (routes through the shared BearcoRpc.session())
    // ---------------------------------------------------------------------------------------

    /** Runs [method] on [session]; failures come back as a result object instead of throwing. */
    suspend fun call(method: String, params: JsonObject, session: BearcoRpc.RpcSession = BearcoRpc.session()): JsonObject =
        session.callOrError(method, params)

    /** The error text of an RPC result, or null when the result carries no `error`. */
    fun errorOf(res: JsonObject): String? {
        if (!res.has("error")) return null
        // error_message is preferred over error, and a JSON null message is skipped.
        res.get("error_message")?.takeIf { !it.isJsonNull }?.asString?.let { return it }
        return res.get("error")?.asString ?: "error"
    }

    // ---------------------------------------------------------------------------------------
    // 3. AMM pool resolution
    // ---------------------------------------------------------------------------------------

    /** An AMM found for a token, plus which currency-spelling variant the ledger accepted. */
    data class AmmRef(
        /** The raw `amm` result object (contains `account`, `lp_token`, etc.). */
        val amm: JsonObject,
        /** The exact currency spelling the ledger accepted. */
        val currency: String,
    ) {
        /**
         * Falls back to the LP token's issuer, and to "" when neither field is present.
         */
        val account: String get() = amm.get("account")?.asString ?: amm.getAsJsonObject("lp_token")?.get("issuer")?.asString.orEmpty()
    }

    /**
     * Resolve [token]'s AMM pool via `amm_info`, trying every [spellings] variant × both asset
     * orderings, returning the first AMM found (or null if no pool exists).
     */
    suspend fun ammInfo(token: Token, session: BearcoRpc.RpcSession = BearcoRpc.session()): AmmRef? {
        // A blank issuer cannot name an issued token, so no RPC is made.
        if (token.issuer.isBlank()) return null
        for (currency in spellings(token.currency)) {
            val tokenAsset = JsonObject().apply {
                addProperty("currency", currency)
                addProperty("issuer", token.issuer)
            }
            val xrpAsset = JsonObject().apply { addProperty("currency", "XRP") }
            // Both asset orderings are tried for each spelling. For "USD" that is 2 spellings × 2
            // orders, so up to 4 RPC calls.
            val pairs = listOf(tokenAsset to xrpAsset, xrpAsset to tokenAsset)
            for ((a1, a2) in pairs) {
                val params = JsonObject().apply {
                    add("asset", a1)
                    add("asset2", a2)
                    addProperty("ledger_index", "validated")
                }
                val res = call("amm_info", params, session)
                // An error or a missing `amm` object just moves on to the next variant. Only the
                // end of all variants yields null.
                if (!res.has("error")) {
                    val amm = res.getAsJsonObject("amm")
                    if (amm != null) return AmmRef(amm, currency)
                }
            }
        }
        return null
    }

    private val ammCache = java.util.concurrent.ConcurrentHashMap<String, Pair<Long, String>>()

    /**
     * The AMM pool account for [token]. Cached ~10 min per token; empty string when the token
     * has no AMM.
     */
    suspend fun ammAccountFor(token: Token): String {
        // The key uses canon, so the hex and plain spellings of one code share an entry.
        val key = canon(token.currency) + ":" + token.issuer
        val hit = ammCache[key]
        // Only a non-empty account younger than 10 min (10 × 60,000 = 600,000 ms) is served from
        // the cache. Empty results are never stored, so a token with no AMM is looked up again on
        // every call.
        if (hit != null && System.currentTimeMillis() - hit.first < 10 * 60_000L && hit.second.isNotEmpty()) return hit.second
        val acct = ammInfo(token)?.account.orEmpty()
        if (acct.isNotEmpty()) ammCache[key] = System.currentTimeMillis() to acct
        return acct
    }

    // ---------------------------------------------------------------------------------------
    // 4. Pure ledger number / formatting helpers
    // ---------------------------------------------------------------------------------------

    /** Parse a JSON number or string as a BigDecimal; null when missing or not numeric. */
    fun dec(el: JsonElement?): BigDecimal? = try {
        // Objects and arrays make asString throw, which is caught as null.
        if (el == null || el.isJsonNull) null else BigDecimal(el.asString)
    } catch (e: Exception) {
        null
    }

    /** A human amount from an offer side: XRP drops → value/1e6, IOU object → its `value`. */
    fun amountValue(el: JsonElement?): BigDecimal? = when {
        el == null || el.isJsonNull -> null
        el.isJsonObject -> dec(el.asJsonObject.get("value"))
        else -> dec(el)?.divide(MILLION, MC)
    }

    /** Short human amount string. */
    fun short(d: BigDecimal?): String {
        if (d == null) return "-"
        val ad = d.abs()
        // The double is used only to pick a bucket. Values below 1 are rounded from the
        // BigDecimal, e.g. 0.000123456 gives "0.0001235".
        val v = ad.toDouble()
        return if (d.signum() < 0) "-" + shortMagnitude(v, ad) else shortMagnitude(v, ad)
    }

    private fun shortMagnitude(v: Double, ad: BigDecimal): String = when {
        v >= 1e9 -> "%.1fB".format(v / 1e9)
        v >= 1e6 -> "%.1fM".format(v / 1e6)
        // From 10,000 there are no decimals: 12,345 gives "12K" and 1,234 gives "1.2K".
        // String.format uses the default locale's decimal separator.
        v >= 10_000 -> "%.0fK".format(v / 1e3)
        v >= 1_000 -> "%.1fK".format(v / 1e3)
        v >= 100 -> "%.0f".format(v)
        v >= 1 -> "%.2f".format(v)
        v == 0.0 -> "0"
        else -> ad.round(MathContext(4)).stripTrailingZeros().toPlainString()
    }

    /** Compact significant-figure string. */
    fun sig(d: BigDecimal?, digits: Int = 5): String =
        d?.round(MathContext(digits, RoundingMode.HALF_UP))?.stripTrailingZeros()?.toPlainString() ?: "-"

    /** Relative age of [whenMs] versus [now]. */
    fun ago(whenMs: Long, now: Long = System.currentTimeMillis()): String {
        // Future times clamp to "0s ago". Integer division truncates, so 90 s gives "1m ago".
        val s = ((now - whenMs) / 1000).coerceAtLeast(0)
        return when {
            s < 60 -> "${s}s ago"
            s < 3600 -> "${s / 60}m ago"
            s < 86_400 -> "${s / 3600}h ago"
            else -> "${s / 86_400}d ago"
        }
    }

    /** Human duration span ("5 min", "3.2 h", "2.4 days"). */
    fun span(seconds: Long): String = when {
        // Anything under 60 s, including negatives, shows as "1 min".
        seconds < 3600 -> "${(seconds / 60).coerceAtLeast(1)} min"
        seconds < 86_400 -> "%.1f h".format(seconds / 3600.0)
        else -> "%.1f days".format(seconds / 86_400.0)
    }

    /** Truncate a classic address for display ("rXXXXX…XXXX"). */
    fun shortAddr(a: String): String =
        if (a.length > 12) a.take(6) + "…" + a.takeLast(4) else a
}
