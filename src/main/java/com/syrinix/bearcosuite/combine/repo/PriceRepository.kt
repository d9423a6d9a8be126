package com.syrinix.bearcosuite.combine.repo

import android.content.Context

import com.syrinix.bearcosuite.combine.model.PriceInfo
import com.syrinix.bearcosuite.combine.model.PricedToken
import com.syrinix.bearcosuite.combine.model.Token
import com.syrinix.bearcosuite.combine.model.TokenListLoader
import com.syrinix.bearcosuite.combine.net.XrplRpcClient

import java.io.File
import java.math.BigDecimal
import java.math.MathContext

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the active token list and its prices. Loads the bundled token list
 * offline, and reads the XRP/USD rate from the $RLUSD/XRP AMM.
 */
class PriceRepository(private val context: Context) {

    private val _tokens = MutableStateFlow<List<Token>>(emptyList())
    val tokens: StateFlow<List<Token>> = _tokens.asStateFlow()

    private val _priceMap = MutableStateFlow<Map<String, PricedToken>>(emptyMap())   // keyed by token address
    val priceMap: StateFlow<Map<String, PricedToken>> = _priceMap.asStateFlow()

    private val _tokensByAddress = MutableStateFlow<Map<String, Token>>(emptyMap())
    val tokensByAddress: StateFlow<Map<String, Token>> = _tokensByAddress.asStateFlow()

    private val _xrpPriceUsd = MutableStateFlow(BigDecimal.ONE)
    val xrpPriceUsd: StateFlow<BigDecimal> = _xrpPriceUsd.asStateFlow()

    private val _lastUpdated = MutableStateFlow<String?>(null)
    val lastUpdated: StateFlow<String?> = _lastUpdated.asStateFlow()

    private var priceTable: Map<String, PriceInfo> = emptyMap()
    private val rpc = XrplRpcClient()

    /** Legacy cached price CSV; it is only deleted now. */
    private val cacheFile: File get() = File(context.filesDir, "xrpl_prices_cache.csv")

    /**
     * Loads the bundled token list and deletes any legacy cached CSV. Fully offline;
     * the RLUSD/XRP rate is filled by [refreshLiveFor].
     */
    suspend fun loadInitial() {
        // With no prices, priceMap is emptied and the XRP/USD rate keeps its current value.
        apply(TokenListLoader.loadBundled(context), emptyMap())
        // A failed delete is ignored so loading still completes.
        runCatching { if (cacheFile.exists()) cacheFile.delete() }
    }

    /**
     * Reads the $RLUSD/XRP AMM (via [ammXrpUsdRate]) and publishes it as the XRP/USD rate.
     * [priceMap] is not updated here.
     *
     * [heldAddresses] is not used.
     */
    suspend fun refreshLiveFor(heldAddresses: Set<String>): Result<Int> {
        // Falls back to the bundled list if loadInitial has not run, so the RLUSD lookup still
        // works. The fallback is not published to tokens.
        val loadedTokens = _tokens.value.ifEmpty { TokenListLoader.loadBundled(context) }
        // Any error from the RPC call is reported as a failed Result.
        val ammRate = try { ammXrpUsdRate(loadedTokens) } catch (e: Exception) { null }

        return if (ammRate != null && ammRate.signum() > 0) {
            _xrpPriceUsd.value = ammRate
            // The count is 0 because no token prices are updated here.
            Result.success(0)
        } else {
            Result.failure(IllegalStateException("couldn't read the RLUSD/XRP pool"))
        }
    }

    /**
     * Reads the $RLUSD/XRP AMM and publishes the USD value of 1 XRP.
     * Returns true if a positive rate was read, false otherwise.
     */
    suspend fun refreshXrpUsdRate(): Boolean {
        val loadedTokens = _tokens.value.ifEmpty { TokenListLoader.loadBundled(context) }
        return (try { ammXrpUsdRate(loadedTokens) } catch (e: Exception) { null })
            ?.takeIf { it.signum() > 0 }
            ?.let {
                _xrpPriceUsd.value = it
                true
            } ?: false
    }

    /**
     * USD value of 1 XRP, read from the $RLUSD/XRP AMM as the reciprocal of the pool
     * price. Returns null if the pool price is missing or not positive.
     *
     * Uses the RLUSD token from the list when present, else a fixed fallback token.
     */
    private suspend fun ammXrpUsdRate(loadedTokens: List<Token>): BigDecimal? {
        // Matches "RLUSD" or "$RLUSD", ignoring case and surrounding spaces. The first match wins.
        val rlusd = loadedTokens.firstOrNull { it.name.trim().removePrefix("$").equals("RLUSD", ignoreCase = true) }
            ?: Token("\$RLUSD", RLUSD_ISSUER, RLUSD_CURRENCY_HEX)
        val ammPrice = rpc.getAmmPrice(rlusd.currency, rlusd.issuer) ?: return null
        // A zero price would make the division fail, and a negative one is not a usable rate.
        if (ammPrice.signum() <= 0) return null
        // The pool price is inverted to get USD per XRP, e.g. a pool price of 0.4 gives 1 / 0.4 =
        // 2.5. The 50-digit MathContext lets non-terminating results such as 1/3 round instead of
        // throwing ArithmeticException.
        return BigDecimal.ONE.divide(ammPrice, MathContext(50))
    }

