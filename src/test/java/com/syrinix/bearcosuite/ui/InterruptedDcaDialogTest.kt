/*
 * Checks the startup dialog for a DCA run that InterruptedDca recorded and that never finished.
 * The helper saves a run with one trade done and recreates the activity so the dialog appears.
 * Resume must then start a job for what is left, and Discard must delete the saved record.
 * DcaTestApp supplies the wallet and tokens and is torn down after each test.
 */
package com.syrinix.bearcosuite.ui

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.syrinix.bearcosuite.MainActivity
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.InterruptedDca
import com.syrinix.bearcosuite.dca.service.DcaRequest
import com.syrinix.bearcosuite.dca.ui.DcaTestApp
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A DCA run cut off by the app's death is offered again when the app starts. */
@RunWith(RobolectricTestRunner::class)
class InterruptedDcaDialogTest {
    @get:Rule(order = 0)
    val keystore = AndroidKeyStoreStandIn.Rule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private val app = DcaTestApp(rule)

    @After
    fun tearDown() = app.tearDown()

    /**
     * Recreates the activity after saving, so the dialog is checked as it comes up on a fresh
     * start, before a test taps it.
     */
    private fun interruptedRun(id: String) {
        // 12 XRP in 4 trades, one placed before the app died.
        InterruptedDca.save(DcaRequest(id, app.account.address, app.token("FUZZY"), "buy", BigDecimal("12"), 4, 60.0, 1.0, true))
        InterruptedDca.progress(id, 1)
        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("Interrupted DCA run").assertExists()
    }

    @Test
    fun resumeStartsTheTradesLeft() {
        app.withWallet()
        interruptedRun("cut-1")
        rule.onNodeWithText("Resume").performClick()
        app.waitFor(10_000) { AppState.dcaJobs.value.isNotEmpty() }
        val job = AppState.dcaJobs.value.single()
        // 4 trades less the 1 already placed leaves 3. At 12 / 4 = 3 each, 9 remains. compareTo
        // ignores scale, so 9 and 9.00 count as equal.
        assertEquals(3, job.chunks)
        assertEquals(0, BigDecimal("9").compareTo(job.totalAmount))
        rule.onNodeWithText("Interrupted DCA run").assertDoesNotExist()
    }

    @Test
    fun discardForgetsTheRun() {
        app.withWallet()
        interruptedRun("cut-2")
        rule.onNodeWithText("Discard").performClick()
        rule.onNodeWithText("Interrupted DCA run").assertDoesNotExist()
        // Discard must delete the stored record, not only close the dialog.
        assertEquals(emptyList<InterruptedDca.Entry>(), InterruptedDca.all())
    }
}
