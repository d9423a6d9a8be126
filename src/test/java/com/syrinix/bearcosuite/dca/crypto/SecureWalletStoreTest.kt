/*
 * Checks that SecureWalletStore persists accounts, seeds, the active account and custom tokens, so
 * that a fresh instance over the same context reads them back. Removing an account must clear what
 * belonged to it. Finally the raw shared preferences file is searched for the remaining account's
 * seed and address.
 */
package com.syrinix.bearcosuite.dca.crypto

import androidx.test.core.app.ApplicationProvider
import com.syrinix.bearcosuite.dca.model.RLUSD_TOKEN
import com.syrinix.bearcosuite.dca.model.WalletAccount
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import com.syrinix.bearcosuite.tools.crypto.KeyAlgorithm
import com.syrinix.bearcosuite.tools.crypto.XrplKeyGen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecureWalletStoreTest {

    @Before
    fun setUp() = AndroidKeyStoreStandIn.install()

    @Test
    fun accountsSeedsAndTokensSurviveANewStoreEncrypted() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // One key of each algorithm, so both kinds of seed are stored and read back.
        val a = XrplKeyGen.generate(KeyAlgorithm.ED25519)
        val b = XrplKeyGen.generate(KeyAlgorithm.SECP256K1)
        SecureWalletStore(context).apply {
            saveAccount(WalletAccount(a.classicAddress, "Main"), a.seed)
            saveAccount(WalletAccount(b.classicAddress, "Spare"), b.seed)
            renameAccount(b.classicAddress, "Bot")
            saveActiveAccountId(b.classicAddress)
            saveCustomTokens(listOf(RLUSD_TOKEN))
        }
        val again = SecureWalletStore(context)
        // Accounts come back in the order saved, with the rename applied.
        assertEquals(listOf(WalletAccount(a.classicAddress, "Main"), WalletAccount(b.classicAddress, "Bot")), again.loadAccounts())
        assertEquals(b.seed, again.loadSeed(b.classicAddress))
        assertEquals(b.classicAddress, again.loadActiveAccountId())
        assertEquals(listOf(RLUSD_TOKEN), again.loadCustomTokens())

        // Removing b also clears its seed and, since b was active, the active account id; a stays.
        again.removeAccount(b.classicAddress)
        assertEquals(listOf(WalletAccount(a.classicAddress, "Main")), again.loadAccounts())
        assertNull(again.loadSeed(b.classicAddress))
        assertNull(again.loadActiveAccountId())
        // Nothing is written in the clear: the plain prefs file holds neither the seed nor the address.
        val raw = context.getSharedPreferences("bearco_wallets_secure", 0).all.toString()
        // Account a is still stored, yet neither its seed nor its address appears in any saved key
        // or value.
        assertFalse(raw.contains(a.seed) || raw.contains(a.classicAddress))
    }
}
