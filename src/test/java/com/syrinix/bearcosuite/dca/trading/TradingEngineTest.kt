/*
 * Exercises TradingEngine's sends, trust lines, liquidation and fee settlement against the
 * StandIns ledger. Each engine is built from AppState's client and a wallet made from the
 * account's seed. Transactions are submitted, then StandIns.closeLedger is called before balances
 * are read. Each test therefore checks both what the engine reports and what the ledger holds
 * afterwards.
 */
package com.syrinix.bearcosuite.dca.trading

import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.RLUSD_TOKEN
import com.syrinix.bearcosuite.dca.model.XRP_PSEUDO_TOKEN
import com.syrinix.bearcosuite.testing.StandIns
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The engine's jobs against the ledger stand-in, built as the app builds it. The `tx` method name,
 * the `amm_info` method name and the drops divisor are hidden (empty) literals in
 * dca/net/XrplRpcClient.kt: submitted transactions apply on the ledger but stay unconfirmed here, AMM
 * prices are never found, and XRP amounts can't be converted to drops.
 */
@RunWith(RobolectricTestRunner::class)
class TradingEngineTest {
    /**
     * A getter, so each use reads the client AppState holds at that moment.
     */
    private val client get() = AppState.client.value
    /**
     * A 10 RLUSD line for funding senders.
     */
    private val rlusdLine = StandIns.Line(RLUSD_TOKEN.currency, RLUSD_TOKEN.issuer, "10")

    @Before
    fun setUp() = StandIns.ensureRunning()

    private fun engineFor(account: StandIns.Account) = TradingEngine(client, XrplWallet.fromSeed(account.seed))

    private fun rlusdBalance(address: String) = runBlocking {
        // Null when the account has no RLUSD line at all, which is how removal of the line is
        // seen.
        client.getAccountLines(address).firstOrNull { it.currency == RLUSD_TOKEN.currency && it.issuer == RLUSD_TOKEN.issuer }?.balance
    }

    @Test
    fun sendTokenLandsOnTheLedgerButIsReportedUnconfirmed() {
        val sender = StandIns.fundedAccount("100", listOf(rlusdLine))
        // A line with no balance given, so the receiver can take RLUSD and starts from zero.
        val receiver = StandIns.fundedAccount("50", listOf(StandIns.Line(RLUSD_TOKEN.currency, RLUSD_TOKEN.issuer)))
        val trade = runBlocking { engineFor(sender).sendToken(RLUSD_TOKEN, receiver.address, BigDecimal("2")) }
        assertEquals("send", trade.side)
        assertNotNull(trade.txHash)
        // The status text doubles as the failure message.
        assertTrue(trade.status, trade.status.startsWith("PENDING"))
        // The payment applies once the ledger closes, after which the receiver holds exactly 2.
        StandIns.closeLedger()
        assertEquals(0, BigDecimal("2").compareTo(rlusdBalance(receiver.address)))
    }

    @Test
    fun refusedAndXrpSendsSendNothing() {
        val sender = StandIns.fundedAccount("100")
        val receiver = StandIns.fundedAccount("50")
        val engine = engineFor(sender)
        runBlocking {
            // An invalid destination gives back an error trade rather than throwing.
            assertEquals("error: invalid destination address", engine.sendToken(XRP_PSEUDO_TOKEN, "nope", BigDecimal.ONE).status)
            // XRP sends stop at the hidden drops divisor.
            val xrp = engine.sendToken(XRP_PSEUDO_TOKEN, receiver.address, BigDecimal.ONE)
            assertTrue(xrp.status, xrp.status.startsWith("error:"))
            // The receiver still holds the 50 XRP it was funded with, 50,000,000 drops.
            assertEquals(BigInteger.valueOf(50_000_000), client.getAccountInfo(receiver.address).balanceDrops)
        }
    }

    @Test
    fun sendAllRetriesFailuresOnceAndReportsEachToken() {
        val sender = StandIns.fundedAccount("100", listOf(rlusdLine))
        val receiver = StandIns.fundedAccount("50", listOf(StandIns.Line(RLUSD_TOKEN.currency, RLUSD_TOKEN.issuer)))
        val progress = mutableListOf<String>()
        val trades = runBlocking {
            engineFor(sender).sendAllTokens(
                receiver.address,
                listOf(XRP_PSEUDO_TOKEN to BigDecimal.ONE, RLUSD_TOKEN to BigDecimal("3"), RLUSD_TOKEN to BigDecimal.ZERO),
            ) { progress += it }
        }
        // The zero RLUSD entry yields no trade and no progress message, so three entries give two
        // trades.
        assertEquals(2, trades.size)
        // XRP is tried twice, once plus one retry, before failing; RLUSD goes out once and is
        // reported unconfirmed.
        assertEquals(listOf("Sending XRP...", "XRP retrying...", "XRP Send Failed", "Sending RLUSD...", "RLUSD not confirmed yet - check History"), progress)
        StandIns.closeLedger()
        assertEquals(0, BigDecimal("3").compareTo(rlusdBalance(receiver.address)))
    }

