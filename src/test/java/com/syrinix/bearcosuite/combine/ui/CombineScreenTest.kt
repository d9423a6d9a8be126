package com.syrinix.bearcosuite.combine.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.syrinix.bearcosuite.MainActivity
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CombineScreenTest {
    @get:Rule(order = 0)
    val keystore = AndroidKeyStoreStandIn.Rule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private fun openCombine() {
        rule.onNodeWithContentDescription("Superkey").performClick()
        rule.onNodeWithTag("tile_COMBINE").performClick()
    }

    @Test
    fun pastedWalletsAreAddedAndOneRemoved() {
        openCombine()
        rule.onNodeWithText("COMBINE WALLET").assertIsDisplayed()
        rule.onNodeWithText("Paste wallet address(es)").performTextInput("rAlice1111111111, rBob2222222222222")
        rule.onNodeWithText("ADD").performClick()
        rule.onNodeWithText("2 wallets saved - press COMBINE").performScrollTo().assertIsDisplayed()
        rule.onNodeWithContentDescription("Remove rAlic…1111").performClick()
        rule.onNodeWithText("rAlic…1111").assertDoesNotExist()
        rule.onNodeWithText("rBob2…2222").assertIsDisplayed()
    }
}
