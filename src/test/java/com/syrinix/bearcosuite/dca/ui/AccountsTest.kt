/*
 * Drives the account screens of MainActivity under Robolectric through Compose UI tests. It covers
 * creating a wallet, restoring from a seed or from an encrypted backup file, switching, renaming
 * and removing accounts, showing the seed, and exporting a backup, and it checks the results on
 * the shared AppState. Helpers chain the navigation from SETTINGS through the TEST entry to Add
 * Account. A pickDocument helper answers the system document picker through Robolectric shadows,
 * and addAccount seeds accounts straight into AppState without going through the screens. Tests
 * that put a secret on screen also check that the window's FLAG_SECURE bit turns on with the
 * secret and off again after it.
 */
package com.syrinix.bearcosuite.dca.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.WindowManager
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.syrinix.bearcosuite.MainActivity
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.dca.model.DcaJob
import com.syrinix.bearcosuite.dca.model.RLUSD_TOKEN
import com.syrinix.bearcosuite.dca.model.WalletAccount
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import com.syrinix.bearcosuite.tools.crypto.EncryptedFileCodec
import com.syrinix.bearcosuite.tools.crypto.KeyAlgorithm
import com.syrinix.bearcosuite.tools.crypto.XrplKeyGen
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 5's jobs from MainActivity: DCA section, SETTINGS tab, the account list. */
@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    @get:Rule(order = 0)
    val keystore = AndroidKeyStoreStandIn.Rule()

    /**
     * Launches MainActivity for each test and exposes both its Compose tree and the Activity
     * instance, which pickDocument and windowIsSecure use.
     */
    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /** Clicks the node, scrolling it into view first where it sits in a scrolling column. */
    private fun SemanticsNodeInteraction.tap() = apply { runCatching { performScrollTo() } }.performClick()

    /**
     * Matches an editable node by its text. A field can be found by its label or by the value it
     * currently holds, as the rename test does with "Spare" and then "Name".
     */
    private fun field(label: String) = rule.onNode(hasSetTextAction() and hasText(label))

    /**
     * Asserts the Settings heading after tapping the tab, so a failed navigation shows up here
     * rather than in a later lookup.
     */
    private fun openSettings() {
        rule.onNodeWithText("SETTINGS").tap()
        rule.onNodeWithText("Settings").assertIsDisplayed()
    }

    /**
     * The account list is opened from Settings by tapping the node labelled TEST.
     */
    private fun openAccounts() {
        openSettings()
        rule.onNodeWithText("TEST").tap()
    }

    private fun startAddAccount() {
        openAccounts()
        rule.onNodeWithText("Add Account").tap()
    }

    /** Answers the document picker the screen just opened with a document holding [text]; returns what is written to it. */
    private fun pickDocument(text: String = ""): ByteArrayOutputStream {
        // System.nanoTime() makes each pick a distinct content URI, so streams registered for an
        // earlier pick in the same test are not picked up again.
        val uri = Uri.parse("content://documents/${System.nanoTime()}.json")
        val written = ByteArrayOutputStream()
        // The same URI gets an input stream (read by the restore flow) and an output stream
        // (written by backup and export), so one helper serves both directions. The empty default
        // text suits the save flows.
        shadowOf(rule.activity.contentResolver).apply {
            registerInputStream(uri, ByteArrayInputStream(text.toByteArray()))
            registerOutputStream(uri, written)
        }
        // The screen must already have launched the picker. Its intent is taken and answered with
        // RESULT_OK and the URI as data, as a real document picker would answer.
        val shadow = shadowOf(rule.activity)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        // Lets the result callback, and any write or recomposition it triggers, finish before the
        // caller reads what was written.
        rule.waitForIdle()
        return written
    }

    private fun addAccount(name: String): XrplWallet {
        // A fresh secp256k1 seed on each call gives each added account its own classic address.
        val wallet = XrplWallet.fromSeed(XrplKeyGen.generate(KeyAlgorithm.SECP256K1).seed)
        // Adds the account through AppState on the UI thread once Compose is idle, skipping the
        // add-account screens.
        rule.runOnIdle { AppState.addAccount(wallet, name) }
        return wallet
    }

    /**
     * Kotlin's infix `and` binds tighter than `!=`, so this reads (flags and FLAG_SECURE) != 0 on
     * the live window attributes.
     */
    private fun windowIsSecure() = rule.runOnIdle { rule.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0 }

    @Test
    fun newWalletIsConfirmedAndBackedUpBeforeItBecomesTheAccount() {
        startAddAccount()
        rule.onNodeWithText("CREATE A NEW WALLET").tap()
        // The window must already be secure as soon as the create flow begins.
        assertTrue(windowIsSecure())
        // The YES / I UNDERSTAND button has to be tapped three times before CONTINUE is reachable.
        repeat(3) { rule.onNodeWithText("YES / I UNDERSTAND").tap() }
        rule.onNodeWithText("CONTINUE").tap()
        field("Passphrase (min 6)").performTextInput("tiger-42")
        field("Confirm passphrase").performTextInput("tiger-42")
        rule.onNodeWithText("Encrypt and save").tap()
        // The backup is saved through the document picker. The returned stream holds the bytes the
        // app wrote.
        val backup = pickDocument()

        val wallet = AppState.wallet.value!!
        // The new wallet must be the only account, with the default name "Account 1".
        assertEquals(WalletAccount(wallet.classicAddress, "Account 1"), AppState.accounts.value.single())
        // Decrypting the written file with the same passphrase must give back the wallet's seed.
        assertEquals(wallet.seed, EncryptedFileCodec.decryptWalletFile(backup.toString(), "tiger-42".toCharArray()).seed)
        // FLAG_SECURE must be cleared once the flow has ended.
        assertFalse(windowIsSecure())
    }

    @Test
    fun walletIsRestoredFromItsSeed() {
        // An ED25519 seed, while the create test uses secp256k1, so both key algorithms are
        // exercised.
        val seed = XrplKeyGen.generate(KeyAlgorithm.ED25519).seed
        startAddAccount()
        rule.onNodeWithText("I ALREADY HAVE ONE").tap()
        field("Seed (s...)").performTextInput("sEdNotASeed")
        rule.onNodeWithText("RESTORE FROM SEED").tap()
        // A malformed seed leaves an error message and does not restore anything.
        rule.onNodeWithText("That isn't a valid XRPL seed.").assertExists()
        // performTextInput appends to the field, so the bad seed is cleared first.
        field("Seed (s...)").performTextClearance()
        field("Seed (s...)").performTextInput(seed)
        rule.onNodeWithText("RESTORE FROM SEED").tap()
        // The restored account becomes active, and its id is the classic address derived from the
        // seed.
        assertEquals(XrplKeyGen.addressForSeed(seed), AppState.activeAccountId.value)
        assertEquals(seed, AppState.wallet.value?.seed)
    }

    @Test
    fun walletIsRestoredFromAnEncryptedBackupFileWithItsPassphrase() {
        val generated = XrplKeyGen.generate(KeyAlgorithm.SECP256K1)
        val payload = EncryptedFileCodec.encrypt(generated.seed, "right-one".toCharArray())
        // Builds the backup JSON by hand from EncryptedFileCodec.encrypt's salt, IV and ciphertext
        // plus the codec's KDF constants. This pins down the file format that restore reads,
        // independent of the app's own export. A createdAtEpochMillis of 0 still restores.
        val backup = com.google.gson.Gson().toJson(
                    EncryptedFileCodec.EncryptedWalletFile(
                        algorithm = "SECP256K1", classicAddress = generated.classicAddress, kdf = EncryptedFileCodec.KDF_NAME,
                        kdfIterations = EncryptedFileCodec.ITERATIONS, salt = payload.saltBase64, iv = payload.ivBase64,
                        seedCiphertext = payload.ciphertextBase64, createdAtEpochMillis = 0L,
                    )
                )
        startAddAccount()
        rule.onNodeWithText("I ALREADY HAVE ONE").tap()
        rule.onNodeWithText("CHOOSE BACKUP FILE").tap()
        // pickDocument serves the JSON text as the picked file's input stream.
        pickDocument(backup)
        field("Backup passphrase").performTextInput("wrong-one")
        rule.onNodeWithText("RESTORE FROM FILE").tap()
        rule.onNodeWithText("Wrong passphrase, or the file is damaged.").assertExists()
        // A wrong passphrase must leave no account behind.
        assertTrue(AppState.accounts.value.isEmpty())
        field("Backup passphrase").performTextClearance()
        field("Backup passphrase").performTextInput("right-one")
        rule.onNodeWithText("RESTORE FROM FILE").tap()
        assertEquals(generated.classicAddress, AppState.activeAccountId.value)
    }

    @Test
    fun accountsAreSwitchedRenamedAndRemoved() {
        val main = addAccount("Main")
        val spare = addAccount("Spare")
        openAccounts()
        // Tapping an account's name in the list makes it the active account.
        rule.onNodeWithText("Main").tap()
        assertEquals(main.classicAddress, AppState.activeAccountId.value)

        rule.onNodeWithText("TEST").tap()
        // Row actions are icon buttons whose content description joins the action and the account
        // name.
        rule.onNodeWithContentDescription("Rename Spare").tap()
        field("Spare").performTextClearance()
        // The padded input checks that the saved name is trimmed to "Bot".
        field("Name").performTextInput("  Bot ")
        rule.onNodeWithText("Save").tap()
        assertEquals("Bot", AppState.accountName(spare.classicAddress))

        rule.onNodeWithContentDescription("Remove Main").tap()
        // Remove stays disabled until the exact word REMOVE is typed into the confirmation field.
        rule.onNodeWithText("Remove").assertIsNotEnabled()
        field("Type REMOVE to confirm").performTextInput("REMOVE")
        rule.onNodeWithText("Remove").tap()
        // Removing the active account leaves Spare (now "Bot") as the only account and makes it
        // active, and Main's stored seed is deleted.
        assertEquals(listOf(WalletAccount(spare.classicAddress, "Bot")), AppState.accounts.value)
        assertEquals(spare.classicAddress, AppState.activeAccountId.value)
        assertEquals(null, AppState.walletStore.loadSeed(main.classicAddress))
    }

    @Test
    fun accountWithARunningDcaIsNotRemoved() {
        val busy = addAccount("Busy")
        // Puts a running job (id "running", RLUSD buy of 1 over 2 trades) on the account directly
        // through AppState.
        rule.runOnIdle { AppState.startDcaJob(busy.classicAddress, DcaJob("running", RLUSD_TOKEN, "buy", BigDecimal.ONE, 2, execute = true)) }
        openAccounts()
        rule.onNodeWithText("RUNNING").assertIsDisplayed()
        // The UI shows the job as RUNNING and disables the account's Remove button.
        rule.onNodeWithContentDescription("Remove Busy").assertIsNotEnabled()
        // AppState.removeAccount refuses too, returning false and keeping the seed, so the guard
        // holds beyond the UI.
        assertFalse(AppState.removeAccount(busy.classicAddress))
        assertEquals(busy.seed, AppState.walletStore.loadSeed(busy.classicAddress))
        AppState.markDcaJobFinished(busy.classicAddress, "running", "Stopped.")
        // Once the job is marked finished, the same call succeeds.
        assertTrue(AppState.removeAccount(busy.classicAddress))
    }

    @Test
    fun seedIsShownOnlyUnderASecureWindow() {
        val wallet = addAccount("Main")
        openSettings()
        // The seed is hidden by default.
        rule.onNodeWithText(wallet.seed).assertDoesNotExist()
        rule.onNodeWithText("Show seed").tap()
        rule.onNodeWithText(wallet.seed).assertExists()
        // The seed appears only while the window is secure, and hiding it clears the flag again.
        assertTrue(windowIsSecure())
        rule.onNodeWithText("Hide seed").tap()
        rule.onNodeWithText(wallet.seed).assertDoesNotExist()
        assertFalse(windowIsSecure())
    }

    @Test
    fun encryptedBackupIsExportedInTheFormatRestoreReads() {
        val wallet = addAccount("Main")
        openSettings()
        rule.onNodeWithText("Backup (encrypted)").tap()
        // "short" has 5 characters, so it is rejected with the minimum-length message.
        field("Passphrase (min 6)").performTextInput("short")
        rule.onNodeWithText("Encrypt and save").tap()
        rule.onNodeWithText("Use at least 6 characters.").assertIsDisplayed()
        // Input appends, so the field now holds "short-but-long" (14 characters), which the
        // confirm field must match.
        field("Passphrase (min 6)").performTextInput("-but-long")
        field("Confirm passphrase").performTextInput("short-but-long")
        rule.onNodeWithText("Encrypt and save").tap()
        val backup = pickDocument()
        // The confirmation can sit below the fold, so it is scrolled into view before the display
        // check.
        rule.onNodeWithText("Backup file saved.").performScrollTo().assertIsDisplayed()
        val restored = EncryptedFileCodec.decryptWalletFile(backup.toString(), "short-but-long".toCharArray())
        assertEquals(wallet.seed, restored.seed)
        // The classic address stored in the file must match the wallet's own address.
        assertEquals(wallet.classicAddress, restored.claimedAddress)
        // The plaintext seed must appear nowhere in the written file.
        assertFalse(backup.toString().contains(wallet.seed))
    }
}
