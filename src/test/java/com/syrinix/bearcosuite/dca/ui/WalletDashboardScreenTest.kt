/*
 * Drives the wallet dashboard under the RECEIPTS tab end to end through MainActivity. Each test
 * starts from a wallet holding 50 FUZZY with balances pinned at 500 XRP, then works one flow of
 * the screen: the holdings list, a single send, send-all or liquidation. DcaTestApp sets the
 * wallet up, waits on AppState and tears down. AppState is read directly to check what the screen
 * changed, through showUsd, keptTokens, sendStatus and tradeLog. Sends go to a newly funded
 * account that already has a FUZZY trust line, and fuzzyHeldOn reads that line back from the
 * ledger, so each transfer is checked where it lands and not only on screen.
 */
package com.syrinix.bearcosuite.dca.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import com.syrinix.bearcosuite.MainActivity
import com.syrinix.bearcosuite.dca.AddressBook
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import com.syrinix.bearcosuite.testing.StandIns
import com.syrinix.bearcosuite.ui.ReceiveVerify
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The RECEIPTS tab of the DCA section, from MainActivity, with a wallet of the ledger stand-in holding 50 FUZZY. */
// Robolectric's default screen: on a taller one the address book's dialog never settles under the test.
@RunWith(RobolectricTestRunner::class)
class WalletDashboardScreenTest {
    /**
     * Order 0 puts the keystore rule in place before the order-1 rule launches MainActivity.
     */
    @get:Rule(order = 0)
    val keystore = AndroidKeyStoreStandIn.Rule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Shares the compose rule, so its waits and wallet setup act on the same running activity.
     */
    private val app = DcaTestApp(rule)
    /**
     * A getter, not a stored value: app.token runs on every use, so the lookup happens inside
     * setUp or a test and not while the test class is being built.
     */
    private val fuzzy get() = app.token("FUZZY")

    @Before
    fun setUp() {
        // The token map and the trust line both give 50, so the wallet's own figure and its ledger
        // line agree before the tab opens.
        app.withWallet(tokens = mapOf(fuzzy to "50"), lines = listOf(StandIns.Line(fuzzy.currency, fuzzy.issuer, "50")))
        rule.onNodeWithText("RECEIPTS").performClick()
        // The tab refreshes on opening; that refresh fails like the DCA tab's, so the balances are set again.
        app.waitFor(15_000) { AppState.sendStatus.value.startsWith("Balance refresh failed") }
        // With these balances wallet_total reads 500.0000 XRP, which the first test checks.
        AppState.setBalances(BigDecimal("500"), mapOf((fuzzy.currency to fuzzy.issuer) to BigDecimal("50")))
        // Lets the screen recompose with the new balances before any test inspects it.
        rule.waitForIdle()
    }

    @After
    fun tearDown() = app.tearDown()

    /**
     * Returns null when the address has no line in FUZZY's currency. Only the currency is
     * compared, not the issuer.
     */
    private fun fuzzyHeldOn(address: String): BigDecimal? = runBlocking {
        // The ledger is closed before the read, so a payment the screen has just submitted is
        // counted in the lines returned.
        StandIns.closeLedger()
        AppState.client.value.getAccountLines(address).firstOrNull { it.currency == fuzzy.currency }?.balance
    }

    @Test
    fun holdingsWithTheirTotalAndKeep() {
        // The 500 set in setUp is shown with four decimals.
        rule.onNodeWithTag("wallet_total").assertTextContains("500.0000 XRP")
        // The toggle's label names the unit shown now. Each click flips AppState.showUsd, so two
        // clicks bring it back to XRP.
        rule.onNodeWithTag("value_toggle").assertTextContains("XRP").performClick()
        assertTrue(AppState.showUsd.value)
        rule.onNodeWithTag("value_toggle").assertTextContains("USD").performClick()
        assertTrue(!AppState.showUsd.value)
        rule.onNodeWithTag("value_toggle").assertTextContains("XRP")

        // Opening the FUZZY row reveals its DCA action. KEEP is pressed on the first match because
        // several nodes can carry that text.
        rule.onNodeWithText("FUZZY").performScrollTo().performClick()
        rule.onNodeWithText("DCA FUZZY").performScrollTo().assertExists()
        rule.onAllNodesWithText("KEEP").onFirst().performScrollTo().performClick()
        // Kept tokens are keyed by their currency and issuer pair.
        assertTrue((fuzzy.currency to fuzzy.issuer) in AppState.keptTokens.value)
    }

