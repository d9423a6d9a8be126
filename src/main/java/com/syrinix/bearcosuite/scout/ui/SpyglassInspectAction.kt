/*
 * Click handler that dismisses the current view first, then asks for an inspection of the entry's
 * address.
 */
package com.syrinix.bearcosuite.scout.ui

import com.syrinix.bearcosuite.scout.Spyglass

internal class SpyglassInspectAction(
    val onDismiss: () -> Unit,
    val onInspect: (String) -> Unit,
    val e: Spyglass.Entry
) : () -> Unit {
    override fun invoke() { onDismiss(); onInspect(e.address) }
}
