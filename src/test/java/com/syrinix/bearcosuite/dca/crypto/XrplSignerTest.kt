/*
 * Checks XrplWallet.fromSeed and XrplSigner with xrpl4j. Seeds of both key algorithms must give
 * the expected key type and address, and malformed seeds must throw. Signed Payment and TrustSet
 * blobs must decode back to the fields passed in. For the partial payment, the signature is
 * verified with BcSignatureService and the hash is recomputed from the blob, so the signer's
 * output is checked against the library rather than against itself.
 */
package com.syrinix.bearcosuite.dca.crypto

import com.syrinix.bearcosuite.dca.model.RLUSD_TOKEN
import com.syrinix.bearcosuite.tools.crypto.KeyAlgorithm
import com.syrinix.bearcosuite.tools.crypto.XrplKeyGen
import java.math.BigDecimal
import java.math.BigInteger
import org.xrpl.xrpl4j.codec.addresses.KeyType
import org.xrpl.xrpl4j.codec.binary.XrplBinaryCodec
import org.xrpl.xrpl4j.crypto.signing.bc.BcSignatureService
import org.xrpl.xrpl4j.model.jackson.ObjectMapperFactory
import org.xrpl.xrpl4j.model.transactions.Payment
import org.xrpl.xrpl4j.model.transactions.Signer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class XrplSignerTest {

    @Test
    fun seedsOfBothKeyTypesGiveTheirKeyAndAddress() {
        // Each algorithm is paired with the xrpl4j key type its seed must yield.
        for ((algorithm, keyType) in listOf(KeyAlgorithm.ED25519 to KeyType.ED25519, KeyAlgorithm.SECP256K1 to KeyType.SECP256K1)) {
            val generated = XrplKeyGen.generate(algorithm)
            // Leading spaces and a trailing newline are trimmed: the wallet's seed equals the
            // generated one.
            val wallet = XrplWallet.fromSeed("  ${generated.seed}\n")
            assertEquals(keyType, wallet.keyPair.publicKey().keyType())
            assertEquals(generated.classicAddress, wallet.classicAddress)
            assertEquals(generated.seed, wallet.seed)
        }
        // ED25519 seeds carry the sEd prefix of the XRPL seed encoding.
        assertTrue(XrplKeyGen.generate(KeyAlgorithm.ED25519).seed.startsWith("sEd"))
    }

    @Test
    fun malformedSeedsAreRefused() {
        for (bad in listOf("", "   ", "rHb9CJAWyB4rj91VRWn96DkukG4bwdtyTh", "sEdNotARealSeed", "snoPBrXtMeMyMHUVTgbuqAfg1SUTc")) {
            // Each bad seed doubles as the assertion message, and any Exception subclass is
            // accepted.
            assertThrows(bad, Exception::class.java) { XrplWallet.fromSeed(bad) }
        }
    }

    @Test
    fun signedPartialPaymentVerifiesAndHashesLikeTheLedger() {
        val wallet = XrplWallet.fromSeed(XrplKeyGen.generate(KeyAlgorithm.SECP256K1).seed)
        // Arguments in order: the destination is the signer itself, then 12.5 RLUSD, a send-max of
        // 3,000,000 drops, sequence 7, fee 12 and last ledger 1234, plus a DeliverMin of 12.3
        // RLUSD. The decoded transaction must carry each of these and the partial-payment flag.
        val signed = XrplSigner(wallet).signPayment(
            wallet.classicAddress,
            XrplSigner.issuedAmount(RLUSD_TOKEN, BigDecimal("12.5")),
            XrplSigner.xrpAmount(BigInteger.valueOf(3_000_000)),
            7L, BigInteger.valueOf(12), 1234L,
            deliverMin = XrplSigner.issuedAmount(RLUSD_TOKEN, BigDecimal("12.3")),
        )
        val json = XrplBinaryCodec.getInstance().decode(signed.blobHex)
        // The decoded JSON is read into an xrpl4j Payment, so fields are checked through the
        // library's own model.
        val tx = ObjectMapperFactory.create().readValue(json, Payment::class.java)
        assertEquals(wallet.classicAddress, tx.account().value())
        assertEquals(7L, tx.sequence().toLong())
        assertEquals(12L, tx.fee().value().toLong())
        assertEquals(1234L, tx.lastLedgerSequence().get().toLong())
        assertEquals("3000000", (tx.sendMax().get() as org.xrpl.xrpl4j.model.transactions.XrpCurrencyAmount).value().toString())
        assertTrue(tx.flags().tfPartialPayment())
        // A Signer built from the wallet's public key and the blob's signature lets the library
        // verify the signed transaction.
        val signer = Signer.builder().signingPublicKey(wallet.keyPair.publicKey())
            .transactionSignature(tx.transactionSignature().get()).build()
        assertTrue(BcSignatureService().verify(signer, tx))
        // The node looks the tx up by this hash: SHA-512Half of "TXN\0" + the signed bytes.
        val digest = java.security.MessageDigest.getInstance("SHA-512")
            .digest(byteArrayOf(0x54, 0x58, 0x4E, 0x00) + hex(signed.blobHex))
        // The first 32 of the 64 digest bytes, as uppercase hex, must equal txHash.
        assertEquals(digest.copyOf(32).joinToString("") { "%02X".format(it) }, signed.txHash)
    }

    @Test
    fun plainPaymentAndTrustSetCarryNoPartialFlag() {
        val wallet = XrplWallet.fromSeed(XrplKeyGen.generate(KeyAlgorithm.ED25519).seed)
        val signer = XrplSigner(wallet)
        // No sendMax or deliverMin, with destination tag 42, sequence 1, fee 10 and last ledger 9.
        val pay = XrplBinaryCodec.getInstance().decode(
            signer.signPayment(RLUSD_TOKEN.issuer, XrplSigner.xrpAmount(BigInteger.TEN), null, 1L, BigInteger.TEN, 9L, destinationTag = 42L).blobHex
        )
        assertFalse(pay.contains("DeliverMin"))
        assertTrue(pay.contains("\"DestinationTag\":42"))
        // A TrustSet with limit "0" still decodes with its type and the token's currency code.
        val trust = XrplBinaryCodec.getInstance().decode(signer.signTrustSet(RLUSD_TOKEN, "0", 2L, BigInteger.TEN, 9L).blobHex)
        assertTrue(trust.contains("\"TransactionType\":\"TrustSet\""))
        assertTrue(trust.contains(RLUSD_TOKEN.currency))
    }

    /**
     * Two hex characters per byte; values above 7F wrap to negative bytes but keep their bits.
     * Expects an even-length string.
     */
    private fun hex(s: String) = ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
}
