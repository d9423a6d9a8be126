/*
 * Drives the Combine screen of MainActivity under Robolectric against the StandIns ledger: it
 * opens the screen through the Superkey and the COMBINE tile, adds wallets, combines them and
 * reads the results. Each test starts from emptied wallet and history stores. waitFor pumps the
 * Compose clock and the main looper by hand until a text appears. The tests cover wallet entry and
 * removal, totals with one bad address, price refresh with the unit toggle and CSV export, and the
 * price chart of a holding.
 */
package com.syrinix.bearcosuite.combine.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.syrinix.bearcosuite.MainActivity
import com.syrinix.bearcosuite.combine.model.HistoryPoint
import com.syrinix.bearcosuite.combine.store.PortfolioHistoryStore
import com.syrinix.bearcosuite.combine.store.dataStore
import com.syrinix.bearcosuite.combine.store.historyDataStore
import com.syrinix.bearcosuite.dca.AddressBook
import com.syrinix.bearcosuite.dca.model.RLUSD_TOKEN
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import com.syrinix.bearcosuite.testing.StandIns
import java.io.ByteArrayOutputStream
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CombineScreenTest {
    /**
     * Order 0 wraps the keystore rule around the Compose rule, so the keystore is in place before
     * MainActivity is launched.
     */
    @get:Rule(order = 0)
    val keystore = AndroidKeyStoreStandIn.Rule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The data file's liquidity provider: LP tokens of the pools. */
    private val lp = "rPiPtxFbxhNZutrBLNmmhWRLS21AazSQ81"

    @Before
    fun setUp() {
        // The ledger has to be up before any account is funded or combined.
        StandIns.ensureRunning()
        // Saved wallets or history left by an earlier test would change what the screen shows, so
        // both stores are emptied first.
        runBlocking {
            context.dataStore.edit { it.clear() }
            context.historyDataStore.edit { it.clear() }
        }
    }

    /**
     * Matches any node whose text contains the given text, not only exact matches.
     */
    private fun texts(text: String): SemanticsNodeInteractionCollection = rule.onAllNodesWithText(text, substring = true)

    /**
     * The tractor scene draws every frame while a combine runs, so Compose is never idle then, and
     * AppState holds each status for a minimum time with a delay on the main looper: while waiting,
     * both clocks are moved by hand.
     */
    private fun waitFor(text: String, seconds: Long = 60) {
        // Auto-advance is off so that each poll moves the Compose clock by exactly 100 ms, in step
        // with the looper.
        rule.mainClock.autoAdvance = false
        try {
            rule.waitUntil(seconds * 1000) {
                rule.mainClock.advanceTimeBy(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                // With the defaults, up to 60 s of wall time is allowed, and each poll moves both
                // clocks 100 ms before looking.
                texts(text).fetchSemanticsNodes().isNotEmpty()
            }
        } finally {
            // Restored even on timeout, so later clicks and waits run on a normally advancing
            // clock.
            rule.mainClock.autoAdvance = true
        }
    }

    /** A click through semantics: on this small screen the Superkey floats over the add row's buttons. */
    private fun SemanticsNodeInteraction.tap() = performScrollTo().performSemanticsAction(SemanticsActions.OnClick)

    private fun openCombine() {
        rule.onNodeWithContentDescription("Superkey").performClick()
        rule.onNodeWithTag("tile_COMBINE").performClick()
    }

    /**
     * wallets is the number that combined, not the number pasted: three addresses with one invalid
     * wait for "Combined 2 wallets".
     */
    private fun combine(addresses: String, wallets: Int) {
        openCombine()
        rule.onNodeWithText("Paste wallet address(es)").performTextInput(addresses)
        rule.onNodeWithText("ADD").tap()
        // More than one node reads COMBINE, and the last one is pressed.
        rule.onAllNodesWithText("COMBINE").onLast().tap()
        waitFor("Combined $wallets wallets")
    }

    /**
     * A funded account holding 300 XRP and a line of 20 RLUSD from the RLUSD_TOKEN issuer.
     */
    private fun rlusdHolder() = StandIns.fundedAccount("300", listOf(StandIns.Line(RLUSD_TOKEN.currency, RLUSD_TOKEN.issuer, "20")))

    @Test
    fun walletsArePastedPickedFromTheBookAndRemoved() {
        AddressBook.remember(lp, "pool keeper")
        openCombine()
        waitFor("Add a wallet address to begin")
        // Two addresses in one paste, separated by a comma and a space, are saved as two wallets.
        rule.onNodeWithText("Paste wallet address(es)").performTextInput("rAlice1111111111, rBob2222222222222")
        rule.onNodeWithText("ADD").tap()
        rule.onNodeWithText("2 wallets saved - press COMBINE").performScrollTo().assertIsDisplayed()
        // Opens the address book; picking the remembered entry fills the input, so ADD saves it
        // with its label.
        rule.onNodeWithText("📒").tap()
        rule.onNodeWithText("pool keeper").performClick()
        rule.onNodeWithText("ADD").tap()
        rule.onNodeWithText("pool keeper").performScrollTo().assertIsDisplayed()
        // Rows are shortened to the first five characters, an ellipsis and the last four, so
        // rAlice1111111111 shows as rAlic…1111.
        rule.onNodeWithContentDescription("Remove rAlic…1111").performScrollTo().performClick()
        rule.onNodeWithText("rAlic…1111").assertDoesNotExist()
        rule.onNodeWithText("rBob2…2222").performScrollTo().assertIsDisplayed()
    }

    @Test
    fun combineAddsUpTokensPricedFromPoolsAndLpPositionsAndReportsABadAddress() {
        // The point is 86_400_000 ms (one day) old, so it falls on a different day from the
        // snapshot this combine records.
        runBlocking { PortfolioHistoryStore(context).record(HistoryPoint(System.currentTimeMillis() - 86_400_000L, 1.0, 2.0)) }
        combine("${rlusdHolder().address}, $lp, rNotAWallet", wallets = 2)
        // Three addresses were requested and two answered.
        rule.onNodeWithText("2/3 WALLETS").performScrollTo().assertIsDisplayed()
        // The invalid address is listed with the error returned for it.
        rule.onNodeWithText("rNotAWallet: invalidParams").performScrollTo().assertIsDisplayed()
        // A name can appear in more than one node, so the last match is scrolled to.
        texts("AMM: XRP/").onLast().performScrollTo().assertIsDisplayed()
        texts("RLUSD").onLast().performScrollTo().assertIsDisplayed()
        rule.onNodeWithText("BREAKDOWN BY XRP VALUE").performScrollTo().assertIsDisplayed()
        // Yesterday's snapshot and today's make a line.
        rule.onNodeWithText("VALUE OVER TIME").performScrollTo().assertIsDisplayed()
    }

    @Test
    fun pricesRefreshTheUnitTogglesAndTheCsvIsExported() {
        combine(rlusdHolder().address, wallets = 1)
        rule.onNodeWithText("PRICES").performScrollTo().performClick()
        waitFor("Prices updated from AMM pools")

        // Counts nodes showing a dollar sign while values are in XRP; switching to USD must add
        // more than four.
        val inXrp = texts("$").fetchSemanticsNodes().size
        rule.onNodeWithText("USD").performScrollTo().performClick()
        assertTrue(texts("$").fetchSemanticsNodes().size > inXrp + 4)

        val uri = Uri.parse("content://documents/wallet_value.csv")
        val out = ByteArrayOutputStream()
        // Anything the app writes to this URI lands in out.
        shadowOf(context.contentResolver).registerOutputStream(uri, out)
        rule.onNodeWithText("CSV").performScrollTo().performClick()
        rule.waitForIdle()
        // The CSV click started a document picker for a result; answering it with RESULT_OK and
        // the URI makes the app write the file.
        val picker = shadowOf(rule.activity).nextStartedActivityForResult
        shadowOf(rule.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        rule.waitForIdle()
        val csv = out.toString()
        // The header must be followed at once by the XRP row, and an RLUSD row must come later.
        assertTrue(csv, csv.startsWith("name,balance,price_usd,value_usd,value_xrp,status\nXRP,"))
        assertTrue(csv, csv.contains("\nRLUSD,"))
    }

    @Test
    fun aHoldingOpensItsPriceChartAcrossRanges() {
        combine(rlusdHolder().address, wallets = 1)
        texts("RLUSD").onLast().performScrollTo().performClick()
        // The status line contains " pts · node " once points are loaded; waiting again after 7D
        // shows that the new range loaded too.
        waitFor(" pts · node ")
        rule.onNodeWithText("7D").performClick()
        waitFor(" pts · node ")
        rule.onNodeWithText("Close").performClick()
        // Close dismisses the chart, so its range buttons are gone.
        rule.onNodeWithText("7D").assertDoesNotExist()
    }
}
