package com.syrinix.bearcosuite.fire.ui

import com.syrinix.bearcosuite.fire.analysis.LookoutRow

/** Index-based contentType lambda for the lookout rows passed to LazyListScope.items. */
internal class LookoutItemContentType(
    private val contentType: (LookoutRow) -> Any?,
    private val items: List<LookoutRow>,
) : (Int) -> Any? {
    /**
     * Looks up by index, so items must be the same list the lazy list renders.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
