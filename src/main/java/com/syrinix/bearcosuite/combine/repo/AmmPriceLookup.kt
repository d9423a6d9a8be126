package com.syrinix.bearcosuite.combine.repo

import java.math.BigDecimal

/**
 * Looks up the AMM price for [addr]. The token's currency and issuer come from
 * [tokenIdentity], or else from the token in the pricing context's price map.
 * When neither knows the token, no lookup is made and the price is null.
 */
internal suspend fun WalletCombineRepository.lookupAmmPriceFor(
    tokenIdentity: MutableMap<String, Pair<String, String>>,
    addr: String,
    prices: PricingContext,
): Pair<String, BigDecimal?> {
    // A tokenIdentity entry wins over the price map when both know the token.
    val identity = tokenIdentity[addr] ?: prices.priceMap[addr]?.token?.let { t ->
        Pair(t.currency, t.issuer)
    }
    val price = identity?.let { lookupAmmPrice(addr, it.first, it.second) }
    // The address is returned alongside the price, even when the price is null.
    return Pair(addr, price)
}
