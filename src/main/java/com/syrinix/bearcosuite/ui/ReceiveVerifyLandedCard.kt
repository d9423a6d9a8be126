package com.syrinix.bearcosuite.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

// AnimatedVisibility content of the receive-verify overlay: the landed card for run r.
@Composable
internal fun AnimatedVisibilityScope.ReceiveVerifyLandedCard(r: ReceiveVerify.Run) {
    // This is callable only inside AnimatedVisibility content, and rendering is delegated to
    // LandedCard.
    LandedCard(r)
}
