/*
 * Small monospace label that switches its wording on whether the address is already in the address
 * book.
 */
package com.syrinix.bearcosuite.scout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.SpyglassAddressBookLabel(inBook: Boolean, mono: GenericFontFamily) {
    // inBook only chooses the text; what a tap does is left to the caller.
    Text(
        if (inBook) "IN ADDRESS BOOK" else "ADD TO ADDRESS BOOK",
        fontSize = 10.sp,
        fontFamily = mono
    )
}
