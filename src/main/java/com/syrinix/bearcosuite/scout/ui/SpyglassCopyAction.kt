/*
 * Click handler that copies the entry's address, not its name, to the clipboard as an annotated
 * string.
 */
package com.syrinix.bearcosuite.scout.ui

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.syrinix.bearcosuite.scout.Spyglass

internal class SpyglassCopyAction(
    val clipboard: ClipboardManager,
    val e: Spyglass.Entry
) : () -> Unit {
    override fun invoke() { clipboard.setText(AnnotatedString(e.address)) }
}
