/*
 * Defines a shared composable that draws the bold monospace "DCA" label, typed with a RowScope
 * receiver to fit Material 3 button content slots.
 */
package com.syrinix.bearcosuite.fire.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

val dcaButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "DCA",
            fontFamily = FontFamily.Monospace,
            fontWeight = FontWeight.Bold,
            fontSize = 12.sp,
            maxLines = 1
        )
    }
