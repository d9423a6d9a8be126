package com.syrinix.bearcosuite.supersync.sweep

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.crypto.SecureWalletStore
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.RLUSD_TOKEN
import com.syrinix.bearcosuite.dca.model.WalletAccount
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import com.syrinix.bearcosuite.supersync.viewmodel.SuperSyncViewModel
import com.syrinix.bearcosuite.testing.StandIns
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

private const val PHNIX = "50484E4958000000000000000000000000000000"
private const val PHNIX_ISSUER = "rfkfYE95sp9qXNz6GrJZeA7TY697aApJb3"

@RunWith(RobolectricTestRunner::class)
class SuperSyncSweeperTest {
    @get:Rule
    val keystore = AndroidKeyStoreStandIn.Rule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun balance(address: String, currency: String): BigDecimal = runBlocking {
        // first throws if the account has no line in that currency.
        AppState.client.value.getAccountLines(address).first { it.currency == currency }.balance
    }

    @Test
    fun theSweepSendsItsShareOfEachTokenAndLeavesTheSkippedOnesInPlace() {
        // The DCA wallet holds 5 RLUSD and 3 PHNIX. The receiver gets the same lines at 0, so it
        // can take both.
        val lines = listOf(StandIns.Line(RLUSD_TOKEN.currency, RLUSD_TOKEN.issuer, "5"), StandIns.Line(PHNIX, PHNIX_ISSUER, "3"))
        val bot = StandIns.fundedAccount("300", lines)
        val xaman = StandIns.fundedAccount("100", lines.map { it.copy(value = "0") })
        SecureWalletStore(app).saveAccount(WalletAccount(bot.address, "Bot"), bot.seed)
        // Runs after the save so AppState knows the Bot account before the view model reads it.
        AppState.init(app)
        val model = SuperSyncViewModel(app)

        runBlocking {
            // PHNIX is in the skip set, and the share is 40.
            SuperSyncSweeper.run(XrplWallet.fromSeed(bot.seed), xaman.address, model, "Phone", false, setOf(PHNIX to PHNIX_ISSUER), 40, bot.address)
        }
        // 40% of 5 RLUSD is 2, so 2 arrive and 3 stay with the DCA wallet.
        assertEquals(0, BigDecimal(2).compareTo(balance(xaman.address, RLUSD_TOKEN.currency)))
        assertEquals(0, BigDecimal(3).compareTo(balance(bot.address, RLUSD_TOKEN.currency)))
        // The skipped PHNIX keeps its full 3.
        assertEquals(0, BigDecimal(3).compareTo(balance(bot.address, PHNIX)))
        assertTrue(model.uiState.value.statusMessage.endsWith("1 token(s) left in place - a running sell DCA or bot position needs them."))
        // The send flag is cleared once the sweep returns.
        assertEquals(false, AppState.sendInProgress.value)
    }
}