    @Test
    fun trustLineIsSetAndRemovedOnTheLedger() {
        val account = StandIns.fundedAccount("100")
        val engine = engineFor(account)
        val set = runBlocking { engine.ensureTrustLine(RLUSD_TOKEN) }
        // The TrustSet lands, yet the result is a failure whose message starts with the PENDING
        // status.
        assertTrue(set.exceptionOrNull()?.message.orEmpty().startsWith("Trust line failed: PENDING"))
        StandIns.closeLedger()
        // Once the ledger closes, the line exists with a zero balance.
        assertEquals(0, BigDecimal.ZERO.compareTo(rlusdBalance(account.address)))
        // With the line in place, a second call succeeds with false.
        assertEquals(false, runBlocking { engine.ensureTrustLine(RLUSD_TOKEN) }.getOrNull())

        val removed = runBlocking { engine.removeTrustLine(RLUSD_TOKEN) }
        assertTrue(removed.exceptionOrNull()?.message.orEmpty().startsWith("Trust line removal failed: PENDING"))
        StandIns.closeLedger()
        // After the removal closes, no line is left, so the balance reads null.
        assertEquals(null, rlusdBalance(account.address))
        assertEquals(false, runBlocking { engine.removeTrustLine(RLUSD_TOKEN) }.getOrNull())
    }

    @Test
    fun liquidationPricesEveryHoldingButTheKeptOnes() {
        val account = StandIns.fundedAccount("100", listOf(rlusdLine))
        val progress = mutableListOf<String>()
        val engine = engineFor(account)
        // One RLUSD holding of 10, with trust lines left open and nothing kept.
        val result = runBlocking {
            engine.liquidateWallet(listOf(RLUSD_TOKEN to BigDecimal("10")), closeTrustlines = false, keep = emptySet()) { progress += it }
        }
        // The AMM price is read through the hidden amm_info method name, so nothing is sold.
        assertEquals(listOf("error: no amm"), result.trades.map { it.status })
        assertEquals(0, result.sold)
        assertEquals(1, result.failed)
        assertEquals(listOf("Pricing 1 token...", "Sold 0, failed 1"), progress)
        val kept = runBlocking {
            // Keep entries are currency and issuer pairs; keeping RLUSD leaves nothing to trade or
            // report.
            engine.liquidateWallet(listOf(RLUSD_TOKEN to BigDecimal("10")), false, setOf(RLUSD_TOKEN.currency to RLUSD_TOKEN.issuer)) {}
        }
        assertTrue(kept.trades.isEmpty())
    }

    @Test
    fun tradeFeeIsPaidToTheFeeWalletAndStaysOwedUntilConfirmed() {
        val account = StandIns.fundedAccount("100")
        val feeWallet = "rNesjDxQokNuq8RCWd56Ny1PseU5cmPnof"
        val before = runBlocking { client.getAccountInfo(feeWallet).balanceDrops }
        BearcoFee.record(account.address)
        // Two recorded trades come to 400 drops owed, 200 each.
        BearcoFee.record(account.address)
        // force settles now, paying the fee wallet.
        runBlocking { engineFor(account).settleTradeFees(force = true) }
        StandIns.closeLedger()
        // The fee wallet gains exactly 400 drops once the ledger closes.
        assertEquals(before + BigInteger.valueOf(400), runBlocking { client.getAccountInfo(feeWallet).balanceDrops })
        // The payment was never confirmed (hidden tx method), so the charges are still owed and free to claim.
        assertEquals(400L, BearcoFee.claim(account.address, false))
        // The first claim takes the whole 400 owed, so a second claim finds nothing left.
        assertEquals(0L, BearcoFee.claim(account.address, false))
        BearcoFee.paid(account.address, 400L)
        BearcoFee.release(account.address)
        // Once paid records the 400 and release frees the claim, nothing is owed.
        assertEquals(0L, BearcoFee.claim(account.address, true))
    }
}
