package com.syrinix.bearcosuite.fire.ui

import com.syrinix.bearcosuite.fire.analysis.LookoutRow

/** Index-based key lambda for the lookout rows passed to LazyListScope.items. */
internal class LookoutItemKey(
    private val key: (LookoutRow) -> Any,
    private val items: List<LookoutRow>,
) : (Int) -> Any {
    /**
     * Throws if index is outside items, so items must be the list given to LazyListScope.items.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
