/*
 * Asks the send-all card's requester to scroll it into view, suspending until done; the opt-in
 * covers the experimental requester API.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

@OptIn(ExperimentalFoundationApi::class)
private suspend fun sendAllCardBringIntoView(sendAllCardRequester: BringIntoViewRequester) {
    sendAllCardRequester.bringIntoView()
}
