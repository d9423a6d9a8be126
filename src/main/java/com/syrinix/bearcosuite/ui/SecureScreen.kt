/*
 * Sets FLAG_SECURE on the hosting Activity's window while a SecureWindow is in composition. A
 * shared per-window count lets several instances overlap: each entry adds one hold, each disposal
 * removes one, and only the last disposal clears the flag.
 */
package com.syrinix.bearcosuite.ui

import android.app.Activity
import android.content.ContextWrapper
import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import java.util.WeakHashMap

// Ref-counted so nested SecureWindow composables don't clear FLAG_SECURE on the first disposal.
private val secureHolds = WeakHashMap<Window, Int>()

@Composable
fun SecureWindow() {
    val context = LocalContext.current
    DisposableEffect(context) {
        var ctx = context
        // Unwraps wrapper contexts until an Activity is reached; if none is found, window stays
        // null and the effect does nothing.
        while (ctx is ContextWrapper && ctx !is Activity) ctx = ctx.baseContext
        val window = (ctx as? Activity)?.window
        if (window != null) {
            secureHolds[window] = (secureHolds[window] ?: 0) + 1
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        onDispose {
            if (window != null) {
                // A missing entry counts as one hold, so the flag is still cleared.
                val remaining = (secureHolds[window] ?: 1) - 1
                if (remaining <= 0) {
                    secureHolds.remove(window)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                } else {
                    secureHolds[window] = remaining
                }
            }
        }
    }
}
