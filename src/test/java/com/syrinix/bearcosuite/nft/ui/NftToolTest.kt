package com.syrinix.bearcosuite.nft.ui

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.syrinix.bearcosuite.MainActivity
import com.syrinix.bearcosuite.dca.AppState
import com.syrinix.bearcosuite.dca.crypto.XrplWallet
import com.syrinix.bearcosuite.nft.net.NftClient
import com.syrinix.bearcosuite.nft.net.NftTransfer
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import com.syrinix.bearcosuite.testing.StandIns
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The NFTs tool against the ledger stand-in. The data file's NFTs are alice's: each test moves one
 * away and back, through a new wallet of its own.
 */
@RunWith(RobolectricTestRunner::class)
class NftToolTest {
    @get:Rule(order = 0)
    val keystore = AndroidKeyStoreStandIn.Rule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private lateinit var alice: StandIns.Account
    private lateinit var other: StandIns.Account

    @Before
    fun setUp() {
        StandIns.ensureRunning()
        val a = StandIns.control("info").getAsJsonObject("accounts").getAsJsonObject("alice")
        alice = StandIns.Account(a.get("address").asString, a.get("seed").asString)
        // A new funded account for this test alone, which is the other side of every send.
        other = StandIns.fundedAccount("100")
        // Both wallets are added under the names the tool shows, such as "to Other" and "from
        // Alice", which the tests search for below.
        rule.runOnUiThread {
            AppState.addAccount(XrplWallet.fromSeed(alice.seed), "Alice")
            AppState.addAccount(XrplWallet.fromSeed(other.seed), "Other")
        }
        // What an earlier, failed run left open would stand beside this test's own: alice takes back
        // NFTs offered to her and cancels her own offers.
        runBlocking {
            // Each leftover incoming offer is accepted, so alice keeps all her NFTs.
            NftTransfer.incoming(alice.address).forEach { NftTransfer.accept(alice.address, it.offerId) }
            val open = NftTransfer.outgoing(alice.address).map { it.offerId }
            // cancel takes a list, so it is called only when there is something to cancel.
            if (open.isNotEmpty()) NftTransfer.cancel(alice.address, open)
        }
        // Closes a ledger so the accepts and cancels above are applied before a test reads offers
        // or NFTs.
        StandIns.closeLedger()
    }

    /** The NFTs tool as a user opens it: the Superkey, the Tool Trailer, then NFTs. */
    private fun openTool() {
        rule.onNodeWithContentDescription("Superkey").performClick()
        rule.onNodeWithTag("tile_TOOLS").performClick()
        rule.onNodeWithText("NFTs").performScrollTo().performClick()
    }

