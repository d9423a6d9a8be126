package com.syrinix.bearcosuite.nft.net

import com.syrinix.bearcosuite.testing.StandIns
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Browsing any wallet's NFTs a page at a time (SCOPE's NFTs), and noticing a changed list. */
@RunWith(RobolectricTestRunner::class)
class NftClientTest {
    private lateinit var artist: String

    @Before
    fun setUp() {
        StandIns.ensureRunning()
        artist = StandIns.control("info").getAsJsonObject("accounts").getAsJsonObject("nft_artist").get("address").asString
    }

    @Test
    fun pagesAWalletsNftsFromTheLedger() = runBlocking {
        val first = NftClient.fetchNftPage(artist, 0, 2)
        assertNull(first.error)
        assertEquals(2, first.items.size)
        assertTrue(first.total >= 3)
        assertFalse(first.totalCapped)
        // The next page starts where the first ended, from the stored listing.
        val next = NftClient.fetchNftPage(artist, 2, 2)
        assertTrue(next.fromCache)
        assertTrue(next.items.none { n -> first.items.any { it.nftId == n.nftId } })
        // An address with no account behind it is an error page, not an empty one.
        assertEquals("Account not activated", NftClient.fetchNftPage("rPEPPER7kfTD9w2To4CQk6UCfuHM9c6GDY", 0, 10).error)
    }

    @Test
    fun aListThatIsReadAgainUnchangedIsNotAChange() = runBlocking {
        NftClient.walkAndStore(artist)
        assertFalse(refreshList(artist))
    }
}
