/*
 * Drives the FIRE hub end to end through MainActivity with FireDriver, which opens the hub through
 * the Superkey and then steps the test clock by hand. It covers switching between the Lookout and
 * Firefinder views, the scan and its refresh, cap tabs with sort chips and paging, starring
 * favourites, and resetting the FIRE FIVE DCA group. Expectations about which tokens appear come
 * from the running token index, read through IndexFireClient. The favourites store is emptied
 * before each test because it lives for the whole process.
 */
package com.syrinix.bearcosuite.fire.ui

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.syrinix.bearcosuite.MainActivity
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.fire.model.FireToken
import com.syrinix.bearcosuite.fire.net.IndexFireClient
import com.syrinix.bearcosuite.fire.store.FavoritesStore
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import com.syrinix.bearcosuite.testing.StandIns
import java.util.Locale
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config

/** The FIRE hub from MainActivity through the Superkey, against the token index stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h6000dp")
class FireHubScreenTest {
    /**
     * Order 0 puts the keystore rule in place before the order-1 rule launches MainActivity.
     */
    @get:Rule(order = 0)
    val keystore = AndroidKeyStoreStandIn.Rule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun setUp() {
        StandIns.ensureRunning()
        // Toggling each stored favourite removes it, leaving none from an earlier test. The list
        // is read once, before the loop changes it.
        FavoritesStore.entries.value.forEach { FavoritesStore.toggle(it.name, it.issuer, it.currency) }
    }

    /**
     * Takes the rule at construction but only uses it when a test calls it.
     */
    private val fire = FireDriver(rule)

    /**
     * Compares rows by the top edge of their bounds, so a smaller value means higher in the table.
     */
    private fun top(m: SemanticsMatcher) = rule.onNode(m).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun hubSwitchesBetweenLookoutAndFirefinder() {
        fire.open()
        rule.onNodeWithText("Every token on the Bearco index", substring = true).assertIsDisplayed()
        fire.click("FIREFINDER")
        rule.onNodeWithText("Reset FIRE FIVE").assertIsDisplayed()
        rule.onNodeWithText("Every token on the Bearco index", substring = true).assertDoesNotExist()
        fire.click("LOOKOUT")
        rule.onNodeWithText("Every token on the Bearco index", substring = true).assertIsDisplayed()
    }

    @Test
    fun scanScoresTheIndexTracksItsPicksAndRefreshes() {
        fire.open()
        rule.onNodeWithText("Scanned ", substring = true).assertIsDisplayed()
        // Looks FUZZY up in the index directly, to know which issuer the scan should have passed
        // on.
        val fuzzy = runBlocking { IndexFireClient().findToken("FUZZY") }!!
        // The tracked list is matched by substring on the issuer.
        assertTrue(tracked().any { it.contains(fuzzy.issuer) })              // a Bear Essential goes to chartd

        fire.click("Refresh")
        // Refresh shows the scanning message before new results arrive.
        rule.onNodeWithText("Scanning XRPL tokens...").assertIsDisplayed()
        fire.waitFor(hasText("running hot", substring = true))
    }

    @Test
    fun lookoutTabsRankSortAndPage() {
        fire.open()
        fire.capTab("WAVES")
        rule.onNodeWithText("WAVES · market cap \$1M–5M").assertIsDisplayed()
        rule.onNodeWithText("Page 1 of 1").assertIsDisplayed()
        // RLUSD's cap puts it in TSUNAMI, so it has no row under WAVES.
        rule.onNode(fire.row("RLUSD")).assertDoesNotExist()                       // a TSUNAMI
        fire.click("24H")                                                         // sort chip: highest first
        rule.onNodeWithText("24H ▼").assertIsDisplayed()
        // With the highest 24h change first, FUZZY sits above XAH.
        assertTrue(top(fire.row("FUZZY")) < top(fire.row("XAH")))
        fire.click("24H ▼")
        // A second click reverses the order.
        assertTrue(top(fire.row("XAH")) < top(fire.row("FUZZY")))
    }

    @Test
    fun starredTokensAreFavouritesAndFilterTheTable() {
        fire.open()
        fire.capTab("WAVES")
        // The empty star is found as a child of the FUZZY node. The clock is stepped after the
        // click because it no longer advances by itself.
        rule.onNode(hasText("☆") and hasParent(hasText("FUZZY"))).performClick(); fire.step()
        rule.onNode(hasText("★") and hasParent(hasText("FUZZY"))).assertExists()
        assertEquals(listOf("\$FUZZY"), FavoritesStore.entries.value.map { it.name })   // saved for the next start
        fire.click("★ ONLY")
        rule.onNode(fire.row("FUZZY")).assertIsDisplayed()
        rule.onNode(fire.row("XAH")).assertDoesNotExist()
        // The tab count follows the filter: one starred token in WAVES.
        rule.onNodeWithText("WAVES · 1").assertIsDisplayed()
    }

    @Test
    fun firefinderListsTheCardsAndResetsTheDcaGroups() {
        // Done before FIRE opens; the Refresh below then rereads the index, so the new holdings
        // count.
        val hot = buyIntoACalmToken()
        fire.open()
        fire.click("Refresh")                                                      // past the index cache
        fire.waitFor(hasText("running hot", substring = true))
        fire.click("FIREFINDER")
        fire.click("Reset FIRE FIVE")
        val five = AppState.fireFiveNames.value
        assertTrue(hot in five)
        // The caption lists the FIRE FIVE in AppState's order, joined by commas.
        rule.onNodeWithText("DCA group: " + five.joinToString(", ")).assertIsDisplayed()
        rule.onNodeWithText("UTILITY").assertIsDisplayed()
        rule.onNodeWithText("XAH").assertIsDisplayed()
    }

    /**
     * A fresh buy of about 0.6% of the pool of a calm token (up on the day, RSI low) makes it run hot;
     * the stand-in's ledger is shared, so the token is picked from what the index says now.
     */
    private fun buyIntoACalmToken(): String {
        // Reads the live index. minBy throws if no token passes the filter.
        val t = runBlocking { IndexFireClient().fetchTokens() }
            .filter {
                // A candidate needs at least 100 holders, 2,000 XRP of daily volume, RSI under 70,
                // a measured 24h change above -0.2, a positive price and a non-stable currency.
                // The lowest RSI wins.
                it.holders >= 100 && it.vol24hXrp >= 2_000 && it.rsi24h < 70 && it.hasPro24h && it.pro24h > -0.2 &&
                    it.priceXrp > 0 && it.currency.uppercase() !in FireToken.STABLE_CURRENCIES
            }
            .minBy { it.rsi24h }
        // Half the liquidity is taken as the XRP side of the pool.
        val poolXrp = t.liquidityXrp / 2
        // Example: liquidity of 20,000 XRP and a price of 0.01 give a 10,000 XRP pool. The account
        // then gets max(100, 200) = 200 XRP and a line of 10,000 / 0.01 x 0.006 = 6,000 tokens,
        // with %.0f rounding to whole units.
        StandIns.fundedAccount("%.0f".format(Locale.US, maxOf(100.0, poolXrp * 0.02)),
            listOf(StandIns.Line(t.currency, t.issuer, "%.0f".format(Locale.US, poolXrp / t.priceXrp * 0.006))))
        // The bare name is what the test then looks for in fireFiveNames.
        return t.bareName
    }

    /** The tokens chartd's stand-in tracks. */
    private fun tracked(): List<String> {
        val http = OkHttpClient()
        // A POST with an empty JSON object as its body to the local tracked-tokens path.
        val req = Request.Builder().url("https://localhost/_stub/tracked").post("{}".toRequestBody()).build()
        // use closes the response once its body, a JSON array of strings, has been read.
        return http.newCall(req).execute().use { r ->
            com.google.gson.JsonParser.parseString(r.body!!.string()).asJsonArray.map { it.asString }
        }
    }
}
