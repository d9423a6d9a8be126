package com.syrinix.bearcosuite.dca.ui

import android.app.Application
import android.view.HapticFeedbackConstants
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.syrinix.bearcosuite.DeepLinkState
import com.syrinix.bearcosuite.MainActivity
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.DcaJob
import com.syrinix.bearcosuite.dca.model.Trade
import com.syrinix.bearcosuite.dca.service.DcaForegroundService
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import com.syrinix.bearcosuite.testing.StandIns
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The DCA tab, from MainActivity (the DCA section opens on it), with a funded wallet of the ledger stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h840dp")
class DcaScreenTest {
    @get:Rule(order = 0)
    val keystore = AndroidKeyStoreStandIn.Rule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Only holds the rule at construction; it touches the activity later, from setUp and the
     * tests.
     */
    private val app = DcaTestApp(rule)
    /**
     * Looked up on each use from AppState.tokens. first throws if no token has that name.
     */
    private val fuzzy get() = app.token("FUZZY")

    /**
     * Runs after the rules, so the activity is up. FUZZY's loaded balance is set to 100.
     */
    @Before
    fun setUp() = app.withWallet(tokens = mapOf(fuzzy to "100"))

    @After
    fun tearDown() = app.tearDown()

    /**
     * Opens the Token selector and taps the first node carrying the name, since more than one node
     * can show that text.
     */
    private fun pick(token: String) {
        rule.onNodeWithText("Token").performClick()
        rule.onAllNodesWithText(token).onFirst().performScrollTo().performClick()
    }

    private fun start() {
        rule.onNodeWithText("START DCA").performScrollTo().performClick()
        rule.waitForIdle()
    }

    private fun expectStatus(text: String, timeoutMs: Long = 10_000) {
        // Waits until dcaStatus contains the text and activityStatus is empty, then checks that
        // the node tagged dca_status shows the same text.
        app.waitFor(timeoutMs) { AppState.dcaStatus.value.contains(text) && AppState.activityStatus.value.isEmpty() }
        rule.onNodeWithTag("dca_status").assertTextContains(text, substring = true)
    }

    /**
     * Each call takes the next recorded service start from the shadow application, so successive
     * calls return successive intents in order.
     */
    private fun nextServiceIntent() = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedService

    /** The last haptic of the app's Compose view: the "DCA started" flash lands with CONFIRM (it draws no text node). */
    private fun lastHaptic(): Int {
        // The content frame's first child is the Compose host view, and that view's first child is
        // the view whose haptic feedback is read.
        val composeView = rule.activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        return shadowOf(composeView.getChildAt(0)).lastHapticFeedbackPerformed()
    }

    @Test
    fun startsADcaOfTheTotalAmountOverTheSchedule() {
        pick("FUZZY")
        rule.onNodeWithTag("dca_amount").performTextReplacement("10")
        rule.onNodeWithTag("dca_trades").performTextReplacement("5")
        // The default schedule shows 24.00 h.
        rule.onNodeWithText("24.00 h").assertExists()
        // 24 hours re-expressed in minutes is held to the minute rail's 60: one hour.
        rule.onNodeWithText("MIN").performClick()
        rule.onNodeWithText("1.00 h").assertExists()
        rule.onNodeWithText("2 trades · 2 XRP each", substring = true).assertDoesNotExist()
        // 10 XRP over 5 trades is 2 XRP per trade.
        rule.onNodeWithText("5 trades · 2 XRP each").assertExists()
        start()

        app.waitFor(10_000) { AppState.dcaJobs.value.isNotEmpty() }
        val job = AppState.dcaJobs.value.single()
        assertEquals("FUZZY", job.token.name)
        // compareTo is used because BigDecimal.equals also compares scale, so "10" and "10.0"
        // would differ.
        assertEquals(0, BigDecimal("10").compareTo(job.totalAmount))
        assertEquals(5, job.chunks)
        // The one-hour schedule is stored as 3600 seconds.
        assertEquals(3600.0, job.totalDurationSeconds, 0.001)
        // Starting a job must start DcaForegroundService.
        assertEquals(DcaForegroundService::class.java.name, nextServiceIntent().component?.className)
        expectStatus("Started FUZZY buy: 5 trades over 1")
        rule.onNodeWithText("FUZZY · buy").performScrollTo().assertExists()
        assertEquals(HapticFeedbackConstants.CONFIRM, lastHaptic())
    }

    @Test
    fun mistakesInThePlanAreReportedAndStartNothing() {
        start()
        expectStatus("Pick a token first.")
        pick("FUZZY")
        start()
        expectStatus("Enter a valid total amount first.")
        rule.onNodeWithTag("dca_amount").performTextReplacement("ten")
        rule.onNodeWithTag("dca_trades").performTextReplacement("0")
        start()
        // "ten" fails the amount check even though trades is 0, so the amount is checked before
        // the trade count.
        expectStatus("Enter a valid total amount first.")
        rule.onNodeWithTag("dca_amount").performTextReplacement("10")
        start()
        expectStatus("Enter a valid number of trades.")
        rule.onNodeWithTag("dca_trades").performTextReplacement("5")
        // 500 XRP less the 1 XRP reserve.
        rule.onNodeWithTag("dca_amount").performTextReplacement("600")
        start()
        // The message reports the free amount after the reserve, and no job is created.
        expectStatus("Only 499 XRP free")
        assertTrue(AppState.dcaJobs.value.isEmpty())
    }

