package com.syrinix.bearcosuite.testing

import android.os.Handler
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/**
 * Robolectric drops the main looper's messages and frame callbacks between tests. A dispatch that
 * Compose's AndroidUiDispatcher.Main had posted is lost with them, and the dispatcher, which
 * believes it still pending, never posts again. The process-wide snapshot manager runs on it, so
 * from then on state written outside a composition (an activity result, a background load) is
 * never applied and Compose never gets idle. [revive] posts the lost dispatch again.
 */
object ComposeMainDispatcher {
    fun revive() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        val callback = field("dispatchCallback").get(dispatcher)
        synchronized(field("lock").get(dispatcher)!!) {
            if (field("scheduledTrampolineDispatch").getBoolean(dispatcher)) {
                (field("handler").get(dispatcher) as Handler).post(callback as Runnable)
            }
            if (field("scheduledFrameDispatch").getBoolean(dispatcher)) {
                dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
            }
        }
    }
}
