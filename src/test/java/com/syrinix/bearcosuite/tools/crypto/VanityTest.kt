package com.syrinix.bearcosuite.tools.crypto

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric: the coroutine machinery probes android.os.Build, which only runs in its sandbox.
@RunWith(RobolectricTestRunner::class)
class VanityTest {
    @Test
    fun searchFindsAnAddressMatchingAfterTheLeadingR() = runBlocking {
        val found = withTimeout(60_000) { VanitySearch("ab", VanityMatch.STARTS_WITH, false, KeyAlgorithm.ED25519).run() }
        assertTrue(found.classicAddress, found.classicAddress.substring(1, 3).equals("ab", ignoreCase = true))
        assertEquals(found.classicAddress, XrplKeyGen.addressForSeed(found.seed))
    }

    @Test
    fun endsWithAndCaseAreHonoured() = runBlocking {
        val found = withTimeout(60_000) { VanitySearch("Z", VanityMatch.ENDS_WITH, true, KeyAlgorithm.SECP256K1).run() }
        assertTrue(found.classicAddress.endsWith("Z"))
    }

    @Test
    fun oddsFollowTheAlphabetAndPosition() {
        assertEquals(58.0, VanityOdds.expectedAttempts("b", VanityMatch.STARTS_WITH, true), 0.0)
        // b and B are both in the alphabet; ignoring case halves the work.
        assertEquals(29.0, VanityOdds.expectedAttempts("b", VanityMatch.STARTS_WITH, false), 0.0)
        assertEquals(58.0 * 58.0 / 32.0, VanityOdds.expectedAttempts("bc", VanityMatch.ANYWHERE, true), 1e-9)
        // 0 never appears in an address.
        assertTrue(VanityOdds.expectedAttempts("b0", VanityMatch.ENDS_WITH, true).isInfinite())
        assertEquals(0f, VanityOdds.probabilityFoundByNow(10, Double.POSITIVE_INFINITY))
        assertEquals(0.632f, VanityOdds.probabilityFoundByNow(58, 58.0), 0.001f)
        assertEquals(29L, VanityOdds.etaSeconds(58_000.0, 2000.0))
        assertEquals("1h 2m", VanityOdds.humanDuration(3725))
    }
}
