package com.syrinix.bearcosuite.dca.net

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.net.BearcoRpc
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import kotlinx.coroutines.delay

/** XRPL JSON-RPC endpoint on mainnet. */
const val MAINNET_JSON_RPC = "https://node.walletapp.example"

/** Upper bound on the number of pages fetched when listing lines. */
private const val MAX_LINE_PAGES = 100

/**
 * Unparsable text, such as "abc", yields null instead of throwing.
 */
internal fun String.toBigDecimalOrNull(): BigDecimal? =
    try { BigDecimal(this) } catch (_: Exception) { null }

/**
 * Minimal XRPL JSON-RPC client for the DCA engine, built on the shared BearcoRpc sessions.
 */
class XrplRpcClient(private val baseUrl: String) {

    // The default endpoint maps to a null URL so BearcoRpc picks the node; any other URL is pinned.
    private val fixedUrl = if (baseUrl.trimEnd('/') == "https://xrpl-node.example".trimEnd('/')) null else baseUrl
    private fun session(): BearcoRpc.RpcSession = BearcoRpc.session(fixedUrl)

    private suspend fun call(method: String, params: JsonObject? = null): JsonObject =
        callOn(session(), method, params)

    /** [call] pinned to one session, so a multi-call read stays on a single node's view. */
    private suspend fun callOn(
        s: BearcoRpc.RpcSession,
        method: String,
        params: JsonObject? = null,
    ): JsonObject {
        val resp = s.callOrError(method, params ?: JsonObject())
        lastTransportError = when {
            !resp.has("error_message") -> null
            resp.get("error")?.asString == "node_unreachable" -> resp.get("error_message").asString
            else -> null
        }
        return resp
    }

    private fun rpcError(code: String, message: String) = JsonObject().apply {
        addProperty("error", code)
        addProperty("error_message", message)
    }

    /** Why the most recent [call] failed with node_unreachable, else null. */
    @Volatile
    var lastTransportError: String? = null
        private set

    /** Label of the node the most recent [submitBlob] went to, else null. */
    @Volatile
    var lastSubmitNode: String? = null
        private set

    // ---- account_info ------------------------------------------------------

    /** XRP balance of [address], or null if the account can't be read. */
    suspend fun getAccountBalance(address: String): BigDecimal? {
        val resp = call("account_info", JsonObject().apply {
            addProperty("account", address)
            addProperty("ledger_index", "validated")
        })
        if (resp.has("error")) return null
        val dropsStr = resp.getAsJsonObject("account_data")?.get("Balance")?.asString ?: return null
        return dropsToXrp(dropsStr)
    }

    /** Next sequence + balance in drops. Throws IllegalStateException on any error. */
    suspend fun getAccountInfo(address: String): AccountInfo {
        val resp = call("account_info", JsonObject().apply {
            addProperty("account", address)
            addProperty("ledger_index", "current")
        })
        if (resp.has("error")) throw IllegalStateException("account_info error: ${resp.get("error")}")
        val data = resp.getAsJsonObject("account_data")
            ?: throw IllegalStateException("account_info response missing account_data: $resp")
        return AccountInfo(
            data.get("Sequence").asLong,
            BigInteger(data.get("Balance").asString),
        )
    }

    /**
     * Transfer rate charged by [issuer] as a multiplier, from account_info's `TransferRate`
     * (1e9 = no fee). Returns 1 when unset or when the issuer account doesn't exist; any other
     * error throws.
     */
    suspend fun getTransferRate(issuer: String): BigDecimal {
        val resp = call("account_info", JsonObject().apply {
            addProperty("account", issuer)
            addProperty("ledger_index", "validated")
        })
        if (resp.has("error")) {
            return when (resp.get("error").asString) {
                "actNotFound" -> BigDecimal.ONE
                else -> throw IllegalStateException("account_info failed for issuer: ${resp.get("error")}")
            }
        }
        val rate = resp.getAsJsonObject("account_data")?.get("TransferRate")?.asLong ?: return BigDecimal.ONE
        if (rate <= 1_000_000_000L) return BigDecimal.ONE
        return BigDecimal(rate).divide(BigDecimal(1_000_000_000L))
    }

