package com.syrinix.bearcosuite.supersync.ui

import android.app.Application
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.syrinix.bearcosuite.MainActivity
import com.syrinix.bearcosuite.dca.AddressBook
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.crypto.SecureWalletStore
import com.syrinix.bearcosuite.dca.model.RLUSD_TOKEN
import com.syrinix.bearcosuite.dca.model.WalletAccount
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import com.syrinix.bearcosuite.supersync.SuperSyncHolder
import com.syrinix.bearcosuite.supersync.service.SweepForegroundService
import com.syrinix.bearcosuite.supersync.store.SuperSyncStore
import com.syrinix.bearcosuite.testing.StandIns
import java.math.BigDecimal
import java.time.Duration
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

private const val FUZZY = "46555A5A59000000000000000000000000000000"
private const val FUZZY_ISSUER = "rQsSCt2cGbVCGgRUZ23DhRZV5v91kicjiw"
private const val PHNIX = "50484E4958000000000000000000000000000000"
private const val PHNIX_ISSUER = "rfkfYE95sp9qXNz6GrJZeA7TY697aApJb3"

@RunWith(RobolectricTestRunner::class)
class SuperSyncScreenTest {
    @get:Rule(order = 0)
    val keystore = AndroidKeyStoreStandIn.Rule()

    // The DCA wallet (RLUSD with 5 tokens, FUZZY) is saved as the app's only account before it
    // starts.
    @get:Rule(order = 1)
    val dcaWallet = object : ExternalResource() {
        // Runs before the activity rule at order 2, so the app starts with this wallet as its only
        // account.
        override fun before() {
            // The DCA wallet holds 5 RLUSD and a FUZZY line.
            bot = StandIns.fundedAccount("300", listOf(StandIns.Line(RLUSD_TOKEN.currency, RLUSD_TOKEN.issuer, "5"), StandIns.Line(FUZZY, FUZZY_ISSUER)))
            SecureWalletStore(app).saveAccount(WalletAccount(bot.address, "Bot"), bot.seed)
            // Also run before the app starts, so the holder cannot hand the new activity a view
            // model built before this wallet was saved.
            dropViewModel()
            // The wallets an earlier test saved (the store's DataStore lives as long as the process).
            SuperSyncStore(app).run { runBlocking { externalWallets.first().forEach { removeExternalWallet(it.address) } } }
        }
    }
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var bot: StandIns.Account

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The holder keeps its view model, and AndroidViewModelFactory its application, for the
     * process, while each test starts a new app.
     */
    @After
    fun dropViewModel() {
        (SuperSyncHolder::class.java.getDeclaredField("store").apply { isAccessible = true }.get(SuperSyncHolder) as ViewModelStore).clear()
        // set with a null receiver clears a static field, so the factory is built again with the
        // new application.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    private fun openSuperSync() {
        rule.onNodeWithContentDescription("Superkey").performClick()
        // The sync core's animation asks for every frame, so the clocks are moved by hand.
        rule.mainClock.autoAdvance = false
        rule.mainClock.advanceTimeBy(500)
        rule.onNodeWithTag("tile_SUPERSYNC").performClick()
        rule.mainClock.advanceTimeBy(500)
    }

    /**
     * Moves the compose clock and the main looper's (the view model's delays) no faster than real
     * time, as the ledger closes and Xaman answers in real time.
     */
    private fun waitUntil(timeoutMs: Long = 60_000, condition: () -> Boolean) = try {
        rule.waitUntil(timeoutMs) {
            // Each poll sleeps 100 ms of real time and then moves each clock by 100 ms, so neither
            // runs ahead of real time.
            Thread.sleep(100)
            rule.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            condition()
        }
    } catch (e: Throwable) {
        // On failure it prints the status, items and trace, then rethrows so the test still fails.
        val st = SuperSyncHolder.get(app).uiState.value
        println("DIAG status=${st.statusMessage} items=${st.items.map { it.token.name + ":" + it.status }} trace=${st.trace.joinToString(" | ")}")
        throw e
    }

    private fun shown(matcher: SemanticsMatcher) = rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    /**
     * Clicks through the semantics action. The substring match must find exactly one node.
     */
    private fun tap(text: String) = rule.onNodeWithText(text, substring = true).performSemanticsAction(SemanticsActions.OnClick)

