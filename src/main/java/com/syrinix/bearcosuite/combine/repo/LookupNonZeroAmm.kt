package com.syrinix.bearcosuite.combine.repo

import com.syrinix.bearcosuite.combine.net.AccountLine
import com.syrinix.bearcosuite.combine.net.AmmPoolInfo

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.CoroutineScope

/**
 * Concurrent AMM lookups, one per line's issuer; each line is paired with its lookup result.
 */
internal suspend fun CoroutineScope.lookupNonZeroAmm(
    nonZero: List<AccountLine>,
    repository: WalletCombineRepository,
): List<Pair<AccountLine, AmmPoolInfo?>> {
    // Results keep the input order. Any failing lookup fails the call, and repeated issuers are
    // looked up again.
    return nonZero.map { line ->
        async { line to repository.lookupAmm(line.issuer) }
    }.awaitAll()
}