    /** Coherent snapshot of the price table + token metadata for the use case. */
    fun snapshot(): PricingContext =
        PricingContext(
            priceMap = _priceMap.value,
            tokensByAddress = _tokensByAddress.value,
            xrpPriceUsd = _xrpPriceUsd.value,
        )

    // ---------------------------------------------------------------------------
    // internals
    // ---------------------------------------------------------------------------

    private fun apply(loadedTokens: List<Token>, prices: Map<String, PriceInfo>, ammXrpUsd: BigDecimal? = null) {
        _tokens.value = loadedTokens
        priceTable = prices
        // If two tokens share an address, the later one in the list wins.
        _tokensByAddress.value = loadedTokens.associateBy { it.address }

        // LinkedHashMap keeps the token list order.
        val map = LinkedHashMap<String, PricedToken>()
        for (token in loadedTokens) {
            // The price table is keyed by lowercased token name, while the published map is keyed
            // by address. Tokens with no entry are skipped.
            val info = prices[token.name.lowercase()] ?: continue
            // Entries with both prices blank are left out of the map.
            if (info.priceUsd.isNotBlank() || info.priceXrp.isNotBlank()) map[token.address] = PricedToken(token, info)
        }
        _priceMap.value = map

        // Prefer the given AMM rate; fall back to deriving implied XRP/USD from token cross-rates.
        val rate = if (ammXrpUsd != null && ammXrpUsd.signum() > 0) ammXrpUsd else computeXrpUsdRate(map)
        _xrpPriceUsd.value = rate
    }

    private fun computeXrpUsdRate(map: Map<String, PricedToken>): BigDecimal {
        val impliedRates = ArrayList<BigDecimal>()

        for (t in map.values) {
            val sym = t.price.symbol.uppercase()
            if (sym != "RLUSD" && sym != "USD") continue
            val usd = t.price.priceUsdDecimal ?: continue
            val xrp = t.price.priceXrpDecimal ?: continue
            if (xrp.signum() == 0) continue
            // Implied XRP/USD is usd / xrp, e.g. priceUsd 1.00 and priceXrp 0.40 give 2.5.
            val implied = usd.divide(xrp, MathContext(50))
            impliedRates.add(implied)
        }

        // With no priced dollar token, the current rate is kept, which starts at ONE.
        if (impliedRates.isEmpty()) return _xrpPriceUsd.value

        // This is a plain mean, e.g. 2.5 and 2.7 give 2.6.
        return impliedRates.fold(BigDecimal.ZERO) { acc, v -> acc + v }
            .divide(BigDecimal(impliedRates.size), MathContext(50))
    }

    /** True for tokens that represent 1 USD (stablecoin leg). */
    private fun Token.isUsdAnchor(): Boolean {
        val nameUpper = name.trim().removePrefix("$").uppercase()
        if (nameUpper == "RLUSD" || nameUpper == "USD") return true
        // check the decoded currency code (handles 160-bit hex)
        val code = decodeCurrencyCode(currency).uppercase()
        return code == "RLUSD" || code == "USD"
    }

    private fun decodeCurrencyCode(currency: String): String {
        val trimmed = currency.trim()
        // Only exactly 40 hex characters are decoded. Anything else, such as a three-letter code,
        // is returned trimmed.
        if (trimmed.length != 40 || trimmed.any { it !in '0'..'9' && it !in 'a'..'f' && it !in 'A'..'F' }) {
            return trimmed
        }
        val sb = StringBuilder()
        for (i in trimmed.indices step 2) {
            val byte = trimmed.substring(i, i + 2).toInt(16)
            // Zero bytes are padding and are dropped.
            if (byte != 0) sb.append(byte.toChar())
        }
        return sb.toString().trim()
    }

    private fun toCsv(prices: Map<String, PriceInfo>): String {
        val sb = StringBuilder("name,symbol,price_usd,price_xrp,change_24h,volume_24h,liquidity_usd,market_cap,fdv,status\n")
        for (p in prices.values) {
            sb.append(csvField(p.name)).append(',')
                .append(csvField(p.symbol)).append(',')
                .append(csvField(p.priceUsd)).append(',')
                .append(csvField(p.priceXrp)).append(',')
                .append(csvField(p.change24h)).append(',')
                .append(csvField(p.volume24h)).append(',')
                .append(csvField(p.liquidityUsd)).append(',')
                .append(csvField(p.marketCap)).append(',')
                .append(csvField(p.fdv)).append(',')
                .append(csvField(p.status))
                .append('\n')
        }
        return sb.toString()
    }

    /**
     * A field containing a comma or quote is wrapped in quotes with inner quotes doubled, e.g. a"b
     * becomes "a""b".
     */
    private fun csvField(v: String): String = if (v.contains(',') || v.contains('"')) "\"${v.replace("\"", "\"\"")}\"" else v

    private companion object {
        const val RLUSD_ISSUER = "rMxCKbEDwqr76QuheSUMdEGf4B9xJ8m5De"
        const val RLUSD_CURRENCY_HEX = "524C555344000000000000000000000000000000"
    }
}
