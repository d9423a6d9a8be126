/*
 * Drives the LAUNCHES section through MainActivity the way a user would. It opens the feed from
 * the Superkey menu, opens the newest launch's token page, and exercises the chart modes, the
 * token-list and DCA actions, and the push toggle. setUp reads the launches from LaunchAlertClient
 * so that screen text can be compared with what the client returns. AppState is shared across
 * tests in the JVM, so the test that changes it undoes the changes in a finally block.
 */
package com.syrinix.bearcosuite.launches.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonParser
import com.syrinix.bearcosuite.MainActivity
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.service.DcaForegroundService
import com.syrinix.bearcosuite.launches.model.Launch
import com.syrinix.bearcosuite.launches.net.LaunchAlertClient
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import com.syrinix.bearcosuite.testing.StandIns
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The LAUNCHES section as a user reaches it (Superkey, LAUNCHES), against the Launch Alerts stand-in. */
@RunWith(RobolectricTestRunner::class)
class LaunchesScreenTest {
    /**
     * Order 0 makes the keystore rule wrap the activity's launch by the compose rule.
     */
    @get:Rule(order = 0)
    val keystore = AndroidKeyStoreStandIn.Rule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Set in setUp to the first launch the client returns; the feed is expected to show this one.
     */
    private lateinit var newest: Launch
    private lateinit var ticker: String

    @Before
    fun setUp() {
        StandIns.ensureRunning()
        newest = runBlocking { LaunchAlertClient.launches() }.first()
        // The ticker is LaunchFormat.ticker of the currency, upper-cased to match how the feed
        // shows it. The !! requires the newest launch to have a currency.
        ticker = LaunchFormat.ticker(newest.currency!!).uppercase()
    }

