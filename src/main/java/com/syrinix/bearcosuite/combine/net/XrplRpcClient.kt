package com.syrinix.bearcosuite.combine.net

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syrinix.bearcosuite.net.BearcoRpc
import java.math.BigDecimal
import java.math.RoundingMode

internal const val MAINNET_JSON_RPC = "https://xrpl-node.example/"

/** Parses the string as a [BigDecimal], or returns null if it is not a valid number. */
internal fun String.toBigDecimalOrNull(): BigDecimal? =
    try {
        BigDecimal(this)
    } catch (e: Exception) {
        // Any parse failure, such as malformed text, yields null instead of throwing.
        null
    }

private const val MAX_LINE_PAGES = 100

/**
 * XRPL JSON-RPC client for balances, trust lines, and AMM pool state.
 */
class XrplRpcClient {

    private fun session(): BearcoRpc.RpcSession = BearcoRpc.session()

    private suspend fun call(method: String, params: JsonObject = JsonObject(), retries: Int = 2): JsonObject =
        session().call(method, params)

    /** Account XRP balance + owner count (= trust lines / orders / AMM positions). */
    suspend fun accountInfo(account: String): AccountBalanceInfo {
        val p = JsonObject().apply { addProperty("account", account); addProperty("ledger_index", "validated") }
        val r = call("account_info", p)
        if (r.has("error")) throw IllegalStateException(r.get("error").asString)
        val data = r.getAsJsonObject("account_data") ?: throw IllegalStateException("no account_data")
        val balance = data.get("Balance").asString
        // A missing OwnerCount counts as zero.
        val ownerCount = data["OwnerCount"]?.asInt ?: 0
        return AccountBalanceInfo(balance, ownerCount)
    }

    /** Ledger reserve configuration in XRP. */
    suspend fun serverReserveInfo(): ServerReserveInfo {
        return try {
            val state = call("server_state").getAsJsonObject("state")
            val v = state?.getAsJsonObject("validated_ledger")
            val base = v?.get("reserve_base")?.asString ?: "1000000"
            val inc = v?.get("reserve_inc")?.asString ?: "200000"
            ServerReserveInfo(dropsToXrp(base), dropsToXrp(inc))
        } catch (_: Exception) {
            // These match the drop defaults above: 1000000 and 200000 drops.
            ServerReserveInfo(BigDecimal("1"), BigDecimal("0.2"))   // reasonable defaults
        }
    }

    private fun dropsToXrp(drops: String): BigDecimal =
        BigDecimal(drops).divide(BigDecimal(1_000_000))

    /**
     * All trust lines for [account] (handles marker pagination). Holdings of X/Y are rows
     * with currency == X.
     *
     * The pagination is fail-closed: the hard 100-page cap and the repeated-marker check
     * throw instead of returning a partial list.
     */
    suspend fun accountLines(account: String): List<AccountLine> {
        // Every page goes through the same session.
        val session = session()
        val result = mutableListOf<AccountLine>()
        var marker: JsonElement? = null
        var pages = 0
        val seen = HashSet<String>()
        do {
            pages++
            if (pages > MAX_LINE_PAGES) throw IllegalStateException(
                "Too many trust lines to combine (over 100 pages) - this wallet can't be read in full."
            )
            val p = JsonObject().apply {
                addProperty("account", account); addProperty("ledger_index", "validated")
                if (marker != null) add("marker", marker)
            }
            val r = session.call("account_lines", p)
            val lines = r.getAsJsonArray("lines") ?: JsonArray()
            for (el in lines) {
                val o = el.asJsonObject
                // Rows missing a field or with an unparsable balance are skipped rather than
                // failing the whole list.
                val currency = o.get("currency")?.asString ?: continue
                val counterparty = o.get("account")?.asString ?: continue
                val balStr = o.get("balance")?.asString?.trim() ?: continue
                val bal = balStr.toBigDecimalOrNull() ?: continue
                result += AccountLine(currency, counterparty, bal)
            }
            // A JSON null marker ends the loop like an absent one.
            marker = r.get("marker")?.takeUnless { it.isJsonNull }
            // A node that keeps returning the same page marker would loop forever - treat it
            // as an unreadable list instead of silently truncating what we already collected.
            if (marker != null && !seen.add(marker.toString())) {
                throw IllegalStateException(
                    "Couldn't read this wallet's trust lines: the node repeated a page marker, so the list would be incomplete."
                )
            }
        } while (marker != null)
        return result
    }

