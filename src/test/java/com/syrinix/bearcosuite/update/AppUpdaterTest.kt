/*
 * Exercises AppUpdater through a MainActivity launched with ActivityScenario. publish sets what
 * the update server offers before each launch, and tests read both the screen and
 * AppUpdater.state. setUp marks the intro as seen, so MainActivity starts without it.
 * restoreServer republishes 1.0, clears the updater's saved preferences, and waits out any running
 * check before running its own, since the updater's state is shared across tests.
 */
package com.syrinix.bearcosuite.update

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.syrinix.bearcosuite.MainActivity
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import com.syrinix.bearcosuite.testing.StandIns
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The update rules through the app: the server's latest build and minimum against the installed build 1. */
@RunWith(RobolectricTestRunner::class)
class AppUpdaterTest {
    @get:Rule(order = 0)
    val keystore = AndroidKeyStoreStandIn.Rule()

    /**
     * An empty rule, since each test launches the activity itself through ActivityScenario.
     */
    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        StandIns.ensureRunning()
        // commit writes the flag synchronously, before any activity is launched.
        context.getSharedPreferences("intro", Context.MODE_PRIVATE).edit().putBoolean("seen_v1", true).commit()
    }

    @After
    fun restoreServer() {
        publish(code = 1, name = "1.0", min = 0)
        // Clears whatever the updater saved, so one test's choices do not carry into the next.
        context.getSharedPreferences("app_updater", Context.MODE_PRIVATE).edit().clear().commit()
        // A check the app started may still run; this one would be skipped, leaving the gate up for later tests.
        while (AppUpdater.state.value.phase == AppUpdater.Phase.CHECKING) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        runBlocking { AppUpdater.check(context, true) }
    }

    private fun publish(code: Long, name: String, min: Long) {
        // The server entry has the latest versionCode and versionName, the minimum supported
        // versionCode, and notes; the installed build is 1.
        StandIns.control("updates", """{"versionCode":$code,"versionName":"$name","minVersionCode":$min,"notes":"fixes"}""")
    }

    private fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

    private fun waitForText(text: String) =
        rule.waitUntil(15_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun newerBuildIsDownloadedVerifiedAndHandedToTheInstaller() {
        // Build 2 over installed build 1 with minimum 0 is an optional update. The banner offers
        // it, Update fetches it, and Install hands it on.
        publish(code = 2, name = "2.0", min = 0)
        val scenario = launch()
        waitForText("Update available: 2.0")
        rule.onNodeWithText("Update").performClick()
        waitForText("Install")
        rule.onNodeWithText("Install").performClick()
        // The installer is reached as an ACTION_VIEW intent with the APK MIME type. Only the
        // intent is checked.
        scenario.onActivity { activity ->
            val started = shadowOf(activity.application).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals("application/vnd.android.package-archive", started.type)
        }
    }

    @Test
    fun laterHidesTheBuildFromTheBannersOwnChecks() {
        publish(code = 2, name = "2.0", min = 0)
        val scenario = launch()
        waitForText("Update available: 2.0")
        rule.onNodeWithText("Later").performClick()
        // Recreating the activity runs the banner's check again. With 2.0 set aside by Later, the
        // state must settle at IDLE with no banner.
        scenario.recreate()
        rule.waitUntil(15_000) { AppUpdater.state.value.phase == AppUpdater.Phase.IDLE }
        assertFalse(rule.onAllNodesWithText("Update available", substring = true).fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun sameBuildIsUpToDate() {
        // The server still offers 1.0 with minimum 0, which matches the installed build, so
        // nothing is required.
        launch()
        rule.waitUntil(15_000) { AppUpdater.state.value.phase == AppUpdater.Phase.UP_TO_DATE }
        assertFalse(AppUpdater.state.value.required)
        assertFalse(rule.onAllNodesWithText("Update available", substring = true).fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun minimumAboveTheInstalledBuildLocksTheAppEvenOnceTheServerStopsSayingSo() {
        // Minimum 2 above installed build 1 makes the update required.
        publish(code = 2, name = "2.0", min = 2)
        val scenario = launch()
        waitForText("SECURITY UPDATE REQUIRED")
        // Back must not dismiss the lock screen.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithText("SECURITY UPDATE REQUIRED").assertExists()

        // The server now reports 1.0 with minimum 0, and the new check reaches UP_TO_DATE. The
        // lock must stay anyway, across the recreation.
        publish(code = 1, name = "1.0", min = 0)
        scenario.recreate()
        rule.waitUntil(15_000) { AppUpdater.state.value.phase == AppUpdater.Phase.UP_TO_DATE }
        rule.onNodeWithText("SECURITY UPDATE REQUIRED").assertExists()
    }
}
