package com.syrinix.bearcosuite.dca.crypto

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.gson.Gson
import com.syrinix.bearcosuite.dca.model.Token
import com.syrinix.bearcosuite.dca.model.WalletAccount

/**
 * The wallets saved on this device: the account list, each account's seed (keyed by its classic
 * address), the active account and the user's custom tokens, all in EncryptedSharedPreferences
 * under an Android Keystore master key (the pattern of tools/crypto/SecureKeyStore).
 */
class SecureWalletStore(context: Context) {
    /**
     * Lazy, so the master key and encrypted file are only created on first use.
     */
    private val encryptedPrefs: SharedPreferences by lazy {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        EncryptedSharedPreferences.create(
            context,
            "bearco_wallets_secure",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
    private val gson = Gson()

    /** An older install kept one seed under [KEY_LEGACY_SEED]; it becomes the first account. */
    fun migrateLegacySingleSeedIfNeeded() {
        val seed = encryptedPrefs.getString(KEY_LEGACY_SEED, null) ?: return
        val wallet = runCatching { XrplWallet.fromSeed(seed) }.getOrNull()
        if (wallet != null && loadAccounts().none { it.id == wallet.classicAddress }) {
            saveAccount(WalletAccount(wallet.classicAddress, "Main"), wallet.seed)
            if (loadActiveAccountId() == null) saveActiveAccountId(wallet.classicAddress)
        }
        encryptedPrefs.edit().remove(KEY_LEGACY_SEED).commit()
    }

    fun loadAccounts(): List<WalletAccount> {
        val json = encryptedPrefs.getString(KEY_ACCOUNTS, null) ?: return emptyList()
        // Unreadable stored data is treated as no saved accounts.
        return runCatching {
            gson.fromJson(json, Array<WalletAccount>::class.java).toList()
        }.getOrDefault(emptyList())
    }

    /** Saves [account] with its [seed]; an account with the same id is replaced in place. */
    fun saveAccount(account: WalletAccount, seed: String) {
        val current = loadAccounts()
        val updated = if (current.any { it.id == account.id }) current.map { if (it.id == account.id) account else it }
        else current + account
        encryptedPrefs.edit()
            .putString(seedKey(account.id), seed)
            .putString(KEY_ACCOUNTS, gson.toJson(updated))
            .commit()
    }

    fun renameAccount(id: String, name: String) {
        val updated = loadAccounts().map { if (it.id == id) it.copy(name = name) else it }
        encryptedPrefs.edit().putString(KEY_ACCOUNTS, gson.toJson(updated)).commit()
    }

    /** Forgets the account and its seed; the active id is cleared if it was this account. */
    fun removeAccount(id: String) {
        val updated = loadAccounts().filterNot { it.id == id }
        val edit = encryptedPrefs.edit()
            .remove(seedKey(id))
            .putString(KEY_ACCOUNTS, gson.toJson(updated))
        if (loadActiveAccountId() == id) edit.remove(KEY_ACTIVE)
        edit.commit()
    }

    fun loadActiveAccountId(): String? = encryptedPrefs.getString(KEY_ACTIVE, null)

    fun saveActiveAccountId(id: String) {
        encryptedPrefs.edit().putString(KEY_ACTIVE, id).apply()
    }

    fun loadSeed(accountId: String): String? = encryptedPrefs.getString(seedKey(accountId), null)

    fun loadCustomTokens(): List<Token> {
        val json = encryptedPrefs.getString(KEY_CUSTOM_TOKENS, null) ?: return emptyList()
        return runCatching {
            gson.fromJson(json, Array<Token>::class.java).toList()
        }.getOrDefault(emptyList())
    }

    fun saveCustomTokens(tokens: List<Token>) {
        encryptedPrefs.edit().putString(KEY_CUSTOM_TOKENS, gson.toJson(tokens)).apply()
    }

    private fun seedKey(accountId: String) = "seed_$accountId"

    companion object {
        private const val KEY_LEGACY_SEED = "seed"
        private const val KEY_ACCOUNTS = "accounts_v1"
        private const val KEY_ACTIVE = "active_account_id"
        private const val KEY_CUSTOM_TOKENS = "custom_tokens_v1"
    }
}
