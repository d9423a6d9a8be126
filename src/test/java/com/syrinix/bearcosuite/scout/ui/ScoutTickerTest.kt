package com.syrinix.bearcosuite.scout.ui

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import com.syrinix.bearcosuite.MainActivity
import com.syrinix.bearcosuite.dca.AddressBook
import com.syrinix.bearcosuite.fire.ui.FireDriver
import com.syrinix.bearcosuite.scout.Spyglass
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import com.syrinix.bearcosuite.testing.StandIns
import com.syrinix.bearcosuite.tools.crypto.KeyAlgorithm
import com.syrinix.bearcosuite.tools.crypto.XrplKeyGen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Scout ticker on the Lookout over the ledger stand-in's transaction stream, its sightings and the Spyglass. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h2400dp")
class ScoutTickerTest {
    @get:Rule(order = 0)
    val keystore = AndroidKeyStoreStandIn.Rule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private val fire = FireDriver(rule)

    @Before
    fun setUp() {
        StandIns.ensureRunning()
        Spyglass.ensureInit(rule.activity)
        // Spyglass entries outlast a test, so every saved address is removed before single() and
        // order checks run.
        Spyglass.entries.value.forEach { Spyglass.remove(it.address) }
    }

    /**
     * Each faucet payment in payWhales is 150000, which the ticker shows as 150.0K XRP. The match
     * also needs a clickable node.
     */
    private val whale = hasText("🐋 150.0K XRP", substring = true) and hasClickAction()
    private val issuer = hasText("\u232c issuer", substring = true) and hasClickAction()

    /** The faucet pays whales until one drifts by in the ledger lane (the feed may first be waiting to retry). */
    private fun payWhales() {
        // The rounds stop after 240 s at most.
        val end = System.currentTimeMillis() + 240_000
        while (!fire.seen(whale) && System.currentTimeMillis() < end) {
            // Each round funds a new account, then checks up to 40 times 100 ms, about 4 s, before
            // paying again.
            StandIns.fundedAccount("150000")
            repeat(40) { if (!fire.seen(whale)) { Thread.sleep(100); fire.step() } }
        }
        // A one-second wait that fails the test if the loop ended with no whale shown.
        fire.waitFor(whale, seconds = 1)
    }

    /**
     * Returns null when the clipboard holds no clip.
     */
    private fun clipboard() = (rule.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip?.getItemAt(0)?.text?.toString()

    /**
     * Inspect is judged only by the status line containing SCOPE.
     */
    private fun inScope() = rule.onNodeWithTag("status_line").assertTextContains("SCOPE", substring = true)

    @Test
    fun tickerGoesLiveOnTheLedgerStream() {
        fire.open()
        rule.onNodeWithText("CONDUIT").assertIsDisplayed()
        payWhales()
        // The feed shows LIVE LEDGER once a whale has come through the stream.
        rule.onNodeWithText("● LIVE LEDGER").assertIsDisplayed()
        fire.waitFor(hasText("◈ RLUSD vol", substring = true))              // the index lane: a volume leader
    }

    @Test
    fun sightingSavesCopiesOpensItsTokenAndInspects() {
        fire.open()
        payWhales()
        fire.click(whale)
        rule.onNodeWithText("SENDER").assertIsDisplayed()
        fire.click("☆ SAVE")                                                 // the sender
        rule.onNodeWithText("★ SAVED").assertIsDisplayed()
        // single works because setUp emptied Spyglass, and the save records the sighting's kind.
        val saved = Spyglass.entries.value.single()
        assertEquals("whale", saved.kind)
        fire.click("COPY")
        assertEquals(saved.address, clipboard())
        fire.click("CLOSE")

        fire.waitFor(issuer)
        fire.click(issuer)
        // The token's name is not known ahead, so it is read from the only clickable "OPEN " node.
        // single fails on none or several.
        val open = rule.onAllNodes(hasText("OPEN ", substring = true) and hasClickAction()).fetchSemanticsNodes().single()
        val name = open.config[androidx.compose.ui.semantics.SemanticsProperties.Text].single().text.removePrefix("OPEN ")
        fire.click("OPEN $name")
        fire.waitFor(hasText("/XRP", substring = true))                     // the token's popup
        fire.click("x")
        fire.click(issuer)
        fire.click("INSPECT")
        inScope()
    }

    @Test
    fun spyglassSearchesRenamesBooksCopiesRemovesAndInspects() {
        // New random addresses each run, so nothing saved earlier can match them.
        val a = XrplKeyGen.generate(KeyAlgorithm.ED25519).classicAddress
        val b = XrplKeyGen.generate(KeyAlgorithm.ED25519).classicAddress
        Spyglass.add(a, note = "whale sender", kind = "whale")
        // b is added last, so the list shows b at index 0 and a at index 1.
        Spyglass.add(b, note = "pool creator", kind = "pool")                // newest first: b, a
        fire.open()
        fire.click("SPYGLASS")
        rule.onNodeWithText("Spyglass Library", substring = true).assertIsDisplayed()

        val search = rule.onNode(hasSetTextAction())
        // "creator" matches only b's note, so a drops out. fire.step lets the list redraw before
        // the check.
        search.performTextReplacement("creator"); fire.step()
        rule.onNodeWithText(a).assertDoesNotExist()
        search.performTextReplacement(""); fire.step()

        // Index 1 is a, the older entry.
        fire.click("NAME", 1)
        // The rename dialog's field is the last text field on screen, after the search field.
        rule.onAllNodes(hasSetTextAction()).onLast().performTextReplacement("Big fish"); fire.step()
        fire.click("Save")
        // The entry shows its new name and its kind in brackets.
        rule.onNodeWithText("Big fish   [whale]").assertIsDisplayed()

        fire.click("ADD TO ADDRESS BOOK", 1)
        // The entry goes into the address book under its Spyglass name.
        assertTrue(AddressBook.entries.value.any { it.address == a && it.name == "Big fish" })
        rule.onNodeWithText("IN ADDRESS BOOK").assertIsDisplayed()
        fire.click("COPY", 1)
        assertEquals(a, clipboard())

        // Index 0 is b, so only a remains after the confirm dialog's Remove.
        fire.click("REMOVE", 0)
        fire.click("Remove")
        assertEquals(listOf(a), Spyglass.entries.value.map { it.address })
        fire.click("INSPECT")
        inScope()
    }
}
