package com.syrinix.bearcosuite.tools.crypto

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts and decrypts small sensitive text (a wallet seed, currently)
 * using AES-256-GCM with a PBKDF2WithHmacSHA256 key derived from a
 * user-supplied password.
 *
 * Two wallet file shapes are recognized by [decryptWalletFile]:
 *  - the current v1 format ([EncryptedWalletFile], `seedCiphertext`),
 *  - an older backup format ([LegacyWalletBackupFile] - same KDF and
 *    cipher, different field names, `ciphertext`).
 */
object EncryptedFileCodec {

    const val KDF_NAME = "PBKDF2WithHmacSHA256"
    const val ITERATIONS = 600_000

    private const val KEY_LENGTH_BITS = 256
    private const val GCM_TAG_LENGTH_BITS = 128

    data class EncryptedPayload(
        val saltBase64: String,
        val ivBase64: String,
        val ciphertextBase64: String,
    )

    /** The v1 encrypted wallet file. */
    data class EncryptedWalletFile(
        val version: Int = 1,
        val app: String = "BearCo Suite",
        val algorithm: String,
        val classicAddress: String,
        val kdf: String,
        val kdfIterations: Int,
        val salt: String,
        val iv: String,
        val seedCiphertext: String,
        val createdAtEpochMillis: Long,
    )

    /**
     * An older backup-file shape (short field names - `v`, not
     * `version`; no `app` field).  Kept readable so files written in
     * this shape can still be opened.
     */
    data class LegacyWalletBackupFile(
        val v: Int = 1,
        val kdf: String,
        val iterations: Int,
        val salt: String,
        val iv: String,
        val ciphertext: String,
    )

    fun encrypt(plaintext: String, password: CharArray): EncryptedPayload {
        val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }

        val key = deriveKey(password, salt)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(GCM_TAG_LENGTH_BITS, iv))
        val ciphertext = cipher.doFinal(plaintext.toByteArray(Charsets.UTF_8))

        fun b64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

        return EncryptedPayload(
            saltBase64 = b64(salt),
            ivBase64 = b64(iv),
            ciphertextBase64 = b64(ciphertext),
        )
    }

    fun decrypt(
        payload: EncryptedPayload,
        password: CharArray,
        iterations: Int = ITERATIONS,
    ): String {
        val salt = Base64.decode(payload.saltBase64, Base64.NO_WRAP)
        val iv = Base64.decode(payload.ivBase64, Base64.NO_WRAP)
        val ciphertext = Base64.decode(payload.ciphertextBase64, Base64.NO_WRAP)

        val key = deriveKey(password, salt, iterations)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(GCM_TAG_LENGTH_BITS, iv))
        return String(cipher.doFinal(ciphertext), Charsets.UTF_8)
    }

    private fun deriveKey(
        password: CharArray,
        salt: ByteArray,
        iterations: Int = ITERATIONS,
    ): SecretKeySpec {
        val spec = PBEKeySpec(password, salt, iterations, KEY_LENGTH_BITS)
        val factory = SecretKeyFactory.getInstance(KDF_NAME)
        val keyBytes = factory.generateSecret(spec).encoded
        return SecretKeySpec(keyBytes, "AES")
    }

    /** What [decryptWalletFile] hands back once it's parsed and decrypted a wallet file. */
    data class DecryptedWalletFile(
        /** The recovered seed itself - this is the sensitive value. */
        val seed: String,

        /** The address this app computed from [seed] directly. */
        val derivedAddress: String,

        /**
         * The address the file's own (unencrypted) header claims this
         * seed corresponds to, or null if the file's format doesn't
         * record one (the legacy backup format).
         */
        val claimedAddress: String?,
    )

    /** One exception type per failure mode of [decryptWalletFile]. */
    class EmptyFileException(message: String) : Exception(message)
    class MalformedJsonException(message: String) : Exception(message)
    class MissingFieldsException(message: String) : Exception(message)

    /**
     * Parses [rawText] as one of the recognized wallet file formats,
     * decrypts it with [password], derives the address from the
     * recovered seed, and reports both that derived address and - if
     * the file's format records one - the address its header claims.
     *
     * Failure modes:
     *  - empty/blank [rawText] ([EmptyFileException]),
     *  - text that doesn't parse as a JSON object
     *    ([MalformedJsonException]),
     *  - valid JSON that isn't one of the formats, or lacks the
     *    salt/iv/ciphertext fields ([MissingFieldsException]),
     *  - wrong password: the GCM authentication tag doesn't verify and
     *    the cipher's own exception propagates from [decrypt].
     *
     * Input is normalized first (surrounding whitespace trimmed, a
     * leading UTF-8 BOM stripped).
     */
    fun decryptWalletFile(rawText: String, password: CharArray): DecryptedWalletFile {
        val gson = Gson()
        // Trim, drop a leading BOM (U+FEFF), then trim again.
        val normalized = rawText
            .trim()
            .removePrefix("\uFEFF")
            .trim()
        if (normalized.isEmpty()) {
            throw EmptyFileException("The chosen file is empty.")
        }
        val jsonObject = runCatching {
            JsonParser.parseString(normalized).asJsonObject
        }.getOrElse { e ->
            throw MalformedJsonException("Not valid JSON (${e.message}).")
        }
        return when {
            jsonObject.has("seedCiphertext") -> {
                val parsed = gson.fromJson(jsonObject, EncryptedWalletFile::class.java)
                // Gson can leave non-null Kotlin fields null when they're absent from the JSON.
                if (parsed.salt.isNullOrBlank() ||
                    parsed.iv.isNullOrBlank() ||
                    parsed.seedCiphertext.isNullOrBlank()
                ) {
                    throw MissingFieldsException(
                        "This is valid JSON but is missing the salt/iv/seedCiphertext " +
                            "fields a BearCo Suite encrypted wallet file has.",
                    )
                }
                val seed = decrypt(
                    EncryptedPayload(parsed.salt, parsed.iv, parsed.seedCiphertext),
                    password,
                    parsed.kdfIterations,
                )
                DecryptedWalletFile(
                    seed = seed,
                    derivedAddress = XrplKeyGen.addressForSeed(seed),
                    claimedAddress = parsed.classicAddress,
                )
            }
            jsonObject.has("ciphertext") -> {
                // The legacy (short-field-names) format.
                val parsed = gson.fromJson(jsonObject, LegacyWalletBackupFile::class.java)
                if (parsed.salt.isNullOrBlank() ||
                    parsed.iv.isNullOrBlank() ||
                    parsed.ciphertext.isNullOrBlank()
                ) {
                    throw MissingFieldsException(
                        "This is valid JSON but is missing the salt/iv/ciphertext " +
                            "fields an older wallet backup file has.",
                    )
                }
                val seed = decrypt(
                    EncryptedPayload(parsed.salt, parsed.iv, parsed.ciphertext),
                    password,
                    parsed.iterations,
                )
                DecryptedWalletFile(
                    seed = seed,
                    derivedAddress = XrplKeyGen.addressForSeed(seed),
                    claimedAddress = null,
                )
            }
            else -> throw MissingFieldsException(
                "This is valid JSON, but doesn't match a BearCo Suite or " +
                    "TrickleTrade encrypted wallet file - it's either a different " +
                    "kind of file, or from an incompatible version.",
            )
        }
    }
}