    /**
     * Polls for up to 30 seconds until at least one node carries the text, for screens that fill
     * in after a network load.
     */
    private fun waitFor(text: String, substring: Boolean = false) = rule.waitUntil(30_000) {
        rule.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Returns only once the newest ticker is on screen, so callers can click it straight away.
     */
    private fun openFeed() {
        rule.onNodeWithContentDescription("Superkey").performClick()
        rule.onNodeWithTag("tile_LAUNCHES").performClick()
        waitFor(ticker)
    }

    private fun openNewest() {
        openFeed()
        rule.onNodeWithText(ticker).performClick()
        // "WALLETS HOLDING" marks the token page as loaded.
        waitFor("WALLETS HOLDING")
    }

    @Test
    fun feedListsTheLaunchesNewestFirst() {
        openFeed()
        rule.onNodeWithText("updated ", substring = true).assertIsDisplayed()
        rule.onNodeWithText(ticker).assertIsDisplayed()
        // The holder count shown must match the count the client returned for the newest launch.
        rule.onNodeWithText("${newest.holders} holders").assertIsDisplayed()
    }

    @Test
    fun tokenPageShowsLineAndCandleChartsInEachPriceMode() {
        openNewest()
        // The token detail is fetched separately so its marketCapUsd can be compared with the
        // page.
        val token = runBlocking { LaunchAlertClient.token(newest.issuer!!, newest.currency!!) }.token!!

        rule.onNodeWithText("LINE").performClick()
        rule.onNodeWithText("%  since launch", substring = true).assertIsDisplayed()
        rule.onNodeWithText("trades since launch", substring = true).performScrollTo().assertIsDisplayed()
        // USD MC switches the line chart to USD market cap.
        rule.onNodeWithText("USD MC").performScrollTo().performClick()
        // The headline and the stat grid's "Mcap USD" show the same value.
        assertEquals(2, rule.onAllNodesWithText("$" + LaunchFormat.compact(token.marketCapUsd)).fetchSemanticsNodes().size)

        // Switching to candles swaps the mode chips: MCAP is shown and USD MC no longer exists.
        rule.onNodeWithText("CANDLES").performScrollTo().performClick()
        rule.onNodeWithText("MCAP").performScrollTo().assertIsDisplayed()
        rule.onNodeWithText("USD MC").assertDoesNotExist()
        rule.onNodeWithText(newest.issuer!!).performScrollTo().assertIsDisplayed()

        // Back returns to the feed, which shows its "updated" label again.
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("updated ", substring = true).assertIsDisplayed()
    }

    @Test
    fun launchIsAddedToTheTokenListQuickDcaedAndBoughtOnce() {
        // 300 XRP, which the 1% amounts below are taken from.
        val account = StandIns.fundedAccount("300")
        // addAccount runs on the UI thread; the account is added under the name "launches".
        rule.runOnUiThread { AppState.addAccount(XrplWallet.fromSeed(account.seed), "launches") }
        // What the wallet's balance watch would have loaded.
        AppState.setBalances(BigDecimal("300"), emptyMap())
        // The bundled token list holds every token of the stand-in; a real new launch isn't in it.
        AppState.setTokens(AppState.tokens.value.filterNot { it.issuer == newest.issuer && it.currency == newest.currency })
        try {
            openNewest()

            // Adding the token flips the button's label and puts the token into AppState.tokens.
            rule.onNodeWithText("+ Token list").performScrollTo().performClick()
            rule.onNodeWithText("In token list").assertIsDisplayed()
            assertTrue(AppState.tokens.value.any { it.issuer == newest.issuer && it.currency == newest.currency })

            // Quick DCA warns about a brand-new token before it starts.
            rule.onNodeWithText("Quick DCA").performClick()
            rule.onNodeWithText("Brand-new token: pools are thin", substring = true).assertIsDisplayed()
            rule.onNodeWithText("Start DCA").performClick()
            waitFor("DCA started")

            rule.onNodeWithText("Buy once").performClick()
            rule.onNodeWithText("Buy").performClick()
            waitFor("Buy sent")

            // Two jobs for this token, in creation order: the Quick DCA in 10 chunks and the
            // single buy in 1.
            val jobs = AppState.dcaJobs.value.filter { it.token.issuer == newest.issuer && it.token.currency == newest.currency }
            assertEquals(listOf(10, 1), jobs.map { it.chunks })
            // 1% of what is free: 300 XRP, then 297 once the Quick DCA holds its 3.
            assertEquals(listOf(BigDecimal("3.000000"), BigDecimal("2.970000")), jobs.map { it.totalAmount })
            // Each job starts DcaForegroundService, so the next started service is read twice,
            // once per job.
            val started = shadowOf(RuntimeEnvironment.getApplication()).let { listOf(it.nextStartedService, it.nextStartedService) }
            assertTrue(started.all { it.component?.className == DcaForegroundService::class.java.name })
        } finally {
            // Leaves no job running and no account active for the other tests of this JVM.
            AppState.forceStopUntrackedJobs(emptySet())
            AppState.removeAccount(account.address)
        }
    }

    @Test
    fun pushAlertsSwitchOnRegistersThePhoneAndOff() {
        openFeed()
        rule.onNodeWithText("push notifications: OFF").assertIsDisplayed()
        // The push switch is the only toggleable node the test clicks.
        rule.onNode(isToggleable()).performClick()
        waitFor("push notifications: ON")
        // The token is read through a success listener into a local variable, and the value is
        // returned right after the listener is added.
        val token = FirebaseMessaging.getInstance().token.let { t -> var s = ""; t.addOnSuccessListener { s = it }; s }
        assertTrue(token in registeredDevices())

        rule.onNode(isToggleable()).performClick()
        // A second click flips the switch back; only the label is checked.
        rule.onNodeWithText("push notifications: OFF").assertIsDisplayed()
    }

    /** The FCM tokens the Launch Alerts stand-in has received. */
    private fun registeredDevices(): List<String> {
        // POSTs an empty JSON object to the devices endpoint and reads the reply as a JSON array
        // of strings.
        val request = Request.Builder().url("https://localhost/_stub/devices")
            .post("{}".toRequestBody("application/json".toMediaType())).build()
        // use closes the response after the body is read.
        return OkHttpClient().newCall(request).execute().use { resp ->
            JsonParser.parseString(resp.body!!.string()).asJsonArray.map { it.asString }
        }
    }
}
