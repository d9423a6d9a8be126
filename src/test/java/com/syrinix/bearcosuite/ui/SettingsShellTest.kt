/*
 * Opens the SETTINGS tab before each test and checks three entries there: replaying the intro, the
 * usage guide with its DCA Bot section, and the update card checking on request. The update test
 * changes what the update service publishes through StandIns.control. In finally it puts build 1
 * back and runs AppUpdater.check, so later tests do not inherit an AVAILABLE state.
 */
package com.syrinix.bearcosuite.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.syrinix.bearcosuite.MainActivity
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import com.syrinix.bearcosuite.testing.StandIns
import com.syrinix.bearcosuite.update.AppUpdater
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shell's pieces reached from the DCA section's SETTINGS tab: the intro again, the guide, the update card. */
@RunWith(RobolectricTestRunner::class)
class SettingsShellTest {
    @get:Rule(order = 0)
    val keystore = AndroidKeyStoreStandIn.Rule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun openSettings() {
        // Requiring Role.Tab as well as the text keeps any other node reading SETTINGS from being
        // clicked.
        rule.onNode(hasText("SETTINGS") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()
    }

    @Test
    fun replaysTheIntro() {
        rule.onNodeWithText("Replay intro animation").performScrollTo().performClick()
        // The clock is frozen only after the click, so the replay has started; 100 ms later step 1
        // must be shown.
        rule.mainClock.autoAdvance = false
        rule.mainClock.advanceTimeBy(100)
        rule.onNodeWithText("STEP 1 OF 11").assertExists()
        rule.onNodeWithText("SKIP").performClick()
        rule.mainClock.advanceTimeBy(100)
        rule.onNodeWithText("SKIP").assertDoesNotExist()
    }

    @Test
    fun opensTheGuide() {
        rule.onNodeWithText("How to use this app").performScrollTo().performClick()
        rule.onNodeWithText("Create or load a wallet", substring = true).assertExists()
        rule.onNodeWithText("DCA Bot").performClick()
        rule.onNodeWithText("Amount: the total for the whole run", substring = true).assertExists()
        rule.onNodeWithText("CLOSE").performClick()
        rule.onNodeWithText("Create or load a wallet", substring = true).assertDoesNotExist()
    }

    @Test
    fun theUpdateCardChecksOnRequest() {
        StandIns.ensureRunning()
        // The installed build is 1.0 (build 1), so publishing versionCode 2 makes an update
        // available.
        rule.onNodeWithText("Installed: 1.0 (build 1)").performScrollTo().assertExists()
        StandIns.control("updates", """{"versionCode":2,"versionName":"2.0","minVersionCode":0}""")
        try {
            rule.onNodeWithText("Check for updates").performClick()
            // Polls AppUpdater's state on the wall clock for up to 15 s, advancing the Compose
            // clock by each 50 ms slept so the UI keeps pace.
            val end = System.currentTimeMillis() + 15_000
            while (AppUpdater.state.value.phase != AppUpdater.Phase.AVAILABLE && System.currentTimeMillis() < end) {
                Thread.sleep(50)
                rule.mainClock.advanceTimeBy(50)
            }
            assertTrue(rule.onAllNodesWithText("Update available: 2.0").fetchSemanticsNodes().isNotEmpty())
        } finally {
            // Republishes build 1 and runs a check against it, so AppUpdater's shared state no
            // longer offers 2.0 to later tests.
            StandIns.control("updates", """{"versionCode":1,"versionName":"1.0","minVersionCode":0}""")
            runBlocking { AppUpdater.check(rule.activity, true) }
        }
    }
}
