/*
 * Converts between XRPL classic addresses and X-addresses through xrpl4j's shared AddressCodec.
 * Input is trimmed and validated first, so bad text fails with an IllegalArgumentException that
 * carries a user-facing message. Decoding returns the address, the optional tag and the network
 * flag together.
 */
package com.syrinix.bearcosuite.tools.util

import com.google.common.primitives.UnsignedInteger
import org.xrpl.xrpl4j.codec.addresses.AddressCodec
import org.xrpl.xrpl4j.model.transactions.Address
import org.xrpl.xrpl4j.model.transactions.XAddress
import java.util.Optional

object AddressCodecUtil {

    private val codec = AddressCodec.getInstance()

    fun toXAddress(classicAddress: String, tag: Long?, test: Boolean): String {
        val r = Address.of(classicAddress.trim())
        require(codec.isValidClassicAddress(r)) { "Not a valid classic address" }
        val tagOpt: Optional<UnsignedInteger> =
            if (tag != null) Optional.of(UnsignedInteger.valueOf(tag)) else Optional.empty()
        return codec.classicAddressToXAddress(r, tagOpt, test).value()
    }

    fun fromXAddress(xAddress: String): ClassicAddressResult {
        val x = XAddress.of(xAddress.trim())
        require(codec.isValidXAddress(x)) { "Not a valid X-address" }
        val c = codec.xAddressToClassicAddress(x)
        return ClassicAddressResult(
            classicAddress = c.classicAddress().value(),
            tag = c.tag()?.toLong(),
            isTest = c.test(),
        )
    }

    /** X-address prefixes the XRPL uses for mainnet ("X") and testnet ("T"). */
    fun isLikelyXAddress(input: String): Boolean {
        val trimmed = input.trim()
        // Only the first character is checked, so this is a routing hint, not validation.
        return trimmed.startsWith("X") || trimmed.startsWith("T")
    }
}
