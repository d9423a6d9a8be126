package com.syrinix.bearcosuite.dca.ui

import androidx.compose.runtime.Composable
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.crypto.XrplWallet

/**
 * Onboarding for an additional XRPL account. Same WalletOnboardingContent as first-run,
 * but the created/imported wallet is added as a new account under the given name.
 */
@Composable
fun AddAccountScreen(onDone: () -> Unit) {
    WalletOnboardingContent(onDone) { wallet: XrplWallet, name: String ->
        AppState.addAccount(wallet, name)
        // onDone runs only after the account is added. The same callback is also passed to
        // WalletOnboardingContent.
        onDone()
    }
}
