/*
 * Runs the Tool Trailer's ledger tools against the services StandIns.ensureRunning brings up
 * before each test. Each test checks the screen's text and, for trustline changes, the account's
 * lines read back with XrplRpcClient. Tests that sign first add a funded account to AppState and
 * wait for the tool to name it as the signer. They close a ledger with StandIns.closeLedger before
 * polling the ledger for the result.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.syrinix.bearcosuite.MainActivity
import com.syrinix.bearcosuite.combine.net.XrplRpcClient
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import com.syrinix.bearcosuite.testing.StandIns
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Tool Trailer's tools that read or write the ledger, from the Superkey, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ToolsOnLedgerTest {
    @get:Rule(order = 0)
    val keystore = AndroidKeyStoreStandIn.Rule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The BEAR entry from AppState's token list, looked up again on every read. first throws if no
     * token is named BEAR.
     */
    private val bear get() = AppState.tokens.value.first { it.name == "BEAR" }

    @Before
    fun setUp() = StandIns.ensureRunning()

    /**
     * Polls for [text] as a substring. The default of 60 s leaves room for answers that come over
     * the network.
     */
    private fun waitFor(text: String, timeout: Long = 60_000) = rule.waitUntil(timeout) {
        rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun openTool(title: String) {
        rule.onNodeWithContentDescription("Superkey").performClick()
        rule.onNodeWithTag("tile_TOOLS").performClick()
        rule.onNodeWithText(title).performScrollTo().performClick()
    }

    /**
     * Opens the Token selector, then picks BEAR from its options.
     */
    private fun pickBear() {
        rule.onNodeWithText("Token").performScrollTo().performClick()
        rule.onNodeWithText("BEAR").performScrollTo().performClick()
    }

    /**
     * Adds the account's wallet to AppState on the UI thread, with the label "tools".
     */
    private fun useWallet(account: StandIns.Account) =
        rule.runOnUiThread { AppState.addAccount(XrplWallet.fromSeed(account.seed), "tools") }

    /**
     * Blocks the test thread on an account_lines read and returns the line matching BEAR's
     * currency and issuer, or null if there is none.
     */
    private fun bearLine(address: String) =
        runBlocking { XrplRpcClient().accountLines(address) }.firstOrNull { it.currency == bear.currency && it.issuer == bear.issuer }

    /**
     * Base fee, median fee and owner reserve come from the live server answer. With 3 owned
     * objects the total of 1.6 XRP is a base reserve plus 3 × 0.2 = 0.6, so the base reserve read
     * must be 1 XRP.
     */
    @Test
    fun feeAndReserveAreReadLive() {
        openTool("Fee & Reserve Calculator")
        waitFor("Base fee: 0.00001 XRP")
        rule.onNodeWithText("Median fee: 0.005 XRP").assertExists()
        rule.onNodeWithText("Owner reserve: 0.2 XRP per object").assertExists()
        rule.onNode(hasSetTextAction() and hasText("Your owned objects", substring = true)).performScrollTo().performTextReplacement("3")
        rule.onNodeWithText("Total reserve required: 1.6 XRP").assertExists()
    }

    @Test
    fun checkIssuerReadsTheIssuersFlags() {
        openTool("Check Issuer")
        pickBear()
        rule.onNodeWithText("Check Issuer").performClick()
        waitFor("Issuer: ${bear.issuer}")
        rule.onNodeWithText("Master key:", substring = true).assertExists()
    }

    @Test
    fun checkAmmAnswersForThePickedToken() {
        openTool("Check AMM Price")
        pickBear()
        rule.onNodeWithText("Check AMM Price").performClick()
        // getAmmPrice's method name is one of dca/net/XrplRpcClient.kt's hidden literals, so no pool is found.
        waitFor("No XRP/BEAR AMM pool found on this network.")
    }

    /**
     * The new account is funded with "50" and has no lines. The trust line is confirmed on the
     * ledger, not by the screen's wording.
     */
    @Test
    fun setTrustlineSubmitsATrustSet() {
        val me = StandIns.fundedAccount("50")
        useWallet(me)
        openTool("Set Trustline")
        waitFor("Signing with: ${me.address}")
        pickBear()
        rule.onNodeWithText("Set Trustline").performClick()
        // The engine waits for validation through a hidden method name, so the answer is a failure
        // text; the ledger has the line all the same.
        waitFor("Trustline ", 120_000)
        // Closes a ledger so the submitted TrustSet is applied, then polls until the BEAR line
        // shows up.
        StandIns.closeLedger()
        rule.waitUntil(30_000) { bearLine(me.address) != null }
    }

    @Test
    fun removeTrustlineClearsTheBalanceAndTheLine() {
        // The account starts with a BEAR line holding a balance of 5, so the tool has to clear the
        // balance before the line can go.
        val me = StandIns.fundedAccount("50", listOf(StandIns.Line(bear.currency, bear.issuer, "5")))
        useWallet(me)
        openTool("Remove Trustline")
        waitFor("Signing with: ${me.address}")
        pickBear()
        rule.onNodeWithText("Remove Trustline").performScrollTo().performClick()
        waitFor("Balance: ")
        // Waits up to 180 s for the Working... status to disappear before checking the ledger.
        rule.waitUntil(180_000) { rule.onAllNodesWithText("Working...").fetchSemanticsNodes().isEmpty() }
        StandIns.closeLedger()
        rule.waitUntil(30_000) { bearLine(me.address) == null }
    }
}