    @Test
    fun aSellCanUseOnlyWhatRunningSellsHaveNotCommitted() {
        // 40 FUZZY over 4 trades, one done: 30 are still committed, so 70 of the 100 held are free.
        AppState.startDcaJob(app.account.address, DcaJob("j1", fuzzy, "sell", BigDecimal("40"), 4, execute = true, current = 1))
        pick("FUZZY")
        // Switching to SELL shows the slider's base, which is the free balance of 70.
        rule.onNodeWithText("SELL").performClick()
        rule.onNodeWithText("0% of free 70").assertExists()
        // The first node with a SetProgress action is the percentage slider. Setting it to 100
        // fills the amount with all 70 free FUZZY.
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[0]
            .performSemanticsAction(SemanticsActions.SetProgress) { it(100f) }
        rule.onNodeWithTag("dca_amount").assertTextContains("70")
        rule.onNodeWithTag("dca_amount").performTextReplacement("80")
        start()
        expectStatus("Only 70 FUZZY free")
        // Asking for 80 is refused, and only the pre-existing job remains.
        assertEquals(1, AppState.dcaJobs.value.size)
    }

    @Test
    fun bigTenSplitsTheTotalAcrossItsTokens() {
        pick("BIG TEN")
        rule.onNodeWithTag("dca_amount").performTextReplacement("100")
        start()
        // Each token's "Started" status is held for two seconds before the group's summary.
        expectStatus("Big Ten: split 100 XRP across 10 tokens", 40_000)
        assertEquals(10, AppState.dcaJobs.value.size)
        // 100 XRP across 10 tokens gives ten buy jobs of 10 XRP each.
        assertTrue(AppState.dcaJobs.value.all { it.side == "buy" && it.totalAmount.compareTo(BigDecimal.TEN) == 0 })
    }

    @Test
    fun groupSellSellsItsShareOfEachHeldToken() {
        // Of the two group members, only FUZZY has a balance in setUp, so BEAR is expected to be
        // skipped.
        AppState.setFireFive(listOf("FUZZY", "BEAR"))
        pick("FIRE FIVE")
        rule.onNodeWithText("SELL").performClick()
        start()
        // A group sell at 0% is refused.
        expectStatus("Fire Five sell: move the percentage slider above 0% first.")
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[0]
            .performSemanticsAction(SemanticsActions.SetProgress) { it(50f) }
        rule.onNodeWithText("50% of each held token").assertExists()
        start()
        expectStatus("Skipped: BEAR (none held)", 15_000)
        val job = AppState.dcaJobs.value.single()
        assertEquals("sell", job.side)
        // 50% of the 100 FUZZY held gives a single sell job of 50.
        assertEquals(0, BigDecimal("50").compareTo(job.totalAmount))
    }

    @Test
    fun hintsExplainTheFields() {
        // Index 1 is the second HINT button on the screen, the one for the amount field.
        rule.onAllNodesWithText("HINT")[1].performClick()
        rule.onNodeWithText(DcaHints.AMOUNT).assertExists()
        rule.onNodeWithText("Got it").performClick()
        rule.onNodeWithText(DcaHints.AMOUNT).assertDoesNotExist()
    }

