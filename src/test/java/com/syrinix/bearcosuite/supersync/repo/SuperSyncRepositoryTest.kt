package com.syrinix.bearcosuite.supersync.repo

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.crypto.SecureWalletStore
import com.syrinix.bearcosuite.dca.model.RLUSD_TOKEN
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.model.WalletAccount
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import com.syrinix.bearcosuite.supersync.model.SyncStatus
import com.syrinix.bearcosuite.supersync.model.TrustlineSyncItem
import com.syrinix.bearcosuite.supersync.net.XummClient
import com.syrinix.bearcosuite.supersync.store.SuperSyncStore
import com.syrinix.bearcosuite.supersync.store.tokenKey
import com.syrinix.bearcosuite.testing.StandIns
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.xrpl.xrpl4j.crypto.keys.Seed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Currency codes in the ledger's 40-hex-digit form, each with its issuer.
 */
private const val FUZZY = "46555A5A59000000000000000000000000000000"
private const val FUZZY_ISSUER = "rQsSCt2cGbVCGgRUZ23DhRZV5v91kicjiw"
private const val PHNIX = "50484E4958000000000000000000000000000000"
private const val PHNIX_ISSUER = "rfkfYE95sp9qXNz6GrJZeA7TY697aApJb3"

@RunWith(RobolectricTestRunner::class)
class SuperSyncRepositoryTest {
    @get:Rule
    val keystore = AndroidKeyStoreStandIn.Rule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val store = SuperSyncStore(app)
    private val repository = SuperSyncRepository(store)

    @Before
    fun dcaWallet() {
        // The DCA wallet holds RLUSD and FUZZY trust lines.
        val bot = StandIns.fundedAccount("100", listOf(StandIns.Line(RLUSD_TOKEN.currency, RLUSD_TOKEN.issuer), StandIns.Line(FUZZY, FUZZY_ISSUER)))
        SecureWalletStore(app).saveAccount(WalletAccount(bot.address, "Bot"), bot.seed)
        // Runs after the save so AppState picks up the Bot account.
        AppState.init(app)
    }

    @Test
    fun trustLinesOfBothWalletsAreComparedAndExcludedTokensMarked() {
        val external = StandIns.fundedAccount("100", listOf(StandIns.Line(FUZZY, FUZZY_ISSUER), StandIns.Line(PHNIX, PHNIX_ISSUER)))
        // Exclusions are keyed by tokenKey(currency, issuer), here only PHNIX.
        val items = runBlocking { repository.refresh(external.address, setOf(tokenKey(PHNIX, PHNIX_ISSUER))) }
        // Items come out sorted by name. FUZZY is on both wallets, PHNIX only on the external one
        // and RLUSD only on the DCA wallet.
        assertEquals(listOf("FUZZY", "PHNIX", "RLUSD"), items.map { it.token.name })
        assertEquals(listOf(SyncStatus.SYNCED, SyncStatus.MISSING_ON_BOT, SyncStatus.MISSING_ON_EXTERNAL), items.map { it.status })
        // Only the excluded PHNIX is not included.
        assertEquals(listOf(true, false, true), items.map { it.included })

        // With no external wallet picked, everything the DCA wallet holds is missing on the other side.
        val alone = runBlocking { repository.refresh("", emptySet()) }
        assertTrue(alone.all { it.status == SyncStatus.MISSING_ON_EXTERNAL })
    }

    @Test
    fun anIssuerXamanRefusesWith609IsRememberedAndSkippedNextTime() {
        val external = StandIns.fundedAccount("100")
        // A freshly derived address acts as an issuer nobody has used. The test expects Xaman to
        // refuse a line to it with 609.
        val unknownIssuer = Seed.secp256k1Seed().deriveKeyPair().publicKey().deriveAddress().value()
        val item = TrustlineSyncItem(Token("NOPE", unknownIssuer, "NOP"), onBot = true, onExternal = false)
        val xumm = XummClient("", "")

        val first = runBlocking { repository.syncToExternal(external.address, listOf(item), xumm, {}) }
        assertTrue(first.single().result.startsWith("refused by Xaman (609)"))
        // The refusing issuer is stored in refusedIssuers.
        assertEquals(setOf(unknownIssuer), runBlocking { store.refusedIssuers.first() })

        val second = runBlocking { repository.syncToExternal(external.address, listOf(item), xumm, {}) }
        // The second run skips the remembered issuer without asking Xaman.
        assertTrue(second.single().result.startsWith("skipped - Xaman blocks"))
        // Both the refusal and the skip are written to the history.
        assertEquals(2, runBlocking { store.history.first() }.count { it.tokenName == "NOPE" })
    }
}
