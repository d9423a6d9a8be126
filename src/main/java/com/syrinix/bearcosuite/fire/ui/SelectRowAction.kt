/*
 * Click handler that passes the captured LookoutRow's token, with the shared selection state, to
 * writeSelected each time it is invoked.
 */
package com.syrinix.bearcosuite.fire.ui

import androidx.compose.runtime.MutableState
import com.syrinix.bearcosuite.fire.analysis.LookoutRow
import com.syrinix.bearcosuite.fire.model.FireToken

internal class SelectRowAction(
    private val row: LookoutRow,
    private val selected: MutableState<FireToken?>,
) : () -> Unit {
    override fun invoke() {
        writeSelected(selected, row.token)
    }
}