    @Test
    fun tokenToolsCheckTheIssuerAndSetATrustLine() {
        pick("FUZZY")
        rule.onNodeWithText("INFO").performClick()
        rule.onNodeWithText("close").performClick()
        rule.onNodeWithText("ISSUER").performClick()
        // INFO opens a dialog that is closed again; ISSUER then reports through the status line.
        expectStatus("FUZZY: issuer OK.", 15_000)
        // The AMM lookup's method name is one of XrplRpcClient's empty literals: no pool is found.
        rule.onNodeWithText("CHECK AMM").performClick()
        // The result arrives asynchronously in a dialog, so its text is polled until it appears.
        app.waitFor(15_000) { rule.onAllNodesWithText("No XRP/FUZZY AMM pool found on this network.").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("OK").performClick()

        rule.onNodeWithText("TRUSTLINE").performClick()
        // The TrustSet is submitted; its confirmation (tx, another empty literal) can't be read.
        expectStatus("Trustline failed: Trust line failed: PENDING", 30_000)
        StandIns.closeLedger()
        // getAccountLines is a suspend call, so it is run with runBlocking from the test thread.
        val lines = runBlocking { AppState.client.value.getAccountLines(app.account.address) }
        assertTrue(lines.any { it.currency == fuzzy.currency && it.issuer == fuzzy.issuer })
    }

    @Test
    fun jobsOpenToTheirTradesAndStop() {
        // The trade carries jobId "j1", which ties it to this job's trade list.
        AppState.startDcaJob(app.account.address, DcaJob("j1", fuzzy, "buy", BigDecimal("40"), 4, execute = true, current = 1))
        AppState.appendTrade(
            Trade(
                token = "FUZZY", side = "buy", amount = BigDecimal("3"), priceXrp = BigDecimal("3.3"), xrpValue = BigDecimal("10"),
                xrpLimit = BigDecimal("10.1"), actualSlippagePct = null, txHash = "ABC123", status = "success", jobId = "j1",
            ),
            app.account.address,
        )
        rule.onNodeWithText("FUZZY · buy").performScrollTo().performClick()
        rule.onNodeWithText("tx: ABC123").performScrollTo().performClick()
        rule.onNodeWithText("Close").assertExists()
        rule.onNodeWithText("Close").performClick()
        rule.onNodeWithText("STOP JOB").performClick()
        // STOP JOB sends the service an intent whose action ends in STOP_DCA_JOB.
        assertTrue(nextServiceIntent().action.orEmpty().endsWith("STOP_DCA_JOB"))

        rule.onNodeWithText("ALL JOBS").performScrollTo().performClick()
        // After STOP JOB, the jobs list still counts j1 as running.
        rule.onNodeWithText("All DCA jobs (1 running of 1)").assertExists()
        rule.onNodeWithText("Close").performClick()

        rule.onNodeWithText("STOP ALL").performScrollTo().performClick()
        // STOP ALL asks for confirmation first.
        rule.onNodeWithText("Stop all").performClick()
        // peekNextStartedService waits for the intent without consuming it, so nextServiceIntent
        // can take it afterwards.
        app.waitFor(10_000) { shadowOf(ApplicationProvider.getApplicationContext<Application>()).peekNextStartedService() != null }
        assertTrue(nextServiceIntent().action.orEmpty().endsWith("STOP_ALL_DCA"))
    }

    @Test
    fun endedJobsGoToTheArchive() {
        AppState.startDcaJob(app.account.address, DcaJob("j2", fuzzy, "sell", BigDecimal("40"), 4, execute = true, current = 1))
        AppState.markDcaJobFinished(app.account.address, "j2", "Stopped")
        rule.onNodeWithText("ARCHIVE").performScrollTo().performClick()
        // A job marked finished with "Stopped" at trade 1 of 4 is listed in the archive as STOPPED
        // 1/4.
        rule.onNodeWithText("STOPPED 1/4").assertExists()
        rule.onNodeWithText("Remove").performClick()
        // Remove deletes the archive entry.
        rule.onNodeWithText("STOPPED 1/4").assertDoesNotExist()
    }

    @Test
    fun chartTourPicksTheTokenItShows() {
        rule.onNodeWithText("CHART TOUR ›").performScrollTo().performClick()
        rule.onNodeWithText("TOUR · DAILY CHARTS").assertExists()
        rule.onNodeWithText("PICK").performClick()
        // PICK closes the tour.
        rule.onNodeWithText("TOUR · DAILY CHARTS").assertDoesNotExist()
        val picked = AppState.dcaSelectedToken.value!!
        // PICK selects the token shown, with a non-empty issuer, and its name appears on the DCA
        // screen.
        assertTrue(picked.issuer.isNotEmpty())
        rule.onAllNodesWithText(picked.name).onFirst().assertExists()
    }

    @Test
    fun theWalletLineOpensScopeOnTheAddress() {
        rule.onNodeWithText("SCOPE ›", substring = true).performClick()
        rule.waitForIdle()
        // The status line changes to mention SCOPE.
        rule.onNodeWithTag("status_line").assertTextContains("SCOPE", substring = true)
        // The address waits for the inspector, or the inspector has taken it and shows it.
        val address = app.account.address
        assertTrue(
            DeepLinkState.pendingInspect.value == address ||
                rule.onAllNodesWithText(address, substring = true).fetchSemanticsNodes().isNotEmpty()
        )
    }

    // Robolectric's default screen: on the taller one the dialog's text field never settles under the test.
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun addTokenFindsATokenAndMakesItTheDcaToken() {
        val moon = app.token("MOON")
        // Snapshot of the custom tokens before the search, compared at the end.
        val custom = AppState.customTokens.value
        // Sends the OnClick semantics action directly to the node rather than a simulated touch.
        rule.onNodeWithText("ADD TOKEN").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithText("ticker or rIssuer...").performTextReplacement("MOON")
        rule.onNodeWithText("SEARCH").performClick()
        // Restricted to nodes inside a dialog, so only the search results' Add buttons match.
        val add = hasText("Add") and hasAnyAncestor(isDialog())
        app.waitFor(15_000) { rule.onAllNodes(add).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(add).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithText("> Add Token").assertDoesNotExist()
        // Tokens are compared by issuer and currency, since a name alone need not be unique.
        assertEquals(moon.issuer to moon.currency, AppState.dcaSelectedToken.value?.let { it.issuer to it.currency })
        // CHECK AMM appears once a token is selected.
        rule.onNodeWithText("CHECK AMM").assertExists()
        // MOON is one of the bundled tokens, so it is not added again as a custom one.
        assertEquals(custom, AppState.customTokens.value)
    }
}
