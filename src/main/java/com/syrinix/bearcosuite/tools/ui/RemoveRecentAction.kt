/*
 * Calls removeRecent with the context and address, then hands the list it returns to setRecent to
 * update recent.
 */
package com.syrinix.bearcosuite.tools.ui

import android.content.Context

import androidx.compose.runtime.MutableState

internal fun RemoveRecentAction(
    context: Context,
    addr: String,
    recent: MutableState<List<String>>,
) {
    setRecent(recent, removeRecent(context, addr))
}
