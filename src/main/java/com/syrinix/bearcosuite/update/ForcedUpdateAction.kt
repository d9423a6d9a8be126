/*
 * Runs an update check while no update info is held, otherwise starts the download.
 */
package com.syrinix.bearcosuite.update

import android.content.Context
import androidx.compose.runtime.State

suspend fun forcedUpdateAction(ctx: Context, st: State<AppUpdater.State>) {
    if (st.value.info == null) AppUpdater.check(ctx, true)
    else AppUpdater.download(ctx)
}
