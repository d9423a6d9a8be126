/*
 * Renders the fixed prompt for naming an address, drawn in the font family the caller passes in.
 */
package com.syrinix.bearcosuite.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.GenericFontFamily

@Composable
internal fun AddressBookNameLabel(mono: GenericFontFamily) {
    Text("Name this address", fontFamily = mono)
}
