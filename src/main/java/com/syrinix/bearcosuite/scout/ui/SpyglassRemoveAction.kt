/*
 * Click handler that only records the entry's address as pending removal; nothing is removed here.
 */
package com.syrinix.bearcosuite.scout.ui

import androidx.compose.runtime.MutableState
import com.syrinix.bearcosuite.scout.Spyglass

internal class SpyglassRemoveAction(
    val e: Spyglass.Entry,
    val removing: MutableState<String?>
) : () -> Unit {
    override fun invoke() { removing.value = e.address }
}
