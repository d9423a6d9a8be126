/*
 * Keeps saved wallets as one JSON array under a single key in encrypted shared preferences. Every
 * operation reads the full list through loadAll, and save and delete then rewrite the whole array,
 * so entries stay unique by classic address.
 */
package com.syrinix.bearcosuite.tools.crypto

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.gson.Gson

class SecureKeyStore(context: Context) {
    /**
     * Built on first access, so the master key and encrypted file are only set up when a method
     * first needs them.
     */
    private val encryptedPrefs: SharedPreferences by lazy {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        EncryptedSharedPreferences.create(
            context,
            "xrpltoolbox_wallets_secure",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
    private val gson = Gson()

    fun loadAll(): List<SavedWallet> {
        val json = encryptedPrefs.getString(KEY_WALLETS, null) ?: return emptyList()
        // Unreadable stored data is treated as no saved wallets; newest first.
        return runCatching {
            gson.fromJson(json, Array<SavedWallet>::class.java).toList()
        }.getOrDefault(emptyList()).sortedByDescending { it.savedAtEpochMillis }
    }

    fun save(wallet: SavedWallet) {
        // Removing any entry with the same address first makes save replace a wallet rather than
        // duplicate it.
        val current = loadAll().filterNot { it.classicAddress == wallet.classicAddress }
        val updated = current + wallet
        // The array is written unsorted and in the background; loadAll sorts it on each read.
        encryptedPrefs.edit().putString(KEY_WALLETS, gson.toJson(updated)).apply()
    }

    fun delete(classicAddress: String) {
        val current = loadAll().filterNot { it.classicAddress == classicAddress }
        // An address that is not saved still rewrites the list unchanged.
        encryptedPrefs.edit().putString(KEY_WALLETS, gson.toJson(current)).apply()
    }

    fun isSaved(classicAddress: String): Boolean {
        return loadAll().any { it.classicAddress == classicAddress }
    }

    companion object {
        private const val KEY_WALLETS = "saved_wallets_v1"
    }
}
