package com.syrinix.bearcosuite.market.ui

import androidx.compose.runtime.MutableState
import com.syrinix.bearcosuite.dca.model.Token
import kotlinx.coroutines.CoroutineScope

/**
 * Action handler of the liquidity screen, capturing the screen's scope, token and state.
 */
internal fun LiquidityUiAction(
    scope: CoroutineScope,
    inputState: MutableState<*>,
    token: Token,
    label: String,
    detail: String,
    outputState: MutableState<*>,
    slippageState: MutableState<*>,
    statusState: MutableState<*>,
    errorState: MutableState<*>,
    loadingState: MutableState<*>,
): () -> Unit = {
}
