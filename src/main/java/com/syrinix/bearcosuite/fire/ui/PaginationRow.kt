/*
 * Draws one lazy-list item holding a pager bar and a note below it, as a class Compose can call
 * with the item's LazyItemScope. The bar shows the zero-based safePage as a one-based number
 * between previous and next buttons. Each click computes a clamped target index and hands it, with
 * the shared page state, to writePage. Both the buttons' enabled flags and the clamping rest only
 * on safePage and pages as passed in.
 */
package com.syrinix.bearcosuite.fire.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrinix.bearcosuite.ui.theme.terminalAccentDim
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright

/**
 * safePage is treated as a zero-based index below pages; page is only written through writePage,
 * never read here.
 */
internal class PaginationRow(
    private val safePage: Int,
    private val pages: Int,
    private val page: MutableState<Int>,
) : @Composable ((LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Keyed on safePage so the closure is rebuilt after each page change; without the key
            // it would keep the first safePage and write the same target on every click.
            val onPrev = remember(safePage) {
                {
                    writePage(page, (safePage - 1).coerceAtLeast(0))
                }
            }
            Button(
                onClick = onPrev,
                enabled = safePage > 0,
                colors = ButtonDefaults.buttonColors(
                    containerColor = terminalAccentDim,
                    contentColor = Color.White,
                ),
            ) { previousLabel() }
            Text(
                text = "Page ${safePage + 1} of $pages",
                color = terminalGreenBright,
                fontSize = 12.sp,
                fontFamily = FontFamily.Monospace,
            )
            // Also keyed on pages because the bound pages - 1 is captured; for example pages = 5
            // and safePage = 3 gives target 4, and at safePage = 4 the button is disabled.
            val onNext = remember(safePage, pages) {
                {
                    writePage(page, (safePage + 1).coerceAtMost(pages - 1))
                }
            }
            Button(
                onClick = onNext,
                enabled = safePage < pages - 1,
                colors = ButtonDefaults.buttonColors(
                    containerColor = terminalAccentDim,
                    contentColor = Color.White,
                ),
            ) { nextLabel() }
        }

        Text(
            text = "Market caps come from the last trade price, so tokens whose numbers don't hold together " +
                "(a cap made by one thin trade) are left off every tab. Not financial advice.",
            modifier = Modifier.padding(bottom = 16.dp),
            color = terminalGreenBright,
            fontSize = 10.sp,
            fontFamily = FontFamily.Monospace,
        )
    }
}
