package com.syrinix.bearcosuite.combine.net

/** An account's balance in drops ([balanceDrops]) and its count of owned objects ([ownerCount]). */
data class AccountBalanceInfo(
    val balanceDrops: String,
    val ownerCount: Int,
)
