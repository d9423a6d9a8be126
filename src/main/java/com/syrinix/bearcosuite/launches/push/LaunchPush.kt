package com.syrinix.bearcosuite.launches.push

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.syrinix.bearcosuite.launches.net.LaunchAlertClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Push alerts for new launches: this phone's FCM token is registered with the Launch Alerts server, which
 * pushes each new launch to it. The switch is remembered; switching off deletes the token, so pushes stop.
 */
object LaunchPush {
    enum class Status { NOT_CONFIGURED, OFF, REGISTERING, REGISTERED, FAILED }

    private const val PREFS = "launch_push"
    private const val KEY_ENABLED = "enabled"

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val _status = MutableStateFlow(Status.OFF)
    val status: StateFlow<Status> = _status.asStateFlow()

    /** Takes up the saved switch: registers again when push was left on (the token may have changed since). */
    fun init(context: Context) {
        if (_status.value != Status.OFF) return
        val messaging = messaging() ?: return
        if (prefs(context).getBoolean(KEY_ENABLED, false)) register(messaging)
    }

    fun setEnabled(context: Context, on: Boolean) {
        val messaging = messaging() ?: return
        prefs(context).edit().putBoolean(KEY_ENABLED, on).apply()
        if (on) {
            register(messaging)
        } else {
            _status.value = Status.OFF
            messaging.deleteToken()
        }
    }

    /** Null, and NOT_CONFIGURED, when Firebase isn't set up in this build. */
    private fun messaging(): FirebaseMessaging? = try {
        FirebaseMessaging.getInstance()
    } catch (e: IllegalStateException) {
        _status.value = Status.NOT_CONFIGURED
        null
    }

    private fun register(messaging: FirebaseMessaging) {
        _status.value = Status.REGISTERING
        messaging.token
            .addOnSuccessListener { token ->
                scope.launch {
                    val result = try {
                        LaunchAlertClient.registerDevice(token)
                        Status.REGISTERED
                    } catch (e: Exception) {
                        Status.FAILED
                    }
                    // Switched off meanwhile: it stays OFF.
                    _status.compareAndSet(Status.REGISTERING, result)
                }
            }
            .addOnFailureListener { _status.compareAndSet(Status.REGISTERING, Status.FAILED) }
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
