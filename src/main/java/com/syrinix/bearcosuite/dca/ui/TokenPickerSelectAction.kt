/*
 * Selection action that hands its token to onSelect, then sets expanded to false.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.compose.runtime.MutableState
import com.syrinix.bearcosuite.dca.model.Token

private class TokenPickerSelectAction(
    private val onSelect: (Token) -> Unit,
    private val token: Token,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onSelect(token)
        // This step is skipped if onSelect throws.
        expanded.value = false
    }
}