    /**
     * The current XRP-per-one of [currency]/[issuer] per its AMM pool, or null when no pool exists.
     * Tries both currency encodings (ISO code + its 40-char hex form) and both asset orderings.
     */
    suspend fun getAmmPrice(currency: String, issuer: String): BigDecimal? {
        // The set drops the duplicate when both encodings match, and the ISO form is always tried
        // first.
        val codes = linkedSetOf(currency, currencyToAmmHex(currency))
        for (cur in codes) {
            val token = currencyJson(cur, issuer)
            val xrp = JsonObject().apply { addProperty("currency", "XRP") }
            for (ledger in listOf("validated", "current")) {
                for ((asset, asset2) in listOf(token to xrp, xrp to token)) {
                    // Any parse failure in this attempt only moves on to the next combination;
                    // null comes back once all are exhausted.
                    try {
                        val p = JsonObject().apply {
                            add("asset", asset); add("asset2", asset2); addProperty("ledger_index", ledger)
                        }
                        val r = call("amm_info", p)
                        if (r.has("error")) continue
                        val amm = r.getAsJsonObject("amm") ?: continue
                        val amountLeg = amm["amount"] ?: continue
                        val amount2Leg = amm["amount2"] ?: continue

                        // The pool legs follow the request order: "amount" is [asset]'s leg, so a
                        // token sent first (the only one with an issuer) means "amount" holds the
                        // token.
                        val (tokenAmount, xrpAmount) = if (asset.has("issuer")) amountLeg to amount2Leg else amount2Leg to amountLeg
                        val tokenVal = if (tokenAmount.isJsonObject) tokenAmount.asJsonObject["value"].asString else tokenAmount.asString
                        val xrpDrops = if (xrpAmount.isJsonObject) xrpAmount.asJsonObject["value"].asString else xrpAmount.asString

                        val qty = BigDecimal(tokenVal)
                        // Dividing by 10^6 always terminates, so the unscaled divide cannot throw.
                        val xrpOut = BigDecimal(xrpDrops).divide(BigDecimal(1_000_000))
                        // An empty or negative token leg would divide by zero, so the next
                        // encoding, ledger or ordering is tried instead.
                        if (qty.signum() > 0) {
                            // Price is XRP per one token, e.g. 2500000 drops (2.5 XRP) against 5
                            // tokens gives 0.5, kept to 40 decimal places.
                            return xrpOut.divide(qty, 40, RoundingMode.HALF_UP)
                        }
                    } catch (_: Exception) {}
                }
            }
        }
        return null
    }

    private fun currencyJson(currency: String, issuer: String) = JsonObject().apply {
        addProperty("currency", currency); addProperty("issuer", issuer)
    }

    private fun currencyToAmmHex(code: String): String {
        val upper = code.uppercase().trim()
        if (upper.length <= 3) {
            // A three-letter code becomes its ASCII hex padded to 40 characters, e.g. "USD" gives
            // "555344" then 34 zeros.
            val hex = upper.toByteArray(Charsets.US_ASCII).joinToString("") { "%02X".format(it) }
            return hex.padEnd(40, '0')
        }
        // Longer codes are only uppercased and trimmed, so an existing hex form passes through and
        // the set holds one entry.
        return upper
    }

    /**
     * On-chain AMM pool state by its AMM account address: the LP-token outstanding and the raw pool
     * legs (XRP as drops `String`; IOU as `{currency,issuer,value}` objects). Returns null if the
     * node reports an error or the pool is unreadable on every ledger. Tries `validated` then
     * `current`, as [getAmmPrice] does.
     */
    suspend fun ammInfo(ammAccount: String): AmmPoolInfo? {
        for (ledger in listOf("validated", "current")) {
            val p = JsonObject().apply {
                addProperty("amm_account", ammAccount); addProperty("ledger_index", ledger)
            }
            val r = call("amm_info", p)
            if (r.has("error")) continue
            val amm = r.getAsJsonObject("amm") ?: continue
            // An unparsable LP amount skips this ledger rather than returning partial state.
            val lp = amm.getAsJsonObject("lp_token")?.get("value")?.asString?.toBigDecimalOrNull() ?: continue
            val legA = amm["amount"] ?: continue
            val legB = amm["amount2"] ?: continue
            return AmmPoolInfo(lpTokenValue = lp, amount = legA, amount2 = legB)
        }
        return null
    }
}
