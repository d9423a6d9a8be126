package com.syrinix.bearcosuite.market

/**
 * How far back a trades window reaches ([ms]) and how many account_tx pages of 200 a pull back
 * to it reads at most ([requiredPages]). Ordered from the shortest to the deepest.
 */
enum class Wall(val ms: Long, val requiredPages: Int) {
    H1(3_600_000L, 1),
    H24(86_400_000L, 3),
    D7(7 * 86_400_000L, 10),
    D30(30 * 86_400_000L, 25),
}
