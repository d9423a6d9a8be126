package com.syrinix.bearcosuite.combine.repo

import com.syrinix.bearcosuite.combine.model.CombineResult
import com.syrinix.bearcosuite.combine.model.CombineTotals
import com.syrinix.bearcosuite.combine.model.Holding
import com.syrinix.bearcosuite.combine.model.HoldingCategory
import com.syrinix.bearcosuite.combine.model.WalletError
import com.syrinix.bearcosuite.combine.repo.WalletCombineRepository.AmmAgg

import java.math.BigDecimal

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.CoroutineScope

/**
 * Aggregates per-wallet results into the portfolio view: sums balances, prices each held token
 * (preferring an AMM-derived price, then the shared [PricingContext]) and deduplicates LP
 * positions by AMM account. Reserve XRP is summarized in [CombineTotals], not listed as a holding.
 */
internal suspend fun CoroutineScope.combinePortfolio(
    prices: PricingContext,
    snapshot: PortfolioSnapshot,
    repository: WalletCombineRepository,
): CombineResult {
    val xrpPriceUsd = prices.xrpPriceUsd

    // ---- Aggregate per-wallet results into portfolio totals ----------------------------------
    var totalXrp = BigDecimal.ZERO
    var reserveXrp = BigDecimal.ZERO
    val tokenTotals = linkedMapOf<String, BigDecimal>()          // token-key -> summed balance
    val tokenIdentity = LinkedHashMap(snapshot.heldTokenIdentities) // token-key -> (currency, issuer)
    val errors = mutableListOf<WalletError>()
    var walletsOk = 0
    for (res in snapshot.wallets) {
        totalXrp = totalXrp.add(res.xrpBalance)
        reserveXrp = reserveXrp.add(res.reserveXrp)
        for ((tkey, bal) in res.tokenBalances) {
            // Keys shared across wallets are summed, and map order follows first appearance.
            tokenTotals[tkey] = (tokenTotals[tkey] ?: BigDecimal.ZERO).add(bal)
        }
        // A failed wallet still adds its balances. walletsRequested counts it, but walletsOk does
        // not.
        if (res.error != null) errors.add(WalletError(res.address, res.error))
        else walletsOk++
    }

    // ---- Look up an AMM-derived XRP price for every held token (concurrently) ----------------
    // Tokens without an AMM price are dropped from the map.
    val ammPrices = tokenTotals.keys.map { tkey ->
        async { tkey to repository.lookupAmmPriceFor(tokenIdentity, tkey, prices).second }
    }.awaitAll().mapNotNull { (k, v) -> v?.let { k to it } }.toMap()

    // ---- Value every wallet's AMM LP lines and merge positions by AMM account ----------------
    val ammAgg = linkedMapOf<String, AmmAgg>()                   // amm account -> aggregate
    val allWalletLines = snapshot.wallets.flatMap { it.ammLines }
    // awaitAll keeps input order, so merging is deterministic. One failing lookup fails the whole
    // combine.
    for (pos in allWalletLines.map { line -> async { repository.valueAmmPosition(line, prices) } }.awaitAll()) {
        val agg = ammAgg[pos.ammAccount]
        if (agg == null) {
            // The first position seen for an AMM account supplies the name and the initial status.
            ammAgg[pos.ammAccount] = AmmAgg(pos.balance, pos.name, pos.valueUsd, pos.valueXrp, pos.status)
        } else {
            agg.balance = agg.balance.add(pos.balance)
            agg.valueUsd = agg.valueUsd.add(pos.valueUsd)
            agg.valueXrp = agg.valueXrp.add(pos.valueXrp)
            // Unpriced is sticky: one unpriced position marks the merged AMM as unpriced, even if
            // other wallets' positions were priced.
            if (pos.status == "amm unpriced") agg.status = "amm unpriced"
        }
    }

    // ---- Build holdings -----------------------------------------------------------------------
    val holdings = mutableListOf<Holding>()
    var tokenEstUsd = BigDecimal.ZERO
    var tokenEstXrp = BigDecimal.ZERO
    for ((tkey, bal) in tokenTotals) {
        val priced = prices.priceMap[tkey]
        val ammXrp = ammPrices[tkey]
        val priceXrp = ammXrp ?: priced?.price?.priceXrpDecimal
        if (priceXrp != null) {
            // An AMM price is quoted in XRP, so its USD price goes through the XRP rate.
            val priceUsd = if (ammXrp != null) {
                // For example, 0.5 XRP per token at 2 USD per XRP gives 1 USD.
                ammXrp.multiply(xrpPriceUsd)
            } else {
                // If the token is priced only in XRP, its USD price and value become zero, yet it
                // still counts as ok.
                priced?.price?.priceUsdDecimal ?: BigDecimal.ZERO
            }
            val valueUsd = bal.multiply(priceUsd)
            val valueXrp = bal.multiply(priceXrp)
            tokenEstUsd = tokenEstUsd.add(valueUsd)
            tokenEstXrp = tokenEstXrp.add(valueXrp)
            val (currency, issuer) = tokenIdentity[tkey]
                ?: ((priced?.token?.currency ?: "") to (priced?.token?.issuer ?: ""))
            val tokenName = prices.tokensByAddress[tkey]?.name
                ?: priced?.token?.name
                ?: "${currency.take(12)}..."
            holdings.add(
                Holding(
                    category = HoldingCategory.TOKEN, name = tokenName, balance = bal,
                    priceUsd = priceUsd, valueUsd = valueUsd, valueXrp = valueXrp,
                    status = "ok", issuer = issuer, currency = currency,
                )
            )
        } else {
            // Unpriced: amount kept, values zero and left out of the totals.
            val keyCurrency = tkey.split(".", limit = 2)[0]
            val name = prices.tokensByAddress[tkey]?.name ?: "${keyCurrency.take(12)}..."
            // A zero balance without a price is reported as ok rather than no price.
            val status = if (bal.signum() == 0) "ok" else "no price"
            holdings.add(
                Holding(
                    category = HoldingCategory.TOKEN, name = name, balance = bal,
                    priceUsd = null, valueUsd = BigDecimal.ZERO, valueXrp = BigDecimal.ZERO,
                    status = status,
                )
            )
        }
    }

    var ammEstUsd = BigDecimal.ZERO
    var ammEstXrp = BigDecimal.ZERO
    for (agg in ammAgg.values) {
        ammEstUsd = ammEstUsd.add(agg.valueUsd)
        ammEstXrp = ammEstXrp.add(agg.valueXrp)
        holdings.add(
            Holding(
                category = HoldingCategory.AMM, name = agg.name,
                balance = agg.balance, priceUsd = null, valueUsd = agg.valueUsd, valueXrp = agg.valueXrp,
                status = agg.status,
            )
        )
    }

    // Prepend XRP, then order by valueXrp descending and group by category (stable sorts).
    val xrpHolding = Holding(
        category = HoldingCategory.XRP,
        name = "XRP",
        balance = totalXrp,
        priceUsd = null,
        valueUsd = totalXrp.multiply(xrpPriceUsd),
        valueXrp = totalXrp,
        status = "native",
        currency = "XRP",
    )
    holdings.add(0, xrpHolding)
    // Two stable sorts: the second groups by category rank (XRP, then RLUSD, then the rest) while
    // keeping the descending valueXrp order inside each group.
    holdings.sortByDescending { it.valueXrp }
    holdings.sortWith(CategorySortComparator())

    val reserveValueUsd = reserveXrp.multiply(xrpPriceUsd)

    return CombineResult(
        rows = holdings,
        totals = CombineTotals(
            xrpValueUsd = totalXrp.multiply(xrpPriceUsd),
            xrpValueXrp = totalXrp,
            tokenValueUsd = tokenEstUsd,
            tokenValueXrp = tokenEstXrp,
            ammValueUsd = ammEstUsd,
            ammValueXrp = ammEstXrp,
            reserveXrp = reserveXrp,
            reserveValueUsd = reserveValueUsd,
        ),
        xrpPriceUsd = xrpPriceUsd,
        walletsRequested = snapshot.wallets.size,
        walletsOk = walletsOk,
        errors = errors,
    )
}