    @Test
    fun sendsATokenWithItsTagAndShowsItGoing() {
        // A second account with 100 XRP and a FUZZY trust line, so it can receive the token.
        val dest = StandIns.fundedAccount("100", listOf(StandIns.Line(fuzzy.currency, fuzzy.issuer)))
        // Adding the last six characters of the address ties the address-book name to this run's
        // account.
        val friend = "Friend " + dest.address.takeLast(6)
        AddressBook.remember(dest.address, friend)
        rule.onNodeWithText("Pick a token").performScrollTo().performClick()
        // Matching only inside a dialog picks the token in the picker, not the FUZZY row in the
        // holdings list.
        rule.onNode(hasText("FUZZY") and hasAnyAncestor(isDialog())).performScrollTo().performClick()
        // The address comes from the address book.
        rule.onAllNodesWithText("📒").onFirst().performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        // Choosing the entry fills the address field, which the next line checks.
        rule.onNode(hasText(friend) and hasAnyAncestor(isDialog())).performClick()
        rule.onAllNodesWithText("To address").onFirst().assertTextContains(dest.address)
        rule.onNodeWithText("Amount").performScrollTo().performTextReplacement("5")
        // onFirst is used because the send-all section further down has its own tag field.
        rule.onAllNodesWithText("Destination tag (optional)").onFirst().performTextReplacement("77")
        rule.onNodeWithTag("send_button").performScrollTo().performClick()
        // The confirmation dialog must show the tag before SEND is pressed inside it.
        rule.onNodeWithText("tag 77", substring = true).assertExists()
        rule.onNode(hasText("SEND") and hasAnyAncestor(isDialog())).performClick()

        // Waits up to 5 s for ReceiveVerify.run to be set before watching sendStatus.
        app.waitFor(5_000) { ReceiveVerify.run.value != null }
        // The Payment is submitted and lands; its confirmation (tx, an empty literal) can't be read.
        app.waitFor(40_000) { AppState.sendStatus.value.contains("Not confirmed yet") }
        // compareTo is used instead of equals because BigDecimal equality also compares scale, so
        // 5 and 5.000 would differ. A result of 0 means the amounts are numerically equal.
        assertEquals(0, BigDecimal("5").compareTo(fuzzyHeldOn(dest.address)))
        // The send is also logged as a trade with side "send".
        assertTrue(AppState.tradeLog.value.any { it.side == "send" && it.token == "FUZZY" })
    }

    @Test
    fun sendsEveryTokenToOneAddress() {
        val dest = StandIns.fundedAccount("100", listOf(StandIns.Line(fuzzy.currency, fuzzy.issuer)))
        // Index 1 is the send-all section's address field; index 0 belongs to the single send
        // above it.
        rule.onAllNodesWithText("To address")[1].performScrollTo().performTextReplacement(dest.address)
        // Pressed by its click action: on this small screen the Superkey sits over it.
        rule.onNodeWithText("SEND ALL 1 TOKEN TO THIS ADDRESS").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        // The confirm button is matched inside the dialog because the trigger's text also contains
        // SEND ALL.
        rule.onNode(hasText("SEND ALL") and hasAnyAncestor(isDialog())).performClick()
        app.waitFor(40_000) { AppState.sendStatus.value.startsWith("Sent ") }
        // Send-all moves all 50 FUZZY the wallet holds.
        assertEquals(0, BigDecimal("50").compareTo(fuzzyHeldOn(dest.address)))
    }

    @Test
    fun sendAllRefusesATagThatIsNotANumber() {
        val dest = StandIns.fundedAccount("100", listOf(StandIns.Line(fuzzy.currency, fuzzy.issuer)))
        rule.onAllNodesWithText("To address")[1].performScrollTo().performTextReplacement(dest.address)
        // 12a is not a whole number, so the press is refused before any dialog opens.
        rule.onAllNodesWithText("Destination tag (optional)")[1].performScrollTo().performTextReplacement("12a")
        rule.onNodeWithText("SEND ALL 1 TOKEN TO THIS ADDRESS").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithText("The destination tag must be a number.").assertExists()
        // No confirmation dialog means nothing can be sent.
        rule.onNode(hasText("SEND ALL") and hasAnyAncestor(isDialog())).assertDoesNotExist()
    }

    @Test
    fun liquidationSellsWhatIsNotKept() {
        // Pressed through its click action, as in the send-all tests.
        rule.onNodeWithText("Continue...").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        // One token, because FUZZY is the only holding and this test never marks it KEEP.
        rule.onNodeWithText("Liquidate 1 tokens?").assertExists()
        rule.onNodeWithText("LIQUIDATE").performClick()
        // Gives the sale up to 40 s to finish and be reported in sendStatus.
        app.waitFor(40_000) { AppState.sendStatus.value.startsWith("Liquidated:") }
    }
}
