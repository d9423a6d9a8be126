/*
 * Delegates straight to AppUpdater.download, suspending until that call returns.
 */
package com.syrinix.bearcosuite.update

import android.content.Context

suspend fun downloadFromCard(ctx: Context) {
    AppUpdater.download(ctx)
}
