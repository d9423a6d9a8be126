package com.syrinix.bearcosuite.dca.ui

import android.content.Context
import com.syrinix.bearcosuite.dca.service.DcaForegroundService

/** Stops all running jobs through the foreground service. */
internal fun stopAllDca(context: Context) = DcaForegroundService.stopAll(context)
