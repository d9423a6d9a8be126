package com.syrinix.bearcosuite.tools.crypto

import org.xrpl.xrpl4j.codec.addresses.SeedCodec
import org.xrpl.xrpl4j.crypto.keys.Base58EncodedSecret
import org.xrpl.xrpl4j.crypto.keys.Seed
import org.xrpl.xrpl4j.model.transactions.Address

/**
 * Generates Ripple wallets fully on-device with xrpl4j's pure-JVM codec —
 * the user's private key (seed) never leaves the phone.
 *
 * ED25519 seeds use Ripple's `sEd…` encoding (pure Ed25519); SECP256K1 seeds
 * use the classic `s…` encoding (ECDSA). The derived classic `r`-address is
 * returned alongside the seed so the UI can show both.
 */
object XrplKeyGen {
    fun generate(algorithm: KeyAlgorithm): GeneratedWallet {
        val seed =
            when (algorithm) {
                KeyAlgorithm.ED25519 -> Seed.ed25519Seed()
                KeyAlgorithm.SECP256K1 -> Seed.secp256k1Seed()
            }
        // The address comes from the seed's own key pair, so the seed and address shown together
        // always belong to each other.
        val address: Address = seed.deriveKeyPair().publicKey().deriveAddress()
        val seedValue = seed.decodedSeed()
        // The decoded bytes are re-encoded with their key type, which gives ED25519 seeds the
        // `sEd` prefix. If the type is absent, an IllegalStateException is thrown.
        val encodedSeed = SeedCodec.getInstance().encodeSeed(seedValue.bytes(), seedValue.type().orElseThrow { IllegalStateException("Seed has no key type") })
        return GeneratedWallet(algorithm, encodedSeed, address.value())
    }

    /**
     * Derives the classic `r`-address for an existing Ripple [seedString]
     * (an ED25519 `sEd…` or ECDSA `s…` seed). Pure derivation — nothing is
     * generated, stored, or sent anywhere.
     *
     * @throws IllegalArgumentException if the seed is blank.
     */
    fun addressForSeed(seedString: String): String {
        // Surrounding whitespace, such as from a paste, is ignored. A blank or whitespace-only
        // seed fails the require with IllegalArgumentException.
        val trimmed = seedString.trim()
        require(trimmed.isNotEmpty()) { "Seed is empty" }
        return Seed.fromBase58EncodedSecret(Base58EncodedSecret.of(trimmed))
            .deriveKeyPair()
            .publicKey()
            .deriveAddress()
            .value()
    }
}
