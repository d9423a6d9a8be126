package com.syrinix.bearcosuite.combine.repo

import com.syrinix.bearcosuite.combine.model.Holding
import com.syrinix.bearcosuite.combine.model.HoldingCategory

import java.util.Locale

/**
 * Category sort, ascending by rank: XRP first, then RLUSD (by name or by its
 * hex currency code), then everything else.
 */
internal class CategorySortComparator : Comparator<Holding> {
    private fun rank(h: Holding): Int = when {
        h.category == HoldingCategory.XRP -> 0
        // Only TOKEN holdings can rank as RLUSD; uppercasing makes the hex prefix match
        // case-insensitive.
        h.category == HoldingCategory.TOKEN &&
            (h.name.equals("RLUSD", ignoreCase = true) ||
                h.currency.uppercase(Locale.ROOT).startsWith("524C555344")) -> 1
        else -> 2
    }
    /**
     * Equal ranks compare as 0, so ordering within a rank is left to the sort.
     */
    override fun compare(o1: Holding, o2: Holding) = rank(o1).compareTo(rank(o2))
}