    private fun saveExternal(nick: String, address: String) {
        rule.onNodeWithText("Nickname").performTextInput(nick)
        rule.onNodeWithText("Xaman address").performTextInput(address)
        tap("SAVE WALLET")
        // The saved wallet's remove button carries its nickname.
        waitUntil { shown(hasContentDescription("Remove $nick")) }
    }

    /** Approves the sign request on screen as the Xaman user would: OPEN XAMAN, then sign there. */
    private fun signInXaman(account: String) {
        tap("OPEN XAMAN")
        // OPEN XAMAN starts an activity with a URI whose last path segment is the request ID. The
        // !! operators fail the test if no activity or segment came.
        val uuid = shadowOf(app).nextStartedActivity.data!!.lastPathSegment!!
        StandIns.control("xaman/$uuid/sign", """{"account":"$account"}""")
    }

    private fun balance(address: String, currency: String): BigDecimal? = runBlocking {
        AppState.client.value.getAccountLines(address).firstOrNull { it.currency == currency }?.balance
    }

    @Test
    fun externalWalletsAreSavedPickedFromTheAddressBookSelectedAndRemoved() {
        AddressBook.remember("rSavings222222222222222222222", "Savings")
        openSuperSync()
        saveExternal("Cold", "rCo1d1111111111111111111111111")

        // Taps the control labelled with the character in this string, which brings up the
        // address-book list that shows Savings.
        tap("\uD83D\uDCD2")
        waitUntil { shown(hasText("Savings")) }
        rule.onNodeWithText("Savings").performClick()
        rule.mainClock.advanceTimeBy(500)
        tap("SAVE WALLET")
        // Saving the picked entry also selects it as the sync target.
        waitUntil { shown(hasContentDescription("Remove Savings")) && shown(hasText("to Savings)", substring = true)) }

        // Tapping Cold's address selects Cold instead.
        tap("rCo1d1111111111111111111111111")
        waitUntil { shown(hasText("to Cold)", substring = true)) }
        rule.onNodeWithContentDescription("Remove Savings").performSemanticsAction(SemanticsActions.OnClick)
        waitUntil { !shown(hasContentDescription("Remove Savings")) }
        // Removing Savings leaves Cold in place.
        rule.onNodeWithText("Cold").assertIsDisplayed()
    }

    @Test
    fun syncNowAddsTheMissingTrustLinesOnBothWallets() {
        // Xaman holds FUZZY and PHNIX and the DCA wallet holds RLUSD and FUZZY, so three tokens
        // take part.
        val xaman = StandIns.fundedAccount("100", listOf(StandIns.Line(FUZZY, FUZZY_ISSUER), StandIns.Line(PHNIX, PHNIX_ISSUER)))
        openSuperSync()
        saveExternal("Phone", xaman.address)
        tap("Sync Now")

        // PHNIX is set on the DCA wallet by the app itself; RLUSD goes to Xaman as a sign request.
        waitUntil { shown(hasText("Waiting for sign 1/1: RLUSD", substring = true)) }
        signInXaman(xaman.address)
        // All three tokens end up on both wallets.
        waitUntil { rule.onAllNodes(hasText("on both wallets")).fetchSemanticsNodes().size == 3 }
        assertEquals(false, shown(hasText("missing on", substring = true)))
        // The new lines are created at zero balance.
        assertEquals(BigDecimal.ZERO, balance(xaman.address, RLUSD_TOKEN.currency)?.stripTrailingZeros())
        assertEquals(BigDecimal.ZERO, balance(bot.address, PHNIX)?.stripTrailingZeros())
    }

    @Test
    fun theSyncIsKeptInTheHistoryAndTrace() {
        // Only the DCA wallet lacks a trust line (PHNIX), so no sign request goes to Xaman.
        val xaman = StandIns.fundedAccount("100", listOf(StandIns.Line(RLUSD_TOKEN.currency, RLUSD_TOKEN.issuer), StandIns.Line(FUZZY, FUZZY_ISSUER), StandIns.Line(PHNIX, PHNIX_ISSUER)))
        openSuperSync()
        saveExternal("Phone", xaman.address)
        tap("Sync Now")
        // Three tokens end up on both wallets without any request to Xaman.
        waitUntil { rule.onAllNodes(hasText("on both wallets")).fetchSemanticsNodes().size == 3 }
        assertEquals(false, shown(hasText("OPEN XAMAN")))

        // The first Show opens the history. By the next tap only one Show is left, since tap needs
        // a single match.
        rule.onAllNodesWithText("Show")[0].performSemanticsAction(SemanticsActions.OnClick)
        waitUntil { shown(hasText("-> DCA PHNIX", substring = true)) }
        tap("Show")
        waitUntil { shown(hasText("sync started (BOTH): 1 to the DCA wallet, 0 to Xaman", substring = true)) }
    }

