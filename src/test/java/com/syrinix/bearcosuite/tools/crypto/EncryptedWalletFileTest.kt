package com.syrinix.bearcosuite.tools.crypto

import com.google.gson.Gson
import javax.crypto.AEADBadTagException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EncryptedWalletFileTest {
    /** The file as the key-pair and vanity screens write it. */
    private fun fileFor(w: GeneratedWallet, password: String): String {
        val p = EncryptedFileCodec.encrypt(w.seed, password.toCharArray())
        return Gson().toJson(
            EncryptedFileCodec.EncryptedWalletFile(
                algorithm = w.algorithm.name, classicAddress = w.classicAddress, kdf = "PBKDF2WithHmacSHA256",
                kdfIterations = 600000, salt = p.saltBase64, iv = p.ivBase64, seedCiphertext = p.ciphertextBase64,
                createdAtEpochMillis = 1L,
            )
        )
    }

    @Test
    fun savedFileRestoresTheSeedAndOnlyWithItsPassword() {
        val w = XrplKeyGen.generate(KeyAlgorithm.SECP256K1)
        val json = fileFor(w, "correct horse")
        val back = EncryptedFileCodec.decryptWalletFile("\uFEFF$json\n", "correct horse".toCharArray())
        assertEquals(w.seed, back.seed)
        assertEquals(w.classicAddress, back.derivedAddress)
        assertEquals(w.classicAddress, back.claimedAddress)
        assertThrows(AEADBadTagException::class.java) {
            EncryptedFileCodec.decryptWalletFile(json, "wrong horse".toCharArray())
        }
    }

    @Test
    fun otherFilesAreNamedAsSuch() {
        assertThrows(EncryptedFileCodec.EmptyFileException::class.java) { EncryptedFileCodec.decryptWalletFile("  ", "x".toCharArray()) }
        assertThrows(EncryptedFileCodec.MalformedJsonException::class.java) { EncryptedFileCodec.decryptWalletFile("seed: s...", "x".toCharArray()) }
        assertThrows(EncryptedFileCodec.MissingFieldsException::class.java) { EncryptedFileCodec.decryptWalletFile("{\"a\":1}", "x".toCharArray()) }
    }
}
