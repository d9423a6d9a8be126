/*
 * Drives the app's SCOPE screen under Robolectric. Each test opens the screen from the Superkey
 * button or from pending deep-link state, points it at an account that StandIns funds or names,
 * and waits for text to appear. The helpers work through the page's one scrollable node: they
 * scroll a match into view before checking it or tapping it. The rule order matters, because the
 * keystore provider must be registered before MainActivity starts.
 */
package com.syrinix.bearcosuite.tools.ui

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.AnnotatedString
import com.syrinix.bearcosuite.DeepLinkState
import com.syrinix.bearcosuite.MainActivity
import com.syrinix.bearcosuite.SuiteSection
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import com.syrinix.bearcosuite.testing.StandIns
import com.syrinix.bearcosuite.tools.net.StreamPass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** SCOPE from the Superkey, against the ledger stand-in. */
@RunWith(RobolectricTestRunner::class)
class ScopeTest {
    /**
     * Order 0 runs before the activity rule at order 1, so the AndroidKeyStore provider is in
     * place when the app starts.
     */
    @get:Rule(order = 0)
    val keystore = AndroidKeyStoreStandIn.Rule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Read again on each use from the loaded tokens, whose names may carry a leading "$". first
     * throws if no BEAR token is loaded.
     */
    private val bear get() = AppState.tokens.value.first { it.name.removePrefix("$") == "BEAR" }

    @Before
    fun setUp() = StandIns.ensureRunning()

    /** Waits until the page holds [text], scrolled into view. */
    private fun waitFor(text: String, timeout: Long = 60_000) = rule.waitUntil(timeout) {
        // performScrollToNode throws while nothing matches, and runCatching turns that into false
        // so that waitUntil polls again. Past the timeout (60 s unless given), waitUntil fails the
        // test. The match is a case-insensitive substring, so "Tokens - 1" would also match
        // "tokens - 12".
        runCatching {
            rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text, substring = true, ignoreCase = true))
        }.isSuccess
    }

    /** Scrolls the page to the node [m] and taps it. */
    private fun tap(m: SemanticsMatcher) {
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(m)
        // onNode needs exactly one match, so text shown twice makes the tap fail.
        rule.onNode(m).performClick()
    }

    /**
     * Matches the whole text exactly, unlike waitFor.
     */
    private fun tap(text: String) = tap(hasText(text))

    private fun inspect(address: String) {
        rule.onNodeWithContentDescription("Superkey").performClick()
        rule.onNodeWithTag("tile_SCOPE").performClick()
        rule.onNode(hasSetTextAction() and hasText("Wallet address or token name", substring = true)).performTextInput(address)
        rule.onNodeWithText("INSPECT WALLET").performClick()
    }

    @Test
    fun inspectsAWalletListsItAsRecentAndRefreshes() {
        // 300 XRP and one BEAR line holding 5, so the token count should read 1.
        val me = StandIns.fundedAccount("300", listOf(StandIns.Line(bear.currency, bear.issuer, "5")))
        inspect(me.address)
        waitFor("Tokens - 1")
        waitFor("RECEIVED")
        tap("RECENT")
        waitFor("VIEWING")
        // Both matchers apply to one node, so the VIEWING entry itself must carry this address.
        rule.onNode(hasText("VIEWING") and hasText(me.address)).assertExists()
        // Again: from the cache, then a full read.
        tap("INSPECT WALLET")
        tap("OVERVIEW")
        waitFor("for a full refresh")
        tap(hasContentDescription("Refresh"))
        // waitFor can only wait for text to appear, so this waits for the hint to vanish, which
        // marks the full read as done.
        rule.waitUntil(60_000) { rule.onAllNodesWithText("for a full refresh", substring = true).fetchSemanticsNodes().isEmpty() }
        waitFor("Tokens - 1")
    }

    @Test
    fun anAddressHandedOverOpensInScope() {
        val me = StandIns.fundedAccount("42")
        // Both values are set on the UI thread, the address before the section.
        rule.runOnUiThread {
            DeepLinkState.pendingInspect.value = me.address
            DeepLinkState.pendingSection.value = SuiteSection.SCOPE
        }
        // The balance is shown with six decimals, so 42 reads "42.000000 XRP".
        waitFor("42.000000 XRP")
        // Opening the address consumes it, and the pending value returns to null.
        assertEquals(null, DeepLinkState.pendingInspect.value)
    }

    @Test
    fun txnsShowFifteenMoreAtATimeFetchingTheNextBatch() {
        inspect(StandIns.dataAccount("trader1").address)
        tap("TXNS")
        // Each SHOW MORE adds 15: first 15, then 30, then 45.
        waitFor("Showing the 15 most recent")
        tap("SHOW MORE")
        waitFor("Showing the 30 most recent")
        // The first batch held 30: the next comes from the node.
        tap("SHOW MORE")
        waitFor("Showing the 45 most recent")
    }

    @Test
    fun lpPageValuesThePools() {
        inspect(StandIns.dataAccount("lp").address)
        tap("LP")
        waitFor("ranked by value")
        waitFor("AMM: ")
    }

    @Test
    fun nftsPageListsTheWalletsNfts() {
        inspect(StandIns.dataAccount("nft_artist").address)
        tap("NFTS")
        waitFor("NFTs - 1-3 of 3")
    }

    @Test
    fun liveListenerGoesLiveFollowsATokenAndThePassNeedsAValidatedPayment() {
        val me = StandIns.fundedAccount("300")
        // Adds the account's wallet to the app as "me" before it is inspected.
        rule.runOnUiThread { AppState.addAccount(XrplWallet.fromSeed(me.seed), "me") }
        inspect(me.address)
        waitFor("LIVE WEBSOCKET LISTENER")
        tap("START")
        waitFor("Live via")
        tap(hasText("WALLETS 1/10", substring = true))
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("ADD"))
        // Two fields now carry this hint, so onLast picks the last of them in the tree.
        val field = rule.onAllNodes(hasSetTextAction() and hasText("Wallet address or token name", substring = true)).onLast()
        field.performTextInput("NO SUCH TOKEN")
        tap("ADD")
        rule.onNodeWithText("No wallet address or loaded token by that name.").assertExists()
        field.performTextClearance()
        field.performTextInput("BEAR")
        tap("ADD")
        rule.onAllNodesWithText("No wallet address or loaded token by that name.").assertCountEquals(0)
        field.assert(SemanticsMatcher.expectValue(SemanticsProperties.EditableText, AnnotatedString("")))
        tap("HIDE WALLETS & TOKENS")
        waitFor("TOKENS 1/4")
        tap("KEEP OPEN 24H")
        // The pass payment fails, so StreamPass must stay inactive and activeUntilMs reads 0.
        waitFor("Payment failed")
        assertEquals(0L, StreamPass.activeUntilMs())
        tap("STOP")
        waitFor("Closes itself after 1 hour.")
    }
}
