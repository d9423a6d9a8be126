/*
 * Starts an AppUpdater check with its boolean argument set to true.
 */
package com.syrinix.bearcosuite.update

import android.content.Context

suspend fun checkFromCard(ctx: Context) {
    AppUpdater.check(ctx, true)
}
