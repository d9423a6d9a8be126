package com.syrinix.bearcosuite.combine.repo

/**
 * The per-line value step inside the AMM-positions stage: values one AMM line
 * against the given pricing context.
 */
internal suspend fun WalletCombineRepository.valueAmmPosition(
    line: AmmLine,
    prices: PricingContext,
): WalletCombineRepository.AmmPositionRaw = valueAmmLine(line, prices)
