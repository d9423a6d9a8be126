/*
 * Reaches the FUZZY token's full DCA dialog through MainActivity with FireDriver, then opens its
 * HOLDERS, POOL and TRADES sheets. The ledger reads behind these sheets get the longer 60 wait.
 * The Config qualifier gives a 480dp-wide, 6000dp-tall screen.
 */
package com.syrinix.bearcosuite.market.ui

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.syrinix.bearcosuite.DeepLinkState
import com.syrinix.bearcosuite.MainActivity
import com.syrinix.bearcosuite.fire.ui.FireDriver
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import com.syrinix.bearcosuite.testing.StandIns
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The holders sheet, from a token's DCA dialog (its coin card's HOLDERS), read off the ledger stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h6000dp")
class HoldersSheetTest {
    /**
     * Order 0 makes the keystore rule wrap the activity's launch.
     */
    @get:Rule(order = 0)
    val keystore = AndroidKeyStoreStandIn.Rule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * FireDriver works through this compose rule, so it is built with the rule as a field of the
     * same instance.
     */
    private val fire = FireDriver(rule)

    @Before
    fun setUp() = StandIns.ensureRunning()

    /**
     * The path goes through the fire screen's WAVES tab, then FUZZY's row, then "Full DCA setup".
     */
    private fun openFuzzysDcaDialog() {
        fire.open()
        fire.capTab("WAVES")
        fire.click(fire.row("FUZZY"))
        fire.click("Full DCA setup")
    }

    @Test
    fun holdersSheetRanksTheLedgersHoldersAndScopesOne() {
        openFuzzysDcaDialog()
        // The HOLDERS link is waited for rather than clicked at once, since it may appear only
        // after the dialog loads.
        fire.waitFor(hasText("HOLDERS ›"))
        fire.click("HOLDERS ›")
        fire.waitFor(hasText("pool transactions + top 30 wallets read", substring = true), 60)
        fire.waitFor(hasText("AMM POOL", substring = true))
        // "#2 " selects the second-ranked holder's row.
        fire.click(hasText("#2 ", substring = true))
        fire.click("SCOPE TO THIS WALLET")
        // The shell moves to SCOPE, whose inspector takes the address.
        fire.waitFor(hasText("SCOPE", substring = true) and hasText("SCOPE TO", substring = true).not())
        // pendingInspect is null once SCOPE has taken the address, so the handoff was used up.
        assertNull(DeepLinkState.pendingInspect.value)
    }

    @Test
    fun poolAndTradesSheetsOpenFromTheSameDialog() {
        openFuzzysDcaDialog()
        fire.click("POOL ›")
        fire.waitFor(hasText("THE POOL"), 60)
        // CLOSE dismisses the pool sheet before TRADES is clicked in the same dialog.
        fire.click("CLOSE")
        fire.click("TRADES ›")
        fire.waitFor(hasText("LIVE · ", substring = true), 60)
    }
}
