package com.syrinix.bearcosuite.dca.ui

import androidx.compose.ui.test.junit4.ComposeTestRule
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.testing.StandIns
import java.math.BigDecimal

/**
 * For the DCA module's screen tests: a funded wallet of the ledger stand-in as the app's account,
 * waiting in real time, and clearing what AppState (one per test JVM) would carry to the next test.
 */
internal class DcaTestApp(private val rule: ComposeTestRule) {
    lateinit var account: StandIns.Account

    fun token(name: String): Token = AppState.tokens.value.first { it.name == name }

    /**
     * Adds a new funded account and, as its balance refresh can't read the XRP balance here (the
     * empty literal in XrplRpcClient.dropsToXrp), sets [xrp] and [tokens] as the loaded balances.
     */
    fun withWallet(xrp: String = "500", tokens: Map<Token, String> = emptyMap(), lines: List<StandIns.Line> = emptyList()) {
        StandIns.ensureRunning()
        account = StandIns.fundedAccount("500", lines)
        AppState.addAccount(XrplWallet.fromSeed(account.seed), "Test")
        waitFor(15_000) { AppState.dcaStatus.value.startsWith("Balance refresh failed") }
        AppState.setReserve(BigDecimal("1"))
        AppState.setBalances(BigDecimal(xrp), tokens.entries.associate { (t, v) -> (t.currency to t.issuer) to BigDecimal(v) })
        rule.waitForIdle()
    }

    /** Waits in real time, moving the screens' clock along with it. */
    fun waitFor(timeoutMs: Long, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) {
                "not met in $timeoutMs ms: status=${AppState.dcaStatus.value} activity=${AppState.activityStatus.value} send=${AppState.sendStatus.value}"
            }
            Thread.sleep(50)
            rule.mainClock.advanceTimeBy(50)
        }
    }

    fun tearDown() {
        AppState.setDcaSelectedToken(null)
        AppState.setSendStatus("")
        AppState.setActivity("")
        if (::account.isInitialized) {
            AppState.dcaJobs.value.filter { it.running }.forEach { AppState.markDcaJobFinished(account.address, it.id, "test over") }
        }
    }
}
