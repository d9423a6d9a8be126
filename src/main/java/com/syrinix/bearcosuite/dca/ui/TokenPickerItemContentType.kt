/*
 * Turns a per-token content-type function into a lookup by index in the token list.
 */
package com.syrinix.bearcosuite.dca.ui

import com.syrinix.bearcosuite.dca.model.Token

private class TokenPickerItemContentType(
    private val contentType: (Token) -> Any?,
    private val items: List<Token>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