    @Test
    fun aSkippedRequestIsLoggedTheSignedOneCheckedOnReturnAndXamanOnlyAsksAgain() {
        // Xaman holds no lines, so FUZZY and RLUSD both need sign requests.
        val xaman = StandIns.fundedAccount("100")
        openSuperSync()
        saveExternal("Phone", xaman.address)
        tap("Sync Now")
        waitUntil { shown(hasText("Waiting for sign 1/2: FUZZY", substring = true)) }
        tap("SKIP")
        waitUntil { shown(hasText("Waiting for sign 2/2: RLUSD", substring = true)) }
        signInXaman(xaman.address)
        // Back from Xaman: the app checks the pending request as it comes to the front.
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        // Only RLUSD is on both wallets, since FUZZY was skipped.
        waitUntil { rule.onAllNodes(hasText("on both wallets")).fetchSemanticsNodes().size == 1 }
        rule.onAllNodesWithText("Show")[0].performSemanticsAction(SemanticsActions.OnClick)
        waitUntil { shown(hasText("FUZZY (", substring = true)) }
        rule.onNodeWithText("skipped by you", substring = true).assertExists()
        tap("Show")
        waitUntil { shown(hasText("resolved=true stillPending=true", substring = true)) }

        // FUZZY is still missing on Xaman: once the sync is over, XAMAN ONLY asks for it again.
        waitUntil { shown(hasText("XAMAN ONLY") and isEnabled()) }
        tap("XAMAN ONLY")
        waitUntil { shown(hasText("Waiting for sign 1/1: FUZZY", substring = true)) }
        signInXaman(xaman.address)
        // With FUZZY signed, two tokens are on both wallets.
        waitUntil { rule.onAllNodes(hasText("on both wallets")).fetchSemanticsNodes().size == 2 }
    }

    @Test
    fun sweepNowSendsEachTokenToTheXamanWalletWatchedLive() {
        // Xaman has an RLUSD line so it can receive the sweep.
        val xaman = StandIns.fundedAccount("100", listOf(StandIns.Line(RLUSD_TOKEN.currency, RLUSD_TOKEN.issuer)))
        openSuperSync()
        saveExternal("Phone", xaman.address)
        // The button's label goes on past "Sweep Now (", so it is matched as a substring.
        tap("Sweep Now (")
        rule.mainClock.advanceTimeBy(500)
        rule.onNodeWithText("Confirm Sweep").performClick()
        waitUntil { shown(hasText("SWEEP - LIVE")) }
        // All 5 RLUSD arrive.
        waitUntil { balance(xaman.address, RLUSD_TOKEN.currency)?.compareTo(BigDecimal(5)) == 0 }
        // The panel closes by itself once the sweep is over.
        waitUntil { !shown(hasText("SWEEP - LIVE")) }
        // The DCA wallet is left with no RLUSD.
        assertEquals(0, balance(bot.address, RLUSD_TOKEN.currency)?.signum())
    }

    @Test
    fun aDailyScheduleSweepsByItselfAtItsTime() {
        val xaman = StandIns.fundedAccount("100", listOf(StandIns.Line(RLUSD_TOKEN.currency, RLUSD_TOKEN.issuer)))
        openSuperSync()
        saveExternal("Phone", xaman.address)
        tap("Daily")
        rule.mainClock.advanceTimeBy(500)
        rule.onNodeWithText("Turn on").performClick()
        waitUntil { shown(hasText("NEXT SWEEP IN", substring = true)) }
        // Turning the schedule on starts SweepForegroundService.
        assertEquals(SweepForegroundService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // The next whole minute at least 10 s away.
        val at = Calendar.getInstance().apply { add(Calendar.SECOND, 70); set(Calendar.SECOND, 0) }
        // "2:00 AM" is the daily time shown before one is picked, and tapping it opens the picker.
        rule.onNodeWithText("2:00 AM").performSemanticsAction(SemanticsActions.OnClick)
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // 130 s allows up to 70 s until the chosen minute plus the sweep itself.
        waitUntil(130_000) { balance(xaman.address, RLUSD_TOKEN.currency)?.compareTo(BigDecimal(5)) == 0 }
    }
}
