/*
 * Holds the remove-wallet icon as a reassignable composable lambda.
 */
package com.syrinix.bearcosuite.combine.ui.components

import androidx.compose.runtime.Composable

object CardsComposableSingletons {
    internal var removeWalletIcon: @Composable () -> Unit = {
        RemoveWalletIcon()
    }
}
