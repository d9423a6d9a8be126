/*
 * Checks the first-start intro on a frozen Compose clock. It shows step 1, moves to step 2 after
 * 1.8 s, closes on SKIP, and does not return once the activity is recreated.
 */
package com.syrinix.bearcosuite.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.syrinix.bearcosuite.MainActivity
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IntroTest {
    @get:Rule(order = 0)
    val keystore = AndroidKeyStoreStandIn.Rule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun firstStartPlaysTheIntroUntilSkipped() {
        // With autoAdvance off, time moves only through advanceTimeBy, so the step timing is
        // exact.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("STEP 1 OF 11").assertIsDisplayed()
        rule.mainClock.advanceTimeBy(1_800)
        rule.onNodeWithText("STEP 2 OF 11").assertIsDisplayed()
        rule.onNodeWithText("SKIP").performClick()
        rule.mainClock.advanceTimeBy(100)
        rule.onNodeWithText("SKIP").assertDoesNotExist()

        // Recreating the activity checks that the skip is remembered beyond this activity
        // instance.
        rule.activityRule.scenario.recreate()
        rule.mainClock.advanceTimeBy(100)
        rule.onNodeWithText("SKIP").assertDoesNotExist()
    }
}