    /**
     * Matches on a substring, so "not confirmed" finds the longer status text around it. The
     * default wait is 60 s.
     */
    private fun waitFor(text: String, timeout: Long = 60_000) = rule.waitUntil(timeout) {
        rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** Waits until the tool's list holds [text], scrolled into view. */
    private fun scrollTo(text: String) = rule.waitUntil(60_000) {
        // performScrollToNode throws while no scrollable node holds the text yet. runCatching
        // turns that into false, so waitUntil keeps retrying for up to 60 s.
        runCatching { rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text, substring = true)) }.isSuccess
    }

    /**
     * walkAndStore returns a pair whose second item is the account's NFT list. first() throws if
     * alice holds none.
     */
    private fun aliceNft() = runBlocking { NftClient.walkAndStore(alice.address) }.second.first()

    private fun nftsOf(address: String) = runBlocking { NftClient.walkAndStore(address) }.second.map { it.nftId }

    @Test
    fun sendsAnNftAndCancelsThePendingSend() {
        val nft = aliceNft()
        openTool()
        scrollTo(nft.shortId)
        // onFirst is used because the short ID can match more than one node.
        rule.onAllNodesWithText(nft.shortId).onFirst().performClick()
        rule.onNodeWithText("or any XRPL address").performTextInput(other.address)
        rule.onNodeWithText("SEND").performClick()
        // The send is confirmed through XrplRpcClient's hidden method name: it reads as not confirmed.
        waitFor("not confirmed")
        rule.onNodeWithText("CLOSE").performClick()
        StandIns.closeLedger()
        // single fails on zero or several matching offers, which is why setUp cancels leftovers.
        val offer = runBlocking { NftTransfer.outgoing(alice.address) }.single { it.nftId == nft.nftId && it.destination == other.address }
        assertTrue(offer.isFree)

        scrollTo("REFRESH")
        rule.onNodeWithText("REFRESH").performClick()
        // The line shows the destination by its wallet name from setUp and marks the offer free.
        scrollTo("to Other · free · waiting")
        // onNodeWithText needs exactly one CANCEL on screen, so this offer must be the only
        // outgoing one.
        rule.onNodeWithText("CANCEL").performClick()
        waitFor("not confirmed")
        StandIns.closeLedger()
        assertTrue(runBlocking { NftTransfer.outgoing(alice.address) }.none { it.offerId == offer.offerId })
    }

    @Test
    fun declinesAnOfferThenAcceptsOneByIdAndOneFromTheList() {
        val nft = aliceNft()
        // The offer is made straight through NftTransfer, not the UI, and then applied by the
        // ledger close.
        runBlocking { NftTransfer.send(alice.address, nft.nftId, nft.issuer, other.address) }
        StandIns.closeLedger()
        openTool()
        scrollTo("from Alice · free")
        rule.onNodeWithText("DECLINE").performClick()
        waitFor("not confirmed")
        StandIns.closeLedger()
        // Declining removes alice's offer, so none is left for this NFT.
        assertTrue(runBlocking { NftTransfer.outgoing(alice.address) }.none { it.nftId == nft.nftId })
        // Dismisses the result dialog so the list below can be reached.
        rule.onNodeWithText("OK").performClick()

        // A mistyped ID is refused before the ledger is asked.
        scrollTo("Offer ID to accept into Other")
        // "12AB" is 4 characters, short of the 64 an offer ID needs.
        rule.onNodeWithText("Offer ID to accept into Other").performTextInput("12AB")
        // Several nodes read ACCEPT BY ID, and the last one is the button.
        rule.onAllNodesWithText("ACCEPT BY ID").onLast().performClick()
        waitFor("An offer ID is 64 hex characters.")
        rule.onNodeWithText("OK").performClick()

        runBlocking { NftTransfer.send(alice.address, nft.nftId, nft.issuer, other.address) }
        StandIns.closeLedger()
        val offerId = runBlocking { NftTransfer.outgoing(alice.address) }.single { it.nftId == nft.nftId }.offerId
        scrollTo("Offer ID to accept into Other")
        // Replacement clears the "12AB" typed earlier, which is still in the field.
        rule.onNodeWithText("Offer ID to accept into Other").performTextReplacement(offerId)
        rule.onAllNodesWithText("ACCEPT BY ID").onLast().performClick()
        // Accepting by ID first asks to confirm, naming the sender by wallet name.
        waitFor("from Alice?")
        rule.onNodeWithText("YES").performClick()
        waitFor("not confirmed")
        StandIns.closeLedger()
        assertTrue(nft.nftId in nftsOf(other.address))

        // And back: other sends it to alice, who accepts it from her list of incoming offers.
        rule.onNodeWithText("OK").performClick()
        // Sending the NFT back puts it in alice's incoming list for the UI to accept.
        runBlocking { NftTransfer.send(other.address, nft.nftId, nft.issuer, alice.address) }
        StandIns.closeLedger()
        scrollTo("REFRESH")
        rule.onNodeWithText("REFRESH").performClick()
        scrollTo("from Other · free")
        rule.onNodeWithText("ACCEPT").performClick()
        waitFor("not confirmed")
        StandIns.closeLedger()
        assertEquals(true, nft.nftId in nftsOf(alice.address))
    }
}
