package com.syrinix.bearcosuite

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule(order = 0)
    val keystore = AndroidKeyStoreStandIn.Rule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnTheDcaSection() {
        rule.onNodeWithTag("status_line").assertTextContains("DCA BOT", substring = true)
        rule.onNodeWithContentDescription("Superkey").assertIsDisplayed()
    }

    @Test
    fun superkeyTilesSwitchSections() {
        rule.onNodeWithContentDescription("Superkey").performClick()
        rule.onNodeWithTag("tile_COMBINE").performClick()
        rule.onNodeWithTag("status_line").assertTextContains("COMBINE", substring = true)
        rule.onNodeWithTag("tile_COMBINE").assertDoesNotExist()
    }

    @Test
    fun deepLinkSwitchesSectionAndIsConsumed() {
        DeepLinkState.pendingSection.value = SuiteSection.SCOPE
        rule.waitForIdle()
        rule.onNodeWithTag("status_line").assertTextContains("SCOPE", substring = true)
        assertNull(DeepLinkState.pendingSection.value)
    }

    @Test
    fun xamanReturnLinkOpensTheApp() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("bearcosuite://supersync/return")).addCategory(Intent.CATEGORY_BROWSABLE)
        val resolved = rule.activity.packageManager.resolveActivity(link, 0)
        assertEquals(MainActivity::class.java.name, resolved?.activityInfo?.name)
    }
}
