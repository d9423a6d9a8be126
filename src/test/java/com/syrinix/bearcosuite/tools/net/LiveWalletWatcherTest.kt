package com.syrinix.bearcosuite.tools.net

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.TokenListLoader
import com.syrinix.bearcosuite.dca.net.XrplRpcClient
import com.syrinix.bearcosuite.market.Liquidity
import com.syrinix.bearcosuite.testing.StandIns
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The live tape against the ledger stand-in's WebSocket. */
@RunWith(RobolectricTestRunner::class)
class LiveWalletWatcherTest {
    @Before
    fun setUp() = StandIns.ensureRunning()

    @Test
    fun tapeTellsASendASwapAndAnLpDepositWithinAnHourLongWindow() = runBlocking {
        val bear = TokenListLoader.loadBundled(ApplicationProvider.getApplicationContext<Context>()).first { it.name == "BEAR" }
        val faucet = StandIns.dataAccount("faucet").address
        val watcher = LiveWalletWatcher(faucet)
        assertEquals(null, watcher.addToken("BEAR", bear.currency, bear.issuer))
        watcher.start(CoroutineScope(Dispatchers.IO))
        try {
            withTimeout(30_000) { watcher.state.first { it.live } }
            // No pass was bought: the window is one hour.
            val window = watcher.state.value.endsAtMs - System.currentTimeMillis()
            assertTrue(window in 3_500_000..3_600_000)

            // The faucet pays a new wallet, which buys BEAR through the pool, then adds XRP to the pool.
            val buyer = StandIns.fundedAccount("300", listOf(StandIns.Line(bear.currency, bear.issuer, "5")))
            val pool = Liquidity.readPool(bear, buyer.address)!!
            Liquidity.deposit(XrplRpcClient("https://rpc-node.example"), XrplWallet.fromSeed(buyer.seed), pool, Liquidity.planXrpOnly(pool, BigDecimal("10"))!!)
            StandIns.closeLedger()

            // Other tests share the ledger: the rows are told apart by who made them.
            val by = "by ${buyer.address.take(6)}…${buyer.address.takeLast(4)}"
            val tape = withTimeout(60_000) {
                watcher.state.first { st ->
                    st.txs.any { it.label == "Sent" && it.counterparty == buyer.address } &&
                        st.txs.any { it.label == "BUY" && it.counterparty == by } &&
                        st.txs.any { it.label == "LP deposit" && it.counterparty == by }
                }
            }.txs
            assertEquals(faucet, tape.first { it.label == "Sent" && it.counterparty == buyer.address }.wallet)
            assertEquals("${bear.currency}:${bear.issuer}", tape.first { it.label == "BUY" && it.counterparty == by }.token)
            assertTrue(tape.first { it.label == "LP deposit" && it.counterparty == by }.amounts.any { it.endsWith("XRP") })
        } finally {
            watcher.stop()
        }
    }
}
