/*
 * Unit checks of the address and currency-code converters using known pairs. They cover classic to
 * X-address and back, with and without a destination tag and on the test network, and refusal of
 * addresses whose checksum fails. They also cover currency codes to their 40-hex-digit form and
 * back.
 */
package com.syrinix.bearcosuite.tools.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ConvertersTest {
    /**
     * A valid classic address for round trips: the tag and network flag given to toXAddress must
     * come back unchanged from fromXAddress.
     */
    private val classic = "rGWrZyQqhTp9Xu7G5Pkayo7bXjH4k4QYpf"

    @Test
    fun classicAndXAddressConvertBothWays() {
        val vector = "X7AcgcsBL6XDcUb289X4mJ8djcdyKaB5hJDWMArnXr61cqZ"
        // Surrounding spaces are trimmed before encoding. A null tag and false give the
        // main-network X-address with no tag.
        assertEquals(vector, AddressCodecUtil.toXAddress(" r9cZA1mLK5R5Am25ArfXFmqgNwjZgnfk59 ", null, false))
        assertEquals("r9cZA1mLK5R5Am25ArfXFmqgNwjZgnfk59", AddressCodecUtil.fromXAddress(vector).classicAddress)

        val x = AddressCodecUtil.toXAddress(classic, 12345L, false)
        assertTrue(x.startsWith("X"))
        assertEquals(ClassicAddressResult(classic, 12345L, false), AddressCodecUtil.fromXAddress(x))
        // true selects the test network, whose X-addresses begin with T instead of X.
        val t = AddressCodecUtil.toXAddress(classic, 7L, true)
        assertTrue(t.startsWith("T"))
        assertEquals(ClassicAddressResult(classic, 7L, true), AddressCodecUtil.fromXAddress(t))
    }

    @Test
    fun invalidAddressesAreRefused() {
        // One character off: the checksum fails.
        assertThrows(IllegalArgumentException::class.java) { AddressCodecUtil.toXAddress("rGWrZyQqhTp9Xu7G5Pkayo7bXjH4k4QYpg", null, false) }
        // The last character is changed, so decoding fails. Any exception type is accepted here.
        assertThrows(Exception::class.java) { AddressCodecUtil.fromXAddress("X7AcgcsBL6XDcUb289X4mJ8djcdyKaB5hJDWMArnXr61cqY") }
    }

    @Test
    fun currencyCodeToHexAndBack() {
        // A three-letter code is upper-cased and placed at bytes 12 to 14 of the 20-byte field, so
        // " usd " gives the same hex as USD.
        assertEquals("0000000000000000000000005553440000000000", CurrencyCodeUtil.codeToHex(" usd "))
        assertEquals("534F4C4F00000000000000000000000000000000", CurrencyCodeUtil.codeToHex("SOLO"))
        // Twenty-one characters do not fit the 20-byte nonstandard form.
        assertThrows(IllegalArgumentException::class.java) { CurrencyCodeUtil.codeToHex("ABCDEFGHIJKLMNOPQRSTU") }

        // A leading 0x is accepted.
        val std = CurrencyCodeUtil.hexToCode("0x0000000000000000000000005553440000000000")
        assertEquals("USD", std.asciiGuess)
        assertTrue(std.looksLikeIsoCode)

        val nonStd = CurrencyCodeUtil.hexToCode("534F4C4F00000000000000000000000000000000")
        assertNull(nonStd.asciiGuess)
        assertFalse(nonStd.looksLikeIsoCode)
        // Three hex digits are not a 40-digit code.
        assertThrows(IllegalArgumentException::class.java) { CurrencyCodeUtil.hexToCode("ABC") }
    }
}
