/*
 * Puts single market screens into MainActivity with setContent and checks them against the ledger
 * that StandIns serves. BEAR comes from the bundled token list. The liquidity tests fund an
 * account, act on the screen, close a ledger with StandIns.closeLedger, and then read the pool
 * through Liquidity.readPool. This makes the check rest on the ledger rather than on the screen's
 * own result text.
 */
package com.syrinix.bearcosuite.market.ui

import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.syrinix.bearcosuite.MainActivity
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.TokenListLoader
import com.syrinix.bearcosuite.dca.ui.components.CoinInfoCard
import com.syrinix.bearcosuite.market.HoldersReader
import com.syrinix.bearcosuite.market.Liquidity
import com.syrinix.bearcosuite.market.MarketLedger
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import com.syrinix.bearcosuite.testing.StandIns
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MarketScreensTest {
    @get:Rule(order = 0)
    val keystore = AndroidKeyStoreStandIn.Rule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * lazy defers reading the bundled list until a test first uses bear. It takes the first entry
     * named BEAR.
     */
    private val bear by lazy {
        TokenListLoader.loadBundled(ApplicationProvider.getApplicationContext<Context>()).first { it.name == "BEAR" }
    }

    @Before
    fun setUp() = StandIns.ensureRunning()

    // Until the screens' callers join them to the shell, the test puts one in the activity's place.
    private fun show(content: @Composable () -> Unit) = rule.runOnUiThread { rule.activity.setContent(content = content) }

    /**
     * Unlike the other tests' helper, this one matches substrings by default and waits 60 seconds.
     */
    private fun waitFor(text: String, timeout: Long = 60_000, substring: Boolean = true) = rule.waitUntil(timeout) {
        rule.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun coinCardShowsTheLedgersHolderCount() {
        // The count is read from the ledger directly; "%,d" gives it the grouping the card is
        // expected to show.
        val count = runBlocking { HoldersReader.ledgerHolderCount(bear) }!!
        show { CoinInfoCard(bear) }
        waitFor("%,d".format(count), substring = false)
    }

    @Test
    fun liquiditySheetReadsThePoolAndAddsXrpOnly() {
        val me = StandIns.fundedAccount("300")
        val wallet = XrplWallet.fromSeed(me.seed)
        // The XRP balance passed in, 300, matches what the account was funded with.
        show { LiquidityScreen(bear, wallet, AppState.client.value, BigDecimal("300"), BigDecimal.ZERO, emptyMap(), onDismiss = {}) }
        waitFor("Updated ")
        rule.onNodeWithText("POOL SIZE").assertExists()
        // XRP ONLY selects the deposit of XRP alone. ADD LIQUIDITY opens the confirmation, and ADD
        // sends it.
        rule.onNodeWithText("XRP ONLY").performScrollTo().performClick()
        rule.onNodeWithText("XRP to add").performScrollTo().performTextInput("10")
        rule.onNodeWithText("ADD LIQUIDITY").performScrollTo().performClick()
        rule.onNodeWithText("ADD").performClick()
        // The engine waits for validation through XrplRpcClient's hidden method name, so the result
        // reads as not confirmed; the ledger has the deposit all the same.
        waitFor("not confirmed", 120_000)
        // Closing a ledger puts the deposit into ledger state before readPool checks for LP
        // tokens.
        StandIns.closeLedger()
        assertTrue(runBlocking { Liquidity.readPool(bear, me.address)!!.myLp.signum() > 0 })
    }

    @Test
    fun liquiditySheetWithdrawsItAll() {
        // With the token's trust line already there: setting one up would wait on the hidden method name too.
        val me = StandIns.fundedAccount("300", listOf(StandIns.Line(bear.currency, bear.issuer)))
        val wallet = XrplWallet.fromSeed(me.seed)
        // The 10 XRP deposit is made through Liquidity directly, so the screen opens on a position
        // that already exists.
        runBlocking {
            val pool = Liquidity.readPool(bear, me.address)!!
            Liquidity.deposit(AppState.client.value, wallet, pool, Liquidity.planXrpOnly(pool, BigDecimal("10"))!!)
        }
        // Closing the ledger makes the deposit visible to the screen's pool read.
        StandIns.closeLedger()
        // 300 funded less the 10 deposited.
        show { LiquidityScreen(bear, wallet, AppState.client.value, BigDecimal("290"), BigDecimal.ZERO, emptyMap(), onDismiss = {}) }
        waitFor("Updated ")
        rule.onNodeWithText("WITHDRAW").performScrollTo().performClick()
        rule.onNodeWithText("WITHDRAW LIQUIDITY").performScrollTo().performClick()
        // The last WITHDRAW node is the confirmation's button, after the tab and the sheet's
        // action.
        rule.onAllNodesWithText("WITHDRAW").onLast().performClick()
        waitFor("not confirmed", 120_000)
        StandIns.closeLedger()
        // Withdrawing it all leaves the LP balance at exactly zero.
        assertEquals(0, runBlocking { Liquidity.readPool(bear, me.address)!!.myLp.signum() })
    }

    @Test
    fun tradesTapeGoesLiveShowsANewTradeAndPagesOlder() {
        // The tape opens with an empty second argument and an empty map.
        show { TradesScreen(bear, "", emptyMap(), onDismiss = {}) }
        waitFor("LIVE · ")
        // A new funded account with a BEAR line is expected to appear on the tape once the ledger
        // closes.
        val buyer = StandIns.fundedAccount("100", listOf(StandIns.Line(bear.currency, bear.issuer, "5")))
        StandIns.closeLedger()
        // The tape shows addresses in MarketLedger.shortAddr form, so that form is what the test
        // waits for.
        waitFor(MarketLedger.shortAddr(buyer.address))
        rule.onNodeWithText("LOAD OLDER").performClick()
        // "+N older" or "no older trades"
        waitFor("older")
    }
}
