package com.syrinix.bearcosuite.combine.repo

import com.google.gson.JsonElement
import com.syrinix.bearcosuite.combine.model.CombineResult
import com.syrinix.bearcosuite.combine.net.AmmPoolInfo
import com.syrinix.bearcosuite.combine.net.ServerReserveInfo
import com.syrinix.bearcosuite.combine.net.XrplRpcClient
import com.syrinix.bearcosuite.net.TokenWatch
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlin.jvm.internal.Ref

/**
 * Read-only multi-wallet aggregator:
 *
 *  - Reads every wallet concurrently (RPC calls bounded by [rpcSemaphore]). One
 *    `server_state` is fetched per read and reused for every wallet's reserve.
 *  - A wallet whose account read fails contributes zero XRP and no tokens; a failure
 *    while reading its trust lines keeps what was read so far and records the error.
 *  - Trust lines whose issuer is an AMM account are kept as AMM LP positions and
 *    valued from the pool's assets.
 */
class WalletCombineRepository(
    private val rpc: XrplRpcClient = XrplRpcClient(),
) {

    /** Concurrency gate for rippled JSON-RPC calls. */
    private val rpcSemaphore = Semaphore(6)

    /** AMM account -> found pool info, plus every account already queried (found or not). */
    private val ammFound = ConcurrentHashMap<String, AmmPoolInfo>()
    private val ammChecked = ConcurrentHashMap.newKeySet<String>()

    /** Token key -> AMM price in XRP, plus every key already queried (found or not). */
    private val ammPriceFound = ConcurrentHashMap<String, BigDecimal>()
    private val ammPriceChecked = ConcurrentHashMap.newKeySet<String>()

    /**
     * Reads token lines + XRP for every wallet concurrently and returns RAW (unpriced)
     * holdings. [onWalletRead] gets the number of wallets read so far, the number of
     * wallets and the XRP read so far.
     */
    suspend fun collectHoldings(
        addresses: List<String>,
        onWalletRead: (Int, Int, BigDecimal) -> Unit = { _, _, _ -> },
    ): PortfolioSnapshot = coroutineScope {
        // One server_state serves every wallet. If it fails, the whole read fails.
        val reserveInfo = rpcSemaphore.withPermit { rpc.serverReserveInfo() }

        // Progress across the parallel reads: wallets done and running XRP total.
        val progressLock = Any()
        val done = Ref.IntRef()
        val xrpSoFar = Ref.ObjectRef<BigDecimal>().apply { element = BigDecimal.ZERO }

        // Read all wallets in parallel; RPC calls are bounded by rpcSemaphore.
        val data = addresses.map { addr ->
            async { readCollectedWallet(addr, reserveInfo, progressLock, done, xrpSoFar, addresses, onWalletRead) }
        }.awaitAll()

        // Group holdings to price, including the tokens inside AMM pools.
        val keys = mutableSetOf<String>()
        val meta = mutableMapOf<String, Pair<String, String>>()
        data.forEach { wd ->
            keys.addAll(wd.tokenBalances.keys)
            // The first wallet's currency and issuer casing wins for a key.
            wd.tokenIdentity.forEach { (k, v) -> meta.putIfAbsent(k, v) }
            wd.ammLines.forEach { ammLine ->
                listOf(ammLine.pool.amount, ammLine.pool.amount2).forEach { poolToken ->
                    if (poolToken.isJsonObject) {
                        val obj = poolToken.asJsonObject
                        val cur = obj.get("currency")?.asString?.trim().orEmpty()
                        val iss = obj.get("issuer")?.asString?.trim().orEmpty()
                        if (cur.isNotEmpty() && iss.isNotEmpty()) {
                            // Lowercase keys must match the format built in readOneWallet and
                            // assetValue so the same token merges.
                            val k = "$cur.$iss".lowercase()
                            keys.add(k)
                            meta.putIfAbsent(k, cur to iss)
                        }
                    }
                }
            }
        }

        PortfolioSnapshot(data, keys, meta)
    }

    /** Per-wallet data reader: XRP, reserve, token lines and AMM LP lines. */
    internal suspend fun readOneWallet(
        address: String,
        reserveInfo: ServerReserveInfo,
    ): WalletLedgerData {
        val balance: BigDecimal
        val reserve: BigDecimal
        try {
            val acct = rpcSemaphore.withPermit { rpc.accountInfo(address) }
            // Drops to XRP, e.g. 12345678 drops is 12.345678. Dividing by a power of ten always
            // terminates, so no MathContext is needed.
            balance = BigDecimal(acct.balanceDrops).divide(BigDecimal(1000000))
            reserve = reserveInfo.totalFor(acct.ownerCount)
        } catch (e: Exception) {
            // An account that cannot be read contributes zero XRP and zero reserve, with no lines.
            return WalletLedgerData(
                address,
                BigDecimal.ZERO,
                BigDecimal.ZERO,
                emptyMap(),
                emptyMap(),
                emptyList(),
                errorMessage(e),
            )
        }

        val otherBalances = LinkedHashMap<String, BigDecimal>()
        val otherMeta = LinkedHashMap<String, Pair<String, String>>()
        val ammLines = ArrayList<AmmLine>()
        try {
            val lines = rpcSemaphore.withPermit { rpc.accountLines(address) }

            // Check every line's issuer for an AMM pool in parallel.
            val checked = coroutineScope {
                // awaitAll keeps the account_lines order, so the balance maps keep that insertion
                // order.
                lines.map { line -> async { line to lookupAmm(line.issuer) } }.awaitAll()
            }

            // Split into AMM LP lines vs plain tokens.
            for ((line, pool) in checked) {
                // Pools whose LP token total is zero are kept as plain tokens. This also keeps the
                // share division in valueAmmLine from dividing by zero.
                if (pool != null && pool.lpTokenValue.signum() != 0) {
                    ammLines.add(AmmLine(line.issuer, line.balance, pool))
                    continue
                }
                val key = "${line.currency}.${line.issuer}".lowercase()
                // Several lines with the same currency and issuer are summed.
                otherBalances[key] = (otherBalances[key] ?: BigDecimal.ZERO).add(line.balance)
                otherMeta.putIfAbsent(key, line.currency to line.issuer)
                TokenWatch.note(line.currency, line.issuer)
            }

            return WalletLedgerData(address, balance, reserve, otherBalances, otherMeta, ammLines, null)
        } catch (e: Exception) {
            // Whatever was collected before the failure is kept alongside the error.
            return WalletLedgerData(address, balance, reserve, otherBalances, otherMeta, ammLines, errorMessage(e))
        }
    }

    /**
     * Prices the RAW holdings of [snapshot] with [prices] and values the AMM LP
     * positions, merged per AMM account across wallets.
     */
    suspend fun combine(
        snapshot: PortfolioSnapshot,
        prices: PricingContext,
    ): CombineResult = coroutineScope {
        combinePortfolio(prices, snapshot, this@WalletCombineRepository)
    }

    // ---------- AMM LP position valuation ----------

    /**
     * Value one AMM LP position from the wallet's share of both pool assets.
     */
    internal suspend fun valueAmmLine(
        line: AmmLine,
        prices: PricingContext,
    ): AmmPositionRaw {
        val amm = line.pool
        // The wallet's fraction of the pool, e.g. 25 LP held of 1000 outstanding gives 0.025.
        // MathContext(50) is needed because a non-terminating quotient would throw without it.
        val share = line.lpBalance.divide(amm.lpTokenValue, MathContext(50))

        // In the XRPL amount format XRP is a plain string of drops, while tokens are objects.
        val isXrpL = amm.amount.isJsonPrimitive
        val isXrpR = amm.amount2.isJsonPrimitive

        // XRP side of the pool (drops / 1e6), used to price the other side.
        val poolXrpTotal = if (isXrpL) {
            BigDecimal(amm.amount.asString).divide(BigDecimal(1000000))
        } else if (isXrpR) {
            BigDecimal(amm.amount2.asString).divide(BigDecimal(1000000))
        } else null

        val (sideNameL, sideXrpL, sideUsdL) = assetValue(amm.amount, share, prices, poolXrpTotal)
        val (sideNameR, sideXrpR, sideUsdR) = assetValue(amm.amount2, share, prices, poolXrpTotal)

        // A side counts as priced if it is XRP or its XRP value is nonzero. A token side with a
        // zero value therefore marks the whole position unpriced.
        val priced = (sideXrpL.signum() != 0 || isXrpL) && (sideXrpR.signum() != 0 || isXrpR)

        return AmmPositionRaw(
            line.ammAccount,
            "AMM: $sideNameL/$sideNameR",
            line.lpBalance,
            sideUsdL + sideUsdR,
            sideXrpL + sideXrpR,
            if (priced) "amm" else "amm unpriced",
        )
    }

    internal suspend fun lookupAmm(account: String): AmmPoolInfo? {
        ammFound[account]?.let { return it }
        // Accounts with no pool are remembered too, so each is queried only once.
        if (ammChecked.contains(account)) return null
        val info = try {
            rpcSemaphore.withPermit { rpc.ammInfo(account) }
        } catch (_: Exception) {
            // A failed query is not marked checked, so a later lookup retries it.
            return null
        }
        // Store the pool before marking the account checked. In the other order a concurrent
        // reader could see it checked, miss the pool and return null.
        if (info != null) ammFound[account] = info
        ammChecked.add(account)
        return info
    }

    internal suspend fun lookupAmmPrice(
        addr: String,
        currency: String,
        issuer: String,
    ): BigDecimal? {
        ammPriceFound[addr]?.let { return it }
        if (ammPriceChecked.contains(addr)) return null
        // Unlike lookupAmm, exceptions here are not caught and reach the caller of combine.
        val price = rpcSemaphore.withPermit { rpc.getAmmPrice(currency, issuer) }
        // Same ordering as lookupAmm: store the price first, then mark the key checked.
        if (price != null) ammPriceFound[addr] = price
        ammPriceChecked.add(addr)
        return price
    }

    /** Name, XRP value and USD value of [share] of one pool asset. */
    private suspend fun assetValue(
        amountEl: JsonElement,
        share: BigDecimal,
        prices: PricingContext,
        poolXrpTotal: BigDecimal?,
    ): Triple<String, BigDecimal, BigDecimal> {
        val xrpPriceUsd = prices.xrpPriceUsd
        if (amountEl.isJsonPrimitive) {
            val xrpVal = BigDecimal(amountEl.asString).divide(BigDecimal(1000000)).multiply(share)
            return Triple("XRP", xrpVal, xrpVal.multiply(xrpPriceUsd))
        }
        val obj = amountEl.asJsonObject
        val sym = obj.get("currency")?.asString?.trim().orEmpty()
        val iss = obj.get("issuer")?.asString?.trim().orEmpty()
        // An unparseable or missing value counts as zero. This also skips the pool-ratio price.
        val rawVal = obj.get("value")?.asString?.let { runCatching { BigDecimal(it) }.getOrNull() } ?: BigDecimal.ZERO
        val tokenVal = rawVal.multiply(share)
        val key = "$sym.$iss".lowercase()

        // Price in XRP from the pool's XRP side, else from an AMM price lookup.
        val ammPriceXrp = (if (poolXrpTotal != null && rawVal.signum() > 0) {
            // The pool ratio gives the token's XRP price, e.g. 500 XRP against 2000 tokens gives
            // 0.25 XRP each. rawVal must be positive to avoid dividing by zero.
            poolXrpTotal.divide(rawVal, 40, RoundingMode.HALF_UP)
        } else null) ?: lookupAmmPrice(key, sym, iss)

        val priced = prices.priceMap[key]
        val tokPriceXrp = ammPriceXrp ?: priced?.price?.priceXrpDecimal
        val rowSym = prices.tokensByAddress[key]?.name ?: priced?.token?.name ?: sym

        if (tokPriceXrp == null) {
            return Triple(rowSym, BigDecimal.ZERO, BigDecimal.ZERO) // unpriced
        }
        // A quoted USD price is used only when no AMM price was found. Otherwise USD goes through
        // the XRP price so both values follow one rate.
        val tokPriceUsd = (if (ammPriceXrp == null) priced?.price?.priceUsdDecimal else null)
            ?: tokPriceXrp.multiply(xrpPriceUsd)
        return Triple(rowSym, tokenVal.multiply(tokPriceXrp), tokenVal.multiply(tokPriceUsd))
    }

    // ---------- helpers ----------

    private fun errorMessage(e: Exception): String = e.message ?: e.toString()

    /** An AMM LP position summed across wallets. */
    internal data class AmmAgg(
        var balance: BigDecimal,
        val name: String,
        var valueUsd: BigDecimal,
        var valueXrp: BigDecimal,
        var status: String,
    )

    /** One wallet's valued AMM LP position. */
    internal data class AmmPositionRaw(
        val ammAccount: String,
        val name: String,
        val balance: BigDecimal,
        val valueUsd: BigDecimal,
        val valueXrp: BigDecimal,
        val status: String,
    )
}
