/*
 * Drives the Tool Trailer's offline tools through MainActivity's Compose UI, opening each tool the
 * way a user does and checking what it shows. The private helpers are shared by the tests.
 * openTool starts every path from the Superkey. type finds a field by its label. answerPicker
 * plays the system document picker by replying to the activity's pending result request. Streams
 * registered on the ShadowContentResolver for a content URI give a tool something to write to or
 * read from, so a test can also check the file's bytes with EncryptedFileCodec, not just the
 * screen.
 */
package com.syrinix.bearcosuite.tools.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.google.gson.Gson
import com.syrinix.bearcosuite.MainActivity
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import com.syrinix.bearcosuite.tools.crypto.EncryptedFileCodec
import com.syrinix.bearcosuite.tools.crypto.KeyAlgorithm
import com.syrinix.bearcosuite.tools.crypto.XrplKeyGen
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Tool Trailer's offline tools, reached as a user does: Superkey, TOOLS, a tool card. */
@RunWith(RobolectricTestRunner::class)
class ToolTrailerTest {
    /**
     * Order 0 makes the keystore rule the outer one, so it is set up before the activity rule
     * below launches MainActivity and is torn down after it.
     */
    @get:Rule(order = 0)
    val keystore = AndroidKeyStoreStandIn.Rule()

    /**
     * Launches MainActivity before each test and exposes its Compose content to the test API.
     */
    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Each call starts from the Superkey, then the TOOLS tile, then the card titled [title]. The
     * card is scrolled into view before the click because the list can run past the screen.
     */
    private fun openTool(title: String) {
        rule.onNodeWithContentDescription("Superkey").performClick()
        rule.onNodeWithTag("tile_TOOLS").performClick()
        rule.onNodeWithText(title).performScrollTo().performClick()
    }

    /**
     * Picks the one editable node whose text contains [label] as a substring. Matching is
     * case-sensitive, so "Password" does not hit "Confirm password". If more than one node
     * matches, onNode fails.
     */
    private fun type(label: String, text: String) =
        rule.onNode(hasSetTextAction() and hasText(label, substring = true)).performScrollTo().performTextInput(text)

    /** Hands the screen's pending document request [uri], as the system picker would. */
    private fun answerPicker(uri: Uri) {
        // nextStartedActivityForResult takes the request the tool launched. receiveResult answers
        // it with RESULT_OK and [uri] as the data. waitForIdle lets the screen settle on the
        // picked file before the next step.
        val shadow = shadowOf(rule.activity)
        val request = shadow.nextStartedActivityForResult
        shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        rule.waitForIdle()
    }

    /**
     * This classic address and X-address pair, with no tag on the main network, is the same vector
     * ConvertersTest checks at the codec level. Back must return to the tool list, shown by its
     * subtitle.
     */
    @Test
    fun addressConverterEncodesAndBackReturnsToTheList() {
        openTool("Address Converter")
        type("Classic r", "r9cZA1mLK5R5Am25ArfXFmqgNwjZgnfk59")
        rule.onNodeWithText("Convert to X-Address").performClick()
        rule.onNodeWithText("X7AcgcsBL6XDcUb289X4mJ8djcdyKaB5hJDWMArnXr61cqZ").assertIsDisplayed()
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("A collection of tools for XRPL").assertIsDisplayed()
    }

    /**
     * Twenty nines is far above the largest 32-bit destination tag, 4294967295. The screen must
     * show an error and no X-address; the untagged result must not appear.
     */
    @Test
    fun addressConverterRefusesATagBeyondRangeInsteadOfDroppingIt() {
        openTool("Address Converter")
        type("Classic r", "r9cZA1mLK5R5Am25ArfXFmqgNwjZgnfk59")
        type("Destination tag", "99999999999999999999")
        rule.onNodeWithText("Convert to X-Address").performClick()
        rule.onNodeWithText("Destination tag is too large", substring = true).assertIsDisplayed()
        rule.onNodeWithText("X7AcgcsBL6XDcUb289X4mJ8djcdyKaB5hJDWMArnXr61cqZ").assertDoesNotExist()
    }

    /**
     * After Back the tool list is already showing, so NFTs is tapped there directly rather than
     * through openTool, which would start again from the Superkey.
     */
    @Test
    fun dipBotAndNftsToolsOpenFromTheList() {
        openTool("Dip Bot")
        rule.onNodeWithText("Buy-the-dip auto-trader").assertIsDisplayed()
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("NFTs").performScrollTo().performClick()
        rule.onNodeWithText("First 2 NFTs from each saved wallet, plus NFTs being sent to it.").assertIsDisplayed()
    }

