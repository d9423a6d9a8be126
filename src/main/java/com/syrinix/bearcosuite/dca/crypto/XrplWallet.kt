package com.syrinix.bearcosuite.dca.crypto

import org.xrpl.xrpl4j.crypto.keys.Base58EncodedSecret
import org.xrpl.xrpl4j.crypto.keys.KeyPair
import org.xrpl.xrpl4j.crypto.keys.Seed

/**
 * An XRPL wallet held from its seed: an ED25519 `sEd…` or ECDSA `s…` seed, the key pair derived
 * from it and the classic `r`-address of that key pair (derived as tools/crypto/XrplKeyGen does).
 */
class XrplWallet private constructor(val seed: String, val keyPair: KeyPair) {
    val classicAddress: String = keyPair.publicKey().deriveAddress().value()

    companion object {
        /** Surrounding whitespace is ignored; a blank or malformed seed throws. */
        fun fromSeed(seed: String): XrplWallet {
            val trimmed = seed.trim()
            require(trimmed.isNotEmpty()) { "Seed is empty" }
            val keyPair = Seed.fromBase58EncodedSecret(Base58EncodedSecret.of(trimmed)).deriveKeyPair()
            return XrplWallet(trimmed, keyPair)
        }
    }
}
