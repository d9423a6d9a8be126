/*
 * Keeps the Xaman API key and secret in EncryptedSharedPreferences, which encrypts preference
 * names with AES256-SIV and values with AES256-GCM under a key from MasterKey. The encrypted file
 * is opened lazily on first use, so constructing the store builds no key and opens no file.
 */
package com.syrinix.bearcosuite.supersync.store

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

class XamanCredentialStore(
    context: Context,
) {
    private val prefs: SharedPreferences by lazy {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        EncryptedSharedPreferences.create(
            context,
            "xaman_credentials_secure",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    fun loadApiKey(): String? = prefs.getString(KEY_API_KEY, null)

    fun loadApiSecret(): String? = prefs.getString(KEY_API_SECRET, null)

    /**
     * Both values must be non-blank, so a missing or whitespace-only key or secret counts as no
     * credentials.
     */
    fun hasCredentials(): Boolean =
        !loadApiKey().isNullOrBlank() && !loadApiSecret().isNullOrBlank()

    fun save(apiKey: String, apiSecret: String) {
        // Both values are trimmed and written in one editor, so they are applied together.
        prefs.edit()
            .putString(KEY_API_KEY, apiKey.trim())
            .putString(KEY_API_SECRET, apiSecret.trim())
            .apply()
    }

    fun clear() {
        prefs.edit()
            .remove(KEY_API_KEY)
            .remove(KEY_API_SECRET)
            .apply()
    }

    companion object {
        private const val KEY_API_KEY = "xaman_api_key"
        private const val KEY_API_SECRET = "xaman_api_secret"
    }
}
