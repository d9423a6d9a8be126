package com.syrinix.bearcosuite.bot.service

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.syrinix.bearcosuite.bot.BotState
import com.syrinix.bearcosuite.bot.model.BotPosition
import com.syrinix.bearcosuite.bot.model.BotPositionStatus
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.RLUSD_TOKEN
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import com.syrinix.bearcosuite.testing.StandIns
import java.math.BigDecimal
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Dip Bot as DipBotScreen drives it: DipBotForegroundService.start / liquidate / stop. */
@RunWith(RobolectricTestRunner::class)
class DipBotForegroundServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        AppState.init(app)
        StandIns.ensureRunning()
    }

    private fun account(): String {
        // A fresh funded account ("100"), with one RLUSD trust line holding "5".
        val funded = StandIns.fundedAccount("100", listOf(StandIns.Line(RLUSD_TOKEN.currency, RLUSD_TOKEN.issuer, "5")))
        // Saves the wallet under this address so the service can load it.
        // aBotWhoseWalletDoesNotLoadStopsItsService skips this step.
        AppState.addAccount(XrplWallet.fromSeed(funded.seed), "Bot")
        return funded.address
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        // The 60 s limit is checked before each 200 ms sleep. When it runs out, check throws
        // IllegalStateException naming what was awaited.
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(200)
        }
    }

    @Test
    fun startedBotChecksUntilTheBalanceReadThenStops() {
        val accountId = account()
        DipBotForegroundService.start(app, accountId)
        // Builds the service from the queued start intent. startCommand(0, 1) runs onStartCommand
        // with start id 1, and get() keeps the instance for the later stop.
        val service = Robolectric.buildService(DipBotForegroundService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1).get()
        // running and accountId are already set by the time startCommand returns.
        assertTrue(BotState.running.value)
        assertEquals(accountId, BotState.accountId.value)
        // The XRP balance goes through the hidden drops divisor, so the check ends there.
        waitUntil("the first check") { BotState.status.value.startsWith("Error:") }
        // A scan time is recorded even though the check ended in an error.
        assertTrue(BotState.lastScanAtMillis.value != null)

        DipBotForegroundService.stop(app)
        // stop also only queues an intent. That intent is delivered to the same instance, with
        // start id 2.
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        assertFalse(BotState.running.value)
        assertEquals("Stopped.", BotState.status.value)
    }

    @Test
    fun aBotWhoseWalletDoesNotLoadStopsItsService() {
        // No wallet was ever saved for this address, so loading it fails.
        DipBotForegroundService.start(app, "rNoWalletSavedForThisAccount")
        val service = Robolectric.buildService(DipBotForegroundService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1).get()
        // isStoppedBySelf becomes true once the service calls stopSelf.
        waitUntil("the service to stop itself") { shadowOf(service).isStoppedBySelf }
        assertEquals("Error: couldn't load the wallet for this account.", BotState.status.value)
        assertFalse(BotState.running.value)
        // The service has also left the foreground, not just stopped.
        assertTrue(shadowOf(service).isForegroundStopped)
    }

    @Test
    fun liquidateTriesToSellEveryOpenPositionAndKeepsTheUnsold() {
        val accountId = account()
        // An open RLUSD position for this account; its id embeds the account address.
        val position = BotPosition("p-$accountId", accountId, RLUSD_TOKEN, BigDecimal("0.5"), BigDecimal("2.5"), BigDecimal("5"))
        BotState.addPosition(position)
        DipBotForegroundService.liquidate(app, accountId)
        Robolectric.buildService(DipBotForegroundService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

        // Both conditions are required, so the assertions below see the finished liquidation
        // rather than a message from partway through it.
        waitUntil("the sell attempt") { BotState.status.value.startsWith("Sell of") && !BotState.liquidating.value }
        // The sell needs the AMM price, read through the hidden amm_info method name.
        assertEquals("Sell of RLUSD failed: error: no amm", BotState.status.value)
        // A failed sell leaves the position open.
        assertTrue(BotState.isOpen(position.id))
        assertFalse(BotState.running.value)
        // Moves the position to ERROR at the end, because BotState is global and outlives this
        // test.
        BotState.updatePosition(position.id) { it.copy(status = BotPositionStatus.ERROR) }
    }

    @Test
    fun entryWaitsForTheUsersAnswerAndATimeoutPasses() = runBlocking {
        fun entry() = BotState.PendingEntry("DIP", -12.0, 30.0, "1.5", 0L, 0L)
        // Runs in async on the runBlocking thread. The loop below yields through delay until the
        // request has published its entry, so the answer cannot arrive before the question.
        val asked = async { BotState.requestEntryApproval(entry(), 60_000) }
        while (BotState.pendingEntry.value == null) kotlinx.coroutines.delay(10)
        BotState.answerEntryApproval(approved = true)
        // The approval completes the waiting request with true and clears pendingEntry.
        assertTrue(asked.await())
        assertEquals(null, BotState.pendingEntry.value)
        // With nobody answering, the 50 ms timeout ends the request with false.
        assertFalse(BotState.requestEntryApproval(entry(), 50))
    }
}
