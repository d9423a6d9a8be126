/*
 * Runs DCA jobs end to end. AppState starts a job and records a service intent, and the test hands
 * that intent to a Robolectric-built DcaForegroundService. The job's trades, status and
 * notification are then read back from AppState. Jobs run off the test thread, so results are
 * polled with waitUntil. Interrupted runs are written through InterruptedDca and picked up again
 * when AppState.init runs a second time.
 */
package com.syrinix.bearcosuite.dca.service

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.InterruptedDca
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.DcaJob
import com.syrinix.bearcosuite.dca.model.RLUSD_TOKEN
import com.syrinix.bearcosuite.dca.model.Trade
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import com.syrinix.bearcosuite.testing.StandIns
import com.syrinix.bearcosuite.tools.crypto.KeyAlgorithm
import com.syrinix.bearcosuite.tools.crypto.XrplKeyGen
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** DCA runs as the app starts them: AppState.startQuickDca -> DcaForegroundService -> TradingEngine.runDca. */
@RunWith(RobolectricTestRunner::class)
class DcaForegroundServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        AppState.init(app)
    }

    private fun addAccount(seed: String): String {
        val wallet = XrplWallet.fromSeed(seed)
        AppState.addAccount(wallet, "DCA")
        return wallet.classicAddress
    }

    /**
     * A funded account of 100 XRP with a 5 RLUSD line, added to AppState labelled DCA.
     */
    private fun fundedAccountWithRlusdLine() =
        addAccount(StandIns.fundedAccount("100", listOf(StandIns.Line(RLUSD_TOKEN.currency, RLUSD_TOKEN.issuer, "5"))).seed)

    /**
     * Pops the oldest intent passed to startService; each call consumes one, so calls must follow
     * the order in which services were started.
     */
    private fun nextServiceIntent(): Intent = shadowOf(app).nextStartedService

    /**
     * Throws if AppState holds no job with that id.
     */
    private fun job(id: String): DcaJob = AppState.dcaJobs.value.first { it.id == id }

    /**
     * Polls every 200 ms for up to 90 s and fails with the given description on timeout.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 90_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(200)
        }
    }

    @Test
    fun quickDcaTradesEachChunkOfTheTotalUntilTheHiddenAmmLookupStopsIt() {
        StandIns.ensureRunning()
        fundedAccountWithRlusdLine()
        // Three chunks with 0.0 hours given, so no wait is set between them.
        val jobId = AppState.startQuickDca(app, RLUSD_TOKEN, BigDecimal("10"), chunks = 3, hours = 0.0)!!
        // Delivers the recorded intent with start id 1.
        Robolectric.buildService(DcaForegroundService::class.java, nextServiceIntent()).create().startCommand(0, 1)

        waitUntil("the run to end") { !job(jobId).running }
        assertEquals("Finished.", job(jobId).status)
        val trades = AppState.tradeLog.value.filter { it.jobId == jobId }
        // Each chunk is a third of the total, kept to 30 places; the AMM price is read through the
        // hidden amm_info method name, so every chunk ends there.
        assertEquals(List(3) { "error: no amm" }, trades.map { it.status })
        // 10 / 3 written to 30 places is 3. followed by thirty 3s.
        assertTrue(trades.all { it.xrpValue == BigDecimal("3.333333333333333333333333333333") })
        // A finished run leaves no interrupted record and no running account.
        assertTrue(InterruptedDca.all().none { it.id == jobId })
        assertNull(AppState.runningDcaAccountId.value)
    }

    @Test
    fun stopOneJobThenStopAllFromTheNotification() {
        StandIns.ensureRunning()
        fundedAccountWithRlusdLine()
        // Two trades an hour apart: each job waits after its first chunk.
        val first = AppState.startQuickDca(app, RLUSD_TOKEN, BigDecimal("2"), chunks = 2, hours = 1.0)!!
        // Taken before the second start, so the two intents stay paired with their jobs.
        val firstIntent = nextServiceIntent()
        val second = AppState.startQuickDca(app, RLUSD_TOKEN, BigDecimal("2"), chunks = 2, hours = 1.0)!!
        val controller = Robolectric.buildService(DcaForegroundService::class.java, firstIntent).create().startCommand(0, 1)
        val service = controller.get()
        // The second job's intent goes to the same service instance with start id 2, so one
        // service runs both jobs.
        service.onStartCommand(nextServiceIntent(), 0, 2)
        waitUntil("both first chunks") { job(first).current == 1 && job(second).current == 1 }

        // Both jobs share one notification with a single Stop all action.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Stop all", notification.actions.single().title)
        assertEquals("2 DCAs running", shadowOf(notification).contentText)

        // stopJob starts the service with a stop intent; delivering it with start id 3 stops the
        // first job while the second keeps running.
        DcaForegroundService.stopJob(app, first)
        service.onStartCommand(nextServiceIntent(), 0, 3)
        waitUntil("the first job to stop") { !job(first).running }
        assertEquals("Stopped.", job(first).status)
        assertTrue(job(second).running)

        // The notification's action is the same stop-all intent.
        service.onStartCommand(shadowOf(notification.actions.single().actionIntent).savedIntent, 0, 4)
        waitUntil("the second job to stop") { !job(second).running }
        assertEquals("Stopped.", job(second).status)
        // Stopped jobs leave no interrupted record.
        assertTrue(InterruptedDca.all().none { it.id == first || it.id == second })
        assertNull(AppState.runningDcaAccountId.value)
    }

    @Test
    fun interruptedRunResumesWithItsRemainingChunksOnceNoOtherAccountRunsOrIsDiscarded() {
        val accountId = addAccount(XrplKeyGen.generate(KeyAlgorithm.ED25519).seed)
        InterruptedDca.save(DcaRequest("killed", accountId, RLUSD_TOKEN, "buy", BigDecimal("10"), 3, 60.0, 1.0, execute = true))
        // One of three chunks is recorded as done, so two remain to resume.
        InterruptedDca.progress("killed", 1)
        InterruptedDca.save(DcaRequest("unwanted", accountId, RLUSD_TOKEN, "sell", BigDecimal("4"), 2, 60.0, 1.0, execute = true))
        AppState.init(app) // the app starting again after the kill
        val entry = AppState.interruptedDca.value.single { it.id == "killed" }

        // Discarding removes the entry from InterruptedDca and files it in CompletedDcaArchive.
        AppState.discardInterruptedDca("unwanted")
        assertTrue(InterruptedDca.all().none { it.id == "unwanted" })
        assertTrue(com.syrinix.bearcosuite.dca.CompletedDcaArchive.all().any { it.id == "unwanted" })

        val other = XrplKeyGen.generate(KeyAlgorithm.ED25519).classicAddress
        // A running job on a second account blocks the resume, and resumeInterruptedDca returns
        // the refusal text instead of null.
        AppState.startDcaJob(other, DcaJob("elsewhere", RLUSD_TOKEN, "buy", BigDecimal.ONE, 1, execute = true))
        assertEquals("Another account has DCA running - stop it first.", AppState.resumeInterruptedDca(app, entry))
        AppState.markDcaJobFinished(other, "elsewhere", "Stopped.")

        // null means the resume went ahead and started the service.
        assertNull(AppState.resumeInterruptedDca(app, entry))
        assertEquals(DcaForegroundService::class.java.name, nextServiceIntent().component?.className)
        val resumed = AppState.dcaJobs.value.single { it.running }
        assertEquals(2, resumed.chunks)
        // Two thirds of the 10 remain, written to 18 places and ending in 6.
        assertEquals(BigDecimal("6.666666666666666666"), resumed.totalAmount)
        assertTrue(AppState.interruptedDca.value.none { it.id == "killed" })
        // Leaves no running job behind.
        AppState.markDcaJobFinished(accountId, resumed.id, "Stopped.")
    }

    @Test
    fun tradesAppendedWhileQueuedStatusesApplyAreAllKept() {
        val accountId = addAccount(XrplKeyGen.generate(KeyAlgorithm.ED25519).seed)
        // The status loop applies each status on its own thread while this one appends trades, as the service's does.
        repeat(300) { n ->
            repeat(100) { AppState.setDcaStatus("Trade $n/$it", accountId) }
            AppState.appendTrade(
                Trade(token = "RLUSD", side = "buy", amount = BigDecimal.ONE, priceXrp = null, xrpValue = BigDecimal.ONE,
                    xrpLimit = BigDecimal.ONE, actualSlippagePct = null, status = "success"),
                accountId,
            )
        }
        // Waiting for the very last status means every queued status has been applied before the
        // trades are counted; each of the 300 appends must survive.
        waitUntil("the last status") { AppState.dcaStatus.value == "Trade 299/99" }
        assertEquals(300, AppState.tradeLog.value.size)
    }
}
