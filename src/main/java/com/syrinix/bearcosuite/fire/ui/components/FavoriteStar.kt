/*
 * Draws a tappable star for a token and starts FavoritesStore initialisation from the Android
 * context. The star's fill is recomputed whenever the store's entries flow emits, and a tap
 * toggles the token in the store, so any entries it emits afterwards redraw the star.
 */
package com.syrinix.bearcosuite.fire.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrinix.bearcosuite.fire.model.FireToken
import com.syrinix.bearcosuite.fire.store.FavoritesStore
import com.syrinix.bearcosuite.ui.theme.terminalGreenBright
import com.syrinix.bearcosuite.ui.theme.terminalOrange

/**
 * Favorites toggle for a single FIRE token. Reactive against FavoritesStore.entries so the star fills/empties
 * when the user taps it.
 */
@Composable
fun FavoriteStar(token: FireToken, size: Dp = 36.dp) {
    EnsureFavoritesLoaded()
    val entries by FavoritesStore.entries.collectAsState()
    val isFavorite = entries.any {
        // Issuer must match exactly but currency ignores case, so for example "usd" and "USD" from
        // the same issuer count as one favourite.
        it.issuer == token.issuer && it.currency.equals(token.currency, ignoreCase = true)
    }
    Box(
        modifier = Modifier
            .size(size)
            .clickable {
                // Name is passed along, but the filled state depends only on issuer and currency.
                FavoritesStore.toggle(
                    name = token.name,
                    issuer = token.issuer,
                    currency = token.currency,
                )
            },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = if (isFavorite) "★" else "☆",
            color = if (isFavorite) terminalOrange else terminalGreenBright,
            fontSize = 22.sp,
        )
    }
}

/** Initializes FavoritesStore with the current context once the composable enters the composition. */
@Composable
fun EnsureFavoritesLoaded() {
    val context = LocalContext.current
    // The Unit key runs init once each time this enters composition, not on recomposition, and
    // every star shown repeats the call.
    LaunchedEffect(Unit) {
        FavoritesStore.init(context)
    }
}
