package com.syrinix.bearcosuite.combine.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

/** Switches the token badge to its fallback look. */
@Composable
internal fun TokenBadgeFallback(
    symbol: String,
    useFallback: MutableState<Boolean>,
) {
    // The flag is set from an effect, not during composition.
    LaunchedEffect(symbol) {
        // This runs again only when the symbol changes, and nothing here ever sets the flag back
        // to false.
        useFallback.value = true
    }
}
