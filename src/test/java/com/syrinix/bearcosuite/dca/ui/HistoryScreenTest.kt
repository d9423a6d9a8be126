/*
 * Drives the HISTORY tab of MainActivity under Robolectric. setUp gives a fresh funded account one
 * successful FUZZY buy. The first test walks through listing it, opening its detail, exporting CSV
 * through a create-document picker answered by Robolectric shadows, and clearing the log. The
 * second test calls Trade.toCsvRow directly to check how a status containing a comma is quoted.
 */
package com.syrinix.bearcosuite.dca.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.syrinix.bearcosuite.MainActivity
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.model.Trade
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The HISTORY tab of the DCA section, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class HistoryScreenTest {
    @get:Rule(order = 0)
    val keystore = AndroidKeyStoreStandIn.Rule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private val app = DcaTestApp(rule)

    @Before
    fun setUp() {
        // Uses the default wallet: 500 XRP and no token balances.
        app.withWallet()
        AppState.appendTrade(
            Trade(
                token = "FUZZY", side = "buy", amount = BigDecimal("3"), priceXrp = BigDecimal("3.3"), xrpValue = BigDecimal("10"),
                xrpLimit = BigDecimal("10.1"), actualSlippagePct = null, txHash = "HASH42", status = "success",
            ),
            app.account.address,
        )
        // The tab role is also matched, so the click lands on the HISTORY tab itself.
        rule.onNode(hasText("HISTORY") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()
    }

    @After
    fun tearDown() = app.tearDown()

    @Test
    fun listsTradesOpensOneExportsAndClears() {
        // The count label reflects the single trade appended in setUp.
        rule.onNodeWithText("1 trades").assertExists()
        rule.onNodeWithText("tx: HASH42").performClick()
        rule.onNodeWithText("Close").performClick()

        rule.onNodeWithText("Export CSV").performClick()
        val activity = rule.activity
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        // Export asks for a new document through ACTION_CREATE_DOCUMENT, with a suggested title
        // starting "dca_report_".
        assertTrue(request.intent.getStringExtra(Intent.EXTRA_TITLE).orEmpty().startsWith("dca_report_"))
        val picked = Uri.parse("content://documents/report.csv")
        val written = ByteArrayOutputStream()
        // The output stream must be registered before the result is delivered, because the app
        // writes to the URI as soon as it receives it.
        shadowOf(activity.contentResolver).registerOutputStream(picked, written)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        rule.waitForIdle()
        val lines = written.toString().lines()
        assertTrue(lines[0].startsWith("time,token,side,amount"))
        assertTrue(lines[1].contains(",FUZZY,buy,3,") && lines[1].contains("HASH42"))

        rule.onNodeWithText("Clear").performClick()
        rule.onNodeWithText("0 trades").assertExists()
        // Clear empties both the on-screen count and AppState.tradeLog.
        assertTrue(AppState.tradeLog.value.isEmpty())
    }

    @Test
    fun exportQuotesAStatusWithAComma() {
        val row = Trade(
            time = "2026-01-02 03:04:05", token = "FUZZY", side = "sell", amount = BigDecimal("3"), priceXrp = null,
            xrpValue = BigDecimal("0"), xrpLimit = BigDecimal("0"), actualSlippagePct = null, status = "error: timeout, retry later",
        ).toCsvRow()
        // The comma-bearing status is wrapped in double quotes so it stays one column, and null
        // fields such as priceXrp and slippage become empty columns.
        assertEquals("2026-01-02 03:04:05,FUZZY,sell,3,,0,0,,0,,\"error: timeout, retry later\"", row)
    }
}
