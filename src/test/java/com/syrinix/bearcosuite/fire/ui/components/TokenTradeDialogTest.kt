/*
 * Drives a Lookout token's popup end to end by opening FIRE and picking FUZZY in the WAVES tab. It
 * then checks the chart, the XRP price quote, Quick DCA and the full DCA builder's validation. A
 * funded account is added to AppState before each test. Each DCA path is expected to stop at
 * validation, and the DCA tests check that no job for FUZZY was created.
 */
package com.syrinix.bearcosuite.fire.ui.components

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import com.syrinix.bearcosuite.MainActivity
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.fire.net.IndexFireClient
import com.syrinix.bearcosuite.fire.ui.FireDriver
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import com.syrinix.bearcosuite.testing.StandIns
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A Lookout token's popup: its chart, Quick DCA and the full DCA builder, for a funded account of the ledger stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h6000dp")
class TokenTradeDialogTest {
    /**
     * Order 0 puts the keystore rule in place before the order-1 rule launches MainActivity.
     */
    @get:Rule(order = 0)
    val keystore = AndroidKeyStoreStandIn.Rule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private val fire = FireDriver(rule)

    @Before
    fun setUp() {
        StandIns.ensureRunning()
        // The account's seed comes from a newly funded ledger account, and it is added under the
        // label FIRE.
        AppState.addAccount(XrplWallet.fromSeed(StandIns.fundedAccount("100").seed), "FIRE")
    }

    private fun openFuzzy() {
        fire.open()
        fire.capTab("WAVES")
        fire.click(fire.row("FUZZY"))
        // The pair title confirms that the popup opened for FUZZY.
        rule.onNodeWithText("FUZZY/XRP").assertIsDisplayed()
    }

    // The XRP balance never loads here: XrplRpcClient.dropsToXrp divides by a hidden (empty)
    // literal, so both DCA dialogs stop where they need it.

    @Test
    fun popupShowsTheChartAndQuickDcaWaitsForTheBalance() {
        openFuzzy()
        fire.click("Chart")
        // Keeps stepping the clock until the chart has loaded.
        fire.waitFor(hasText("PRICE"))                                      // the candle chart's mode chips
        fire.click("Quick DCA")
        rule.onNodeWithText("Quick DCA - FUZZY").assertIsDisplayed()
        rule.onNodeWithText("(balance not loaded yet)", substring = true).assertIsDisplayed()
        rule.onNodeWithText("START DCA").assertIsNotEnabled()
        // No job for $FUZZY means the disabled button started nothing.
        assertTrue(AppState.dcaJobs.value.none { it.token.name == "\$FUZZY" })
    }

    @Test
    fun popupQuotesThePriceInXrpNotDollars() {
        openFuzzy()
        // The expected price is read from the index at test time and formatted with the same
        // FireFmt.num the popup is checked against.
        val price = runBlocking { IndexFireClient().fetchAll() }.first { it.bareName == "FUZZY" }.priceXrp
        rule.onNodeWithText(FireFmt.num(price) + " XRP").assertIsDisplayed()
        // The same number with a dollar sign must not appear.
        rule.onNodeWithText("$" + FireFmt.num(price)).assertDoesNotExist()
    }

    @Test
    fun fullDcaBuilderChecksTheOrderBeforeStarting() {
        openFuzzy()
        fire.click("Full DCA setup")
        rule.onNodeWithText("DCA - FUZZY").assertIsDisplayed()
        // The amount field is found once, as the first editable node showing 1, and its semantics
        // id is kept. The matcher below then still finds the field after its text changes.
        val id = rule.onAllNodes(hasSetTextAction() and hasText("1"))[0].fetchSemanticsNode().id
        val amount = rule.onNode(SemanticsMatcher("the amount") { it.id == id })
        // 0 is refused as an amount before any balance check.
        amount.performTextReplacement("0"); fire.step()
        fire.click("Start")
        rule.onNodeWithText("Enter a valid amount.").assertIsDisplayed()
        amount.performTextReplacement("2"); fire.step()
        fire.click("Start")
        // With a valid amount, a buy stops at the balance that has not loaded.
        rule.onNodeWithText("Balance didn't load - tap refresh and try again.").assertIsDisplayed()
        // Switching to Sell checks FUZZY holdings instead, and the account holds none.
        fire.click("Sell")
        fire.click("Start")
        rule.onNodeWithText("Not enough FUZZY: need 2, only 0 free.").assertIsDisplayed()
        // Neither refusal left a DCA job behind.
        assertTrue(AppState.dcaJobs.value.none { it.token.name == "\$FUZZY" })
    }
}