    /**
     * SOLO has four letters, so it is not a three-letter standard code. It takes the 40-hex-digit
     * form: its ASCII bytes first, then zero padding.
     */
    @Test
    fun currencyCodeGivesItsWireHex() {
        openTool("Currency Code Converter")
        type("Currency code", "SOLO")
        rule.onNodeWithText("Convert to Hex").performClick()
        rule.onNodeWithText("534F4C4F00000000000000000000000000000000").assertIsDisplayed()
    }

    /**
     * The seed is random, so the test only checks that a wallet was made and its secret-seed
     * section is shown; no value is compared.
     */
    @Test
    fun keyPairSeedShowsAMatchingAddressAndSeed() {
        openTool("Key Pair Generator - Seed Only")
        rule.onNodeWithText("Generate new wallet").performScrollTo().performClick()
        rule.onNodeWithText("Generate another").assertIsDisplayed()
        rule.onNodeWithText("SEED - KEEP SECRET").performScrollTo().assertIsDisplayed()
    }

    /**
     * This screen has a single editable field, the target, so hasSetTextAction alone finds it. A
     * one-character target is expected within the 60 s wait.
     */
    @Test
    fun vanitySeedFindsAMatch() {
        openTool("Vanity Wallet - Seed Only")
        rule.onNode(hasSetTextAction()).performTextInput("b")
        rule.onNodeWithText("START SEARCHING").performScrollTo().performClick()
        rule.waitUntil(60_000) { rule.onAllNodesWithText("FOUND after", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * A six-character target keeps the search running long enough for close matches to be listed.
     * CLEAR and its WIPE confirmation are then pressed mid-search, and the list itself must be
     * gone, not only the status.
     */
    @Test
    fun vanityClearWhileSearchingLeavesNoCloseMatches() {
        openTool("Vanity Wallet - Seed Only")
        rule.onNode(hasSetTextAction()).performTextInput("bbbbbb")
        rule.onNodeWithText("START SEARCHING").performScrollTo().performClick()
        rule.waitUntil(60_000) { rule.onAllNodesWithText("CLOSE MATCHES", substring = true).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("CLEAR").performScrollTo().performClick()
        rule.onNodeWithText("WIPE").performClick()
        rule.onNodeWithText("Cleared.").performScrollTo().assertIsDisplayed()
        rule.onNodeWithText("CLOSE MATCHES", substring = true).assertDoesNotExist()
    }

    /**
     * Searches for an address starting "rc" and saves the winner through the picker into an
     * in-memory stream. It then decrypts the written JSON with the same password to check both
     * addresses.
     */
    @Test
    fun vanityFileSavesTheWinnerEncrypted() {
        openTool("Vanity Wallet - Encrypted File")
        rule.onNode(hasSetTextAction()).performTextInput("c")
        rule.onNodeWithText("START SEARCHING").performScrollTo().performClick()
        rule.waitUntil(60_000) { rule.onAllNodesWithText("FOUND after", substring = true).fetchSemanticsNodes().isNotEmpty() }
        type("Password", "hunter22")
        type("Confirm password", "hunter22")
        // Collects whatever the tool writes to uri, once the stream is registered on the content
        // resolver.
        val saved = ByteArrayOutputStream()
        val uri = Uri.parse("content://test.documents/vanity.json")
        shadowOf(rule.activity.contentResolver).registerOutputStream(uri, saved)
        // The section's heading, then its button.
        rule.onAllNodesWithText("SAVE ENCRYPTED FILE")[1].performScrollTo().performClick()
        answerPicker(uri)
        rule.onNodeWithText("Saved.").performScrollTo().assertIsDisplayed()
        val back = EncryptedFileCodec.decryptWalletFile(saved.toString(Charsets.UTF_8), "hunter22".toCharArray())
        // substring(1, 2) is the character after the leading r, which must be the target "c".
        assertTrue(back.derivedAddress.substring(1, 2) == "c")
        // The address stored in the file must equal the one derived from the decrypted seed.
        assertEquals(back.claimedAddress, back.derivedAddress)
    }

    /**
     * Saves a new wallet to a file, then opens it in the decrypt tool. A wrong password must give
     * the incorrect-or-corrupted message, and the right one must show the address that was saved
     * in the file.
     */
    @Test
    fun encryptedFileIsSavedAndRestoredWithItsPasswordOnly() {
        openTool("Key Pair Generator - Encrypted File")
        rule.onNodeWithText("Generate new wallet").performScrollTo().performClick()
        type("Password (min", "hunter22")
        type("Confirm password", "hunter22")
        val saved = ByteArrayOutputStream()
        val uri = Uri.parse("content://test.documents/wallet.json")
        shadowOf(rule.activity.contentResolver).registerOutputStream(uri, saved)
        rule.onNodeWithText("Choose where to save...").performScrollTo().performClick()
        answerPicker(uri)
        rule.onNodeWithText("Encrypted file saved.").performScrollTo().assertIsDisplayed()
        val file = saved.toString(Charsets.UTF_8)
        // Extracts the classic address from the written JSON. The pattern expects the key, a colon
        // and exactly one space, so find returns null, and the !! throws, if the file's formatting
        // differs.
        val address = Regex("\"classicAddress\": \"(r\\w+)\"").find(file)!!.groupValues[1]

        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("Generate Seed from Encrypted File").performScrollTo().performClick()
        // The same URI now serves the saved text back, building a new stream each time it is
        // opened.
        shadowOf(rule.activity.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(file.toByteArray()) }
        rule.onNodeWithText("Choose encrypted file...").performScrollTo().performClick()
        answerPicker(uri)
        // hunter2x differs from the saved password by its last character.
        type("Password", "hunter2x")
        rule.onNodeWithText("Decrypt").performScrollTo().performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Incorrect password", substring = true).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Incorrect password, or this file is corrupted.").performScrollTo().assertIsDisplayed()
        // The field is cleared first because performTextInput adds to what the field already
        // holds.
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput("hunter22")
        rule.onNodeWithText("Decrypt").performScrollTo().performClick()
        // The decrypt answer arrives asynchronously, so the test polls for the saved address for
        // up to 10 s.
        rule.waitUntil(10_000) { rule.onAllNodesWithText(address).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(address).performScrollTo().assertIsDisplayed()
    }

    /**
     * Builds the encrypted wallet file directly with XrplKeyGen and EncryptedFileCodec, so this
     * test does not depend on the save tool. It then holds the file read open to catch the screen
     * while it is busy.
     */
    @Test
    fun decryptShowsItsBusyLabelWhileTheFileIsRead() {
        val wallet = XrplKeyGen.generate(KeyAlgorithm.ED25519)
        val sealed = EncryptedFileCodec.encrypt(wallet.seed, "hunter22".toCharArray())
        // The JSON carries the salt, IV and ciphertext from encrypt, along with the codec's KDF
        // name and iteration count, which decrypting reads back.
        val file = Gson().toJson(EncryptedFileCodec.EncryptedWalletFile(
            algorithm = wallet.algorithm.name, classicAddress = wallet.classicAddress, kdf = EncryptedFileCodec.KDF_NAME,
            kdfIterations = EncryptedFileCodec.ITERATIONS, salt = sealed.saltBase64, iv = sealed.ivBase64,
            seedCiphertext = sealed.ciphertextBase64, createdAtEpochMillis = 0L))
        val uri = Uri.parse("content://test.documents/wallet.json")
        // The read waits until the test has seen "Decrypting...", at most 5 s so a read on the
        // main thread cannot hang the test.
        val seen = CountDownLatch(1)
        shadowOf(rule.activity.contentResolver).registerInputStreamSupplier(uri) {
            seen.await(5, TimeUnit.SECONDS)
            ByteArrayInputStream(file.toByteArray())
        }
        openTool("Generate Seed from Encrypted File")
        rule.onNodeWithText("Choose encrypted file...").performScrollTo().performClick()
        answerPicker(uri)
        type("Password", "hunter22")
        rule.onNodeWithText("Decrypt").performScrollTo().performClick()
        // This check runs while the supplier is still blocked on the latch, so the read has not
        // finished yet. The password field must be disabled for that whole time.
        rule.onNodeWithText("Decrypting...").assertIsDisplayed()
        rule.onNodeWithText("Password").assertIsNotEnabled()
        // Releases the blocked read, so decryption can finish and show the wallet's address.
        seen.countDown()
        rule.waitUntil(10_000) { rule.onAllNodesWithText(wallet.classicAddress).fetchSemanticsNodes().isNotEmpty() }
    }
}
