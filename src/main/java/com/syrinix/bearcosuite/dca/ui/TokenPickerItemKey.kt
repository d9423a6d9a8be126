/*
 * Turns a per-token key function into a lookup by index in the token list.
 */
package com.syrinix.bearcosuite.dca.ui

import com.syrinix.bearcosuite.dca.model.Token

private class TokenPickerItemKey(
    private val key: (Token) -> Any,
    private val items: List<Token>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
