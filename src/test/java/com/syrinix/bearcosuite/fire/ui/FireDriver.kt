package com.syrinix.bearcosuite.fire.ui

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick

/**
 * Takes MainActivity through the Superkey to FIRE. The Scout ticker drifts without end, so Compose is
 * never idle: once FIRE is open the test clock is stepped by hand.
 */
class FireDriver(private val rule: AndroidComposeTestRule<*, *>) {
    fun step() = rule.mainClock.advanceTimeBy(500)

    fun seen(m: SemanticsMatcher) = rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty()

    /** Steps the clock (real time passes for the network) until [m] shows. */
    fun waitFor(m: SemanticsMatcher, seconds: Int = 30) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!seen(m) && System.currentTimeMillis() < end) {
            Thread.sleep(100); step()
        }
        rule.onAllNodes(m).onFirst().assertExists()
    }

    /** Superkey -> FIRE, until the first scan is in. */
    fun open() {
        rule.onNodeWithContentDescription("Superkey").performClick()
        rule.onNodeWithTag("tile_FIRE").performClick()
        rule.mainClock.autoAdvance = false
        waitFor(hasText("running hot", substring = true))
    }

    fun click(text: String, index: Int = 0) {
        rule.onAllNodesWithText(text)[index].performClick(); step()
    }

    fun click(m: SemanticsMatcher) {
        rule.onAllNodes(m).onFirst().performClick(); step()
    }

    /** A token's row in the Lookout table. */
    fun row(name: String) = hasText(name) and hasClickAction()

    fun capTab(label: String) = click(hasText("$label · ", substring = true) and hasClickAction())
}