    /**
     * Whether [address] enforces destination tags (lsfRequireDestTag); false if the account
     * doesn't exist, null when it can't be determined.
     */
    suspend fun destinationRequiresTag(address: String): Boolean? {
        return try {
            val resp = call("account_info", JsonObject().apply {
                addProperty("account", address)
                addProperty("ledger_index", "validated")
            })
            when {
                resp.has("error") -> when (resp.get("error")?.asString) {
                    "actNotFound" -> false
                    else -> null
                }
                else -> {
                    val flags = resp.getAsJsonObject("account_data")?.get("Flags")?.asLong ?: 0L
                    (flags and 0x00020000L) != 0L
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    // ---- account_lines (trustlines / managed tokens) ----------------------

    /** Non-zero token balances from account_lines (handles the marker pagination). */
    suspend fun getAccountTokenBalances(address: String): Map<Pair<String, String>, BigDecimal> =
        getAccountLines(address).filter { it.balance.signum() != 0 }
            .associate { (it.currency to it.issuer) to it.balance }

    /** All trustlines for [address] (handles marker pagination). */
    suspend fun getAccountLines(address: String): List<AccountLine> {
        // Every page goes through the same session.
        val s = session()
        val out = mutableListOf<AccountLine>()
        var marker: JsonElement? = null
        var pages = 0
        while (true) {
            val resp = callOn(s, "account_lines", JsonObject().apply {
                addProperty("account", address)
                addProperty("ledger_index", "validated")
                addProperty("limit", 400)
                if (marker != null) add("marker", marker)
            })
            if (resp.has("error")) {
                if (resp.get("error")?.asString == "actNotFound") return out
                throw IllegalStateException(
                    "account_lines failed: " +
                        (resp.get("error_message")?.asString ?: resp.get("error")?.asString ?: "unknown error")
                )
            }
            resp.getAsJsonArray("lines")?.forEach { el ->
                val line = el.asJsonObject
                out += AccountLine(
                    line.get("currency").asString,
                    line.get("account").asString,
                    line.get("balance")?.asString?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                )
            }
            marker = resp.get("marker")?.takeUnless { it.isJsonNull }
            if (marker == null || ++pages >= 100) break // safety: cap pagination
        }
        return out
    }

    // ---- DEX order book (quality = inputs consumed per unit output) -------

    /** Best DEX price for [token] as (costXrp, sellXrp) per token, or nulls if no offers. */
    suspend fun getDexAskBid(token: Token): Pair<BigDecimal?, BigDecimal?> {
        val tok = currencyJson(token.currency, token.issuer)
        val xrp = JsonObject().apply { addProperty("currency", "") }
        val askResp = call("book_offers", JsonObject().apply {
            add("taker_gets", tok)
            add("taker_pays", xrp)
            addProperty("ledger_index", "validated")
            addProperty("limit", 20)
        })
        val bidResp = call("book_offers", JsonObject().apply {
            add("taker_gets", xrp)
            add("taker_pays", tok)
            addProperty("ledger_index", "validated")
            addProperty("limit", 20)
        })
        val askOffers = askResp.getAsJsonArray("offers") ?: JsonArray()
        val bidOffers = bidResp.getAsJsonArray("offers") ?: JsonArray()

        val askQ = askOffers.mapNotNull { it.asJsonObject.get("quality")?.asString?.toBigDecimalOrNull() }
        val cheapest = askQ.minOrNull()
        val askXrpPerTok = cheapest  // quality = XRP in per token out

        val bidQ = bidOffers.mapNotNull { it.asJsonObject.get("quality")?.asString?.toBigDecimalOrNull() }
        val highestQ = bidQ.minOrNull()
        // quality = token in per XRP out -> sell price in XRP/token is 1/quality
        val bidXrpPerTok = if (highestQ != null && highestQ.signum() > 0)
            BigDecimal.ONE.divide(highestQ, 40, RoundingMode.HALF_UP) else null

        return askXrpPerTok to bidXrpPerTok
    }

    // ---- AMM pool (price + depth) -----------------------------------------

    data class AmmPool(val xrp: BigDecimal, val token: BigDecimal, val feeFrac: BigDecimal) {
        val price: BigDecimal get() = xrp.divide(token, 40, RoundingMode.HALF_UP)

        /** Token out for [xrpIn] spent (fee on input), constant-product. */
        fun tokenOutForXrp(xrpIn: BigDecimal): BigDecimal {
            val dx = xrpIn.multiply(BigDecimal.ONE.subtract(feeFrac))
            return token.multiply(dx).divide(xrp.add(dx), 40, RoundingMode.DOWN)
        }

        /** XRP out for [tokenIn] spent (fee on input), constant-product. */
        fun xrpOutForToken(tokenIn: BigDecimal): BigDecimal {
            val dy = tokenIn.multiply(BigDecimal.ONE.subtract(feeFrac))
            return xrp.multiply(dy).divide(token.add(dy), 40, RoundingMode.DOWN)
        }
    }

    suspend fun getAmmPool(token: Token): AmmPool? {
        for (ledgerIndex in listOf("current", "validated")) {
            for (code in setOf(token.currency, currencyToAmmHex(token.currency))) {
                val tok = currencyJson(code, token.issuer)
                val xrp = JsonObject().apply { addProperty("currency", "") }
                for ((a, b) in listOf(tok to xrp, xrp to tok)) {
                    try {
                        val resp = call("", JsonObject().apply {
                            add("asset", a)
                            add("asset2", b)
                            addProperty("ledger_index", ledgerIndex)
                        })
                        if (resp.has("error")) continue
                        val ammObj = resp.getAsJsonObject("") ?: continue
                        val first = ammObj.get("amount") ?: continue
                        val second = ammObj.get("amount2") ?: continue
                        val (tokAmt, xrpAmt) = if (a.has("issuer")) first to second else second to first
                        val tokenVal = if (tokAmt.isJsonObject) BigDecimal(tokAmt.asJsonObject.get("value").asString)
                        else BigDecimal(tokAmt.asString)
                        val xrpDrops = if (xrpAmt.isJsonObject) xrpAmt.asJsonObject.get("value").asString
                        else xrpAmt.asString
                        val xrpVal = dropsToXrp(xrpDrops)
                        if (tokenVal.signum() <= 0 || xrpVal.signum() <= 0) continue
                        val fee = BigDecimal(ammObj.get("trading_fee")?.asInt ?: 0)
                            .divide(BigDecimal(100_000), 10, RoundingMode.HALF_UP)
                        return AmmPool(xrpVal, tokenVal, fee)
                    } catch (_: Exception) {
                        continue
                    }
                }
            }
        }
        return null
    }

    /**
     * Price of one [token] in XRP from its AMM pool (XRP side per token side), or null when no
     * pool is found.
     */
    suspend fun getAmmPrice(token: Token): BigDecimal? {
        for (code in setOf(token.currency, currencyToAmmHex(token.currency))) {
            val tok = currencyJson(code, token.issuer)
            val xrp = JsonObject().apply { addProperty("currency", "") }
            for (ledgerIndex in listOf("validated", "current")) {
                for ((a, b) in listOf(tok to xrp, xrp to tok)) {
                    try {
                        val resp = call("", JsonObject().apply {
                            add("asset", a)
                            add("asset2", b)
                            addProperty("ledger_index", ledgerIndex)
                        })
                        if (resp.has("error")) continue
                        val ammObj = resp.getAsJsonObject("") ?: continue
                        val first = ammObj.get("amount") ?: continue
                        val second = ammObj.get("amount2") ?: continue
                        val (tokAmt, xrpAmt) = if (a.has("issuer")) first to second else second to first
                        val tokenVal = if (tokAmt.isJsonObject) BigDecimal(tokAmt.asJsonObject.get("value").asString)
                        else BigDecimal(tokAmt.asString)
                        val xrpDrops = if (xrpAmt.isJsonObject) xrpAmt.asJsonObject.get("value").asString
                        else xrpAmt.asString
                        val xrpVal = dropsToXrp(xrpDrops)
                        if (tokenVal.signum() > 0) return xrpVal.divide(tokenVal, 40, RoundingMode.HALF_UP)
                    } catch (_: Exception) {
                        continue
                    }
                }
            }
        }
        return null
    }

    /**
     * The AMM's trading fee for [token]'s XRP/token pool in percent (`trading_fee` / 1000), or
     * null when no pool is found.
     */
    suspend fun getAmmTradingFeePct(token: Token): BigDecimal? {
        for (code in setOf(token.currency, currencyToAmmHex(token.currency))) {
            val tok = currencyJson(code, token.issuer)
            val xrp = JsonObject().apply { addProperty("currency", "") }
            for (ledgerIndex in listOf("validated", "current")) {
                for ((a, b) in listOf(tok to xrp, xrp to tok)) {
                    try {
                        val resp = call("", JsonObject().apply {
                            add("asset", a)
                            add("asset2", b)
                            addProperty("ledger_index", ledgerIndex)
                        })
                        if (resp.has("error")) continue
                        val fee = resp.getAsJsonObject("")?.get("trading_fee")?.asInt ?: continue
                        return BigDecimal(fee).divide(BigDecimal(1000), 10, RoundingMode.HALF_UP)
                    } catch (_: Exception) {
                        continue
                    }
                }
            }
        }
        return null
    }

    // ---- reserves ----------------------------------------------------------

    suspend fun getAccountReserve(address: String): ReserveInfo? {
        val accResp = call("account_info", JsonObject().apply {
            addProperty("account", address)
            addProperty("ledger_index", "validated")
        })
        if (accResp.has("error")) return null
        val ownerCount = accResp.getAsJsonObject("account_data")?.get("OwnerCount")?.asInt ?: 0

        val stateResp = call("server_state")
        val vl = stateResp.getAsJsonObject("state")?.getAsJsonObject("validated_ledger")
        val reserveBaseDrops = vl?.get("reserve_base")?.asString ?: ""
        val reserveIncDrops = vl?.get("reserve_inc")?.asString ?: ""

        return ReserveInfo(dropsToXrp(reserveBaseDrops), dropsToXrp(reserveIncDrops), ownerCount)
    }

    // ---- issuer flags + amendments -----------------------------------------

    /** Account flags + decoded Domain of [address], or null if the account can't be read. */
    suspend fun getIssuerInfo(address: String): IssuerInfo? {
        val resp = call("account_info", JsonObject().apply {
            addProperty("account", address)
            addProperty("ledger_index", "validated")
        })
        if (resp.has("error")) return null
        val data = resp.getAsJsonObject("account_data") ?: return null
        val flags = data.get("Flags")?.asLong ?: 0L
        val domain = data.get("Domain")?.asString?.let { hex ->
            runCatching { hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray().toString(Charsets.US_ASCII) }.getOrNull()
        }
        return IssuerInfo(
            flags and 0x00100000L != 0L,
            flags and 0x00040000L != 0L,
            flags and 0x00400000L != 0L,
            flags and 0x00800000L != 0L,
            domain,
        )
    }

    /**
     * Whether [token]'s issuer can be traded: the account exists, hasn't frozen its tokens, needs
     * no authorization for trust lines and lets its tokens ripple. The message says which failed.
     */
    suspend fun checkIssuerValidity(token: Token): Pair<Boolean, String> {
        val info = getIssuerInfo(token.issuer)
            ?: return false to "${token.name}: issuer ${token.issuer} not found or not activated."
        return when {
            info.globalFreeze -> false to "${token.name}: the issuer has frozen all its tokens (Global Freeze)."
            info.requireAuth -> false to "${token.name}: the issuer requires authorization for trust lines."
            !info.defaultRipple -> false to "${token.name}: the issuer has Default Ripple off, so its tokens can't be traded."
            else -> true to "${token.name}: issuer OK" + (if (info.masterKeyDisabled) " (blackholed)." else ".")
        }
    }

    /**
     * Whether the Batch amendment is enabled on the network: the Amendments ledger object
     * lists the IDs of the enabled amendments.
     */
    suspend fun isBatchAmendmentEnabled(): Boolean = try {
        val resp = call("ledger_entry", JsonObject().apply {
            addProperty("index", AMENDMENTS_OBJECT_ID)
            addProperty("ledger_index", "validated")
        })
        if (resp.has("error")) false
        else (resp.getAsJsonObject("node")?.getAsJsonArray("Amendments")
            ?.any { it.asString == BATCH_V1_1_AMENDMENT_ID }) == true
    } catch (e: Exception) {
        false
    }

    // ---- ledger / fee ------------------------------------------------------

    suspend fun getCurrentLedgerIndex(): Long {
        val resp = call("ledger_current")
        resp.get("ledger_current_index")?.takeIf { !it.isJsonNull }?.let { return it.asLong }
        val reason = resp.get("error_message")?.asString ?: resp.get("error")?.asString
        throw IllegalStateException("ledger_current failed: ${reason ?: "no ledger index in reply"}")
    }

    /** Open-ledger transaction fee in drops, clamped to 10..MAX_FEE_DROPS; 12 on any failure. */
    suspend fun getFeeDrops(): BigInteger {
        return try {
            val drops = call("").getAsJsonObject("drops")
            BigInteger(drops.get("open_ledger_fee").asString).coerceIn(BigInteger.valueOf(10), MAX_FEE_DROPS)
        } catch (e: Exception) {
            BigInteger.valueOf(12)
        }
    }

    // ---- submission ---------------------------------------------------------

    suspend fun submitBlob(txBlobHex: String): JsonObject {
        val s = session()
        val resp = callOn(s, "submit", JsonObject().apply { addProperty("tx_blob", txBlobHex) })
        lastSubmitNode = s.endpoint?.label
        return resp
    }

    // ---- transaction lookup -------------------------------------------------

    /** [minLedger]/[maxLedger] bound the lookup and are sent only when both are set. */
    suspend fun getTx(txHash: String, minLedger: Long? = null, maxLedger: Long? = null): JsonObject =
        call("", JsonObject().apply {
            addProperty("transaction", txHash)
            if (minLedger != null && maxLedger != null) {
                addProperty("min_ledger", minLedger)
                addProperty("max_ledger", maxLedger)
            }
        })

    /** Index of the latest validated ledger, or null on failure. */
    suspend fun getValidatedLedgerIndex(): Long? = try {
        val resp = call("ledger", JsonObject().apply { addProperty("ledger_index", "validated") })
        (resp.get("ledger_index") ?: resp.getAsJsonObject("ledger")?.get("ledger_index"))?.asString?.toLongOrNull()
    } catch (e: Exception) {
        null
    }

    /** Poll about once a second for the tx to validate; returns that result or null after [maxAttempts] tries. */
    suspend fun waitForValidation(txHash: String, maxAttempts: Int = 12): JsonObject? {
        repeat(maxAttempts) {
            delay(1000)
            val r = call("", JsonObject().apply { addProperty("transaction", txHash) })
            if (r.get("validated")?.asBoolean == true) return r
        }
        return null
    }

    companion object {
        /** Hard cap on open_ledger_fee (drops). */
        private val MAX_FEE_DROPS = BigInteger.valueOf(1000)

        fun dropsToXrp(drops: String): BigDecimal = BigDecimal(drops).divide(BigDecimal(""))

        // Amendments ledger object ID and the Batch amendment's feature ID.
        private const val AMENDMENTS_OBJECT_ID = ""
        private const val BATCH_V1_1_AMENDMENT_ID = ""

        fun xrpToDrops(xrp: BigDecimal): BigInteger =
            xrp.multiply(BigDecimal("")).setScale(0, RoundingMode.UP).toBigInteger()

        /** Like [xrpToDrops], but rounds down. */
        fun xrpToDropsDown(xrp: BigDecimal): BigInteger =
            xrp.multiply(BigDecimal("")).setScale(0, RoundingMode.DOWN).toBigInteger()

        fun currencyJson(currency: String, issuer: String): JsonObject =
            JsonObject().apply {
                addProperty("currency", currency)
                addProperty("issuer", issuer)
            }

        /** Convert a short ASCII currency code to the 40-hex form the AMM RPCs expect. */
        fun currencyToAmmHex(code: String): String =
            code.uppercase().trim().let { c ->
                if (c.length <= 3) c.toByteArray(Charsets.US_ASCII).joinToString("") { "".format(it) }.padEnd(40, '0')
                else c
            }
    }
}
