package com.syrinix.bearcosuite.supersync.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.syrinix.bearcosuite.MainActivity

/**
 * Keeps the app in the foreground, with an ongoing notification, while a sweep schedule is on,
 * so the SuperSync view model's once-a-second schedule check still runs after the app is left.
 */
class SweepForegroundService : Service() {

    companion object {
        private const val NOTIFICATION_ID = 43

        /** Starts the service when a schedule is [active], stops it otherwise. */
        fun sync(context: Context, active: Boolean) {
            val intent = Intent(context, SweepForegroundService::class.java)
            if (active) context.startForegroundService(intent) else context.stopService(intent)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(NOTIFICATION_ID, buildNotification())
        return START_NOT_STICKY
    }

    private fun buildNotification(): Notification {
        val openIntent = PendingIntent.getActivity(
            this, 0, Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        return NotificationCompat.Builder(this, "dca_bot_channel")
            .setContentTitle("SuperSync")
            .setContentText("Auto-sweep schedule is on")
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setOngoing(true)
            .setContentIntent(openIntent)
            .build()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
