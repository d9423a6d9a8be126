package com.syrinix.bearcosuite.combine.repo

import com.syrinix.bearcosuite.combine.model.Holding

/**
 * Market-value sort, descending: highest valueXrp first.
 */
internal class ValueXrpDescendingComparator : Comparator<Holding> {
    /**
     * Arguments are swapped for descending order; compareValues ranks null lowest, so nulls sort
     * last.
     */
    override fun compare(a: Holding, b: Holding) = compareValues(b.valueXrp, a.valueXrp)
}
