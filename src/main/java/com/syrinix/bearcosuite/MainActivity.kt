/*
 * Starts the app's single activity: on creation it registers the notification channels,
 * initialises the app-wide state holders with a context, installs the balance watcher and only
 * then sets the Compose content to SuiteShell under the theme. Each resume hands control to
 * SuperSyncHolder, so a sign request left pending in Xaman is checked as soon as the user comes
 * back.
 */
package com.syrinix.bearcosuite

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.syrinix.bearcosuite.bot.BotState
import com.syrinix.bearcosuite.dca.AddressBook
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.BalanceWatcher
import com.syrinix.bearcosuite.supersync.SuperSyncHolder
import com.syrinix.bearcosuite.telemetry.Telemetry
import com.syrinix.bearcosuite.ui.IntroState
import com.syrinix.bearcosuite.ui.theme.BearCoSuiteTheme

class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate; re-registering a channel id that already exists does not create
        // a second channel.
        createNotificationChannels()
        AppState.init(applicationContext)
        AddressBook.init(applicationContext)
        BotState.init(applicationContext)
        BalanceWatcher.install()
        IntroState.init(this)
        Telemetry.init(application)
        // Content is set last, after all the holders above have been initialised, so the first
        // composition reads initialised state.
        setContent { BearCoSuiteTheme { SuiteShell() } }
    }

    /** Back from Xaman (its return link, bearcosuite://supersync/return, or a switch back): check the pending sign request now. */
    override fun onResume() {
        super.onResume()
        SuperSyncHolder.onReturnedFromXaman(application)
    }

    /** The channels the app posts to: the running DCA jobs and the results of sends. */
    private fun createNotificationChannels() {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // These ids must match the ids the notification builders use; DipBotForegroundService
        // posts its ongoing notification to "dca_bot_channel".
        manager.createNotificationChannel(NotificationChannel("dca_bot_channel", "DCA jobs", NotificationManager.IMPORTANCE_LOW))
        manager.createNotificationChannel(NotificationChannel("send_results_channel", "Send results", NotificationManager.IMPORTANCE_DEFAULT))
    }
}
